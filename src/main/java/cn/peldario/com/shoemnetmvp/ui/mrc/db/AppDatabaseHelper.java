/*
 * Creates and versions the local SQLite file that the db models read and write: onCreate defines
 * ten tables, and both onUpgrade and onDowngrade drop tables and then run onCreate again. Because
 * each CREATE uses IF NOT EXISTS, a table that survives a drop keeps its old rows and columns, so
 * a changed column list for such a table only takes effect once it is dropped. BaseDbModel builds
 * one helper per model and opens it writable.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppDatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "AppBase.db"; //数据库名称
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade at the next open on devices
     * holding an older file; a number lower than the installed one calls onDowngrade instead.
     */
    private static final int DB_VERSION = 15; //数据库版本

    public AppDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);//调用父亲构造函数：四个参数的第一个为上下文，第二个为数据库名，第三个为null 第四个为版本号
    }

    /**
     * SQLiteOpenHelper calls this only when the file is first created; onUpgrade and onDowngrade
     * below call it again after their drops.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 建表
        String imInfoa = "CREATE TABLE IF NOT EXISTS mrc_im_imform(" +
                "id integer PRIMARY KEY AUTOINCREMENT," +
                "cuid integer," +
                "cname text," +
                "cpic text," +
                "job_id integer," +
                "job_name text," +
                "ruid integer," +
                "rname text," +
                "rpic text," +
                "res_id integer," +
                "ut integer," +
                "num integer," +
                "ltime integer," +
                "msg text," +
                "state integer," +
                "mt integer)";

        // lid is the local autoincrement key, so the separate id column may repeat across rows.
        String imRecord = "CREATE TABLE IF NOT EXISTS mrc_im_record(" +
                "lid integer PRIMARY KEY AUTOINCREMENT," +
                "id integer," +
                "tag text," +
                "suid integer," +
                "ruid integer," +
                "stime integer," +
                "content text," +
                "type integer," +
                "sip text," +
                "state integer," +
                "send integer," +
                "read integer)";

        String Query_Record = "CREATE TABLE IF NOT EXISTS mrc_search_records(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "name text," +
                "type integer," +
                "times integer," +
                "num integer)";

        // mrc_area, mrc_com_param, mrc_resume_param and mrc_job_class share the id, keyid, sort,
        // name layout; id is a plain primary key without AUTOINCREMENT, so the models insert the
        // server's ids, and a repeated id in one batch violates the key.
        String record_area = "CREATE TABLE IF NOT EXISTS mrc_area(" +
                "id integer PRIMARY KEY," +
                "keyid integer," +
                "sort integer," +
                "name text)";

        String record_jy = "CREATE TABLE IF NOT EXISTS mrc_com_param(" +
                "id integer PRIMARY KEY," +
                "keyid integer," +
                "sort integer," +
                "name text)";

        String record_uptime = "CREATE TABLE IF NOT EXISTS mrc_uptime(" +
                "id integer PRIMARY KEY," +
                "title text)";

        String record_hy = "CREATE TABLE IF NOT EXISTS mrc_hy(" +
                "id integer PRIMARY KEY," +
                "title text)";

        String record_resume = "CREATE TABLE IF NOT EXISTS mrc_resume_param(" +
                "id integer PRIMARY KEY," +
                "keyid integer," +
                "sort integer," +
                "name text)";

        // Holds a type/date row per lookup list; BaseDbModel.CheckUpDate compares date with
        // today's yyyy-MM-dd to choose between the network and the local table.
        String config = "CREATE TABLE IF NOT EXISTS mrc_param_up_config(" +
                "id integer PRIMARY KEY AUTOINCREMENT," +
                "type text," +
                "date text)";

        String record_job_class = "CREATE TABLE IF NOT EXISTS mrc_job_class(" +
                "id integer PRIMARY KEY," +
                "keyid integer," +
                "sort integer," +
                "name text)";

        // No table references another, so the order of these statements does not matter; a failing
        // statement throws and the ones after it do not run.
        db.execSQL(imInfoa);
        db.execSQL(imRecord);
        db.execSQL(Query_Record);
        db.execSQL(record_area);
        db.execSQL(record_jy);
        db.execSQL(record_uptime);
        db.execSQL(record_hy);
        db.execSQL(record_resume);
        db.execSQL(config);
        db.execSQL(record_job_class);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Names such as mrc_city, mrc_jobparam and resumeparam_Str are not created by onCreate; IF
        // EXISTS turns their drop into a no-op when they are absent.
        db.execSQL("drop table if exists mrc_search_records");
        db.execSQL("drop table if exists mrc_city");
        db.execSQL("drop table if exists mrc_area");
        db.execSQL("drop table if exists mrc_jobparam");
        db.execSQL("drop table if exists mrc_uptime");
        db.execSQL("drop table if exists mrc_hy");
        db.execSQL("drop table if exists resumeparam_Str");
        db.execSQL("drop table if exists ParamUpConfigStr");
        db.execSQL("drop table if exists jobClassStr");
        db.execSQL("drop table if exists mrc_param_up_config");

        db.execSQL("drop table if exists mrc_im_record");
        db.execSQL("drop table if exists mrc_im_imform");

        // mrc_com_param, mrc_resume_param and mrc_job_class are not dropped above. CREATE TABLE IF
        // NOT EXISTS leaves them in place; mrc_param_up_config is dropped, so every lookup list is
        // fetched again.
        onCreate(db);
    }

    /**
     * Drops only mrc_hy, so the refresh stamps in mrc_param_up_config survive, and lists already
     * stamped for today keep being read from their local tables.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists mrc_hy");
        onCreate(db);
    }
}
