/*
 * Supplies the resume parameter list under the key "user", from the server when CheckUpDate says
 * so and otherwise from the mrc_resume_param table. A server response with a non-null list
 * replaces the field and notifies the presenter. That list is then written back into the table in
 * one transaction, after which upConfig(type) is called. A cache read fills the field from the
 * table in the database's own row order and notifies the presenter the same way. getResumeList
 * hands the field to callers after getParamSuccess("user").
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.db;

import android.content.Context;
import android.database.Cursor;

import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.core.baserx.RxSchedulers;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ParamListBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.Presenter;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

public class ResumeParamModel extends BaseDbModel {
    private Presenter presenter;
    private static final String table = "mrc_resume_param";
    private List<CommonIKN> list;
    /**
     * Also the tag the presenter receives in getParamSuccess and getError.
     */
    private static final String type = "user";
    private Context mContext;

    public ResumeParamModel(Context mContext, Presenter presenter) {
        super(mContext);
        this.mContext = mContext;
        this.presenter = presenter;
        this.list = new ArrayList<>();
    }

    public void getParamList() {
        if (CheckUpDate(type)) {
            ApiHelper.getMrcService().getResumeParam(AppConstants.TOKEN)
                    .compose(RxHelper.flatResponse())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new RxObserver<ParamListBean>(mContext, false) {

                        @Override
                        protected void _onNext(ParamListBean paramListBean) {
                            if (paramListBean.getParamList() != null) {
                                // Assigned before the callback so getResumeList sees fresh data
                                // there; the table write follows the callback.
                                list = paramListBean.getParamList();
                                presenter.getParamSuccess(type);
                                addList(paramListBean);
                            }
                        }

                        @Override
                        protected void _onError(int paramInt, String message) {
                            ToastUitl.showToastblackImg(message, "err");
                            // A failed request shows the message as a toast and leaves the cached
                            // rows alone.
                            presenter.getError(message, type);
                        }
                    });
        } else {
            // No order is given, so rows come back in whatever order SQLite returns them, unlike
            // the sorted job class query.
            Cursor c = Db.query(table, null, null, null, null, null, null);
            while (c.moveToNext()) {
                CommonIKN ikn = new CommonIKN(c.getInt(c.getColumnIndex("id")), c.getInt(c.getColumnIndex("sort")), c.getInt(c.getColumnIndex("keyid")), c.getString(c.getColumnIndex("name")));
                // Rows already in the field stay; each cached row is appended after them.
                list.add(ikn);

            }
            c.close();
            presenter.getParamSuccess(type);
        }
    }


    public List<CommonIKN> getResumeList() {
        return list;
    }

    /**
     * Clearing and inserting share one transaction, committed only after the last insert.
     */
    public void addList(ParamListBean paramListBean) {
        StringBuffer sb = new StringBuffer();
        Db.beginTransaction();

        List<CommonIKN> list =paramListBean.getParamList();
        for (int i = 0; i < list.size(); ++i) {
            CommonIKN ikn1 = list.get(i);
            if (i == 0) {
                // Deleting on the first item means an empty list keeps the old rows, yet upConfig
                // still runs.
                del();
            }
            if (i != 0) {
                sb.delete(0, sb.length());
            }
            sb.append(" INSERT INTO ");
            sb.append(table);
            sb.append(" (id, keyid, sort, name) VALUES");
            sb.append(" (");


            // StringBuffer.append(int) writes the decimal number, e.g. id 12, keyid 4, sort 1 give
            // VALUES (12,4,1,?); the name is bound separately.
            sb.append(ikn1.getId());
            sb.append(",");
            sb.append(ikn1.getKeyid());
            sb.append(",");
            sb.append(ikn1.getSort());
            sb.append(",");
            sb.append("?");

            sb.append(");");
            Db.execSQL(sb.toString(), new Object[]{ikn1.getName()});
        }
        Db.setTransactionSuccessful();
        Db.endTransaction();
        // Called only after the commit.
        upConfig(type);
    }

    public void del() {
        // Clears every row of the table.
        Db.delete(table, null, null);
    }
}
