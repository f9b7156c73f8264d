/*
 * Keeps one conversation's messages in memory, backed by the mrc_im_record table, with the
 * conversation's summary row in mrc_im_imform kept in step, and tells the activity to redraw.
 * getLocationList pages local rows newest first, using firstLid as the boundary; getImRecordList,
 * or an empty page, fetches server records, inserts those whose id is new, acknowledges them
 * upstream and reloads the first page. sendMsgStep inserts an outgoing message with send 0 and
 * returns its lid, which upSendRecord later uses to stamp the server id and time. The list,
 * firstLid and newSize are shared by all paths, and getLocationList(true, ...) must run before
 * paging with false.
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
import cn.peldario.com.shoemnetmvp.ui.im.activity.ImRecordActivity;
import cn.peldario.com.shoemnetmvp.ui.im.bean.DUserBean;
import cn.peldario.com.shoemnetmvp.ui.im.bean.RecordBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.db.BaseDbModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImRecordModel extends BaseDbModel {

    private static final String tbRecord = "mrc_im_record";
    private static final String tbImform = "mrc_im_imform";
    private Context mContext;
    private ImRecordActivity mActivity;
    /**
     * Messages shown on screen, kept oldest first; getLocationList replaces this reference with a
     * new list on every non-empty page.
     */
    private List<RecordBean> list;// 列表刷新用
    /**
     * Holds the smallest lid loaded so far; 0 means nothing is loaded, and getLocationList then
     * queries from the newest row instead of lid<firstLid.
     */
    private int firstLid = 0;// 最前面的id -- 第一页数据
    /**
     * Row count of the last local page query; 0 means that query found nothing and a server fetch
     * was started.
     */
    private int newSize = 0;// 最新获取的集合size
    private String mtag;// 会话标识（小id_大id）
    private Integer objUid;// 对象id
    /**
     * Unread count passed in; when non-zero, the summary row's num column is reset to 0 on load.
     */
    private int mnum = 0;// 新数量
    private static final String TAG = "ImRecordModel";


    public ImRecordModel(ImRecordActivity activity, Context context, int obid, int num) {
        super(context);
        this.mActivity = activity;
        this.mContext = context;
        this.objUid = obid;
        list = new ArrayList<RecordBean>();
        this.mnum = num;
        // Builds the tag with the smaller id first so both sides agree: rcid 5 with objUid 12 and
        // rcid 12 with objUid 5 both give "5_12".
        if (AppConstants.rcid < objUid) {
            mtag = AppConstants.rcid + "_" + objUid;
        } else {
            mtag = objUid + "_" + AppConstants.rcid;
        }

    }


    /**
     * 获取本地记录，再下载服务器上的消息并保存到本地
     * 第一页的数据－最大的
     */
    public void getImRecordList() {
        // The local first page is loaded and shown before the server call returns; the server
        // batch later reloads it through upRecordToLocaltion, and the summary num reset below runs
        // at once without waiting.
        getLocationList(true, mnum);
        // 获取线上数据


        ApiHelper.getMrcService().downObjectInfo(AppConstants.TOKEN)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<List<RecordBean>>(mContext, false) {
                    @Override
                    protected void _onNext(List<RecordBean> data) {

                        if (data != null && data.size() > 0) {
                            // Reversal sets the order in which the batch is inserted; since local
                            // pages sort by the lid each insert produces, this order decides how
                            // the messages are displayed.
                            Collections.reverse(data);
                            // 更新数据到本地
                            upRecordToLocaltion(data);

                        }
                    }

                    @Override
                    protected void _onError(int code, String msg) {
                        Log.e(TAG, "_onError: " + code + msg);
                    }
                });
        // 如果有消息 才做更新 --- 主页列表 num 的更新
        if (mnum != 0) {
            // 本地更新
            upImformDateNum();
        }
    }

    /**
     * 接受交换手机号 - 调用同意
     */
    public void swopMobileRepondAgree() {
        ApiHelper.getMrcService().swopMobileRepondAgree(AppConstants.TOKEN, objUid)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    protected void _onNext(String data) {
                        // Passes 3 and the server's reply text to the activity; the request is
                        // tied to objUid, the other side of this conversation.
                        mActivity.swopMobileRepond(3, data);
                    }

                    @Override
                    protected void _onError(int code, String msg) {
                        Log.e(TAG, "_onError: " + code + msg);
                    }
                });
    }

    //消息表更新
    private void upImformDateNum() {
        ContentValues values1 = new ContentValues();
        values1.put("num", "0");
        String[] whereArgs1;
        String whereClause = "";

        // 更新列表信息
        if (AppConstants.RCTYPE.equals("1")) {
            // RCTYPE decides which column holds the other side: with "1", objUid 12 and rcid 5
            // match cuid=12 and ruid=5, otherwise ruid=12 and cuid=5. RCTYPE must be non-null
            // here.
            whereClause = "cuid=? and ruid=?";
            whereArgs1 = new String[]{String.valueOf(objUid), String.valueOf(AppConstants.rcid)};
        } else {
            whereClause = "ruid=? and cuid=?";
            whereArgs1 = new String[]{String.valueOf(objUid), String.valueOf(AppConstants.rcid)};
        }
        Db.update(tbImform, values1, whereClause, whereArgs1);
    }

    private void upImformDateInfo(String msg, int mt) {
        ContentValues values1 = new ContentValues();
        // Stamps the summary row with the current time in seconds, the latest text and type, and a
        // zero num, using the same cuid/ruid choice as upImformDateNum.
        values1.put("ltime", System.currentTimeMillis() / 1000);
        values1.put("msg", msg);
        values1.put("ut", AppConstants.RCTYPE);
        values1.put("num", "0");
        values1.put("mt", mt);
        values1.put("state", "1");
        String[] whereArgs1;
        String whereClause = "";
        // 更新列表信息
        if (AppConstants.RCTYPE.equals("1")) {
            whereClause = "cuid=? and ruid=?";
            whereArgs1 = new String[]{String.valueOf(objUid), String.valueOf(AppConstants.rcid)};
        } else {
            whereClause = "ruid=? and cuid=?";
            whereArgs1 = new String[]{String.valueOf(objUid), String.valueOf(AppConstants.rcid)};
        }
        Db.update(tbImform, values1, whereClause, whereArgs1);
    }



    /**
     * 更新数据到本地
     *
     * @param data
     */
    private void upRecordToLocaltion(List<RecordBean> data) {
        // Every server id is collected, including ones already stored, so records skipped as
        // duplicates are still reported as downloaded.
        List<String> upnum = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            RecordBean temp = data.get(i);
            upnum.add(temp.getId() + "");
            if (!pdHasInfo(temp)) {
                // 更新到本地
                insertRecordInfo(temp);
            }
        }
        // Non-empty whenever data was non-empty, so each server batch reloads the first local page
        // and is acknowledged upstream.
        if (upnum.size() != 0) {
             getLocationList(true, mnum);

            // 通知服务器说已下载
            upimformUp(upnum);

        }
    }

    /**
     * 线上更新
     *
     * @param upnum
     */
    private void upimformUp(List<String> upnum) {
        ApiHelper.getMrcService().upRcordDown(AppConstants.TOKEN, upnum)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(mContext, false) {
                    @Override
                    protected void _onNext(String data) {
                        Log.e(TAG, "线上更新成功");
                    }

                    @Override
                    protected void _onError(int code, String msg) {
                        Log.e(TAG, "线上更新失败");
                    }
                });
    }

    private Boolean pdHasInfo(RecordBean info) {
        Cursor cursor = Db.query(tbRecord, null, "id=?", new String[]{String.valueOf(info.getId())},
                null, null, null);
        // True when any local row, in any conversation, already has this server id.
        Boolean hasinfo = cursor.getCount() > 0 ? true : false;
        cursor.close();
        return hasinfo;
    }

    /***************************************************************************************/
    /***************************************************************************************/
    /**
     * 发送消息
     * 先插入本地记录，返回本地id
     *
     * @param msg
     */
    public Long sendMsgStep(String msg, int mt, int state) {
        // For a call record, earlier call rows are cleared first: state 3 or 4 removes those sent
        // by objUid, any other state removes those sent by rcid, matching who becomes the sender
        // below.
        if (mt == RecordBean.CONTENT_TYPE_CALL_PHONE) {
            if (state == 3 || state == 4) {
                // 取消拨打(3 被叫取消 4 主叫取消)：删除对方的拨打记录
                delOldCallPhone(objUid);
            } else {
                delOldCallPhone(AppConstants.rcid);
            }
        }
        if (mt == RecordBean.CONTENT_TYPE_ApplyJob) {
            // 应聘- 删除之前应聘
            delOldApply();
        }
        if (mt == RecordBean.CONTENT_TYPE_Invited) {
            // 邀请面试- 删除之前邀请
            delInvited();
        }
        // 只插入1条信息即可
        ContentValues values = new ContentValues();
        values.put("tag", mtag);
        int suid;
        int ruid;
        // States 3 and 4 are stored as sent by the other side, so a cancelled call shows objUid as
        // sender and rcid as receiver.
        if (state == 3 || state == 4) {
            suid = objUid;
            ruid = AppConstants.rcid;
        } else {
            suid = AppConstants.rcid;
            ruid = objUid;
        }
        values.put("suid", suid);// 发送者
        values.put("ruid", ruid);// 接收者
        int time = (int) (System.currentTimeMillis() / 1000);
        values.put("stime", time);
        values.put("content", msg);
        values.put("type", mt);
        values.put("state", state);
        values.put("send", "0");
        // The value insert returns is used as this row's lid and returned so upSendRecord can find
        // the row later.
        Long lid = Db.insert(tbRecord, null, values);
        RecordBean info = new RecordBean(lid.intValue(), 0, mtag, suid, ruid, time, msg, mt, "",
                state, 0, 0);
        list.add(info);

        mActivity.refreshList(true);
        upImformDateInfo(msg, mt);
        // If nothing was loaded, the new row becomes the paging boundary, so the next older page
        // queries lids below it.
        if (firstLid == 0) {
            firstLid = lid.intValue();
        }
        return lid;
    }

    // 邀请面试- 删除之前邀请
    private void delInvited() {
        String[] args = {RecordBean.CONTENT_TYPE_Invited + "", mtag};
        Db.delete(tbRecord, "type=? and tag=?", args);
        // Walks backwards so removing an element does not shift the indexes still to be checked;
        // the table delete and this loop must both run, or screen and storage diverge.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getType() == RecordBean.CONTENT_TYPE_Invited) {
                if (list.get(i).getTag().equals(mtag)) {
                    list.remove(i);
                }
            }
        }
    }

    // 应聘 - 删除之前应聘
    private void delOldApply() {

        String[] args = {RecordBean.CONTENT_TYPE_ApplyJob + "", mtag};
        Db.delete(tbRecord, "type=? and tag=?", args);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getType() == RecordBean.CONTENT_TYPE_ApplyJob) {
                if (list.get(i).getTag().equals(mtag)) {
                    list.remove(i);
                }
            }
        }
    }

    /**
     * 删除该发送者旧的拨打电话记录(类型3)
     *
     * @param uid
     */
    public void delOldCallPhone(int uid) {
        // Only call rows sent by uid in this conversation are removed, in the table and in the
        // list, so the other side's call rows stay.
        String[] args = {RecordBean.CONTENT_TYPE_CALL_PHONE + "", mtag, uid + ""};
        Db.delete(tbRecord, "type=? and tag=? and suid=?", args);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getType() == RecordBean.CONTENT_TYPE_CALL_PHONE) {
                if (list.get(i).getSuid() == uid) {
                    if (list.get(i).getTag().equals(mtag)) {
                        list.remove(i);
                    }
                }
            }
        }
    }

    /**
     * 发送消息后 - 更新本地
     *
     * @param lid
     * @param stime
     * @param msgId
     */
    public void upSendRecord(int lid, int stime, int msgId) {
        ContentValues values1 = new ContentValues();
        values1.put("stime", stime);
        values1.put("id", msgId);
        values1.put("send", "1");
        // The table update also requires this conversation's tag. The list loop below matches
        // on lid alone.
        String whereClause = "lid=? and tag=?";
        String[] whereArgs2 = {String.valueOf(lid), mtag};
        Db.update(tbRecord, values1, whereClause, whereArgs2);
        // Only the first match from the end is updated, and the activity is refreshed only when a
        // row with this lid is in memory.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getLid() == lid) {
                list.get(i).setStime(stime);
                list.get(i).setId(msgId);
                list.get(i).setSend(1);
                mActivity.setUIRefresh();
                break;
            }
        }
    }


    /**
     * 接收消息 - 更新
     * 包括 拨打 电话 应聘 这些
     *
     * @param record
     */
    public void AcceptRecord(RecordBean record) {
            if (record.getType() == RecordBean.CONTENT_TYPE_CALL_PHONE) {
                // 拨打电话 - 先清除该发送者旧的拨打记录
                delOldCallPhone(record.getSuid());
            }
            // The incoming tag is overwritten with this conversation's tag before storing, so
            // later tag queries and deletions find the record.
            record.setTag(mtag);
            insertRecordInfo(record);
            // Appended at the end, the newest position, since the list is kept oldest first.
            list.add(record);
            mActivity.setUIRefresh();
    }

    /**
     * 记录删除 - 按本地id删除本地记录
     *
     * @param lid
     */
    public void delOldRecord(int lid) {
        String[] args = {String.valueOf(lid), mtag};
        Db.delete(tbRecord, "lid=? and tag=?", args);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getLid() == lid) {
                list.remove(i);
                mActivity.setUIRefresh();
                break;
            }
        }
    }

    /**
     * 记录插入操作
     */
    private void insertRecordInfo(RecordBean record) {
        // Stored rows always have send "1".
        ContentValues values = new ContentValues();
        values.put("id", record.getId());
        values.put("tag", record.getTag());
        values.put("suid", record.getSuid());
        values.put("ruid", record.getRuid());
        values.put("stime", record.getStime());
        values.put("content", record.getContent());
        values.put("type", record.getType());
        values.put("sip", record.getSip());
        values.put("state", record.getState());
        values.put("read", record.getRead());
        values.put("send", "1");
        // No lid is put; the insert's return value becomes firstLid only when nothing was loaded
        // yet, marking the paging boundary. The down field is not stored.
        if (firstLid == 0) {
            firstLid = (int) Db.insert(tbRecord, null, values);
        } else {
            Db.insert(tbRecord, null, values);
        }

    }

    /**
     * 获取本地聊天记录集合,从最新到最旧
     * 第一页 默认
     *
     * @param clear 是否刷新
     */
    public void getLocationList(Boolean clear, int num) {
        if (clear) {
            firstLid = 0;
            list.clear();
        }
        String[] whereArgs;
        int lim = 20;
        String whereClause;
        // Page size is at least 20: num 5 becomes 20, num 35 stays 35.
        if (num < 20) {
            num = lim;
        }
        // firstLid 0 means load the newest rows; otherwise only rows older than the oldest one
        // already loaded.
        if (firstLid == 0) {
            whereArgs = new String[]{mtag};
            whereClause = "tag=?";
        } else {
            whereArgs = new String[]{mtag, String.valueOf(firstLid)};
            whereClause = "tag=? and lid<?";
        }
        // 本地获取
        List<RecordBean> data = new ArrayList<RecordBean>();
        // The limit is appended to the order clause, so this reads up to num rows, highest lids
        // first.
        Cursor cursor = Db.query(tbRecord, null, whereClause, whereArgs, null, null, "lid desc limit 0," + num);
        newSize = cursor.getCount();
        // An empty page, first or older, starts a server fetch of the latest records for this tag;
        // the list stays as it is (already cleared when clear is true), and the reload comes from
        // upRecordToLocaltion.
        if (newSize == 0) {
            ApiHelper.getMrcService()
                    .downLastObjectInfo(AppConstants.TOKEN, mtag)
                    .compose(RxHelper.flatResponse())
                    .subscribe(new RxObserver<List<RecordBean>>(mContext, false) {
                        @Override
                        protected void _onNext(List<RecordBean> data) {

                            if (data != null && data.size() > 0) {
                                Collections.reverse(data);
                                // 更新数据到本地
                                upRecordToLocaltion(data);

                            }
                        }

                        @Override
                        protected void _onError(int code, String msg) {
                            Log.e(TAG, "_onError: " + code + msg);

                        }
                    });
            // 如果有消息 才做更新 --- 主页列表 num 的更新
            if (mnum != 0) {
                // 本地更新
                upImformDateNum();
            }
        } else {
            while (cursor.moveToNext()) {
                RecordBean temp = new RecordBean(cursor.getInt(cursor.getColumnIndex("lid")),
                        cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor
                        .getColumnIndex("tag")), cursor.getInt(cursor.getColumnIndex("suid")),
                        cursor.getInt(cursor.getColumnIndex("ruid")),
                        cursor.getInt(cursor.getColumnIndex("stime")), cursor.getString(cursor
                        .getColumnIndex("content")), cursor.getInt(cursor.getColumnIndex("type")),
                        cursor.getString(cursor.getColumnIndex("sip")), cursor.getInt(cursor
                        .getColumnIndex("state")), cursor.getInt(cursor.getColumnIndex("read")),
                        cursor.getInt(cursor.getColumnIndex("send")));
                data.add(temp);
                // Rows come lid-descending, so the last row is the oldest and its lid becomes the
                // boundary for the next older page.
                if (cursor.isLast()) {
                    firstLid = temp.getLid();
                }
            }
            // Example: the list holds lids 21..40 with firstLid 21; a call with clear false reads
            // 20 down to 1, reverses it to 1..20 and prepends it, giving 1..40.
            Collections.reverse(data);
            if (!clear) {
                data.addAll(list);
            }
            list = data;
        }
        cursor.close();
        mActivity.refreshList(clear);
    }

    /**
     * 获取 对象 简介
     *
     * @param cuid   主动者id
     * @param uid    被动者id
     * @return
     */
    public DUserBean getImformInfo(int cuid, int uid) {
        DUserBean bean = null;
        String[] whereArgs = {String.valueOf(cuid), String.valueOf(uid)};
        // Each row overwrites bean, so with ltime descending the result is the row with the
        // smallest ltime; null when no row matches.
        Cursor cursor = Db.query(tbImform, null, "cuid=? and ruid=?", whereArgs, null, null, "ltime desc");
        while (cursor.moveToNext()) {
            bean = new DUserBean(cursor.getInt(cursor.getColumnIndex("cuid")),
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
                    cursor.getInt(cursor.getColumnIndex("mt")));
        }
        cursor.close();
        return bean;
    }

    public List<RecordBean> getListInfo() {
        // Returns the field itself; since getLocationList swaps in a new list on non-empty pages,
        // a reference taken earlier stops following later changes.
        return list;
    }

    public RecordBean getItem(int i) {
        // null only for an empty list; an index out of range on a non-empty list throws.
        if (list.size() > 0) {
            return list.get(i);
        }
        return null;
    }

    public Integer getNewSize() {
        return newSize;
    }

}
