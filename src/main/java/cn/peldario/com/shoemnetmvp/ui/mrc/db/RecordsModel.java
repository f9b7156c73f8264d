/*
 * Keeps search keywords in mrc_search_records, each with an integer type and a time in seconds. It
 * answers three lookups: whether a keyword exists for a type, the full list newest first, and the
 * keywords of a type that contain a given text. updateRecords only refreshes the time of an
 * existing record, and deleteAllRecords empties the table.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonKV;

import java.util.ArrayList;
import java.util.List;

public class RecordsModel extends BaseDbModel {
    private static final String table = "mrc_search_records";


    public RecordsModel(Context mContext) {
        super(mContext);
    }

    //判断是否当前类型搜索记录
    public boolean isHasRecord(String name, int type) {
        boolean isHave;
        // Blank names and type 0 return false without touching the database.
        if (TextUtils.isEmpty(name) || type == 0) {
            return false;
        } else {
            // Replaces the shared Db handle, so later calls on this object use the readable one
            // until deleteAllRecords switches it.
            Db = DbHelper.getReadableDatabase();
            String strq = "select * from " + table + " where name like ?"
                    + " and type=" + type + " limit 1";
            Cursor cursor = Db.rawQuery(strq, new String[]{name});
            isHave = cursor.getCount() != 0;

            cursor.close();
            return isHave;
        }
    }

    //添加记录
    public void addRecords(String name, int type) {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("type", type);
        // Stored in seconds, not milliseconds.
        cv.put("times", System.currentTimeMillis() / 1000);
        Db.insert(table, null, cv);

    }

    //更新记录
    public void updateRecords(String name, int type) {
        // Nothing is inserted when no record exists.
        if (isHasRecord(name, type)) {
            int time = (int) (System.currentTimeMillis() / 1000);


            Db.execSQL("UPDATE mrc_search_records set times=" + time + " where name=? and type=" + type, new Object[]{name});

        }
    }

    //获取搜索记录列表
    public List<CommonKV> getRecordList() {
        List<CommonKV> list = new ArrayList<>();
        // Most recently stored or refreshed first.
        Cursor mCursor = Db.query(table, null, null, null, null, null, "times desc");
        while (mCursor.moveToNext()) {
            String keyword = mCursor.getString(mCursor.getColumnIndexOrThrow("name"));
            Integer type = mCursor.getInt(mCursor.getColumnIndexOrThrow("type"));
            list.add(new CommonKV(type, keyword));

        }
        mCursor.close();
        return list;
    }

    //获取类似记录
    public List<String> querySimlarRecord(String keyword, Integer type) {
        String sql = "select * from " + table + " where name like ? and type=" + type
                + " order by times desc";
        List<String> list = new ArrayList<>();
        // Wrapping in % matches anywhere in the name: "boot" finds "winter boots".
        Cursor cursor = Db.rawQuery(sql, new String[]{"%" + keyword + "%"});
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            list.add(name);
        }
        cursor.close();
        return list;
    }

    //删除所有记录
    public void deleteAllRecords() {
        // Switches the shared handle to a writable database before deleting.
        Db = DbHelper.getWritableDatabase();
        Db.execSQL("delete from mrc_search_records");
    }
}
