/*
 * Declares the server endpoints the app calls, as a Retrofit interface; a Retrofit instance builds
 * the working implementation, and each method becomes one HTTP request. Login and member calls,
 * news and social calls, and shop, cart, order, refund and instalment calls all resolve against
 * the same base URL and are read into the shared ResponseResult wrapper. The one exception is
 * getLocation, which goes to a URL the caller supplies and returns Location without the wrapper.
 * Most calls post form-encoded fields and send the token as an ordinary field rather than a
 * header. Every method returns an RxJava Observable, so an RxJava call adapter must be registered
 * on that Retrofit instance.
 */
package cn.peldario.com.shoemnetmvp.api;

import cn.peldario.com.shoemnetmvp.core.base.ResponseResult;
import cn.peldario.com.shoemnetmvp.ui.login.bean.LoginBean;
import cn.peldario.com.shoemnetmvp.ui.login.bean.RegisterBean;
import cn.peldario.com.shoemnetmvp.ui.login.bean.UserBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.AddToCartBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.AddressBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.AddressData;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.CartBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.CartOrderBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.ClassifyBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.CollectionBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.CommentListBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.EvaluateBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.EvaluateOrderBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.FreightBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.GoodsBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.GoodsDetail;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.GoodsHistoryBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.ImgContrastBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.InstalmentBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.InstalmentPayBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.InvoiceBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.LogisticsBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.LogisticsData;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.MemberBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.MonthlyPayBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.OrderBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.OrderDetailBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.PaymentBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.RefundBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.RefundDetailBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.RefundOrderBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.SearchBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.ShoppingIndexBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.StoreHomeBean;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.StoreInfoBean;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.AuthorBean;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.ChannelBean;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.CommentBean;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.DynamicBean;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.FanBean;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.FollowBean;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.HomePageBean;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.Location;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.NewsBean;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.NewsDetailBean;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.OssUpBean;
import cn.peldario.com.shoemnetmvp.ui.mtt.bean.ScanHistoryBean;

import io.reactivex.Observable;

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
import retrofit2.http.Url;

public interface ApiService {
    /**
     * Int fields such as utype are sent as decimal text, so a type of 2 is posted as utype=2.
     */
    @FormUrlEncoded
    @POST("Login/PwdLogin")
    Observable<ResponseResult<LoginBean>> login(@Field("username") String username, @Field("password") String pwd, @Field("utype") int type);

    /**
     * Sends only the token; the captcha it triggers is checked separately by checkRelieveCaptcha.
     */
    @FormUrlEncoded
    @POST("member/relieveSendCaptcha")
    Observable<ResponseResult<String>> relieveSendCaptcha(@Field("token") String token);

    @FormUrlEncoded
    @POST("member/checkRelieveCaptcha")
    Observable<ResponseResult<String>> checkRelieveCaptcha(@Field("token")String token, @Field("captcha") String captcha);

    /**
     * utype is a String here but an int in getCaptcha. Both become the same form text, so "1" and
     * 1 each produce utype=1.
     */
    @FormUrlEncoded
    @POST("Login/Register")
    Observable<ResponseResult<RegisterBean>> register(@Field("username")String nickName, @Field("password")String pwd, @Field("mobile") String phone
            , @Field("address")String address, @Field("utype")String utype);

    /**
     * Posts the same mobile and utype fields that checkRegisterCaptcha sends back together with
     * the captcha.
     */
    @FormUrlEncoded
    @POST("Login/registerSendCaptcha")
    Observable<ResponseResult<String>> getCaptcha(@Field("mobile") String phone, @Field("utype") int utype);

    @FormUrlEncoded
    @POST("Login/checkRegisterCaptcha")
    Observable<ResponseResult<String>> checkRegisterCaptcha(@Field("mobile")String phone, @Field("captcha")String code, @Field("utype")int utype);

    @FormUrlEncoded
    @POST("Login/verify_pwd_captcha")
    Observable<ResponseResult<String>> verifyCaptcha(@Field("mobile") String phone, @Field("captcha") String code, @Field("utype") int type);

    @FormUrlEncoded
    @POST("Login/resetPwd")
    Observable<ResponseResult<String>> resetPwd(@Field("mobile") String phone, @Field("password") String pwd);

    @FormUrlEncoded
    @POST("Login/FindPwdByMobile")
    Observable<ResponseResult<String>> findPwdByMobile(@Field("mobile")String phone, @Field("utype") int type);

    @FormUrlEncoded
    @POST("Login/FindPwdByMobile")
    Observable<ResponseResult<String>> findPwdByMobile(@Field("mobile") String phone, @Field("utype") int type, @Field("token") String token);

    /**
     * getMemberInfo and getNewInfo send the same single token field but are read into different
     * beans, MemberBean and UserBean.
     */
    @FormUrlEncoded
    @POST("member/getMemberInfo")
    Observable<ResponseResult<MemberBean>> getMemberInfo(@Field("token") String token);

    @FormUrlEncoded
    @POST("member/modifySendCaptcha")
    Observable<ResponseResult<String>> modifySendCaptcha(@Field("token") String token, @Field("mobile") String phone, @Field("utype") String utype);

    @FormUrlEncoded
    @POST("member/checkModifyCaptcha")
    Observable<ResponseResult<String>> checkModifyCaptcha(@Field("token") String token, @Field("mobile")String phone, @Field("captcha") String code, @Field("utype") String utype);

    @FormUrlEncoded
    @POST("member/newest")
    Observable<ResponseResult<UserBean>> getNewInfo(@Field("token") String token);

    /**
     * Sex is an int while birthday is a String. Whatever birthday text the caller passes is sent
     * unchanged, because nothing here parses or formats it.
     */
    @FormUrlEncoded
    @POST("member/minEdit")
    Observable<ResponseResult<String>> editMemInfo(@Field("token") String token, @Field("member_truename") String name, @Field("member_birthday") String birthday, @Field("member_sex") int sex);



    @FormUrlEncoded
    @POST("Favorites/faStore")
    Observable<ResponseResult<String>> faStore(@Field("token") String token, @Field("sid") int sid, @Field("type") int type);

    /**
     * Lists are paged through the p field. Nothing here checks the page number, so any range
     * checking is left to the server.
     */
    @FormUrlEncoded
    @POST("collect/collectList")
    Observable<ResponseResult<List<NewsBean>>> collectList(@Field("token") String token, @Field("p") int page);

    @FormUrlEncoded
    @POST("browse/glist")
    Observable<ResponseResult<List<GoodsHistoryBean>>> goodsList(@Field("token") String token, @Field("p") int page);
    @FormUrlEncoded
    @POST("Browse/browseList")
    Observable<ResponseResult<List<ScanHistoryBean>>> browseList(@Field("token") String token, @Field("p") int page);
    @FormUrlEncoded
    @POST("myNews/delDynamic")
    Observable<ResponseResult<String>> delDynamic(@Field("token") String token, @Field("id") int id, @Field("did") int did);

    @FormUrlEncoded
    @POST("news/burstList")
    Observable<ResponseResult<List<NewsBean>>> burstList(@Field("token") String token, @Field("p") int page);

    @FormUrlEncoded
    @POST("myNews/myburst")
    Observable<ResponseResult<List<NewsBean>>> myBurst(@Field("token")String token, @Field("p") int page);

    @FormUrlEncoded
    @POST("myNews/delNew")
    Observable<ResponseResult<String>> deleteNews(@Field("token") String token, @Field("nid") int id);

    /**
     * getDynamic, getArtical and getVideo share one argument shape and post it as uid, user_type
     * and p. Only the path and the result bean differ.
     */
    @FormUrlEncoded
    @POST("News/dynamicList")
    Observable<ResponseResult<List<DynamicBean>>> getDynamic(@Field("token") String token, @Field("uid") int id, @Field("user_type") int type, @Field("p") int page);

    @FormUrlEncoded
    @POST("News/newList")
    Observable<ResponseResult<List<HomePageBean>>> getArtical(@Field("token") String token, @Field("uid") int id, @Field("user_type") int utype, @Field("p") int page);

    @FormUrlEncoded
    @POST("News/videoList")
    Observable<ResponseResult<List<HomePageBean>>> getVideo(@Field("token") String token, @Field("uid") int id, @Field("user_type") int utype, @Field("p") int page);

    /**
     * Each map entry becomes one form field. Retrofit rejects a null map, key or value with
     * IllegalArgumentException, so an absent value must be an empty string, not null.
     */
    @FormUrlEncoded
    @POST("myNews/addnew")
    Observable<ResponseResult<String>> burst(@FieldMap Map<String, String> map);

    @GET("News/getTypeList")
    Observable<ResponseResult<List<ChannelBean>>> getTypeList();

    @Multipart
    @POST("oss/coverImg")
    Observable<ResponseResult<OssUpBean>> uploadPicture(@Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("News/allNewsList")
    Observable<ResponseResult<List<NewsBean>>> getNews(@Field("token") String token, @Field("city") String city, @Field("tyid") int tdid, @Field("p") int page);

    @FormUrlEncoded
    @POST
    Observable<Location> getLocation(@Url String url, @Field("output") String output, @Field("location") String location, @Field("ak") String ak);

    /**
     * followList and fansList take page before user_type, unlike getDynamic. All three are ints,
     * so swapping arguments still compiles and silently sends the wrong values.
     */
    @FormUrlEncoded
    @POST("News/followList")
    Observable<ResponseResult<List<FollowBean>>> followList(@Field("token") String token, @Field("p") int page, @Field("user_type") int type, @Field("uid") int uid);

    @FormUrlEncoded
    @POST("News/fansList")
    Observable<ResponseResult<List<FanBean>>> fansList(@Field("token") String token, @Field("p") int page, @Field("user_type") int type, @Field("uid") int uid);

    @FormUrlEncoded
    @POST("News/detail")
    Observable<ResponseResult<NewsDetailBean>> newsDetail(@Field("token")String token, @Field("nid") int nid);

    @FormUrlEncoded
    @POST("news/addplays")
    Observable<ResponseResult<String>> addplays(@Field("nid") int nid);

    @FormUrlEncoded
    @POST("news/getComment")
    Observable<ResponseResult<List<CommentBean>>> getComment(@Field("token")String token, @Field("cid") int cid, @Field("p") int page);

    @FormUrlEncoded
    @POST("news/getNewComment")
    Observable<ResponseResult<List<CommentBean>>> getNewsComment(@Field("token") String token, @Field("nid") int nid, @Field("p") int page);

    /**
     * This seven-argument addComment posts to comment/addComment. The three-argument addComment
     * further down posts to Store/addcomment, so the argument list decides the endpoint.
     */
    @FormUrlEncoded
    @POST("comment/addComment")
    Observable<ResponseResult<CommentBean>> addComment(@Field("token")String token, @Field("type") int type, @Field("content") String content, @Field("to_uid") int uid, @Field("to_user_type") int utype, @Field("to_nid") int nid, @Field("to_cid") int cid);

    @FormUrlEncoded
    @POST("like/addNewAgree")
    Observable<ResponseResult<String>> addNewAgree(@Field("token")String token, @Field("to_id") int to_id, @Field("to_type") int to_type, @Field("type") int type, @Field("reason") String reason);

    @FormUrlEncoded
    @POST("collect/addCollect")
    Observable<ResponseResult<String>> addCollect(@Field("token")String token, @Field("nid") int nid, @Field("type") int type);

    /**
     * Returns FanBean items like fansList, but sends only the token and page, with no uid or
     * user_type.
     */
    @FormUrlEncoded
    @POST("follow/indexList")
    Observable<ResponseResult<List<FanBean>>> indexFollowList(@Field("token") String token, @Field("p") int page);

    @FormUrlEncoded
    @POST("follow/addFollow")
    Observable<ResponseResult<String>> addFollow(@Field("token") String token, @Field("uid") int uid, @Field("type") int type, @Field("user_type") int userType);

    @FormUrlEncoded
    @POST("forward/addForward")
    Observable<ResponseResult<String>> addForward(@Field("token") String token, @Field("nid") int nid, @Field("reason") String reason);

    /**
     * Here the wire name is usertype with no underscore, unlike user_type in the other news calls,
     * and uid comes first.
     */
    @FormUrlEncoded
    @POST("News/userinfo")
    Observable<ResponseResult<AuthorBean>> authorInfo(@Field("uid")int uid, @Field("usertype") int usertype, @Field("token") String token);

    /**
     * A leading slash makes Retrofit resolve against the host root and discard any path in the
     * base URL. If the base URL has a path segment, this call, dels and delAll reach a different
     * location from the relative paths.
     */
    @FormUrlEncoded
    @POST("/browse/del")
    Observable<ResponseResult<String>> delGoodsHistory(@Field("token") String token, @Field("bid") int bid);

    /**
     * bids is one string, so the caller joins the ids itself. This differs from cart_id[] in
     * create, which Retrofit expands from a list.
     */
    @FormUrlEncoded
    @POST("/browse/dels")
    Observable<ResponseResult<String>> delMutilGoodsHistory(@Field("token") String token, @Field("bids") String bids);

    /**
     * Takes a single bid plus an all flag, where delGoodsHistory and delAllGoodsHistory split
     * these cases into separate calls.
     */
    @FormUrlEncoded
    @POST("browse/delBrowse")
    Observable<ResponseResult<String>> delBrowse(@Field("token") String token, @Field("bid") int bid, @Field("all") int all);

    @FormUrlEncoded
    @POST("comment/delComment")
    Observable<ResponseResult<String>> delComment(@Field("token") String token, @Field("cid") int cid);

    @FormUrlEncoded
    @POST("/browse/delAll")
    Observable<ResponseResult<String>> delAllGoodsHistory(@Field("token") String token);

    //商城模块
    //首页
    @GET("main/getGoodsClass")
    Observable<ResponseResult<List<ClassifyBean>>> getGoodsClass();

    /**
     * The shop home page takes only the token. The category list above it is a separate GET with
     * no parameters.
     */
    @FormUrlEncoded
    @POST("main/index")
    Observable<ResponseResult<ShoppingIndexBean>> getShoppingIndex(@Field("token") String token);

    /**
     * The result is a bare list of strings, not a list of beans.
     */
    @GET("goods/gethotkey")
    Observable<ResponseResult<List<String>>> getHotKey();

    @FormUrlEncoded
    @POST("main/LineGoodsList")
    Observable<ResponseResult<List<GoodsBean>>> lineGoodsList(@Field("p") int page);

    @FormUrlEncoded
    @POST("Store/home")
    Observable<ResponseResult<StoreHomeBean>> getStoreHome(@Field("token") String token, @Field("sid") String sid, @Field("type") String type, @Field("p") int page);

    /**
     * searchGoods and searchStoreGoods post the same keys, order, sort, cid and p fields; the
     * store variant adds sid first and uses a different path.
     */
    @FormUrlEncoded
    @POST("goods/search")
    Observable<ResponseResult<SearchBean>> searchGoods(@Field("keys")String keys, @Field("order")int order, @Field("sort")int sort, @Field("cid")String cid, @Field("p")int page);

    @FormUrlEncoded
    @POST("store/main")
    Observable<ResponseResult<SearchBean>> searchStoreGoods(@Field("sid") String sid, @Field("keys") String keys, @Field("order") int order, @Field("sort") int sort, @Field("cid") String cid, @Field("p") int page);

    @FormUrlEncoded
    @POST("News/allListSearch")
    Observable<ResponseResult<List<NewsBean>>> searchNews(@Field("token") String token, @Field("keys") String keys, @Field("p") int page);

    /**
     * Goods ids are Strings in the goods calls, while store comment calls use an int stid. Both
     * reach the server as the same decimal text.
     */
    @FormUrlEncoded
    @POST("goods/detail")
    Observable<ResponseResult<GoodsDetail>> detail(@Field("gid")String gid, @Field("token")String token);

    @FormUrlEncoded
    @POST("goods/elist")
    Observable<ResponseResult<List<EvaluateBean>>> getEvaluateList(@Field("gid") String gid, @Field("p") int page);

    @FormUrlEncoded
    @POST("Store/commentList")
    Observable<ResponseResult<CommentListBean>> getCommentList(@Field("stid") int stid, @Field("p") int page);

    @FormUrlEncoded
    @POST("store/storeInfo")
    Observable<ResponseResult<StoreInfoBean>> getStoreInfo(@Field("sid") String sid, @Field("token") String token);

    @FormUrlEncoded
    @POST("Store/addcomment")
    Observable<ResponseResult<String>> addComment(@Field("token") String token, @Field("stid") int stid, @Field("content") String content);

    @FormUrlEncoded
    @POST("Favorites/FaGoods")
    Observable<ResponseResult<String>> collectionGoods(@Field("token") String token, @Field("gid") String gid, @Field("type") int type);

    @FormUrlEncoded
    @POST("Favorites/flist")
    Observable<ResponseResult<CollectionBean>> collectionList(@Field("token") String token, @Field("keys") String keys, @Field("p") int p);

    @FormUrlEncoded
    @POST("cart/clist")
    Observable<ResponseResult<CartBean>> getCartList(@Field("token") String token);

    /**
     * setCartNum and addCart have the same arguments and result type and differ only in path, so
     * callers must pick the right method.
     */
    @FormUrlEncoded
    @POST("cart/setCartNum")
    Observable<ResponseResult<AddToCartBean>> setCartNum(@Field("token") String token, @Field("gid") String gid, @Field("num") String num);

    @FormUrlEncoded
    @POST("cart/addCart")
    Observable<ResponseResult<AddToCartBean>> addCart(@Field("token") String token, @Field("gid") String gid, @Field("num") String num);

    @FormUrlEncoded
    @POST("cart/del")
    Observable<ResponseResult<AddToCartBean>> delCartGoods(@Field("token")String token, @Field("id") String id);

    /**
     * cart_arr is sent as one string built by the caller, and ifcart is an int field posted beside
     * it.
     */
    @FormUrlEncoded
    @POST("order/confirm")
    Observable<ResponseResult<CartOrderBean>> confirmOrder(@Field("token")String token, @Field("cart_arr") String cart_arr, @Field("ifcart") int ifcart);

    /**
     * Takes no arguments; the whole area data comes back in one AddressData.
     */
    @GET("Common/getAreaAddr")
    Observable<ResponseResult<AddressData>> getAreaAddr();

    @FormUrlEncoded
    @POST("address/getAddrList")
    Observable<ResponseResult<List<AddressBean>>> getAddrList(@Field("token") String token);

    @FormUrlEncoded
    @POST("invoice/getInvList")
    Observable<ResponseResult<List<InvoiceBean>>> getInvoiceList(@Field("token") String token);

    /**
     * addInvZzs, addAddrInfo and editAddrInfo take all their fields, token included, from the
     * caller's map, under the same no-null rule as burst.
     */
    @FormUrlEncoded
    @POST("invoice/addInvZzs")
    Observable<ResponseResult<InvoiceBean>> addInvZzs(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("address/addAddrInfo")
    Observable<ResponseResult<AddressBean>> addAddrInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("address/getAddrInfo")
    Observable<ResponseResult<AddressBean>> getAddrInfo(@Field("token") String token, @Field("address_id") int id);

    @FormUrlEncoded
    @POST("address/editAddrInfo")
    Observable<ResponseResult<String>> editAddrInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("address/delAddr")
    Observable<ResponseResult<String>> delAddr(@Field("token") String token, @Field("address_id") int id);

    @FormUrlEncoded
    @POST("address/setdefault")
    Observable<ResponseResult<String>> setdefault(@Field("token") String token, @Field("address_id") int id);

    /**
     * Retrofit repeats cart_id[] once for each list element, so ["5","9"] becomes
     * cart_id[]=5&cart_id[]=9, and an empty list adds nothing. createOrder posts to the same path
     * without the list and is read as CartOrderBean instead of PaymentBean, so the reply must
     * match whichever method is called.
     */
    @FormUrlEncoded
    @POST("order/create")
    Observable<ResponseResult<PaymentBean>> create(@FieldMap Map<String, String> map, @Field("cart_id[]") List<String> list);

    @FormUrlEncoded
    @POST("order/create")
    Observable<ResponseResult<CartOrderBean>> createOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("refund/salesReturn")
    Observable<ResponseResult<List<RefundBean>>> salesReturn(@Field("token") String token, @Field("type") String type, @Field("keys") String keys, @Field("p") int page);

    @FormUrlEncoded
    @POST("refund/salesRefund")
    Observable<ResponseResult<List<RefundBean>>> salesRefund(@Field("token") String token, @Field("type") String type, @Field("keys") String keys, @Field("p") int page);

    @FormUrlEncoded
    @POST("refund/refundOrder")
    Observable<ResponseResult<String>> refundOrder(@Field("token") String token, @Field("oid") String oid);

    @FormUrlEncoded
    @POST("invoice/addInvPt")
    Observable<ResponseResult<InvoiceBean>> addInvPt(@Field("token") String token, @Field("inv_title") String inv_title, @Field("inv_content") String inv_content);

    @FormUrlEncoded
    @POST("morder/changeInv")
    Observable<ResponseResult<String>> changeInvoice(@Field("token") String token, @Field("pay_sn") String pay_sn, @Field("inv_id") int inv_id);

    @FormUrlEncoded
    @POST("Invoice/delInv")
    Observable<ResponseResult<String>> deleteInvocie(@Field("token") String token, @Field("inv_id") int inv_id);

    @FormUrlEncoded
    @POST("Morder/getexpress")
    Observable<ResponseResult<List<LogisticsBean>>> getExpress(@Field("token") String token, @Field("e_code") String e_code, @Field("shipping_code") String sn);

    @FormUrlEncoded
    @POST("Morder/trace_detail")
    Observable<ResponseResult<LogisticsData>> traceDetail(@Field("token") String token, @Field("oid") String oid);

    /**
     * oid is an int here but a String in traceDetail and refundOrder. Both are sent as the same
     * text.
     */
    @FormUrlEncoded
    @POST("Morder/change_state")
    Observable<ResponseResult<String>> changeOrderState(@Field("token") String token, @Field("oid") int oid, @Field("type") String type, @Field("state_info") String stateInfo);

    @FormUrlEncoded
    @POST("morder/details")
    Observable<ResponseResult<OrderDetailBean>> getOrderDetail(@Field("token") String token, @Field("oid") int oid);

    /**
     * order_sn, type and state are Strings; a null one is left out of the body rather than sent
     * empty.
     */
    @FormUrlEncoded
    @POST("Morder/olist")
    Observable<ResponseResult<List<OrderBean>>> getOrderList(@Field("token") String token, @Field("order_sn") String sn, @Field("type") String type, @Field("state") String state, @Field("p") int page);

    /**
     * sns[] is repeated once per element, like cart_id[] in create. monthlyPay instead sends sns
     * as a single string.
     */
    @FormUrlEncoded
    @POST("order/pay")
    Observable<ResponseResult<PaymentBean>> pay(@Field("token") String token, @Field("pay_sn") String pay_sn, @Field("payment_code") String payment_code, @Field("im_no") int im_no, @Field("sns[]") List<String> sns);

    @FormUrlEncoded
    @POST("evaluate/add")
    Observable<ResponseResult<String>> commitEvaluate(@FieldMap Map<String, String> map);

    /**
     * This GET reads evaluate/add with query parameters, while commitEvaluate posts to the same
     * path. Only the HTTP method tells the two apart.
     */
    @GET("evaluate/add")
    Observable<ResponseResult<EvaluateOrderBean>> getEvaluateOrder(@Query("token") String token, @Query("oid") String oid);

    @FormUrlEncoded
    @POST("order/together_apply")
    Observable<ResponseResult<String>> monthlyApply(@Field("token") String token, @Field("pay_sn") String pay_sn);

    @FormUrlEncoded
    @POST("Morder/together_pay")
    Observable<ResponseResult<MonthlyPayBean>> monthlyPay(@Field("token") String token, @Field("sns") String sns);

    @FormUrlEncoded
    @POST("order/change_addr")
    Observable<ResponseResult<FreightBean>> changeFright(@Field("token") String token, @Field("freight_hash") String freight_hash, @Field("city_id") int city_id, @Field("area_id") int area_id);

    /**
     * The refund overloads share a path. This GET sends query parameters and is read as
     * RefundOrderBean, and the POST sends the caller's map and is read as a String.
     */
    @GET("refund/addReturn")
    Observable<ResponseResult<RefundOrderBean>> refund(@Query("token") String token, @Query("oid") int oid, @Query("rec_id") int rec_id);

    @FormUrlEncoded
    @POST("refund/addReturn")
    Observable<ResponseResult<String>> refund(@FieldMap Map<String, String> map);

    /**
     * viewRefund and viewReturn take the same arguments and return the same RefundDetailBean; only
     * the path differs.
     */
    @FormUrlEncoded
    @POST("refund/viewRefund")
    Observable<ResponseResult<RefundDetailBean>> viewRefund(@Field("token") String token, @Field("rid") String rid);

    @FormUrlEncoded
    @POST("refund/viewReturn")
    Observable<ResponseResult<RefundDetailBean>> viewReturn(@Field("token") String token, @Field("rid") String rid);

    @FormUrlEncoded
    @POST("Mallconsult/add")
    Observable<ResponseResult<String>> addMallConsult(@Field("token") String token, @Field("type_id") int type_id, @Field("consult_content") String consult_content);

    @FormUrlEncoded
    @POST(" order/instalments_apply/")
    Observable<ResponseResult<InstalmentBean>> instalmentsApply(@Field("token") String token, @Field("pay_sn") String pay_sn);

    /**
     * The explicit fields are written first and the map entries after them, in parameter order. If
     * the map also holds token, pay_sn or imcount, that field is sent twice.
     */
    @FormUrlEncoded
    @POST("order/instalments_apply_next")
    Observable<ResponseResult<String>> instalmentsApplySumbit(@Field("token")String token, @Field("pay_sn") String pay_sn, @Field("imcount") int imcount, @FieldMap Map<String, String> map);

    /**
     * im_no is also sent by pay, so the same instalment number field reaches both payment paths.
     */
    @FormUrlEncoded
    @POST("order/instalments_pay")
    Observable<ResponseResult<InstalmentPayBean>> instalmentsPay(@Field("token") String token, @Field("pay_sn") String pay_sn, @Field("im_no") int im_no);

    /**
     * Both ids are Strings and the reply is a list of ImgContrastBean.
     */
    @FormUrlEncoded
    @POST("contrast/contrast")
    Observable<ResponseResult<List<ImgContrastBean>>> ImgContrast(@Field("ifid") String ifid, @Field("cid") String cid);

    /**
     * Only the file part is sent; unlike modifyAvatar, there is no token part.
     */
    @Multipart
    @POST("contrast/contrast_img")
    Observable<ResponseResult<String>> UpContrastImg(@Part MultipartBody.Part file);

    @Multipart
    @POST("member/avatar_cj")
    Observable<ResponseResult<String>> modifyAvatar(@Part("token") RequestBody token, @Part MultipartBody.Part file);
}
