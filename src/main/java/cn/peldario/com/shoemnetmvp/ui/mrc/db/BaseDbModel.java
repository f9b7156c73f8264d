/*
 * Opens the shared SQLite file for a model and keeps refresh stamps for each list in
 * mrc_param_up_config: CheckUpDate reports whether a list needs fetching today, and upConfig
 * records that it was fetched.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseDbModel {
    public SQLiteDatabase Db;     //定义一个SQLitedatabase对象
    AppDatabaseHelper DbHelper;   //定义一个Databasehelper对象
    private final String upConfig="mrc_param_up_config";
    public BaseDbModel(Context context) {
        DbHelper = new AppDatabaseHelper(context);//在这里实现该对象的实例化
        Db = DbHelper.getWritableDatabase();//创建或打开数据库
    }

    /**
     * Returns true unless a row matches type with today's local date in yyyy-MM-dd; the limit of
     * "1" keeps the count at 0 or 1, so a row stamped on an earlier day gives 0 and true.
     */
    public Boolean CheckUpDate(String type){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String format = simpleDateFormat.format(new Date());
        Cursor cursor = Db.query(upConfig, null, "type=? and date=?", new String[]{type,format}, null, null, null, "1");
        int count = cursor.getCount();
        cursor.close();
        if(count!=1)return true;
        return false;
    }

    public void upConfig(String type){
        // The type "all" sets every date to an empty string, which never equals today, so each
        // list is fetched again on its next request.
        if(type.equals("all")){
            ContentValues values = new ContentValues();
            values.put("date","");
            Db.update(upConfig, values, null, null);
        }else{
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String format = simpleDateFormat.format(new Date());
            ContentValues values = new ContentValues();
            values.put("date", format);
            Cursor cursor = Db.query(upConfig, null, "type=?", new String[]{type},null, null, null, "1");
            int count = cursor.getCount();
            cursor.close();
            // Inserts the first stamp for a type and updates it afterwards, which keeps one row
            // per type as long as every write goes through here.
            if(count!=1){
                ContentValues values1 = new ContentValues();
                values1.put("type", type);
                values1.put("date", format);
                Db.insert(upConfig, null, values1);
            }else{
                Db.update(upConfig, values, "type=?", new String[]{type});
            }
        }
    }
}
