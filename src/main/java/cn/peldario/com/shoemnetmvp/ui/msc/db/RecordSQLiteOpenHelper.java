/*
 * Opens a local SQLite database holding two tables with the same shape, records and ttrecords.
 * Each table has an auto-numbered _id and a text name.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecordSQLiteOpenHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "temp.db";
    /**
     * Raising this number runs onUpgrade on existing installs, and lowering it runs onDowngrade.
     * Both drop stored rows.
     */
    private static final int DB_VERSION = 3;

    public RecordSQLiteOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets onUpgrade and onDowngrade call onCreate again after dropping some or
        // all tables, without failing on a table that still exists.
        String recordsql = "CREATE TABLE IF NOT EXISTS records (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)";
        String recordsql2 = "CREATE TABLE IF NOT EXISTS ttrecords (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)";
        db.execSQL(recordsql);
        db.execSQL(recordsql2);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql = "drop table if exists records";
        String sql2 = "drop table if exists ttrecords";
        db.execSQL(sql);
        db.execSQL(sql2);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only ttrecords is dropped here. records keeps its rows, because the onCreate call that
        // follows skips existing tables.
        String sql = "drop table if exists ttrecords";
        db.execSQL(sql);
        onCreate(db);
    }
}
