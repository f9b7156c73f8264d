/*
 * Supplies the area list to a Presenter, fetching it from the server at most once per day and
 * reading the mrc_area table otherwise. getParamList asks CheckUpDate whether a stamp for "city"
 * exists for today. Without one, it calls the city endpoint, keeps the returned list, notifies the
 * presenter, and then rewrites the table and stamps today; with one, it loads the table. On both
 * paths the presenter is told through getParamSuccess("city") and then reads the data with
 * getCityList.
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

public class AreaModel  extends BaseDbModel {
    private Context mContext;
    private Presenter presenter;
    private static final String table = "mrc_area";
    private static final String type = "city";
    private List<CommonIKN> list;
    public AreaModel(Context context, Presenter mPresenter) {
        super(context);
        mContext=context;
        presenter=mPresenter;
        list = new ArrayList<CommonIKN>();
    }

    public void getParamList(){
        Boolean flag = CheckUpDate(type);
        if(flag){
            ApiHelper.getMrcService().getCityParam(AppConstants.TOKEN)
                    .compose(RxHelper.<CommonListIKN>flatResponse())
                    .compose(RxSchedulers.<CommonListIKN>applySchedulers())
                    .subscribe(new RxObserver<CommonListIKN>(mContext,false){
                        @Override
                        protected void _onNext(CommonListIKN ikn) {
                            // A response with a null list is dropped with no presenter call; an
                            // empty list passes this check, and addList then deletes nothing yet
                            // still stamps today.
                            if(ikn.getList()!=null){
                                list=ikn.getList();
                                // The presenter is notified before addList writes the rows, so it
                                // reads the in-memory list, which keeps the server's order and not
                                // the table's sort order.
                                presenter.getParamSuccess(type);
                                addList(ikn);
                            }
                        }

                        @Override
                        protected void _onError(int code, String message) {
                            // On failure nothing is stamped, so the next getParamList call goes to
                            // the server again.
                            ToastUitl.showToastblackImg(message,"err");
                            presenter.getError(message,type);
                        }
                    });
        }else{
            // Rows come back highest sort first and, for equal sort, highest id first; each row is
            // appended to the list already held.
            Cursor cursor = Db.query(table, null, null, null, null, null, "sort desc,id desc");
            while (cursor.moveToNext()){
                CommonIKN sr=new CommonIKN(cursor.getInt(cursor.getColumnIndex("id")),cursor.getInt(cursor.getColumnIndex("sort")), cursor.getInt(cursor.getColumnIndex("keyid")), cursor.getString(cursor.getColumnIndex("name")));
                list.add(sr);
            }
            cursor.close();
            presenter.getParamSuccess(type);
        }
    }

    public List<CommonIKN>  getCityList(){
        return list;
    }

    /**
     * del runs inside the transaction at the first item, so the old rows are removed and the new
     * ones inserted in one commit; for 3 items that is one delete, three inserts, the commit, and
     * then upConfig("city").
     */
    public void addList(CommonListIKN ikn){
        StringBuffer sb = new StringBuffer();
        Db.beginTransaction();
        List<CommonIKN> items = ikn.getList();
        for (int i=0;i<items.size();i++){
            CommonIKN item=items.get(i);
            if(i==0){
                del();
            }
            if(i!=0){
                sb.delete(0,sb.length());
            }
            sb.append(" INSERT INTO ");
            sb.append(table);
            sb.append(" (id, keyid, sort, name) VALUES");
            sb.append(" (?,?,?,?);");
            Db.execSQL(sb.toString(), new Object[]{item.getId(), item.getKeyid(), item.getSort(), item.getName()});
        }
        Db.setTransactionSuccessful();
        Db.endTransaction();
        upConfig(type);
    }

    public void del(){
        Db.delete(table, null, null);
    }
}
