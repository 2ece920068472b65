/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method maps to a GET or POST on
 * a server path, and its @Query, @Path, @Field and @FieldMap arguments become the query string,
 * path segments or a form-encoded body. Most methods return an RxJava Observable of a response
 * bean, so a request is made only when something subscribes. Methods taking @Url get the full
 * endpoint from the caller instead of a fixed path. downloadFile alone returns a Call, marked
 * @Streaming so its body can be read as a stream; DownloadAppManager obtains it through
 * BaseRetrofit.getRetrofit(), enqueues it and writes the bytes to disk.
 */
package fcd.manCanConquerNature.impl;

import fcd.manCanConquerNature.banner.AdAlertViewModel;
import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.bean.BuyRecordListBean;
import fcd.manCanConquerNature.bean.CurrentListBean;
import fcd.manCanConquerNature.bean.DetailsInfoBean;
import fcd.manCanConquerNature.bean.EmailCheckBean;
import fcd.manCanConquerNature.bean.ExpertInfoBean;
import fcd.manCanConquerNature.bean.ExpertListBean;
import fcd.manCanConquerNature.bean.FAQBean;
import fcd.manCanConquerNature.bean.FeedbackHistoryBean;
import fcd.manCanConquerNature.bean.HomeBean;
import fcd.manCanConquerNature.bean.PaySucceedBean;
import fcd.manCanConquerNature.bean.RechargeInfoBean;
import fcd.manCanConquerNature.bean.RechargeRecordListBean;
import fcd.manCanConquerNature.bean.RechargeUrlBean;
import fcd.manCanConquerNature.bean.SignInBean;
import fcd.manCanConquerNature.bean.UserInfoBean;
import fcd.manCanConquerNature.model.AppRecommendListModel;
import fcd.manCanConquerNature.model.PlayTypeModel;
import fcd.manCanConquerNature.model.VersionCheckModel;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /**首页*/
    @GET("/common/index")
    Observable<HomeBean> getHomeInfo();
    /**首页版本提示*/
    @GET("/common/versioncheck")
    Observable<VersionCheckModel> versionCheck(@Query("resource_version") String resource_version,@Query("md5") String md5);
    /**获取广告*/
    @GET("/common/ad")
    Observable<AdAlertViewModel> getBanner(@Query("location") int location);
    /**获取当前列表*/
    @GET
    Observable<CurrentListBean> getCurrentList(@Url String url, @Query("ball") int ball, @Query("playId") String playId, @Query("page") int page, @Query("limit") int limit);
    /**获取玩法类型*/
    @GET("/project/showtitle")
    Observable<PlayTypeModel> getPlayTypeModel();
    /**项目详情*/
    @GET("/project/detail/{id}")
    Observable<DetailsInfoBean> getProjectDetail(@Path("id") int id);
    /**获取专家列表*/
    @GET
    Observable<ExpertListBean> getExpertList(@Url String url, @Query("page") int page, @Query("limit") int limit);
    /**签到*/
    @GET("/promotion/sign")
    Observable<SignInBean> signIn();
    /**登出*/
    @GET("/account/logout")
    Observable<BaseBean> logout();
    /**专家项目列表*/
    @GET("/professional/detail/{uid}")
    Observable<ExpertInfoBean> getExpertInfo(@Path("uid") int uid,@Query("page") int page, @Query("limit") int limit);
    /**用户信息*/
    @GET("/account/info")
    Observable<UserInfoBean> getUserInfo();
    /**忘记密码&绑定账号-发送邮箱验证码*/
    @FormUrlEncoded
    @POST("/account/emailRegister/send")
    Observable<BaseBean> sendVerifyEmail(@Field("email") String email, @Field("type") int type);
    /**忘记密码&绑定账号-校验邮箱验证码*/
    @GET("/account/emailComplete/check")
    Observable<EmailCheckBean> checkVerifyEmail(@Query("email") String email, @Query("type") String type, @Query("flag") int flag);
    /**获取app内嵌广告*/
    @GET("/common/appadlist")
    Observable<AppRecommendListModel> getAppRecommentList();
    /**邮箱注册&账号绑定*/
    @POST
    @FormUrlEncoded
    Observable<UserInfoBean> registerEmail(@Url String url, @Field("email") String email, @Field("password") String password, @Field("code") String code, @Field("type") int type);
    /**充值记录*/
    @GET("/account/recharge/list")
    Observable<RechargeRecordListBean> getRechargeRecordList(@Query("limit") int limit);
    /**选择支付方式信息*/
    @GET("/recharge/items/5")
    Observable<RechargeInfoBean> getRechargeInfo();
    /**支付*/
    @POST("/recharge/recharge")
    @FormUrlEncoded
    Observable<RechargeUrlBean> recharge(@Field("id") int id, @Field("payment") int payment, @Field("amount") int amount);
    /**购买记录*/
    @GET("/account/purchase/list")
    Observable<BuyRecordListBean> getBuyRecordList(@Query("limit") int limit);
    /**专家申请*/
    @POST("/account/applyExperts")
    @FormUrlEncoded
    Observable<BaseBean> becomeMaster(@Field("introduction") String introduction);
    /**谷歌支付充值*/
    @POST("/recharge/googlecheck")
    @FormUrlEncoded
    Observable<PaySucceedBean> getRechargeCallback(@Field("rechargeId") int rechargeId, @Field("packageName") String packageName, @Field("productId") String productId, @Field("token") String token, @Field("payment") int payment, @Field("signature") String signature, @Field("orderInfo") String orderInfo);
    /**购买专家预测*/
    @GET("/project/buy")
    Observable<DetailsInfoBean> buyExpertPredict(@Query("id") int id);
    /**意见反馈*/
    @POST("/account/suggestion")
    @FormUrlEncoded
    Observable<BaseBean> feedback(@FieldMap Map<String, Object> map);
    /**获取验证码*/
    @POST("/account/oauth/send")
    @FormUrlEncoded
    Observable<BaseBean> getAuthCode(@Field("mobile") String mobile);
    /**手机登录&注册*/
    @POST("/account/oauth")
    @FormUrlEncoded
    Observable<UserInfoBean> login(@FieldMap Map<String, Object> map);
    /**重置用户昵称*/
    @POST("/account/resetnick")
    @FormUrlEncoded
    Observable<BaseBean> resetName(@Field("nickname") String nickname);
    /**关注*/
    @POST("/account/followed")
    @FormUrlEncoded
    Observable<BaseBean> followed(@Field("p_uid") int p_uid, @Field("opt") String opt);
    /**重置密码*/
    @POST("/account/resetpsw")
    @FormUrlEncoded
    Observable<BaseBean> resetPassword(@Field("password") String password, @Field("password_confirmation") String password_confirmation, @Field("loginType") int loginType);
    /**上报推送devicetoken*/
    @POST("/common/devicetoken")
    @FormUrlEncoded
    Observable<BaseBean> pushToken(@Field("devicetoken") String token);
    /**常见问题*/
    @GET("/info/faq")
    Observable<FAQBean>  getFAQ();
    /**获取充值回调*/
    @GET("/recharge/check")
    Observable<PaySucceedBean>  getRechargeCallback(@Query("rechargeId") int rechargeId, @Query("payment") int payment);
    /**下载文件*/
    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);
    /**
     * A GET with no query or path arguments, so the server picks the result from the request
     * alone. By path it pairs with feedback, which POSTs a caller-built field map to
     * /account/suggestion.
     */
    @GET("/account/suggestionlist")
    Observable<FeedbackHistoryBean>  getFeedbackHistory();
}
