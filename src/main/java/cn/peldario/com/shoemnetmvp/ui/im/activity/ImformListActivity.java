/*
 * Shows the user's conversation list in a RecyclerView whose rows come from an ImformModel that
 * this activity creates, and the model's list drives both the item count and each row's contents.
 * The list is loaded once in initView and again on every resume. After each resume, a
 * Handler-posted Runnable reloads it every 2000 ms until the activity pauses or finishes. Tapping
 * a row opens ImRecordActivity with the other party's details in a Bundle, and the swipe-menu
 * delete action asks the model to remove that conversation's records.
 */
package cn.peldario.com.shoemnetmvp.ui.im.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.ui.im.bean.RecordBean;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.im.bean.DUserBean;
import cn.peldario.com.shoemnetmvp.ui.im.db.ImformModel;
import cn.peldario.com.shoemnetmvp.ui.login.activity.LoginActivity;
import cn.peldario.com.shoemnetmvp.utils.TimeUtil;
import cn.peldario.com.shoemnetmvp.utils.Utils;
import cn.peldario.com.shoemnetmvp.widget.swipemenu.SwipeMenuLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImformListActivity extends BaseActivity {


  /**
   * The four view fields are package-visible so ImformListActivity_ViewBinding can assign them,
   * and they stay null until that binding runs.
   */
  ImageButton btn_back;


  RecyclerView mRecyclerView;

  LinearLayout startBar;
  LinearLayout mrc_empty;

  private ImUserListAdapter imUserListAdapter;

  private String TAG="ImformListActivity";

  /**
   * Created in initPresenter with this activity passed for both arguments; every load, item lookup
   * and delete made by the adapter goes through it.
   */
  private ImformModel imformModel;
  /**
   * A fresh Handler is created on each resume, and the polling Runnable only reschedules itself
   * while this is non-null.
   */
  private Handler mHandlerData;

  @Override
  public int getLayoutId() {
    return R.layout.im_imform_list_activity;
  }
  @Override
  public void initPresenter() {
    imformModel=new ImformModel(this,this);
  }
  @Override
  public void initView() {
    // initView dereferences imformModel, so it relies on initPresenter having run first.
    imUserListAdapter=new ImUserListAdapter();
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(imUserListAdapter);
    // The initial load passes true, as onResume does, while the polling Runnable passes false.
    imformModel.getImformList(true);
  }

  /**
   * Passing true shows the empty placeholder and hides the list with INVISIBLE, which keeps its
   * space in the layout; false shows the list. The adapter is notified in both cases, so it
   * re-reads the model's list either way.
   */
  public void changeDataList(boolean isRead){
    if(isRead){
      mrc_empty.setVisibility(View.VISIBLE);
      mRecyclerView.setVisibility(View.INVISIBLE);
    }else{
      mrc_empty.setVisibility(View.GONE);
      mRecyclerView.setVisibility(View.VISIBLE);
    }

    imUserListAdapter.notifyDataSetChanged();
  }

  /**
   * Sends the partner's id with the global AppConstants.TOKEN, and flatResponse unwraps the reply.
   * The success body is only logged and errors are logged as code followed by message, so nothing
   * on screen changes.
   */
  public void upUnread(int ouid){

    ApiHelper.getMrcService().upUnread(AppConstants.TOKEN,ouid)
        .compose(RxHelper.flatResponse())
        .subscribe(new RxObserver<String>(this,false) {
          @Override
          protected void _onNext(String response) {
            Log.i("upunread",response);
          }

          @Override
          protected void _onError(int code, String message) {
            Log.e(TAG, "_onError: "+code+message );

          }
        });

  }
  /**
   * Sends the user to LoginActivity, shows msg as a short toast and finishes this list so Back
   * does not return to it.
   */
  public void loginAgain(String msg) {
    startActivity(LoginActivity.class);
    showShortToast(msg);
    finish();

  }

  @Override
  public void setToolbar() {
    btn_back.setOnClickListener(v -> finish());
    // The top bar is padded down by the status bar height; a reported height of 0 leaves the
    // existing padding untouched.
    int statusBarHeight = Utils.getStatusBarHeight(this.mContext);
    if (statusBarHeight != 0) {
      startBar.setPadding(0,statusBarHeight, 0, 0);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Removing all callbacks with a null token cancels the pending poll, so polling stops while
    // paused and only onResume restarts it.
    if (null != mHandlerData) {
      mHandlerData.removeCallbacksAndMessages(null);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloads immediately and then starts polling. A delay of 0 runs the first poll on the next
    // pass of the main looper, and each run reschedules itself.
    imformModel.getImformList(true);
    mHandlerData = new Handler();
    this.mHandlerData.postDelayed(runnable, 0L);
  }

  @Override
  protected void onStop() {
    super.onStop();

    // Cleanup happens only when the activity is finishing, so a stop caused by moving to the
    // background keeps runnable for the next onResume.
    if (isFinishing()) {
      destory();
    }
  }

  /**
   * Cancels any pending poll and drops the Runnable reference.
   */
  private void destory() {
    if (null != mHandlerData) {
      mHandlerData.removeCallbacksAndMessages(null);
    }

    if (null != runnable) {
      runnable = null;
    }
  }

  // Polls the message list every two seconds while the activity is alive
  Runnable runnable=new Runnable() {
    @Override
    public void run() {
      // A finishing activity nulls the handler and does not repost, which ends the chain.
      // Otherwise the Runnable reloads with false and posts itself again, so after a resume, polls
      // run at roughly 0, 2000 and 4000 ms.
      if (isFinishing()){
        mHandlerData =null;
      }else {
        if (mHandlerData != null) {
          imformModel.getImformList(false);
          mHandlerData.postDelayed(this, 2000);
        }
      }

    }
  };

  public class ImUserListAdapter extends RecyclerView.Adapter<ImUserListAdapter.UserViewHolder> {

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_user_item, parent, false);
      return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
      // Skips binding when position is past the model's current list size, leaving the holder's
      // previous contents in place.
      if(position>=imformModel.getListInfo().size())
        return;
      holder.bindDataToView(imformModel.getItem(position));
    }

    @Override
    public int getItemCount() {
      // A null list counts as zero rows.
      return imformModel.getListInfo()==null?0:imformModel.getListInfo().size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {

      private SimpleDraweeView mImgHead;
      private TextView mTextName, mTextTime, mTextSign, mTextNum;
      private LinearLayout tvItem;
      private TextView mTextdelete;
      private SwipeMenuLayout swip_item;

      public UserViewHolder(View itemView) {
        super(itemView);
        mImgHead = itemView.findViewById(R.id.img_head);
        mTextName = itemView.findViewById(R.id.tv_name);
        mTextTime = (TextView) itemView.findViewById(R.id.tv_time);
        mTextSign = (TextView) itemView.findViewById(R.id.txt_sign);
        mTextNum = (TextView) itemView.findViewById(R.id.tv_num);
        tvItem=itemView.findViewById(R.id.tv_item);
        mTextdelete=itemView.findViewById(R.id.tv_delete);
        swip_item=itemView.findViewById(R.id.swip_item);
      }

      public void bindDataToView(DUserBean userBean) {

        // The unread count is forced to 0 when the row's ut, as a string, equals
        // AppConstants.RCTYPE. A count of 0 hides the badge, and a count above 99 reads "99+", so
        // 150 shows 99+ while 7 shows 7.
        int num=String.valueOf(userBean.getUt()).equals(AppConstants.RCTYPE)?0:userBean.getNum();
        if (num == 0) {
          mTextNum.setVisibility(View.GONE);
        } else {
          mTextNum.setText(num > 99 ? "99+" : num+"");
          mTextNum.setVisibility(View.VISIBLE);
        }


        // Message types matching one of these RecordBean constants show a fixed bracketed label
        // instead of the text. The checks run in order and the first match wins, and any other
        // type shows getMsg() unchanged.
        if(userBean.getMt()==RecordBean.CONTENT_TYPE_MOBILE_IMAGE){
          mTextSign.setText("[图片]");
        }else if(userBean.getMt()==RecordBean.CONTENT_TYPE_CALL_PHONE){
          mTextSign.setText("<交换电话>");
        }else if(userBean.getMt()==RecordBean.CONTENT_TYPE_Irrelevantly){
          mTextSign.setText("【不合适】");
        }else if(userBean.getMt()==RecordBean.CONTENT_TYPE_ApplyJob){
          mTextSign.setText("【简历】");
        }else if(userBean.getMt()==RecordBean.CONTENT_TYPE_Invited){
          mTextSign.setText("【邀请面试】");
        }
        else
        mTextSign.setText(userBean.getMsg());

        mTextTime.setText(TimeUtil.friendly_time(userBean.getLtime()));

        // When RCTYPE equals "1", the c-prefixed fields (cpic, cname, cuid) supply the avatar,
        // name and partner id; any other value uses the r-prefixed ones. The name is shown as
        // name(job_name).
        if(AppConstants.RCTYPE.equals(""+1)){

          Uri uri = Uri.parse(userBean.getCpic());
          mImgHead.setImageURI(uri);
          mTextName.setText(userBean.getCname()+"("+userBean.getJob_name()+")");
          // Listeners are replaced on every bind because holders are recycled, so each lambda
          // captures the bean currently shown. The Bundle hands ImRecordActivity the avatar URL,
          // name, job name, partner uid and unread count under the keys AvatarStr, oname, otag,
          // ouid and mnum.
          tvItem.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("AvatarStr", userBean.getCpic());
            bundle.putString("oname", userBean.getCname());
            bundle.putString("otag", userBean.getJob_name());
            bundle.putInt("ouid", userBean.getCuid());
            bundle.putInt("mnum", userBean.getNum());
            startActivity(ImRecordActivity.class, bundle);

          });

        }else{
          Uri uri = Uri.parse(userBean.getRpic());
          mImgHead.setImageURI(uri);
          mTextName.setText(userBean.getRname()+"("+userBean.getJob_name()+")");
          tvItem.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("AvatarStr", userBean.getRpic());
            bundle.putString("oname", userBean.getRname());
            bundle.putString("otag", userBean.getJob_name());
            bundle.putInt("ouid", userBean.getRuid());
            bundle.putInt("mnum", userBean.getNum());
            startActivity(ImRecordActivity.class, bundle);

          });
        }
        mTextdelete.setOnClickListener(v -> {
          // Delete passes both cuid and ruid whichever side is displayed, then closes this row's
          // swipe menu.
          imformModel.delRecordsByItem(userBean.getCuid(),userBean.getRuid());
          swip_item.quickClose();
        });


      }
    }
  }


}
