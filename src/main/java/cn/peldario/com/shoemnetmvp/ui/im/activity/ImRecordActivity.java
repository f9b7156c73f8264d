/*
 * Chat screen for one other user. initView reads the partner from the intent, starts ImService,
 * and lets ImRecordModel hold the message list that ChattingAdapter draws. Outgoing messages are
 * stored through the model and posted under ImService.IM_SEND. Acknowledgements and incoming
 * records come back under IM_ACK and IM_RECORD and are passed into the model. The model and
 * adapter both receive this activity, and its public methods are the callbacks available to them.
 * The action buttons depend on the role. Pictures are picked or taken, uploaded, and sent as their
 * address.
 */
package cn.peldario.com.shoemnetmvp.ui.im.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.im.adapter.ChattingAdapter;
import cn.peldario.com.shoemnetmvp.ui.im.bean.DUserBean;
import cn.peldario.com.shoemnetmvp.ui.im.bean.RecordBean;
import cn.peldario.com.shoemnetmvp.ui.im.bean.SendParamBean;
import cn.peldario.com.shoemnetmvp.ui.im.db.ImRecordModel;
import cn.peldario.com.shoemnetmvp.ui.im.server.ImService;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.dialog.InviteInterviewDialog;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.OssUpBean;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The chat with one user (ouid). Messages are stored by ImRecordModel and carried by ImService;
 * pulling down loads older ones.
 */
public class ImRecordActivity extends BaseActivity {
    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera shot.
     */
    private static final int PICK_PHOTO = 1;
    private static final int TAKE_PHOTO = 2;

    ImageButton btn_back;
    TextView tv_window_title;
    TextView tv_job;
    SmartRefreshLayout refreshLayout;
    GridView chatting_lv;
    LinearLayout top_handle_bar;
    TextView handle_phone;
    TextView handle_sqgw;
    TextView handle_yqms;
    TextView handle_no;
    RelativeLayout edittext_layout;
    RelativeLayout ll_picture;
    EditText text_editor;
    Button btn_send;
    LinearLayout bar_bottom;
    LinearLayout view_photo;
    LinearLayout view_camera;

    private String avatarStr;
    private String oname;
    private String otag;
    private int ouid;
    private ImRecordModel model;
    private ChattingAdapter adapter;
    private InviteInterviewDialog inviteInterviewDialog;

    @Override
    public int getLayoutId() {
        return R.layout.im_record_activity;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        avatarStr = getIntent().getStringExtra("AvatarStr");
        oname = getIntent().getStringExtra("oname");
        otag = getIntent().getStringExtra("otag");
        // ouid and mnum default to 0 when absent; the string extras may be null.
        ouid = getIntent().getIntExtra("ouid", 0);
        int mnum = getIntent().getIntExtra("mnum", 0);
        // Started before the model exists so the service is running to carry messages. Calling
        // startService on a running service creates no second instance.
        startService(new Intent(this, ImService.class));
        model = new ImRecordModel(this, mContext, ouid, mnum);
        adapter = new ChattingAdapter(mContext, this);
        // A null avatar becomes an empty string; oname is passed as it is.
        adapter.setParam(avatarStr == null ? "" : avatarStr, oname);
        // The adapter draws whatever list the model returns; refreshList hands the list over again
        // after changes.
        adapter.setChatMessages(model.getListInfo());
        chatting_lv.setAdapter(adapter);
        // Only pull-down is enabled. It asks the model for more through getLocationList(false, 0),
        // and refreshList(false) is the path that ends the refresh animation.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> model.getLocationList(false, 0));

        mRxManager.<RecordBean>on(ImService.IM_ACK, ack -> model.upSendRecord(ack.getLid(), ack.getStime(), ack.getId()));
        mRxManager.<RecordBean>on(ImService.IM_RECORD, record -> {
            // IM_RECORD events can belong to any conversation. Only records between ouid and the
            // signed-in rcid are taken, in either direction: suid=ouid with ruid=rcid is incoming,
            // and suid=rcid with ruid=ouid is this user's own.
            if ((record.getSuid() == ouid && record.getRuid() == AppConstants.rcid)
                    || (record.getSuid() == AppConstants.rcid && record.getRuid() == ouid)) {
                model.AcceptRecord(record);
            }
        });

        btn_send.setOnClickListener(v -> {
            String msg = text_editor.getText().toString().trim();
            // Blank or whitespace-only input sends nothing; the box is cleared only when a message
            // actually goes out.
            if (msg.isEmpty()) return;
            text_editor.setText("");
            // Every new message here uses state 1; the phone-swap reply reuses the state field for
            // values such as 4.
            sendRecord(msg, RecordBean.CONTENT_TYPE_TEXT, 1);
        });
        // Toggles the photo and camera bar.
        ll_picture.setOnClickListener(v -> bar_bottom.setVisibility(bar_bottom.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        view_photo.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO));
        view_camera.setOnClickListener(v -> startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO));

        // 求职者: 交换电话、发送简历; 企业: 交换电话、邀请面试、不合适
        boolean seeker = "1".equals(AppConstants.RCTYPE);
        // Any RCTYPE other than "1" gets the company buttons.
        handle_sqgw.setVisibility(seeker ? View.VISIBLE : View.GONE);
        handle_yqms.setVisibility(seeker ? View.GONE : View.VISIBLE);
        handle_no.setVisibility(seeker ? View.GONE : View.VISIBLE);
        handle_phone.setOnClickListener(v -> sendRecord("请求交换电话", RecordBean.CONTENT_TYPE_CALL_PHONE, 1));
        handle_sqgw.setOnClickListener(v -> applyJob());
        handle_yqms.setOnClickListener(v -> {
            inviteInterviewDialog = new InviteInterviewDialog(this);
            // The dialog is dismissed before the invitation is sent as a chat message.
            inviteInterviewDialog.setInvite(new CommonIKN(ouid, 0, 0, oname), keyid -> {
                inviteInterviewDialog.dismiss();
                sendRecord("邀请面试", RecordBean.CONTENT_TYPE_Invited, 1);
            });
            inviteInterviewDialog.show();
        });
        handle_no.setOnClickListener(v -> sendRecord("不合适", RecordBean.CONTENT_TYPE_Irrelevantly, 1));

        // Stored history is loaded last, once the adapter and listeners are in place.
        model.getImRecordList();
    }

    @Override
    public void setToolbar() {
        btn_back.setOnClickListener(v -> finish());
        tv_window_title.setText(oname);
        tv_job.setText(otag);
    }

    /**
     * Stores the message locally (unsent) and hands it to ImService; the acknowledgement carries
     * the same lid back.
     */
    private void sendRecord(String msg, int mt, int state) {
        // The model returns lid as a Long, which SendParamBean receives with ouid; mt and state
        // travel unchanged.
        Long lid = model.sendMsgStep(msg, mt, state);
        mRxManager.post(ImService.IM_SEND, new SendParamBean("msg", ouid, msg, lid, mt, state));
    }

    /**
     * A resend reuses the stored row's lid, content, type and state instead of storing a new copy,
     * so no duplicate appears locally.
     */
    public void RecordResend(RecordBean bean) {
        mRxManager.post(ImService.IM_SEND, new SendParamBean("msg", ouid, bean.getContent(),
                (long) bean.getLid(), bean.getType(), bean.getState()));
    }

    /**
     * Sends the resume of this conversation to its job.
     */
    private void applyJob() {
        DUserBean info = model.getImformInfo(ouid, AppConstants.rcid);
        // Without stored job and resume ids for this pair, the user is asked to choose a resume on
        // the job detail screen first.
        if (info == null) {
            showShortToast("请先在职位详情中选择简历");
            return;
        }
        // The chat message goes out only from _onNext, so a failed application call sends none.
        ApiHelper.getMrcService().saveSQjob(AppConstants.TOKEN, info.getJob_id(), info.getRes_id())
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    protected void _onNext(String s) {
                        sendRecord("发送简历", RecordBean.CONTENT_TYPE_ApplyJob, 1);
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        ToastUitl.showToastblackImg(message, "err");
                    }
                });
    }

    /**
     * A swap request answered: 3 agrees (the server gives both numbers), 4 refuses.
     */
    public void SwopMobileRepond(int state) {
        // Only 3 goes to the model. Any other state, for example 4, is sent straight back as a
        // swap reply with empty content.
        if (state == 3) {
            model.swopMobileRepondAgree();
        } else {
            swopMobileRepond(state, "");
        }
    }

    public void swopMobileRepond(int state, String data) {
        // The state carries the reply, and data is the message content, which is empty for a
        // refusal.
        sendRecord(data, RecordBean.CONTENT_TYPE_CALL_PHONE, state);
    }

    public void SwopSuccessMsg(String number) {
        // smsto: opens an SMS composer for the number; tel: below opens the dialer, which needs no
        // call permission.
        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number)));
    }

    public void SwopSuccessCall(String number) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public void SwopSuccessCopy(String number) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("mobile", number));
        showShortToast("已复制");
    }

    /**
     * clear: the newest page was (re)loaded, show the end; otherwise an older page went in front.
     */
    public void refreshList(boolean clear) {
        adapter.setChatMessages(model.getListInfo());
        adapter.notifyDataSetChanged();
        if (clear) {
            // Jumps to the last row: with 30 rows, position 29.
            chatting_lv.setSelection(adapter.getCount() - 1);
        } else {
            refreshLayout.finishRefresh();
            // If getNewSize() is the number of rows just added in front, for example 20, then
            // position 20 is the row that was first before the load.
            chatting_lv.setSelection(model.getNewSize());
        }
    }

    /**
     * Redraws without handing over a new list, so it fits changes made inside the list the adapter
     * already holds; then scrolls to the end.
     */
    public void setUIRefresh() {
        adapter.notifyDataSetChanged();
        chatting_lv.setSelection(adapter.getCount() - 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and empty results do nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        bar_bottom.setVisibility(View.GONE);
        File file = null;
        if (requestCode == PICK_PHOTO && data.getData() != null) {
            // A path from the DATA column is used directly. Only when that value is null is the
            // content copied into a cache file.
            String path = getPath(data.getData());
            if (path != null) {
                file = new File(path);
            } else {
                file = new File(getCacheDir(), "im_" + System.currentTimeMillis() + ".jpg");
                try (InputStream in = getContentResolver().openInputStream(data.getData());
                     FileOutputStream out = new FileOutputStream(file)) {
                    // openInputStream may return null, which is handled as a copy failure.
                    if (in == null) throw new IOException();
                    byte[] buf = new byte[8192];
                    int n;
                    // Copies in 8 KB chunks until read returns -1.
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } catch (IOException e) {
                    showShortToast("图片保存失败");
                    return;
                }
            }
        } else if (requestCode == TAKE_PHOTO && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            file = new File(getCacheDir(), "im_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                showShortToast("图片保存失败");
                return;
            }
        }
        // file stays null for an unknown request code or a result without data, and then nothing
        // is uploaded.
        if (file != null) {
            uploadPicture(file);
        }
    }

    private String getPath(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            // With no cursor, the uri's own path is returned instead.
            return uri.getPath();
        }
        String path = cursor.moveToFirst() ? cursor.getString(0) : uri.getPath();
        // Closed on both paths once the value has been read.
        cursor.close();
        return path;
    }

    /**
     * Pictures are uploaded first; the message carries the stored picture's address.
     */
    private void uploadPicture(File file) {
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        ApiHelper.getMrcService().UpImImg(AppConstants.TOKEN, part)
                .compose(RxHelper.flatResponse())
                .subscribe(new RxObserver<OssUpBean>(mContext, true) {
                    @Override
                    protected void _onNext(OssUpBean bean) {
                        // The message content is the uploaded picture's url, sent with the image
                        // message type.
                        sendRecord(bean.getUrl(), RecordBean.CONTENT_TYPE_MOBILE_IMAGE, 1);
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        ToastUitl.showToastblackImg(message, "err");
                    }
                });
    }
}
