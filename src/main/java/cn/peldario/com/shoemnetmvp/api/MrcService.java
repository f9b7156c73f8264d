/*
 * Declares the app's HTTP endpoints as a Retrofit interface, covering job seekers, companies,
 * uploads and instant messaging. Retrofit builds the implementation, and each method returns an
 * RxJava Observable that emits one ResponseResult wrapping the decoded body. The request is built
 * when a caller subscribes. Callers pass the session token on every authenticated call, as a query
 * parameter, a form field or a multipart part, depending on the annotations. Several paths are
 * declared twice as overloads, and the longer version adds one extra parameter to the same
 * endpoint.
 */
package cn.peldario.com.shoemnetmvp.api;

import cn.peldario.com.shoemnetmvp.core.base.ResponseResult;
import cn.peldario.com.shoemnetmvp.ui.im.bean.DUserBean;
import cn.peldario.com.shoemnetmvp.ui.im.bean.RecordBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.AdInfoBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ApplyJobListBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.BannerBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ComDetailBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ComDownResumeListBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ComEditBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ComHistoryResumeBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ComInvitationListBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ComJobListBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ComListBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonListIKN;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonListIT;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.FavoriteJobBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.FollowCompanyListBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.GetComrzBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.GetMemberInfoBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.InterviewInfoBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.InterviewNoticeListBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.InviteInterviewBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.JobDetailBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.JobListBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ParamListBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ReceiverResumeBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.RecruitmentBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.RenewBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ResumeDetailBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.ResumeListBean;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.TalentBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.ScBannerBean;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.OssUpBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface MrcService {
   //求职（简历）
   //OSS上传接口
   @Multipart
   @POST("oss/UpImImg")
   Observable<ResponseResult<OssUpBean>> UpImImg(@Query("token") String token, @Part MultipartBody.Part file);
   
   
   //求职
    @GET("common/getBanner")
    Observable<ResponseResult<ArrayList<BannerBean>>> getBanner(@Query("group") String group); // banner

    /**
     * The city list and the job-class list are both decoded into CommonListIKN, so one parser and
     * one picker can serve both filters.
     */
    @GET("search/getCityParam")
    Observable<ResponseResult<CommonListIKN>> getCityParam(@Query("token") String token);// 工作地点

    @GET("search/getJobClassParam")
    Observable<ResponseResult<CommonListIKN>> getJobClassParam(@Query("token") String token);// 行业类别

    @FormUrlEncoded
    @POST("search/getHy")
    Observable<ResponseResult<CommonListIT>> getHy(@Field("token") String token);// 行业

    @GET("search/getUptime")
    Observable<ResponseResult<CommonIKN>> getUptime(@Query("token") String token);// 日期筛选

    @GET("search/getResumeParam")
    Observable<ResponseResult<ParamListBean>> getResumeParam(@Query("token") String token);//获取简历筛选列表

    /**
     * This overload adds pid to the same path, which lets a caller ask for the options under one
     * parent entry. The one-argument version sends no pid at all, rather than a default value.
     */
    @GET("search/getResumeParam")
    Observable<ResponseResult<ParamListBean>> getResumeParam(@Query("token") String token, @Query("pid") int pid);

    @GET("search/getComParam")
    Observable<ResponseResult<ParamListBean>> getComParam(@Query("token") String token);//公司筛选

    /**
     * Same pattern as the resume filter: without pid the call fetches the top level of company
     * filter options, and with pid it fetches one branch.
     */
    @GET("search/getComParam")
    Observable<ResponseResult<ParamListBean>> getComParam(@Query("token") String token, @Query("pid") int pid);

    @GET("search/hotCompany")
    Observable<ResponseResult<ComListBean>> getHotCompany(@Query("token") String token, @Query("p") int page);//热门企业列表

    @FormUrlEncoded
    @POST("search/job")
    Observable<ResponseResult<JobListBean>> getJobList(@FieldMap Map<String, String> map, @Field("token") String token, @Field("p") int page);//关键字搜索职位列表

    @FormUrlEncoded
    @POST("search/resume")
    Observable<ResponseResult<ResumeListBean>> getResumeList(@FieldMap Map<String, String> map, @Field("token") String token, @Field("p") int page);//搜索简历列表

    /**
     * The job id is sent as a String here. Other job calls, such as adding a favourite or
     * applying, take numeric ids.
     */
    @GET("job/show")
    Observable<ResponseResult<JobDetailBean>> getJobDetail(@Query("token") String token, @Query("id") String id);//获取职位详情

    /**
     * Both the resume id and uid are sent as form fields, so the endpoint can find a resume by
     * either or both.
     */
    @FormUrlEncoded
    @POST("resume/show")
    Observable<ResponseResult<ResumeDetailBean>> getResumeDetail(@Field("token") String token, @Field("id") String id, @Field("uid") String uid);//获取简历详情

    /**
     * No token parameter is declared, so this call can be made before login.
     */
    @GET("common/getAdInfo")
    Observable<ResponseResult<AdInfoBean>> getAdInfo();//获取广告

    @FormUrlEncoded
    @POST("search/company")
    Observable<ResponseResult<ComListBean>> getComList(@FieldMap Map<String, String> map, @Field("token") String token, @Field("p") int page);//公司列表

    @GET("company/detail")
    Observable<ResponseResult<ComDetailBean>> getComDetail(@Query("token") String token, @Query("id") String id);//公司详情

    @FormUrlEncoded
    @POST("company/getMoreJob")
    Observable<ResponseResult<JobListBean>> getMoreJob(@FieldMap Map<String, String> map, @Field("token") String token);//公司查看更多职位

    @GET("company/atnlist")
    Observable<ResponseResult<FollowCompanyListBean>> getFollowCompanyList(@Query("token") String token, @Query("p") int page);//关注的公司列表

    @GET("resume/DownResume")
    Observable<ResponseResult<String>> DownResume(@Query("token") String token, @Query("eid") String eid);//企业下载简历

    @GET("job/addfav")
    Observable<ResponseResult<String>> addfav(@Query("token") String token, @Query("id") Integer id);//收藏职位

    @GET("job/delfav")
    Observable<ResponseResult<String>> delfav(@Query("token") String token, @Query("id") Integer id);//取消收藏职位

    @FormUrlEncoded
    @POST("user/invite")
    Observable<ResponseResult<InterviewNoticeListBean>> getInterviewList(@Field("token") String token, @Field("p") int page);//获取面试通知列表

    @FormUrlEncoded
    @POST("user/delinvite")
    Observable<ResponseResult<String>> delinvite(@Field("token") String token, @Field("id") int id);//删除面试通知

    /**
     * The body field carries the free text sent with the cancellation, next to the application id.
     */
    @FormUrlEncoded
    @POST("user/cancelujob")
    Observable<ResponseResult<String>> cancelApplyJob(@Field("token") String token, @Field("id") int id, @Field("body") String body);//取消申请

    @GET("user/delujob")
    Observable<ResponseResult<String>> delApplyJob(@Query("token") String token, @Query("id") int id);//删除已申请列表职位

    /**
     * Both values go in the query: id is the job and eid is the resume being sent.
     */
    @GET("job/sqjob")
    Observable<ResponseResult<String>> saveSQjob(@Query("token") String token, @Query("id") int id, @Query("eid") int eid);//投递简历

    /**
     * This call is authenticated only by the numeric code, with no token, and the response is
     * decoded into RenewBean.
     */
    @GET("common/renew")
    Observable<ResponseResult<RenewBean>> getRenew(@Query("code") int code);

    @GET("user/expect")
    Observable<ResponseResult<String>> getExpectInfo(@Query("token") String token, @Query("id") Integer id);//获取简历详情

    @FormUrlEncoded
    @POST("user/addexpect")
    Observable<ResponseResult<String>> addExpect(@FieldMap Map<String, String> map, @Field("token") String token);//新建简历

    /**
     * The map holds the edited resume fields, and the resume to change is given separately as eid.
     * Creating a resume uses the same map shape without eid.
     */
    @FormUrlEncoded
    @POST("user/expect")
    Observable<ResponseResult<String>> saveExpectInfo(@FieldMap Map<String, String> map, @Field("eid") int eid, @Field("token") String token);//修改简历

    @GET("resume/delexpect")
    Observable<ResponseResult<String>> delExpect(@Query("token") String token, @Query("id") int id);//删除简历

    @GET("user/getInfo")
    Observable<ResponseResult<GetMemberInfoBean>> getMemberInfo(@Query("token") String token);//获取个人资料

    @FormUrlEncoded
    @POST("user/saveInfo")
    Observable<ResponseResult<String>> saveMemberInfo(@FieldMap Map<String, String> map, @Field("token") String token);//修改保存个人资料

    @FormUrlEncoded
    @POST("user/ujob")
    Observable<ResponseResult<ApplyJobListBean>> getApplyJobList(@Field("token") String token, @Field("p") int page);//用户已投递职位

    @GET("user/getFavJobList")
    Observable<ResponseResult<FavoriteJobBean>> getFavJobList(@Query("token") String token, @Query("p") int page);//用户收藏的职位

    /**
     * Every list endpoint in this group is paged by a p field or query. The page numbering is set
     * by the server and is not checked here.
     */
    @GET("com/Down")
    Observable<ResponseResult<ComDownResumeListBean>> getComDownResume(@Query("token") String token, @Query("p") int p);//公司下载简历列表

    @FormUrlEncoded
    @POST("com/ujob")
    Observable<ResponseResult<ReceiverResumeBean>> getReceiverResumeList(@Field("token") String token, @Field("p") int p);//获取收到简历列表

    @GET("com/lookresume")
    Observable<ResponseResult<ComHistoryResumeBean>> getLookResumeList(@Query("token") String token, @Query("p") int p);//公司查看历史简历

    @FormUrlEncoded
    @POST("com/checkstate")
    Observable<ResponseResult<String>> ComCheckState(@Field("token") String token, @Field("id") int id, @Field("type") String type);  // 检查招聘状态

    @GET("com/delJobInfo")
    Observable<ResponseResult<String>> delJobInfo(@Query("token") String token, @Query("jobid") int id);  // 删除职位

    @FormUrlEncoded
    @POST("com/addjob")
    Observable<ResponseResult<String>> comAddJob(@FieldMap Map<String, String> map, @Field("token") String token);  // 公司添加职位

    @FormUrlEncoded
    @POST("com/joblist")
    Observable<ResponseResult<ComJobListBean>> getComJobList(@Field("token") String token, @Field("p") int p);  // 获取职位列表

    @GET("com/comrz")
    Observable<ResponseResult<GetComrzBean>> getComrz(@Query("token") String token);  // 获取公司认证资料

    @FormUrlEncoded
    @POST("com/comrz")
    Observable<ResponseResult<String>> saveComrz(@FieldMap Map<String, String> map, @Field("token") String token);  // 保存公司认证资料

    /**
     * In a multipart request the token is a RequestBody part named "token" rather than a query or
     * form field. The file part has no name in the annotation because a MultipartBody.Part already
     * carries its own name and filename, and Retrofit does not allow both.
     */
    @Multipart
    @POST("Com/uprzpic")
    Observable<ResponseResult<String>> modifyComrz(@Part("token") RequestBody token, @Part MultipartBody.Part file);  // 公司资质图片上传

    @GET("com/edit")
    Observable<ResponseResult<ComEditBean>> getComEditInfo(@Query("token") String token);  // 获取公司资料

    @FormUrlEncoded
    @POST("com/edit")
    Observable<ResponseResult<String>> saveComInfo(@FieldMap Map<String, String> map, @Field("token") String token);  // 保存公司资料

    @Multipart
    @POST("Com/uplogo_cj")
    Observable<ResponseResult<String>> modifyComLogo(@Part("token") RequestBody token, @Part MultipartBody.Part file);  // 公司 LOGO 上传

    /**
     * The id is paired with a type string, so the same endpoint can look up interview details in
     * more than one way.
     */
    @FormUrlEncoded
    @POST("resume/showInerviewInfo")
    Observable<ResponseResult<InterviewInfoBean>> getInerviewInfo(@Field("token") String token, @Field("id") String id
            , @Field("type") String type);  // 获取面试信息

    @FormUrlEncoded
    @POST("resume/getResumeInvite")
    Observable<ResponseResult<InviteInterviewBean>> getInviteInterviewInfo(@Field("token") String token, @Field("uid") int uid);  // 获取面试邀请信息

    @FormUrlEncoded
    @POST("resume/saveResumeInvite")
    Observable<ResponseResult<String>> saveInviteInterviewInfo(@FieldMap Map<String, String> map, @Field("token") String token);  // 保存面试邀请信息

    /**
     * Both cid and type are boxed, so a null value drops that parameter from the query instead of
     * sending zero.
     */
    @GET("company/checkatn")
    Observable<ResponseResult<String>> checkatn(@Query("token") String token, @Query("cid") Integer cid, @Query("type") Integer type);  // 获取公司是否关注

    /**
     * The request goes to com/checkbrowse with the resume owner's id and a resume type. The
     * server's String reply is passed back as is.
     */
    @GET("com/checkbrowse")
    Observable<ResponseResult<String>> comeditInvite(@Query("token") String token, @Query("id") int uid, @Query("type") int resumeType);  // 公司邀请求职者

    @GET("com/delDownResume")
    Observable<ResponseResult<String>> delDownResume(@Query("token") String token, @Query("eid") int id);  // 删除下载简历

    @GET("com/delinvite")
    Observable<ResponseResult<String>> delComInvite(@Query("token") String token, @Query("id") int id);  // 删除邀请记录

    @FormUrlEncoded
    @POST("com/invite")
    Observable<ResponseResult<ComInvitationListBean>> getComInvite(@Field("token") String token, @Field("p") int page);  // 获取邀请记录

    /**
     * The id travels under the query name uid and is typed as a String. The other delete calls
     * nearby use int ids.
     */
    @GET("com/dellook")
    Observable<ResponseResult<String>> delLookResume(@Query("token") String token, @Query("uid") String resumeId);  // 删除公司查看简历

    @FormUrlEncoded
    @POST("com/delujob")
    Observable<ResponseResult<String>> deluJob(@Field("token") String token, @Field("id") int id);  // 删除收到的简历

    @FormUrlEncoded
    @POST("com/editjob")
    Observable<ResponseResult<String>> comEditJob(@FieldMap Map<String, String> map, @Field("id") int id, @Field("token") String token);  // 编辑职位

    /**
     * The body decodes straight to an Integer count, so callers read the number from
     * ResponseResult with no wrapper bean.
     */
    @FormUrlEncoded
    @POST("com/getComUserJobCount")
    Observable<ResponseResult<Integer>> getComUserJobCount(@Field("token") String token); // 获取公司未处理简历数量

    @Multipart
    @POST("User/avatar_cj")
    Observable<ResponseResult<String>> modifyResumeAvatar(@Part("token") RequestBody token, @Part MultipartBody.Part file);  // 简历头像上传

    /**
     * This call and its overload share one path. This version sends only token and p and leaves
     * out num.
     */
    @GET("resume/expect")
    Observable<ResponseResult<ResumeListBean>> getMyResumeList(@Query("token") String token, @Query("p") int page);//获取我的简历列表

    /**
     * The extra num query parameter changes which set of resumes the server returns.
     */
    @GET("resume/expect")
    Observable<ResponseResult<ResumeListBean>> getMyResumeList(@Query("token") String token, @Query("p") int p, @Query("num") int num);  // 获取简历处理后列表

    @GET("user/editinvite")
    Observable<ResponseResult<String>> editInvite(@Query("token") String token, @Query("id") int id, @Query("type") String type);  // 设置为已读

    /**
     * The two home-screen calls differ only in path and result type: the seeker side gets
     * TalentBean and the company side gets RecruitmentBean. Each needs only the token.
     */
    @FormUrlEncoded
    @POST("Main/uindex")
    Observable<ResponseResult<TalentBean>> getUserIndex(@Field("token") String token);  // 求职端-首页

    @FormUrlEncoded
    @POST("Main/cindex")
    Observable<ResponseResult<RecruitmentBean>> getCompanyIndex(@Field("token") String token);  // 招聘端-首页

    //获取商城广告
    @GET("Common/getBanner/group/mall")
    Observable<ResponseResult<List<ScBannerBean>>> getBanner();

    //IM相关接口
    @FormUrlEncoded
    @POST("im/pdUidUp")
    Observable<ResponseResult<String>> pdUidUp(@Field("token") String token);

    /**
     * This overload adds an int type field to the same form POST. The one-argument version sends
     * the token alone.
     */
    @FormUrlEncoded
    @POST("im/pdUidUp")
    Observable<ResponseResult<String>> pdUidUp(@Field("token") String token,@Field("type")int type);

    @FormUrlEncoded
    @POST("user/getCountUserIdMsgCount")
    Observable<ResponseResult<Integer>> getCountUserIdMsgCount(@Field("token") String token);//获取未读消息数

    /**
     * ouid identifies the other party in the conversation. Several IM calls below use this same
     * field name.
     */
    @FormUrlEncoded
    @POST("im/swopMobileRepondAgree")
    Observable<ResponseResult<String>> swopMobileRepondAgree(@Field("token") String token,@Field("ouid")int ouid);//同意交换手机号码
    /**
     * The job id and resume id are sent together before a chat starts, and the server answers with
     * the DUserBean for the conversation.
     */
    @GET("im/setImform")
    Observable<ResponseResult<DUserBean>> setImform(@Query("token")String token, @Query("job_id")int job_id, @Query("res_id")int res_id);//预先发送求职简历和招聘简历
    @FormUrlEncoded
    @POST("im/upUnread")
    Observable<ResponseResult<String>> upUnread(@Field("token") String token,@Field("ouid")int ouid);//更新未读消息
    /**
     * mtag is passed through unchanged as a form field and selects whose last-online records come
     * back.
     */
    @FormUrlEncoded
    @POST("im/downLastObjectInfo")
    Observable<ResponseResult<List<RecordBean>>> downLastObjectInfo(@Field("token") String token,@Field("mtag") String mtag);//查询对方上次在线时间
    @FormUrlEncoded
    @POST("im/downRecordInfo")
    Observable<ResponseResult<List<RecordBean>>> downRecordInfo(@Field("token") String token);//查看消息记录
    @FormUrlEncoded
    @POST("im/getImformList")
    Observable<ResponseResult<List<DUserBean>>> getImformList(@Field("token")String token);//获取IM列表
    /**
     * This GET overload adds t as a boxed Long. A null t is left out of the query, which makes the
     * request the same as a plain token-only GET, while a value asks for a refreshed list.
     */
    @GET("im/getImformList")
    Observable<ResponseResult<List<DUserBean>>> getImformList(@Query("token")String token,@Query("t") Long l);//更新IM列表
    /**
     * Retrofit writes one ids[] field for each list element, so two ids are encoded as
     * ids[]=a&ids[]=b. An empty list sends only the token.
     */
    @FormUrlEncoded
    @POST("im/upRcordDown")
    Observable<ResponseResult<String>> upRcordDown(@Field("token")String token, @Field("ids[]")List<String> ids);//更新消息列表项
    @FormUrlEncoded
    @POST("im/downObjectInfo")
    Observable<ResponseResult<List<RecordBean>>> downObjectInfo(@Field("token") String token);//查询用户详细信息
    /**
     * The ids are encoded the same way as in the record update above, with one repeated ids[]
     * field for each element.
     */
    @FormUrlEncoded
    @POST("im/upimformUp")
    Observable<ResponseResult<String>> upimformUp(@Field("token") String token,@Field("ids[]")List<String> ids);//更新imform
    /**
     * ouid picks the conversation, fid gives the record position to start from, and limite caps
     * how many records come back. The field names are sent exactly as written.
     */
    @FormUrlEncoded
    @POST("im/getRecordList")
    Observable<ResponseResult<List<RecordBean>>> getRecordList(@Field("token") String token,@Field("ouid")int ouid,@Field("fid") int fid,@Field("limite") int limite);//获取聊天记录
    /**
     * Only the token field is sent, and the IM list is returned for users who are not logged in.
     */
    @FormUrlEncoded
    @POST("im/getFirstImformList")
    Observable<ResponseResult<List<DUserBean>>> getFirstImformList(@Field("token") String token);//未登录获取im列表
}
