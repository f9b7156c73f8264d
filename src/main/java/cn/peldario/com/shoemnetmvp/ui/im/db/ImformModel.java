/*
 * Keeps the chat conversation list in the local table mrc_im_imform in step with the server and
 * passes the visible rows to ImformListActivity. getImformList either reads the table directly or
 * first calls pdUidUp and then, on success, fetches new conversations in dealGetImformList.
 * upLocationImform upserts each received row by its cuid/ruid pair, reloads the list and sends the
 * received ids back through upimformUp. getLocationList rebuilds the shared list field that
 * getListInfo and getItem expose. getLocationList, delRecordsByItem and the list accessors need
 * the two-argument constructor, because only that constructor sets mActivity and creates list.
 */
package cn.peldario.com.shoemnetmvp.ui.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.im.activity.ImformListActivity;
import cn.peldario.com.shoemnetmvp.ui.im.bean.DUserBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.db.BaseDbModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 通信列表中需要展示的消息列表及用户信息
 */
public class ImformModel extends BaseDbModel {

    private Context mContext;
    private ImformListActivity mActivity;
    /**
     * Every query, update and insert here uses this one table; conversation message records live
     * in mrc_im_record instead.
     */
    private static final String table = "mrc_im_imform";
    /**
     * Holds only rows with state 1 for the current user. getLocationList rebuilds it on each call.
     */
    private List<DUserBean> list;

    public ImformModel(ImformListActivity mActivity, Context mContext) {
        super(mContext);
        this.mActivity = mActivity;
        this.mContext = mContext;
        list = new ArrayList<>();
    }

    /**
     * Leaves mActivity and list unset, so only the storing path, such as saveImformLjgt, can run
     * on an instance built this way.
     */
    public ImformModel(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }


    /**
     * 激光推送 接受的数据保存在本地
     */
    public void saveImformLjgt(DUserBean imform) {
        // Same upsert rule as upLocationImform, but for one pushed item. It neither reloads the
        // list nor acknowledges the item to the server.
        if (pdHasInfo(imform)) {
            upImformInfo(imform);
        } else {
            insertImformInfo(imform);
        }
    }
    /**
     * 获取首页沟通列表的数据
     *
     * @param source 来源：激光推送、线上更新
     */
    public void getImformList(Boolean source) {
        if (source) {
            getLocationList();
        } else {
            // Only a successful reply leads on to dealGetImformList; the returned string itself is
            // ignored.
            ApiHelper.getMrcService().pdUidUp(AppConstants.TOKEN, 2)
                    .compose(RxHelper.flatResponse())
                    .subscribe(new RxObserver<String>(mContext, false) {
                        @Override
                        protected void _onNext(String s) {
                            dealGetImformList();
                        }

                        @Override
                        protected void _onError(int code, String message) {
                            Log.e("getImformList", "message" + message + code);
                            // Error code 8 makes the activity ask the user to log in again. Any
                            // other error is only logged.
                            if (code == 8) {
                                mActivity.loginAgain(message);
                            }
                        }
                    });
        }
    }

    /**
     * 从线上获取获取首页沟通列表的数据
     */
    private void dealGetImformList() {
        ApiHelper.getMrcService().getImformList(AppConstants.TOKEN)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<List<DUserBean>>(mContext, false) {
                    @Override
                    protected void _onNext(List<DUserBean> datas) {
                        // A null or empty reply changes nothing, so no local refresh and no
                        // acknowledgement take place.
                        if (datas != null && datas.size() > 0) {
                            upLocationImform(datas);
                        }
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        Log.e("dealGetImformList", "_onError: " + code + message);
                    }
                });
    }

    /**
     * 通过该方法，将从线上获取或者激光推送得到的数据
     * 更新或存储至本地
     *
     * @param datas 数据
     */
    public void upLocationImform(List<DUserBean> datas) {
        // Collects the id of every received item so the whole batch can be acknowledged in one
        // request.
        List<String> strList = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            DUserBean imform = datas.get(i);
            strList.add(String.valueOf(imform.getId()));
            // Matching is by the ruid/cuid pair, not by id, so a newer message in an existing
            // conversation overwrites that row instead of adding one.
            if (pdHasInfo(imform)) {
                upImformInfo(imform);
            } else {
                insertImformInfo(imform);
            }
        }

        // strList gains one entry per item, so this holds whenever datas is non-empty. The local
        // list is reloaded before the acknowledgement is sent, whatever the server answers.
        if (strList.size() != 0) {
            //更新成功，刷新列表
            getLocationList();
            //告诉服务器我已经成功更新
            upimformUp(strList);
        }
    }

    /**
     * 告诉线上 该Imform已经获取成功
     */
    private void upimformUp(List<String> arrStr) {
        // A failure is only logged. The rows already written locally stay, so the server may send
        // the same items again later.
        ApiHelper.getMrcService().upimformUp(AppConstants.TOKEN, arrStr)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(mContext, false) {
                    @Override
                    protected void _onNext(String s) {
                        Log.e("getImformList", "线上更新成功");
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        Log.e("getImformList", "线上更新失败");
                    }
                });
    }

    /**
     * 判断本地数据库中是否有这条数据
     */
    private Boolean pdHasInfo(DUserBean imform) {
        String where = "ruid=? and cuid=?";
        String[] informIds = new String[]{String.valueOf(imform.getRuid()), String.valueOf(imform.getCuid())};
        // Only the number of matching rows is used, so the ordering has no effect here.
        Cursor cursor = Db.query(
                table,
                null,
                where,
                informIds, null, null,
                "ltime desc");
        // True for one or more rows, including rows hidden with state 2.
        Boolean pd = cursor.getCount() > 0;
        cursor.close();
        return pd;
    }

    /**
     * 更新此条数据
     */
    private void upImformInfo(DUserBean imform){
        // Writes only the fields that change with each message; the names and pictures stored at
        // insert time are kept. Setting state to 1 makes a hidden conversation visible again.
        ContentValues values = new ContentValues();
        values.put("ut", imform.getUt());
        values.put("num", imform.getNum());
        values.put("ltime", imform.getLtime());
        values.put("msg", imform.getMsg());
        values.put("mt", imform.getMt());
        values.put("job_id", imform.getJob_id());
        values.put("job_name", imform.getJob_name());
        values.put("res_id", imform.getRes_id());
        values.put("state", 1);
        Db.update(table, values, "cuid=? and ruid=?",
                new String[]{String.valueOf(imform.getCuid()),String.valueOf(imform.getRuid())});
    }
    /**
     * 存入该条数据
     */
    private void insertImformInfo(DUserBean imform) {
        ContentValues values = new ContentValues();
        values.put("cuid", imform.getCuid());
        values.put("cname", imform.getCname());
        values.put("cpic", imform.getCpic());
        values.put("job_id", imform.getJob_id());
        values.put("job_name", imform.getJob_name());
        values.put("ruid", imform.getRuid());
        values.put("rname", imform.getRname());
        values.put("rpic", imform.getRpic());
        values.put("res_id", imform.getRes_id());
        values.put("ut", imform.getUt());
        values.put("num", imform.getNum());
        values.put("ltime", imform.getLtime());
        values.put("msg", imform.getMsg());
        values.put("mt", imform.getMt());
        // State 1 marks the new row as visible to getLocationList.
        values.put("state", "1");
        Db.insert(table, null, values);

    }


    /**
     * 获取本地上存储的沟通列表展示数据
     */
    private void getLocationList() {
        // Clearing first keeps repeated reloads from duplicating entries.
        list.clear();
        String where = "cuid=?";
        // RCTYPE "1" matches the current user id rcid against ruid, otherwise against cuid. For
        // example, RCTYPE "1" and rcid 7 select the rows whose ruid is 7.
        if (AppConstants.RCTYPE.equals("1")) {
            where = "ruid=?";//获取指定cuid或ruid的数据
        }
        String[] uids = new String[]{String.valueOf(AppConstants.rcid)};
        Cursor cursor = Db.query(
                table,
                null,//查询全部
                where,
                uids,
                null,
                null,
                "ltime desc");
        Log.e("cursorrr", cursor.getCount() + "dddd");

        // No stored rows at all, hidden ones included, triggers a first download from the server.
        // This request is asynchronous, so the activity is told the list is empty at the end of
        // this call. If data arrives, upLocationImform calls this method again with the filled
        // table.
        if (cursor.getCount() == 0) {
            ApiHelper.getMrcService().getFirstImformList(AppConstants.TOKEN)
                    .compose(RxHelper.flatResponse())
                    .subscribe(new RxObserver<List<DUserBean>>(mContext, false) {
                        @Override
                        protected void _onNext(List<DUserBean> datas) {
                            if (datas != null && datas.size() > 0) {
                                upLocationImform(datas);
                            }
                        }

                        @Override
                        protected void _onError(int code, String message) {
                            Log.e("dealGetImformList", "_onError: " + code + message);
                        }
                    });
        } else {
            // Rows with state 2 are skipped, so a non-zero count can still leave list empty.
            for (; cursor.moveToNext(); ) {
                int state = cursor.getInt(cursor.getColumnIndex("state"));
                if (state == 1) {
                    DUserBean userBean = new DUserBean(
                            cursor.getInt(cursor.getColumnIndex("cuid")),
                            cursor.getString(cursor.getColumnIndex("cname")),
                            cursor.getString(cursor.getColumnIndex("cpic")),
                            cursor.getInt(cursor.getColumnIndex("job_id")),
                            cursor.getString(cursor.getColumnIndex("job_name")),
                            cursor.getInt(cursor.getColumnIndex("ruid")),
                            cursor.getString(cursor.getColumnIndex("rname")),
                            cursor.getString(cursor.getColumnIndex("rpic")),
                            cursor.getInt(cursor.getColumnIndex("res_id")),
                            cursor.getInt(cursor.getColumnIndex("ut")),
                            cursor.getInt(cursor.getColumnIndex("num")),
                            cursor.getInt(cursor.getColumnIndex("ltime")),
                            cursor.getString(cursor.getColumnIndex("msg")),
                            cursor.getInt(cursor.getColumnIndex("mt"))
                    );
                    list.add(userBean);
                }
            }
        }
        cursor.close();
        // Passes only whether the list is empty; the activity reads the rows through getListInfo
        // or getItem.
        mActivity.changeDataList(list.isEmpty());
    }


    /**
     * Hides the conversation with state 2 instead of deleting the row, so pdHasInfo still finds it
     * and later data revives it. Unread counts are updated for the other party's id. The record
     * tag puts the smaller id first, for example cuid 15 and ruid 7 give "7_15", so it is the same
     * whichever side is cuid.
     */
    public void delRecordsByItem(int cuid, int ruid) {
        ContentValues values = new ContentValues();
        values.put("state", 2);
        Db.update(table, values, "cuid=? and ruid=?",
                new String[]{String.valueOf(cuid), String.valueOf(ruid)});
        //更新未读总数
        if (AppConstants.rcid == cuid) {
            mActivity.upUnread(ruid);
        } else {
            mActivity.upUnread(cuid);
        }
        // 删除数据库沟通数据
        String tag = "";
        if (cuid > ruid) {
            tag = String.valueOf(ruid) + "_" + String.valueOf(cuid);
        } else {
            tag = String.valueOf(cuid) + "_" + String.valueOf(ruid);
        }
        // Unlike the conversation row, the message records for the pair are removed for good.
        Db.delete("mrc_im_record", "tag=?",
                new String[]{tag});
        //刷新列表
        getLocationList();
    }


    public List<DUserBean> getListInfo() {
        return list;
    }

    /**
     * Returns null only when the list is empty. A position past the end of a non-empty list makes
     * List.get throw IndexOutOfBoundsException.
     */
    public DUserBean getItem(int position) {
        if (list.size() > 0) {
            return list.get(position);
        } else {
            return null;
        }
    }
}
