/*
 * Binds a list of chat records to list rows, choosing a layout for each record by its type and by
 * whether its sender id equals the signed-in user's id in AppConstants.rcid. getView sends each
 * record to one builder per row kind. Each builder inflates a new layout, hides the timestamp when
 * the record is under 100 seconds after the previous one, and takes the user's avatar from
 * AppConstants and the other party's avatar and name from setParam. Taps go back to the owning
 * ImRecordActivity, which resends records, answers phone-swap requests, acts on swapped numbers or
 * opens other screens. setChatMessages must be called before rows are requested with a position,
 * and setParam before the other party's avatar or name is shown.
 */
package cn.peldario.com.shoemnetmvp.ui.im.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.ui.im.activity.ImRecordActivity;
import cn.peldario.com.shoemnetmvp.ui.im.bean.MsgContentBean;
import cn.peldario.com.shoemnetmvp.ui.im.bean.RecordBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ComInvitationListActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ComReceiverResumeActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.MyApplyJobListActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.MyInterviewNoticeActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.PhotoViewActivity;
import cn.peldario.com.shoemnetmvp.utils.TimeUtil;
import cn.peldario.com.shoemnetmvp.widget.ActionSheetDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.List;

public class ChattingAdapter extends BaseAdapter{
    private static final String LOG_TAG = "ChattingAdapterTag";
    /**
     * Shared by every builder, which also reads the entry just before the current position for the
     * timestamp rule; held by reference, exactly as passed to setChatMessages.
     */
    private List<RecordBean> mChatMessages;
    /**
     * Receives all row callbacks: resending a text, answering or acting on a phone swap, and
     * starting other screens.
     */
    private ImRecordActivity mActivity;
    /**
     * Avatar URL and display name of the other party, used in every row not sent by the user; they
     * stay empty until setParam is called.
     */
    private String oavatar = "";
    private String ouname = "";
    private Context mContext;
    private int position;
    private int mnAccountID;
    Bitmap bm;
    /**
     * Holds the most recent resend dialog, built when the failure icon of an own text row is
     * tapped.
     */
    ActionSheetDialog sheetDialog;

    private String drawablename;



    public ChattingAdapter(final Context context , ImRecordActivity mactivity) {
        this.mContext = context;
        this.mActivity = mactivity;
    }

    /**
     * Keeps the list reference as given; nothing here redraws the list, so the caller must notify
     * the list view after changing it.
     */
    public void setChatMessages(List<RecordBean> items) {
        mChatMessages = items;//将消息传过来
    }

    public void setParam(String oavatar, String ouname) {
        this.oavatar = oavatar;
        this.ouname = ouname;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setChatMessages is
        // called.
        return  mChatMessages == null ? 0 : mChatMessages.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this needs the list to be set, or it throws.
        return mChatMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so ids shift when records are inserted before a row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //将历史消息与视图绑定
        if (position >= mChatMessages.size()) {
            // A position at or past the end of the list returns the recycled view unchanged, which
            // may be null.
            return convertView;
        }

        final ViewHolder viewHolder;
        final RecordBean chatMsg = mChatMessages.get(position);
        int msgType = chatMsg.getType();
        int suid = chatMsg.getSuid();
        // Sender ids are compared with this to tell the user's own messages (send layouts) from
        // received ones.
        int ownId = AppConstants.rcid;

        // Type 1 is text. Types 2 and 5 are pictures, 3 is a phone swap, 7 is "not suitable", 8 is
        // an application and 9 is an interview invite. Any other type is logged, and an empty view
        // comes back.
        if (msgType == RecordBean.CONTENT_TYPE_TEXT) {
            if (suid == ownId) {
                // A new layout is inflated on every call, so the recycled convertView is replaced
                // and the ViewHolder is built fresh each time.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.im_raw_send_message, null);
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.im_raw_received_message, null);
            }

            viewHolder = new ViewHolder();
            viewHolder.time = (TextView) convertView.findViewById(R.id.timestamp);
            // stime is in seconds. Example: previous 1000 and current 1080 gives 1100 > 1080, so
            // the time is hidden; current 1100 gives 1100 > 1100 false, so the time shows. The
            // first row always shows its time.
            if (position > 0 && mChatMessages.get(position - 1).getStime() + 100 > chatMsg.getStime()) {//与上一条相隔不足100秒 不显示时间
                //hide timestamp
                viewHolder.time.setVisibility(View.GONE);//隐藏
            } else {
                viewHolder.time.setText(TimeUtil.getFormattedTimeString(chatMsg.getStime()));
            }
            viewHolder.img = (SimpleDraweeView) convertView.findViewById(R.id.iv_userhead);
            viewHolder.msg_state = (ImageView) convertView.findViewById(R.id.msg_status);
            viewHolder.bar = (ProgressBar) convertView.findViewById(R.id.pb_sending);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.text = (TextView) convertView.findViewById(R.id.tv_chatcontent);
            viewHolder.iv_sendPicture = (ImageView) convertView.findViewById(R.id.iv_sendPicture);
            viewHolder.tvSenderName = (TextView) convertView.findViewById(R.id.tv_window_title);

            viewHolder.text.setText(chatMsg.getContent());

            // Own messages take their avatar and name from AppConstants; others take the values
            // given to setParam.
            if (suid != ownId) {
                Uri url = Uri.parse(oavatar);
                viewHolder.img.setImageURI(url);
                viewHolder.tvSenderName.setText(ouname);
            } else {
                Uri url = Uri.parse(AppConstants.avatar);
                viewHolder.img.setImageURI(url);
                viewHolder.tvSenderName.setText(AppConstants.uname);
            }

            // Send-status views are set only for own messages; received rows keep the layout's
            // defaults.
            if (chatMsg.getSuid() == AppConstants.rcid) {
                // A send value of 0 is judged by its age against the clock at bind time. With
                // stime 1000 and the clock at 1015 s, the age is 15, over 10, so the failure icon
                // shows and can be tapped. At 1005 s the age is 5 and the spinner shows. The row
                // changes only when it is bound again.
                if (chatMsg.getSend() == 0) {
                    int ageSeconds = (int) ((System.currentTimeMillis() / 1000) - chatMsg.getStime());
                    if (ageSeconds > 10) {
                        viewHolder.msg_state.setVisibility(View.VISIBLE);
                        viewHolder.bar.setVisibility(View.GONE);
                        // The tap opens an action sheet whose single item passes this record to
                        // the activity's RecordResend.
                        viewHolder.msg_state.setOnClickListener(v -> {
                            sheetDialog = new ActionSheetDialog(mContext).builder().setTitle("消息发送失败，恢复发送该消息？");
                            sheetDialog.addSheetItem("恢复发送", ActionSheetDialog.SheetItemColor.Blue, which -> mActivity.RecordResend(chatMsg));
                            sheetDialog.show();
                        });
                    } else {
                        viewHolder.msg_state.setVisibility(View.GONE);
                        viewHolder.bar.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.msg_state.setVisibility(View.GONE);
                    viewHolder.bar.setVisibility(View.GONE);
                }
            }

        } else if (msgType == RecordBean.CONTENT_TYPE_IMAGE_CONFIRM || msgType == RecordBean.CONTENT_TYPE_MOBILE_IMAGE) {
            //发图片
            return getImgConverView(convertView, chatMsg, position);
        }  else if(msgType == RecordBean.CONTENT_TYPE_CALL_PHONE) {
            //交换电话
            return getSwopMobileConverView(convertView, chatMsg, position);
        } else if(msgType == RecordBean.CONTENT_TYPE_Irrelevantly) {
            //不合适响应状态
            return  getIrrelevantlyConverView(convertView, chatMsg, position);
        } else if(msgType == RecordBean.CONTENT_TYPE_ApplyJob) {
            //应聘状态
            return  getApplyJobConverView(convertView, chatMsg, position);
        } else if(msgType == RecordBean.CONTENT_TYPE_Invited) {
            //邀请面试
            return  getInvitedConverView(convertView, chatMsg, position);

        } else {
            // Unknown types get an empty plain View, so the position still has a row.
            Log.e("Chattingadapter", "Illegal msg type:"  + msgType);
            convertView = new View(mContext);
        }

        return convertView;
    }

    /**
     * Builds the interview-invite row. When AppConstants.RCTYPE is "1", it shows the
     * received-invite text and opens MyInterviewNoticeActivity; otherwise it shows the sent-notice
     * text and opens ComInvitationListActivity. The row has no avatar, and the sender id is not
     * consulted.
     */
    private View getInvitedConverView(View convertView, RecordBean chatMsg, int position) {
        //邀请
        convertView = LayoutInflater.from(mContext).inflate(R.layout.im_yqms, null);
        TextView time = convertView.findViewById(R.id.timestamp);

        if(position > 0 && mChatMessages.get(position - 1).getStime() + 100 > chatMsg.getStime()) {
            time.setVisibility(View.GONE);
        } else {
            String stime = TimeUtil.getFormattedTimeString(chatMsg.getStime());
            time.setText(stime);
        }

        TextView tvMsg = convertView.findViewById(R.id.im_invited_msg);

        if(AppConstants.RCTYPE.equals("1")) {
            tvMsg.setText("对方邀请您面试，通知已发至您邀请列表，点击查看");
            tvMsg.setOnClickListener(l -> {
                mActivity.startActivity(MyInterviewNoticeActivity.class);
            });

        } else {
            tvMsg.setText("面试通知已发送，点击列表查看");
            tvMsg.setOnClickListener(l -> {
                mActivity.startActivity(ComInvitationListActivity.class);
            });
        }

        return convertView;
    }

    /**
     * Builds the resume row. RCTYPE alone decides the side, not the sender id: "1" shows the
     * user's own avatar and name and opens MyApplyJobListActivity; any other value shows the other
     * party's and opens ComReceiverResumeActivity.
     */
    private View getApplyJobConverView(View convertView, RecordBean chatMsg, int position) {
        convertView = LayoutInflater.from(mContext).inflate(R.layout.im_apply_job , null);

        TextView time = convertView.findViewById(R.id.timestamp);
        if(position > 0 && mChatMessages.get(position - 1).getStime() + 100 > chatMsg.getStime()) {
           time.setVisibility(View.GONE);
        } else {
            time.setText(TimeUtil.getFormattedTimeString(chatMsg.getStime()));
        }

        SimpleDraweeView resAvatar = convertView.findViewById(R.id.apply_res_avatar);
        TextView tvName = convertView.findViewById(R.id.apply_res_name);
        TextView msg = convertView.findViewById(R.id.apply_job_msg);

        // Starts as the other party's avatar, is replaced for RCTYPE "1", and is applied once at
        // the end.
        Uri uri =  Uri.parse(oavatar);

        if(AppConstants.RCTYPE.equals("1")) {
            uri = Uri.parse(AppConstants.avatar);
            tvName.setText(AppConstants.uname + " 简历");

            msg.setText("已发送简历，点击查看");
            msg.setOnClickListener(l -> {
                mActivity.startActivity(MyApplyJobListActivity.class);


            });
        } else {
            tvName.setText(ouname + " 简历");
            msg.setText("收到简历，点击查看");
            msg.setOnClickListener(l -> {
                mActivity.startActivity(ComReceiverResumeActivity.class);
            });
        }

        resAvatar.setImageURI(uri);

        return convertView;
    }

    /**
     * Builds the "not suitable" notice row; only its text depends on whether the user sent it.
     */
    private View getIrrelevantlyConverView(View convertView, RecordBean chatMsg, int position) {
        convertView = LayoutInflater.from(mContext).inflate(R.layout.im_irrelevantly, null);

        TextView time = convertView.findViewById(R.id.timestamp);
        if(position > 0 && mChatMessages.get(position - 1).getStime() + 100 > chatMsg.getStime()) {
            time.setVisibility(View.GONE);
        } else {
            time.setText(TimeUtil.getFormattedTimeString(chatMsg.getStime()));
        }

        TextView tvMsg = convertView.findViewById(R.id.item_info_text);
        if(chatMsg.getSuid() == AppConstants.rcid) {
            tvMsg.setText("您已发送不合适操作");
        } else {
            tvMsg.setText("对方已发送不合适操作");
        }

        return convertView;
    }

    /**
     * Builds a phone-swap row from the record's state: 1 is a pending request, 3 agreed and 4
     * refused. Own records inflate the right-hand layout and others the left, and each state makes
     * one group of that layout visible. On an incoming record, states other than 1, 3 and 4 reveal
     * no group, leaving only the timestamp and avatar.
     */
    private View getSwopMobileConverView(View convertView, RecordBean chatMsg, int position) {
        if(chatMsg.getSuid() == AppConstants.rcid) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.im_swop_mobile_right, null);
            TextView tvTime = convertView.findViewById(R.id.timestamp);
            if(position > 0 && mChatMessages.get(position - 1).getStime() + 100 > chatMsg.getStime()) {
                tvTime.setVisibility(View.GONE);
            } else {
                tvTime.setText(TimeUtil.getFormattedTimeString(chatMsg.getStime()));
            }

            // A pending request sent by the user uses the 10-second age rule inverted from the
            // text row: under 10 seconds shows the waiting text and spinner, and 10 or more shows
            // the failure text and icon. An age of exactly 10 therefore fails here but shows a
            // spinner on a text row. A send value other than 0 shows the sent text.
            if(chatMsg.getState() == 1) {//发送请求状态
                convertView.findViewById(R.id.swop_content).setVisibility(View.VISIBLE);
                TextView sendWait = convertView.findViewById(R.id.swop_mobile_send_wait);
                TextView sendFail = convertView.findViewById(R.id.swop_mobile_send_fail);
                TextView send = convertView.findViewById(R.id.swop_mobile_send);
                Log.e("iiiiii", chatMsg.getSend() + "kk");
                if(chatMsg.getSend() == 0) {
                    int ageSeconds = (int) ((System.currentTimeMillis() / 1000) - chatMsg.getStime());
                    if(ageSeconds < 10) {
                        sendWait.setVisibility(View.VISIBLE);
                        convertView.findViewById(R.id.pb_sending).setVisibility(View.VISIBLE);
                    } else {
                        sendFail.setVisibility(View.VISIBLE);
                        convertView.findViewById(R.id.msg_status).setVisibility(View.VISIBLE);
                    }
                } else {
                    send.setVisibility(View.VISIBLE);
                }
            } else if (chatMsg.getState() == 3){
                // Agreed: the head avatar is hidden and a result card is shown, carrying the other
                // party's avatar.
                convertView.findViewById(R.id.img_head).setVisibility(View.GONE);
                // The record content is parsed as JSON into MsgContentBean; content that is not
                // valid JSON makes Gson throw while the row is bound.
                MsgContentBean contentBean = new Gson().fromJson(chatMsg.getContent(),MsgContentBean.class);
                convertView.findViewById(R.id.swop_success).setVisibility(View.VISIBLE);
                ((SimpleDraweeView) convertView.findViewById(R.id.swop_success_avatar)).setImageURI(Uri.parse(oavatar));

                TextView tvSuccessUnameTt = convertView.findViewById(R.id.swop_username);
                TextView tvSwopMobile = convertView.findViewById(R.id.swop_user_mobile);

                TextView tvSuccessMsg = convertView.findViewById(R.id.swop_success_msg);
                TextView tvSuccessCall = convertView.findViewById(R.id.swop_success_call);
                TextView tvSuccessCopy = convertView.findViewById(R.id.swop_success_copy);
                String nubmer = "";
                tvSuccessUnameTt.setText(ouname + " 手机号码");
                // RCTYPE "1" shows the cphone field and any other value the uphone field; that one
                // number then feeds the message, call and copy buttons.
                if(AppConstants.RCTYPE.equals("1")) {
                    nubmer = contentBean.getCphone();
                } else {
                    nubmer = contentBean.getUphone();
                }
                tvSwopMobile.setText(nubmer);

                // A separate local is needed because lambdas can capture only effectively final
                // locals, and nubmer is reassigned above.
                String finalNubmer = nubmer;
                tvSuccessMsg.setOnClickListener(v -> {
                    mActivity.SwopSuccessMsg(finalNubmer);
                });
                tvSuccessCall.setOnClickListener(l -> {
                    mActivity.SwopSuccessCall(finalNubmer);
                });
                tvSuccessCopy.setOnClickListener(l -> {
                    mActivity.SwopSuccessCopy(finalNubmer);
                });
                //同意交换手机
                tvTime.setVisibility(View.VISIBLE);
                // The timestamp view is reused as a status line and forced visible, even when the
                // 100-second rule hid it.
                tvTime.setText("对方同意交换手机");
            } else if(chatMsg.getState() == 4){
                convertView.findViewById(R.id.img_head).setVisibility(View.GONE);
                convertView.findViewById(R.id.swop_fail).setVisibility(View.VISIBLE);
                TextView tvSendFail = convertView.findViewById(R.id.swop_fail_send);
                tvSendFail.setVisibility(View.VISIBLE);
                tvSendFail.setText("对方已拒绝您交换电话的请求");
            } else {
                // 发送失败布局
                convertView.findViewById(R.id.swop_content).setVisibility(View.VISIBLE);
                // Any other state on an own record shows the request bubble with the failure text.
                convertView.findViewById(R.id.swop_mobile_send_fail).setVisibility(View.VISIBLE);
            }
        } else {
            //左布局item
            convertView = LayoutInflater.from(mContext).inflate(R.layout.im_swop_mobile_left, null);
            TextView tvTime = convertView.findViewById(R.id.timestamp);
            if(position > 0 && mChatMessages.get(position -1).getStime() + 100 > chatMsg.getStime()) {
                tvTime.setVisibility(View.GONE);
            } else {
                tvTime.setText(TimeUtil.getFormattedTimeString(chatMsg.getStime()));
            }

            // An incoming pending request: the agree and deny buttons pass 3 and 4 to
            // SwopMobileRepond, the same codes this method reads as agreed and refused.
            if(chatMsg.getState() == 1) {
                convertView.findViewById(R.id.swop_respond).setVisibility(View.VISIBLE);
                TextView tvAgree = convertView.findViewById(R.id.swop_repond_agree);
                TextView tvDeny = convertView.findViewById(R.id.swop_repond_deny);
                tvAgree.setOnClickListener(l -> {
                    mActivity.SwopMobileRepond(3);
                });
                tvDeny.setOnClickListener(l -> {
                    mActivity.SwopMobileRepond(4);
                });
            } else if (chatMsg.getState() == 3){
                convertView.findViewById(R.id.img_head).setVisibility(View.GONE);
                MsgContentBean contentBean = new Gson().fromJson(chatMsg.getContent(),MsgContentBean.class);
                convertView.findViewById(R.id.swop_success).setVisibility(View.VISIBLE);
                ((SimpleDraweeView) convertView.findViewById(R.id.swop_success_avatar)).setImageURI(Uri.parse(oavatar));

                TextView tvSuccessUnameTt = convertView.findViewById(R.id.swop_username);
                TextView tvSwopMobile = convertView.findViewById(R.id.swop_user_mobile);

                TextView tvSuccessMsg = convertView.findViewById(R.id.swop_success_msg);
                TextView tvSuccessCall = convertView.findViewById(R.id.swop_success_call);
                TextView tvSuccessCopy = convertView.findViewById(R.id.swop_success_copy);
                String nubmer = "";
                tvSuccessUnameTt.setText(ouname + " 手机号码");
                if(AppConstants.RCTYPE.equals("1")) {
                    nubmer = contentBean.getCphone();
                } else {
                    nubmer = contentBean.getUphone();
                }
                tvSwopMobile.setText(nubmer);


                String finalNubmer1 = nubmer;
                tvSuccessMsg.setOnClickListener(v -> {
                    mActivity.SwopSuccessMsg(finalNubmer1);
                });
                tvSuccessCall.setOnClickListener(l -> {
                    mActivity.SwopSuccessCall(finalNubmer1);
                });
                tvSuccessCopy.setOnClickListener(l -> {
                    mActivity.SwopSuccessCopy(finalNubmer1);
                });
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText("您已同意交换手机");
            } else if (chatMsg.getState() == 4) {
                convertView.findViewById(R.id.img_head).setVisibility(View.GONE);
                convertView.findViewById(R.id.swop_fail).setVisibility(View.VISIBLE);
                TextView tvSendFail = convertView.findViewById(R.id.swop_fail_send);
                tvSendFail.setVisibility(View.VISIBLE);
                tvSendFail.setText("您已拒绝对方交换电话请求");
            }
        }

        // The avatar is set even when state 3 or 4 hid it above, in which case it stays hidden.
        SimpleDraweeView img = convertView.findViewById(R.id.img_head);

        if(chatMsg.getSuid() != AppConstants.rcid) {
            img.setImageURI(Uri.parse(oavatar));
        } else {
            img.setImageURI(Uri.parse(AppConstants.avatar));
        }
        return convertView;
    }

    /**
     * Builds a picture row, shared by both picture types, with a thumbnail that opens at full size
     * on tap.
     */
    private View getImgConverView(View convertView, RecordBean chatMsg, int position) {
        SimpleDraweeView img;
        if (chatMsg.getSuid() == AppConstants.rcid) {
            // send right picture
            convertView = LayoutInflater.from(mContext).inflate(R.layout.im_picture_right, null);
            img = convertView.findViewById(R.id.img);
            SimpleDraweeView imgHead = convertView.findViewById(R.id.img_head);
            ImageView msgStatus = convertView.findViewById(R.id.msg_status);
            ProgressBar pbSending = convertView.findViewById(R.id.pb_sending);
            // A picture with send 0 shows the spinner only during its first 10 seconds. After
            // that, both the status icon and the spinner are hidden, as for a sent picture, so no
            // resend is offered here.
            if (chatMsg.getSend() == 0) {
                int ageSeconds = (int) ((System.currentTimeMillis() / 1000) - chatMsg.getStime());
                if (ageSeconds > 10) {//发送失败
                    msgStatus.setVisibility(View.GONE);
                    pbSending.setVisibility(View.GONE);
                } else {
                    msgStatus.setVisibility(View.GONE);
                    pbSending.setVisibility(View.VISIBLE);
                }

            } else {//发送成功
                msgStatus.setVisibility(View.GONE);
                pbSending.setVisibility(View.GONE);
            }

            imgHead.setImageURI(Uri.parse(AppConstants.avatar));
        } else {
            // send left picture
            convertView = LayoutInflater.from(mContext).inflate(R.layout.im_picture_left, null);
            img = convertView.findViewById(R.id.img);
            SimpleDraweeView imgHead = convertView.findViewById(R.id.img_head);
            imgHead.setImageURI(Uri.parse(oavatar));
        }


        TextView tv = convertView.findViewById(R.id.timestamp);
        if (position > 0 && mChatMessages.get(position - 1).getStime() + 100 > chatMsg.getStime()) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(TimeUtil.getFormattedTimeString(chatMsg.getStime()));
        }
        // The content is used as the image URL with a resize query appended: h_100 for the
        // thumbnail here, and h_1000 for the viewer, passed in the bundle under "url".
        img.setImageURI(Uri.parse(chatMsg.getContent()+"?x-oss-process=image/resize,h_100"));
        img.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", chatMsg.getContent()+"?x-oss-process=image/resize,h_1000");
            mActivity.startActivity(PhotoViewActivity.class, bundle);
        });
        return convertView;
    }

    /**
     * Holds the views of a text row; a new one is built on each bind and is not stored on the
     * view.
     */
    static class ViewHolder {
        TextView tv;
        TextView tv_name;
        TextView text;//具体内容
        SimpleDraweeView img;//头像
        TextView time;//日期
        ProgressBar bar;//圆圈显示
        TextView tvSenderName;
        //send message status
        ImageView msg_state;//错误状态
        ImageView iv_sendPicture;
    }

}
