/*
 * Keeps two lists of search keywords in local SQLite tables through one RecordSQLiteOpenHelper.
 * Each table has its own set of public methods, and each of these passes the table name to shared
 * private helpers. Reads use the readable database and writes the writable one. Adding never
 * checks for duplicates, so a caller wanting unique entries must ask the has method first.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Search keywords kept on the device: the mall's in "records", the headlines' (tt*) in
 * "ttrecords". Lists come back oldest first.
 */
public class RecordsDao {

    private static final String TABLE = "records";
    private static final String TT_TABLE = "ttrecords";
    private final RecordSQLiteOpenHelper helper;

    public RecordsDao(Context context) {
        helper = new RecordSQLiteOpenHelper(context);
    }

    public List<String> getRecordsList() {
        return getList(TABLE);
    }

    public boolean isHasRecord(String record) {
        return has(TABLE, record);
    }

    public void addRecords(String record) {
        add(TABLE, record);
    }

    /**
     * A null where clause deletes every row of the table.
     */
    public void deleteAllRecords() {
        helper.getWritableDatabase().delete(TABLE, null, null);
    }

    public List<String> ttgetRecordsList() {
        return getList(TT_TABLE);
    }

    public boolean ttisHasRecord(String record) {
        return has(TT_TABLE, record);
    }

    public void ttaddRecords(String record) {
        add(TT_TABLE, record);
    }

    public void ttdeleteAllRecords() {
        helper.getWritableDatabase().delete(TT_TABLE, null, null);
    }

    private List<String> getList(String table) {
        List<String> list = new ArrayList<>();
        // Ordering by _id ascending gives the oldest-first order, reading only the name column, so
        // column index 0 below is the keyword.
        Cursor cursor = helper.getReadableDatabase().query(table, new String[]{"name"}, null, null, null, null, "_id asc");
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }

    private boolean has(String table, String record) {
        // The keyword is bound as a selection argument, so it is matched as given, quotes
        // included; any number of matching rows counts as present.
        Cursor cursor = helper.getReadableDatabase().query(table, null, "name = ?", new String[]{record}, null, null, null);
        boolean has = cursor.getCount() > 0;
        cursor.close();
        return has;
    }

    private void add(String table, String record) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", record);
        // Nothing stops a repeat: the same keyword added twice becomes two rows, and getList then
        // returns it twice.
        db.insert(table, null, values);
    }
}
