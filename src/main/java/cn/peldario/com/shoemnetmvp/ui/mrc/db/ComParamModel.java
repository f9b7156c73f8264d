/*
 * Supplies the "com" parameter list to a Presenter, fetching it from the server when no stamp for
 * "com" exists for today and reading the mrc_com_param table otherwise. On the network path, the
 * list from the returned ParamListBean replaces the in-memory list, the presenter is notified with
 * getParamSuccess("com"), and addList then rewrites the table and stamps today. On the cached
 * path, the table rows are read into the list before the same notification, and the presenter then
 * reads the result through getComList.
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

public class ComParamModel extends BaseDbModel {
    private Context mContext;
    private Presenter presenter;
    private static final String table = "mrc_com_param";
    private static final String type = "com";
    private List<CommonIKN> list;
    public ComParamModel(Context context, Presenter mPresenter) {
        super(context);
        mContext=context;
        presenter=mPresenter;
        list = new ArrayList<CommonIKN>();
    }

    public void getParamList(){
        Boolean flag = CheckUpDate(type);
        if(flag){
            ApiHelper.getMrcService().getComParam(AppConstants.TOKEN)
                    .compose(RxHelper.<ParamListBean>flatResponse())
                    .compose(RxSchedulers.<ParamListBean>applySchedulers())
                    .subscribe(new RxObserver<ParamListBean>(mContext,false){
                        @Override
                        protected void _onNext(ParamListBean ikn) {
                            // A null param list ends the call with no presenter notification; an
                            // empty one still reaches addList, which then keeps the old rows but
                            // stamps today.
                            if(ikn.getParamList()!=null){
                                list=ikn.getParamList();
                                // The notification comes before the table write, so the presenter
                                // sees the server's order, not the table's.
                                presenter.getParamSuccess(type);
                                addList(ikn);
                            }
                        }

                        @Override
                        protected void _onError(int code, String message) {
                            // Errors show a toast and report to the presenter with the "com" tag;
                            // nothing is stamped, so the next call tries the server again.
                            ToastUitl.showToastblackImg(message,"err");
                            presenter.getError(message,type);
                        }
                    });
        }else{
            // No orderBy is given, so rows come back in SQLite's own order, unlike AreaModel's
            // "sort desc,id desc"; each row is appended to the list already held.
            Cursor cursor = Db.query(table, null, null, null, null, null, null);
            while (cursor.moveToNext()){
                CommonIKN sr=new CommonIKN(cursor.getInt(cursor.getColumnIndex("id")),cursor.getInt(cursor.getColumnIndex("sort")), cursor.getInt(cursor.getColumnIndex("keyid")), cursor.getString(cursor.getColumnIndex("name")));
                list.add(sr);
            }
            cursor.close();
            presenter.getParamSuccess(type);
        }
    }

    public List<CommonIKN>  getComList(){
        return list;
    }

    /**
     * The delete at index 0 and all the inserts are committed together in one transaction, and the
     * stamp is written only after that commit; for 2 items that is one delete, two inserts, the
     * commit, and then upConfig("com").
     */
    public void addList(ParamListBean ikn){
        StringBuffer sb = new StringBuffer();
        Db.beginTransaction();
        List<CommonIKN> items = ikn.getParamList();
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

    /**
     * Removes every row, since no where clause is given.
     */
    public void del(){
        Db.delete(table, null, null);
    }
}
