/*
 * Provides the job class list either from the server or from the local mrc_job_class table,
 * choosing by CheckUpDate(type). On the server path the response list replaces the field and the
 * presenter is told through getParamSuccess. The rows are then rewritten into the table inside one
 * transaction, after which upConfig(type) is called. On the local path rows are read into the
 * field in sort-then-id descending order, and the presenter is told the same way. Callers read the
 * result through getJobClassList once getParamSuccess("jobclass") arrives.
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
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonListIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.presenter.Presenter;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

public class JobClassModel extends BaseDbModel {
    private Presenter presenter;
    private static final String table = "mrc_job_class";
    /**
     * Replaced by the server list on the network path; the cache path appends to whatever it
     * already holds.
     */
    private List<CommonIKN> list;
    /**
     * Key passed to CheckUpDate, upConfig and both presenter callbacks, so one presenter can tell
     * this list from others.
     */
    private static final String type = "jobclass";
    private Context mContext;

    public JobClassModel(Context mContext, Presenter presenter) {
        super(mContext);
        this.mContext = mContext;
        this.presenter = presenter;
        this.list = new ArrayList<>();
    }

    public void getParamList() {
        if (CheckUpDate(type)) {
            ApiHelper.getMrcService().getJobClassParam(AppConstants.TOKEN)
                    .compose(RxHelper.flatResponse())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new RxObserver<CommonListIKN>(mContext, false) {

                        @Override
                        protected void _onNext(CommonListIKN commonListIKN) {
                            // A null list triggers no callback and leaves the table as it was.
                            if (commonListIKN.getList() != null) {
                                list = commonListIKN.getList();
                                // The field is set before the presenter is told, so
                                // getJobClassList already returns the new list in that callback;
                                // the table is rewritten only afterwards.
                                presenter.getParamSuccess(type);
                                addList(commonListIKN);
                            }
                        }

                        @Override
                        protected void _onError(int paramInt, String message) {
                            ToastUitl.showToastblackImg(message, "err");
                            // Errors leave both the field and the table unchanged.
                            presenter.getError(message, type);
                        }
                    });
        } else {
            // Rows with higher sort come first and ties go by higher id: rows with sorts 9, 5, 5
            // and ids 3, 2, 1 come out as ids 3, 2, 1.
            Cursor c = Db.query(table, null, null, null, null, null, "sort desc,id desc");
            while (c.moveToNext()) {
                // The constructor takes id, sort, keyid, name, which is not the column order used
                // by addList.
                CommonIKN ikn = new CommonIKN(c.getInt(c.getColumnIndex("id")), c.getInt(c.getColumnIndex("sort")), c.getInt(c.getColumnIndex("keyid")), c.getString(c.getColumnIndex("name")));
                list.add(ikn);

            }
            c.close();
            presenter.getParamSuccess(type);
        }
    }


    public List<CommonIKN> getJobClassList() {
        return list;
    }

    /**
     * Old rows are deleted on the first pass only, inside the same transaction as the inserts, so
     * an empty list keeps the old rows yet still reaches upConfig.
     */
    public void addList(CommonListIKN ikn) {
        StringBuffer sb = new StringBuffer();
        Db.beginTransaction();

        List<CommonIKN> list = ikn.getList();
        for (int i = 0; i < list.size(); ++i) {
            CommonIKN ikn1 = list.get(i);
            if (i == 0) {
                del();
            }
            if (i != 0) {
                // The buffer is reused, so it is emptied before each statement after the first.
                sb.delete(0, sb.length());
            }
            sb.append(" INSERT INTO ");
            sb.append(table);
            sb.append(" (id, keyid, sort, name) VALUES");
            sb.append(" (");


            // Numbers go in as literals and only the name is bound to ?, e.g. id 3, keyid 7, sort
            // 2 give " INSERT INTO mrc_job_class (id, keyid, sort, name) VALUES (3,7,2,?);".
            sb.append("" + ikn1.getId());
            sb.append(",");
            sb.append("" + ikn1.getKeyid());
            sb.append(",");
            sb.append("" + ikn1.getSort());
            sb.append(",");
            sb.append("?");

            sb.append(");");
            Db.execSQL(sb.toString(), new Object[]{ikn1.getName()});
        }
        Db.setTransactionSuccessful();
        Db.endTransaction();
        upConfig(type);
    }

    public void del() {
        // A null where clause deletes every row of the table.
        Db.delete(table, null, null);
    }
}
