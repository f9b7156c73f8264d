/*
 * Connects PersonalFragment's view fields to the views inside the fragment's layout, and
 * disconnects them again. The constructor looks up each id in the source view, checks that the
 * view has the expected class, and stores it in the matching field of the target fragment. unbind
 * sets every one of those fields back to null and forgets the target, so a second unbind fails.
 * Every field assigned in the constructor is cleared in unbind, in the same order. A change to one
 * list needs the same change in the other.
 */
package cn.peldario.com.shoemnetmvp.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Points to the fragment until unbind runs. Null means the bindings have already been cleared,
   * and unbind uses that to detect a second call.
   */
  private PersonalFragment target;

  /**
   * source must be the fragment's inflated root, and it must contain every id listed below. A
   * single missing id stops construction with an exception, and none of the later fields are set.
   */
  public PersonalFragment_ViewBinding(PersonalFragment target, View source) {
    this.target = target;
    // Each lookup finds the view by id under source and casts it to the given class. If the id is
    // missing or the view has another class, the call throws, and the message names the field
    // using the quoted description.
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    target.tvpersonPage = Utils.findRequiredViewAsType(source, R.id.tvperson_page, "field 'tvpersonPage'", TextView.class);
    target.tvMyOrder = Utils.findRequiredViewAsType(source, R.id.tv_my_order, "field 'tvMyOrder'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvBurst = Utils.findRequiredViewAsType(source, R.id.tv_burst, "field 'tvBurst'", TextView.class);
    // Unlike most entries this one expects an ImageView, so the layout must keep an ImageView (or
    // a subclass) under this id.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // tvBursts is a separate field from tvBurst above, bound to its own id, so both ids must exist
    // in the layout.
    target.tvBursts = Utils.findRequiredViewAsType(source, R.id.tv_bursts, "field 'tvBursts'", TextView.class);
    target.tvWaitPay = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay, "field 'tvWaitPay'", TextView.class);
    target.tvWaitReceipt = Utils.findRequiredViewAsType(source, R.id.tv_wait_receipt, "field 'tvWaitReceipt'", TextView.class);
    target.tvWaitEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_wait_evaluate, "field 'tvWaitEvaluate'", TextView.class);
    target.tvBuyAlready = Utils.findRequiredViewAsType(source, R.id.tv_buy_already, "field 'tvBuyAlready'", TextView.class);
    target.tvSupplyAlready = Utils.findRequiredViewAsType(source, R.id.tv_supply_already, "field 'tvSupplyAlready'", TextView.class);
    target.tvPublishBuy = Utils.findRequiredViewAsType(source, R.id.tv_publish_buy, "field 'tvPublishBuy'", TextView.class);
    target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
    // Field names here drop the id's underscores, while a few entries below keep them. The quoted
    // description always repeats the Java field name exactly, not the id.
    target.mrcMyResume = Utils.findRequiredViewAsType(source, R.id.mrc_my_resume, "field 'mrcMyResume'", TextView.class);
    target.mrcMyApplyJob = Utils.findRequiredViewAsType(source, R.id.mrc_my_apply_job, "field 'mrcMyApplyJob'", TextView.class);
    target.mrcMyFollowCompany = Utils.findRequiredViewAsType(source, R.id.mrc_my_follow_company, "field 'mrcMyFollowCompany'", TextView.class);
    target.mrcMyInterviewNotice = Utils.findRequiredViewAsType(source, R.id.mrc_my_interview_notice, "field 'mrcMyInterviewNotice'", TextView.class);
    // From this entry the field names keep their underscores, matching the id. The fragment must
    // declare the fields with exactly these names, or this assignment no longer compiles.
    target.mrc_my_favorite_job = Utils.findRequiredViewAsType(source, R.id.mrc_my_favorite_job, "field 'mrc_my_favorite_job'", TextView.class);
    target.mrc_my_member_info = Utils.findRequiredViewAsType(source, R.id.mrc_my_member_info, "field 'mrc_my_member_info'", TextView.class);
    // Expects a RelativeLayout; changing the header's root class in the layout makes construction
    // fail at this lookup.
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    // The second entry that expects an ImageView.
    target.ivCheckStatus = Utils.findRequiredViewAsType(source, R.id.iv_check_status, "field 'ivCheckStatus'", ImageView.class);
    // These com_ entries are all looked up as TextView, like most other entries.
    target.com_receiver_resume = Utils.findRequiredViewAsType(source, R.id.com_receiver_resume, "field 'com_receiver_resume'", TextView.class);
    target.com_history_resume = Utils.findRequiredViewAsType(source, R.id.com_history_resume, "field 'com_history_resume'", TextView.class);
    target.com_publish_job = Utils.findRequiredViewAsType(source, R.id.com_publish_job, "field 'com_publish_job'", TextView.class);
    target.com_publish_job_list = Utils.findRequiredViewAsType(source, R.id.com_publish_job_list, "field 'com_publish_job_list'", TextView.class);
    target.com_load_resume_already = Utils.findRequiredViewAsType(source, R.id.com_load_resume_already, "field 'com_load_resume_already'", TextView.class);
    target.com_company_info = Utils.findRequiredViewAsType(source, R.id.com_company_info, "field 'com_company_info'", TextView.class);
    target.com_invitation_list = Utils.findRequiredViewAsType(source, R.id.com_invitation_list, "field 'com_invitation_list'", TextView.class);
    target.com_attestation = Utils.findRequiredViewAsType(source, R.id.com_attestation, "field 'com_attestation'", TextView.class);
    // The fields from here to the two layouts below are again plain TextView lookups, each needing
    // its id present in the same layout.
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    target.tvAddressManagement = Utils.findRequiredViewAsType(source, R.id.tv_address_management, "field 'tvAddressManagement'", TextView.class);
    target.tvInvoiceManage = Utils.findRequiredViewAsType(source, R.id.tv_invoice_manage, "field 'tvInvoiceManage'", TextView.class);
    target.tvEditPassword = Utils.findRequiredViewAsType(source, R.id.tv_edit_password, "field 'tvEditPassword'", TextView.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    target.tvOnlineHelp = Utils.findRequiredViewAsType(source, R.id.tv_online_help, "field 'tvOnlineHelp'", TextView.class);
    target.tvAboutUs = Utils.findRequiredViewAsType(source, R.id.tv_about_us, "field 'tvAboutUs'", TextView.class);
    target.tvVersionUpdate = Utils.findRequiredViewAsType(source, R.id.tv_version_update, "field 'tvVersionUpdate'", TextView.class);
    // The last two entries expect LinearLayout rather than TextView.
    target.llMyJob = Utils.findRequiredViewAsType(source, R.id.ll_my_job, "field 'llMyJob'", LinearLayout.class);
    // This assignment runs only if every earlier lookup succeeded, so reaching it means all the
    // fields are set.
    target.llRecruitmentCenter = Utils.findRequiredViewAsType(source, R.id.ll_recruitment_center, "field 'llRecruitmentCenter'", LinearLayout.class);
  }

  /**
   * Clears every view field of the fragment so it keeps no references to views after unbinding.
   */
  @Override
  public void unbind() {
    PersonalFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before nulling the fields, so even a later call on a half-cleared
    // fragment is recognised as a repeat.
    this.target = null;

    // Nulls each field in the same order the constructor assigned them. A field bound above but
    // left out here would keep its view after unbind.
    target.tvHistory = null;
    target.tvCollection = null;
    target.tvpersonPage = null;
    target.tvMyOrder = null;
    target.tvFans = null;
    target.tvFollow = null;
    target.tvBurst = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvBursts = null;
    target.tvWaitPay = null;
    target.tvWaitReceipt = null;
    target.tvWaitEvaluate = null;
    target.tvBuyAlready = null;
    target.tvSupplyAlready = null;
    target.tvPublishBuy = null;
    target.tvCustomerService = null;
    target.mrcMyResume = null;
    target.mrcMyApplyJob = null;
    target.mrcMyFollowCompany = null;
    target.mrcMyInterviewNotice = null;
    target.mrc_my_favorite_job = null;
    target.mrc_my_member_info = null;
    // rlHeader and the ImageView fields are cleared the same way as the TextView fields; the class
    // of the view plays no part here.
    target.rlHeader = null;
    target.ivCheckStatus = null;
    target.com_receiver_resume = null;
    target.com_history_resume = null;
    target.com_publish_job = null;
    target.com_publish_job_list = null;
    target.com_load_resume_already = null;
    target.com_company_info = null;
    target.com_invitation_list = null;
    target.com_attestation = null;
    target.tv_share = null;
    target.tvSetting = null;
    target.tvAddressManagement = null;
    target.tvInvoiceManage = null;
    target.tvEditPassword = null;
    target.tvLogout = null;
    target.tvFeedback = null;
    target.tvOnlineHelp = null;
    target.tvAboutUs = null;
    target.tvVersionUpdate = null;
    target.llMyJob = null;
    // Last cleared field, matching the last lookup in the constructor.
    target.llRecruitmentCenter = null;
  }
}
