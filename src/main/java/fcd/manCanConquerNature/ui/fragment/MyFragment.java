/*
 * Drives the profile screen: it shows either a signed-in panel with nickname, avatar and coin
 * balance or a sign-in panel, and routes menu taps to other screens. onCreateView binds the views,
 * passes this fragment to a MyPresenter as its MineView and asks it for user info. The MineView
 * callbacks then switch panels and write the user into BaseApplication, whose stored user info the
 * click handlers and onHiddenChanged read back. Facebook and Twitter sign-ins run through their
 * SDKs, get their results via onActivityResult, and end in login(), which sends the account to
 * LoginModel and feeds the reply to updateData. onDestroyView undoes the view binding, the
 * EventBus registration, the banner and any pending retry.
 */
package fcd.manCanConquerNature.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.banner.BannerManager;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.base.C;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.bean.EventbusModel;
import fcd.manCanConquerNature.bean.SignInBean;
import fcd.manCanConquerNature.bean.UserInfoBean;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;
import fcd.manCanConquerNature.impl.MineView;
import fcd.manCanConquerNature.model.LoginModel;
import fcd.manCanConquerNature.presenter.MyPresenter;
import fcd.manCanConquerNature.ui.activity.EditUserInfoActivity;
import fcd.manCanConquerNature.ui.dialog.DialogSignIn;
import fcd.manCanConquerNature.ui.dialog.DialogSignInSuccess;
import fcd.manCanConquerNature.utils.ActivityJumpUtils;
import fcd.manCanConquerNature.utils.AppsFlyerEventUtil;
import fcd.manCanConquerNature.utils.GlideUtil;
import fcd.manCanConquerNature.utils.StringUtils;
import fcd.manCanConquerNature.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends Fragment implements MineView {

    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;
    @BindView(R.id.my_iv_icon)
    ImageView myIvIcon;
    @BindView(R.id.my_tv_name)
    TextView myTvName;
    @BindView(R.id.my_tv_coin)
    TextView myTvCoin;
    @BindView(R.id.my_btn_edit_user)
    ImageView mIvEditUser;
    @BindView(R.id.my_layout_recharge_sign)
    LinearLayout mLayoutRechargeSign;
    @BindView(R.id.my_layout_coins)
    LinearLayout mLayoutCoins;
    @BindView(R.id.my_layout_buy_record)
    LinearLayout mLayoutBuyRecord;
    @BindView(R.id.my_layout_recharge_record)
    LinearLayout mLayoutRechargeRecord;
    @BindView(R.id.my_layout_already_login)
    LinearLayout mLayoutAlreadyLogin;
    @BindView(R.id.my_layout_not_login)
    RelativeLayout mLayoutNotLogin;
    @BindView(R.id.my_tv_icon)
    TextView mTvIcon;
    @BindView(R.id.my_layout_main)
    LinearLayout mLayoutMain;
    //Twitter登录
    private TwitterAuthClient mTwitterAuthClient;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView, which clears the bound view
     * fields.
     */
    Unbinder unbinder;
    private MyPresenter mPresenter;
    /**
     * Created in initFacebookLogin and fed from onActivityResult; it routes the Facebook login
     * screen's result to the callback registered for it.
     */
    private CallbackManager mFaceBookCallbackManager;

    /**
     * One-shot flag for updateData's delayed retry: it starts true, is set false when the retry is
     * scheduled and is never set back, so one fragment instance schedules at most one retry in its
     * life.
     */
    private boolean delayLoadView = true;
    /**
     * Keeps the retry timer's Disposable so onDestroyView can cancel a retry that has not fired
     * yet.
     */
    private Disposable mDeleayLoadViewSubscriber;

    @BindView(R.id.my_tv_coins_tips)
    TextView myTvCoinsTips;
    @BindView(R.id.my_tv_no_login_tips)
    TextView myTvNoLoginTips;
    @BindView(R.id.my_btn_recharge)
    RelativeLayout myBtnRecharge;
    @BindView(R.id.my_tv_buy_in)
    TextView myTvBuyIn;
    @BindView(R.id.my_tv_buy_in_tips)
    TextView myTvBuyInTips;
    @BindView(R.id.my_tv_bonus)
    TextView myTvBonus;
    @BindView(R.id.my_tv_bonus_tips)
    TextView myTvBonusTips;
    @BindView(R.id.my_tv_purchase_history)
    TextView myTvPurchaseHistory;
    @BindView(R.id.my_tv_recharge_history)
    TextView myTvRechargeHistory;
    @BindView(R.id.my_tv_feedback)
    TextView myTvFeedback;
    @BindView(R.id.my_tv_rate_us)
    TextView myTvRateUs;
    @BindView(R.id.my_tv_recommend_apps)
    TextView myTvRecommendApps;
    @BindView(R.id.my_tv_become_master)
    TextView myTvBecomeMaster;
    @BindView(R.id.fragment_my_banner_layout)
    RelativeLayout mBannerLayout;

    //SmartRefreshLayout
    @BindView(R.id.my_pull_refresh)
    SmartRefreshLayout myPullRefresh;

    /**
     * Built in initBanner at view creation and destroyed in onDestroyView.
     */
    private BannerManager mBannerManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // Binding has to come first: every bound field used below, starting with myIvIcon and
        // myPullRefresh, is null until this call.
        unbinder = ButterKnife.bind(this, view);
        // Undone in onDestroyView, so each recreated view registers afresh; from here on
        // updateDataJump and onLogOut receive posts on the main thread.
        EventBus.getDefault().register(this);
        // Shows the default icon until user info arrives; updateData later swaps it for the avatar
        // or a letter.
        Glide.with(getActivity()).load(R.mipmap.icon_def).apply(GlideUtil.getOptionsInstance()).into(myIvIcon);
        myPullRefresh.setEnableNestedScroll(true);
        mPresenter = new MyPresenter(MyFragment.this, includeStateLayout, mLayoutMain);
        // The first fetch passes false, while pull-to-refresh passes true.
        mPresenter.getUserInfo(false);
        myPullRefresh.setOnRefreshListener(refreshLayout -> {
            // When getUserInfo returns true the spinner stops at once; otherwise it stays until
            // updateData, onNoLogin, onHttpException or onRefreshFailure, each of which calls
            // finishRefresh.
            if (mPresenter.getUserInfo(true)) {
                myPullRefresh.finishRefresh();
            }
        });
        // Registers the Facebook callback before any login button can be tapped, so a later
        // Facebook login has a receiver.
        initFacebookLogin();
        initBanner();
        initView();
        return view;
    }

    /**
     * init Banner
     */
    private void initBanner() {
        mBannerManager = new BannerManager(getActivity(), mBannerLayout, BannerManager.BANNER_POSITION_PROFILE);
    }

    private void initView() {
        // Every label is set from code through ResourceUtils.hcString, so switchLanguage can
        // relabel the whole screen by calling initView again.
        myTvCoinsTips.setText(ResourceUtils.hcString(R.string.my_balance));
        myTvNoLoginTips.setText(ResourceUtils.hcString(R.string.my_not_login_tips));

        myTvBuyIn.setText(ResourceUtils.hcString(R.string.my_buy_in));
        myTvBuyInTips.setText(ResourceUtils.hcString(R.string.my_buy_in_tips));

        myTvBonus.setText(ResourceUtils.hcString(R.string.my_bonus));
        myTvBonusTips.setText(ResourceUtils.hcString(R.string.my_bonus_tips));

        myTvPurchaseHistory.setText(ResourceUtils.hcString(R.string.my_purchase_history));
        myTvRechargeHistory.setText(ResourceUtils.hcString(R.string.my_recharge_history));
        myTvFeedback.setText(ResourceUtils.hcString(R.string.my_feedback));
        myTvRateUs.setText(ResourceUtils.hcString(R.string.my_rate_us));
        myTvRecommendApps.setText(ResourceUtils.hcString(R.string.my_recommended_us));
        myTvBecomeMaster.setText(ResourceUtils.hcString(R.string.my_become_master));
    }

    public void switchLanguage() {
        // The guard skips relabelling when the fragment is not attached or its view is gone, where
        // the bound views do not exist.
        if (isAdded() && myTvCoinsTips != null) {
            initView();
        }
    }

    /**
     * Twitter登录
     */
    private void twitterLogin() {
        // A fresh client per tap; onActivityResult forwards results to the most recent one, which
        // stays null until the first Twitter tap.
        mTwitterAuthClient = new TwitterAuthClient();
        mTwitterAuthClient.authorize(getActivity(), new com.twitter.sdk.android.core.Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                String name = result.data.getUserName();
                // The numeric user id becomes a string by concatenation, since login() takes the
                // account as a String.
                String userId = result.data.getUserId() + "";

                Log.i("userName", name);
                Log.i("userId", userId);
                // The loading shown here is hidden by login()'s callbacks, whichever way the
                // server call ends.
                mPresenter.showLoading();
                login(C.YzeLoginTypeTwitter, userId, result.data.getAuthToken().token);
            }

            @Override
            public void failure(TwitterException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both SDKs get every result and each acts only on its own request code; the null checks
        // cover a result arriving before the Facebook manager or the Twitter client exists.
        if (mFaceBookCallbackManager != null) {
            mFaceBookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (mTwitterAuthClient != null) {
            mTwitterAuthClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views; later callbacks see that through the null check in
        // updateData.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        if (mBannerManager != null) {
            mBannerManager.destroy();
        }
        // Disposing stops a pending retry from calling updateData after the views are gone.
        if (mDeleayLoadViewSubscriber != null) {
            mDeleayLoadViewSubscriber.dispose();
            mDeleayLoadViewSubscriber = null;
        }
    }

    @OnClick({R.id.my_layout_buy_record, R.id.my_layout_recharge_record, R.id.my_btn_recharge,
            R.id.my_btn_login_fb, R.id.my_layout_sign, R.id.my_layout_feedback, R.id.my_layout_rate_us,
            R.id.my_layout_recommend, R.id.my_layout_become_master, R.id.my_btn_setting, R.id.my_iv_icon,
            R.id.my_tv_name, R.id.my_tv_icon, R.id.my_btn_edit_user, R.id.my_btn_login_tw, R.id.my_btn_login_email})
    public void onViewClicked(View view) {
        // Entries that need a signed-in user check BaseApplication's stored user info, except
        // recharge, which checks the sign-in panel's visibility; updateData and onNoLogin change
        // both together.
        switch (view.getId()) {
            case R.id.my_btn_edit_user: //个人资料编辑页面
            case R.id.my_iv_icon://头像
            case R.id.my_tv_name://昵称
            case R.id.my_tv_icon://头像
                // Profile editing opens only for users with an email, the same rule updateData
                // uses to show the edit button.
                if (BaseApplication.getUserInfo() != null && !StringUtils.isEmpty(BaseApplication.getUserInfo().getData().getEmail())) {
                    startActivity(new Intent(getContext(), EditUserInfoActivity.class));
                }
                break;
            case R.id.my_layout_sign:      //签到
                AppsFlyerEventUtil.eventAppsFlyer(getActivity(), "PROFILE_CLICK_DAILY_BONUS");
                // Every entry that needs a signed-in user sends anonymous taps to the login screen,
                // the same target as the email login button.
                if (BaseApplication.getUserInfo() == null) {
                    ActivityJumpUtils.jump(getActivity(), ActivityJumpUtils.ACTIVITY_JUMP_TYPE_LOGIN);
                } else {
                    // The presenter performs the sign-in and answers through onSignInSucceed or
                    // onSignInFailure.
                    mPresenter.signIn();
                }
                break;
            case R.id.my_layout_buy_record:         //消费记录
                AppsFlyerEventUtil.eventAppsFlyer(getActivity(), "PROFILE_CLICK_PURCHASE_HISTORY");
                if (BaseApplication.getUserInfo() == null) {
                    ActivityJumpUtils.jump(getActivity(), ActivityJumpUtils.ACTIVITY_JUMP_TYPE_LOGIN);
                } else {
                    ActivityJumpUtils.jump(getActivity(), ActivityJumpUtils.ACTIVITY_JUMP_TYPE_BUY_RECORD);
                }
                break;
            case R.id.my_layout_recharge_record:    //充值记录
                AppsFlyerEventUtil.eventAppsFlyer(getActivity(), "PROFILE_CLICK_RECHARGE_HISTORY");
                if (BaseApplication.getUserInfo() == null) {
                    ActivityJumpUtils.jump(getActivity(), ActivityJumpUtils.ACTIVITY_JUMP_TYPE_LOGIN);
                } else {
                    ActivityJumpUtils.jump(getActivity(), ActivityJumpUtils.ACTIVITY_JUMP_TYPE_RECHARGE_RECORD);
                }
                break;
            case R.id.my_btn_recharge:
                AppsFlyerEventUtil.eventAppsFlyer(getActivity(), "PROFILE_CLICK_BUY_IN");

                if (mLayoutNotLogin.getVisibility() == View.VISIBLE) {
                    ActivityJumpUtils.jump(getActivity(), ActivityJumpUtils.ACTIVITY_JUMP_TYPE_LOGIN);
                } else {
                    ActivityJumpUtils.jump(getActivity(), ActivityJumpUtils.ACTIVITY_JUMP_TYPE_RECHARGE);
                }
                break;
            case R.id.my_btn_login_fb://FB登录
                loginFacebook();
                AppsFlyerEventUtil.eventAppsFlyer(getActivity(), "PROFILE_LOGIN_FB");
                break;
            case R.id.my_btn_login_email://EMAIL登录
                ActivityJumpUtils.jump(getActivity(), ActivityJumpUtils.ACTIVITY_JUMP_TYPE_LOGIN);
                AppsFlyerEventUtil.eventAppsFlyer(getActivity(), "PROFILE_LOGIN_FB");
                break;

            case R.id.my_btn_login_tw:
                twitterLogin();
                break;

            case R.id.my_layout_feedback:
                AppsFlyerEventUtil.eventAppsFlyer(getActivity(), "PROFILE_CLICK_FEEDBACK");
                ActivityJumpUtils.jump(getActivity(), ActivityJumpUtils.ACTIVITY_JUMP_TYPE_FEEDBACK);
                break;
            case R.id.my_layout_rate_us:
                AppsFlyerEventUtil.eventAppsFlyer(getActivity(), "PROFILE_CLICK_RATE_US");
                // Opens the share_url string through the system web jump type.
                ActivityJumpUtils.jump(getActivity(), ActivityJumpUtils.ACTIVITY_JUMP_TYPE_WEB_SYSTEM, 0, ResourceUtils.hcString(R.string.share_url));
                break;
            case R.id.my_layout_recommend:
                AppsFlyerEventUtil.eventAppsFlyer(getActivity(), "PROFILE_CLICK_RECOMMENDED_APPS");
                ActivityJumpUtils.jump(getActivity(), ActivityJumpUtils.ACTIVITY_JUMP_TYPE_APP_RECOMMEND);
                break;
            case R.id.my_layout_become_master:
                if (BaseApplication.getUserInfo() == null) {
                    ActivityJumpUtils.jump(getActivity(), ActivityJumpUtils.ACTIVITY_JUMP_TYPE_LOGIN);
                } else {
                    ActivityJumpUtils.jump(getActivity(), ActivityJumpUtils.ACTIVITY_JUMP_TYPE_BECOME_MASTER);
                }
                AppsFlyerEventUtil.eventAppsFlyer(getActivity(), "PROFILE_CLICK_BECOME_MASTER");
                break;
            case R.id.my_btn_setting:
                ActivityJumpUtils.jump(getActivity(), ActivityJumpUtils.ACTIVITY_JUMP_TYPE_SETTING);
                AppsFlyerEventUtil.eventAppsFlyer(getActivity(), "PROFILE_CLICK_SETTING");
                break;
            default:
                break;
        }
    }

    @Override
    public void updateData(BaseBean baseBean) {
        // A null myPullRefresh means the view is not bound, either not yet created or already
        // unbound. For example, when a login reply comes before binding, the first such call
        // schedules one updateData with the same bean 500 ms later on the main thread; if the view
        // is still missing then, or a later call finds it missing, the data is neither shown nor
        // stored in BaseApplication.
        if(myPullRefresh == null){
            // views not bound yet: retry once after a short delay
            if(delayLoadView){
                delayLoadView = false;
                mDeleayLoadViewSubscriber = Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    updateData(baseBean);
                });
            }
            return;
        }
        // Any pending pull-to-refresh ends here, then the signed-in panel replaces the sign-in
        // panel.
        myPullRefresh.finishRefresh();

        mLayoutAlreadyLogin.setVisibility(View.VISIBLE);
        mLayoutNotLogin.setVisibility(View.GONE);

        // The cast requires callers to pass a UserInfoBean, as login() and updateDataJump do.
        UserInfoBean data = (UserInfoBean) baseBean;
        // Storing the user unlocks the gated menu entries and gives onHiddenChanged and
        // onSignInSucceed the balance to read and write.
        BaseApplication.setUserInfo(data);
        myTvName.setText(data.getData().getNickname());
        myTvName.requestLayout();
        // Formatting with %s writes the coin value's own text form, e.g. 120 becomes "120".
        myTvCoin.setText(String.format("%s", data.getData().getCoin()));
        //根据是否绑定邮箱来判断编辑按钮是否隐藏
        if (!StringUtils.isEmpty(data.getData().getEmail())) {
            mIvEditUser.setVisibility(View.VISIBLE);
        } else {
            mIvEditUser.setVisibility(View.GONE);
        }
        //判断是否存在头像，存在则显示头像，不存在显示名称第一个字母
        if (data.getData().getAvatar() == null || StringUtils.isEmpty(data.getData().getAvatar())) {
            // Without an avatar the first character of the nickname stands in, e.g. nickname "Sam"
            // shows "S"; otherwise Glide loads the avatar into the image view.
            myIvIcon.setVisibility(View.GONE);
            mTvIcon.setVisibility(View.VISIBLE);
            mTvIcon.setText(data.getData().getNickname().substring(0, 1));
        } else {
            myIvIcon.setVisibility(View.VISIBLE);
            mTvIcon.setVisibility(View.GONE);
            Glide.with(getActivity()).load(data.getData().getAvatar()).apply(GlideUtil.getOptionsInstance()).into(myIvIcon);
        }
    }

    @Override
    public void loadMoreFailure() {

    }

    @Override
    public void onHttpException(int code, String msg) {
        // Server errors show a toast and stop the refresh spinner so pull-to-refresh does not keep
        // spinning.
        ToastUtil.showToastByIOS(getActivity(), msg);
        myPullRefresh.finishRefresh();
    }

    @Override
    public void onRefreshFailure(String msg) {
        ToastUtil.showToastByIOS(getActivity(), msg);
        myPullRefresh.finishRefresh();
    }


    /**
     * The new balance goes to both the label and the stored user info, so onHiddenChanged shows it
     * later. Stored user info must be non-null here; the sign-in tap calls signIn only when it is.
     */
    @Override
    public void onSignInSucceed(SignInBean signInBean) {
        //刷新余额
        myTvCoin.setText(String.format("%s", signInBean.getData().getCoin()));
        //更新平台用户数据
        BaseApplication.getUserInfo().getData().setCoin(signInBean.getData().getCoin());

        // Dialogs need a host activity; when detached, the balance is still updated but no dialog
        // appears.
        if (getActivity() != null) {
            DialogSignInSuccess dialogSignInSuccess = new DialogSignInSuccess(getActivity(), signInBean.getData().getCoin(), signInBean.getData().getMessageX());
            dialogSignInSuccess.show();
        }
    }

    @Override
    public void onSignInFailure(String message) {
        if (getActivity() != null) {
            // A failed sign-in shows the sign-in dialog with the server's message.
            DialogSignIn dialogSignIn = new DialogSignIn(getActivity(), -1, message);
            dialogSignIn.show();
        }
    }

    @Override
    public void onLogoutSucceed(BaseBean baseBean) {
        // A successful logout reuses the signed-out reset.
        onNoLogin();
    }

    @Override
    public void onLogoutFailure(String message) {
        ToastUtil.showToastByIOS(getActivity(), message);
    }

    @Override
    public void onNoLogin() {
        // Also reached from onLogoutSucceed and from onLogOut events; it stops the spinner and
        // swaps back to the sign-in panel.
        myPullRefresh.finishRefresh();

        mLayoutAlreadyLogin.setVisibility(View.GONE);
        mLayoutNotLogin.setVisibility(View.VISIBLE);
        // The balance row stands outside the logged-in part: it reads 0 again, as before any login.
        myTvCoin.setText("0");
        // Clearing the global user info makes the menu entries send taps to the login screen again.
        BaseApplication.setUserInfo(null);
    }

    /**
     * EventBus updateUserinfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDataJump(UserInfoBean userInfoBean) {
        // Handles user info posted on EventBus from elsewhere: the balance shows at once,
        // updateData applies the rest, and getUserInfo(false) then asks the presenter for user
        // info again, as on first view creation.
        myTvCoin.setText(String.format("%s", userInfoBean.getData().getCoin()));
        //刷新余额
        updateData(userInfoBean);

        mPresenter.getUserInfo(false);
    }


    /**
     * FB登录
     */
    private void loginFacebook() {
        // Loading is hidden by login()'s callbacks or by the Facebook callback's onCancel and
        // onError.
        mPresenter.showLoading();
        // 跳转前已有登录信息 直接使用
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A cached, unexpired token skips the Facebook screen and goes straight to the server
        // login. Otherwise the Facebook login screen opens; its result comes back through
        // onActivityResult to the callback from initFacebookLogin, whose onSuccess calls
        // loginFacebook(AccessToken).
        if (accessToken != null && !accessToken.isExpired()) {
            loginFacebook(accessToken);
        } else {
            // 未授权或已过期，走授权登录流程
            LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList("public_profile", "user_friends", "email"));
        }
    }

    private void loginFacebook(AccessToken accessToken) {
        // The Facebook user id serves as the account and the token as the access key for the
        // server login.
        login(C.YzeLoginTypeFacebook, accessToken.getUserId(), accessToken.getToken());
    }

    /**
     * The server login of a Facebook or Twitter account, with the loading shown.
     */
    private void login(int loginType, String account, String accessKey) {
        // The request carries three keys: loginType, account and accessKey.
        Map<String, Object> params = new HashMap<>();
        params.put("loginType", loginType);
        params.put("account", account);
        params.put("accessKey", accessKey);
        LoginModel.login(params, new BaseNormalCallBack() {
            @Override
            public void onHttpException(int code, String msg) {
                // Failures hide loading and toast the message; the screen keeps its current panel.
                mPresenter.hideLoading();
                ToastUtil.showToast(getContext(), msg);
            }

            @Override
            public void onGetDataFailure(String msg) {
                mPresenter.hideLoading();
                ToastUtil.showToast(getContext(), msg);
            }

            @Override
            public void onGetDataSucceed(BaseBean baseBean) {
                UserInfoBean userInfoBean = (UserInfoBean) baseBean;
                // Success first shows the signed-in panel and stores the user, then hides loading.
                updateData(userInfoBean);

                mPresenter.hideLoading();

                // Only Facebook logins record a success event; Twitter ones do not.
                if (loginType == C.YzeLoginTypeFacebook) {
                    AppsFlyerEventUtil.eventAppsFlyer(getContext(), "LOGIN_FB_SUCCESS");
                }
                // Posts a followed-update event with 0 to the other EventBus subscribers; this
                // fragment's own onLogOut also receives it and acts only if its type is 1.
                EventbusModel eventbusModel = new EventbusModel(EventbusModel.TYPE_APP_FOLLOWED_UPDATE, 0);
                EventBus.getDefault().post(eventbusModel);
            }
        });
    }

    private void initFacebookLogin() {
        // A new manager per view creation; onActivityResult forwards to the latest one, and the
        // callback registered below fires only for results passed to it.
        mFaceBookCallbackManager = CallbackManager.Factory.create();

        // 注册callback
        LoginManager.getInstance().registerCallback(mFaceBookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.i("mytest", "logingResult  = " + loginResult.toString());
                AccessToken accessToken = loginResult.getAccessToken();
                // The loading from loginFacebook() is still shown here and is hidden by login()'s
                // callbacks.
                loginFacebook(accessToken);
            }

            @Override
            public void onCancel() {
                Log.i("mytest", "onCancel ");
                // Cancel and error end the attempt by hiding the loading loginFacebook() showed.
                mPresenter.hideLoading();
            }

            @Override
            public void onError(FacebookException e) {
                e.printStackTrace();
                mPresenter.hideLoading();
                Log.e("mytest", "login Facebook exception = " + e.getLocalizedMessage());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogOut(EventbusModel event) {
        // Only type 1 resets the screen to signed out; other EventbusModel types are ignored here.
        if (event.getType() == 1) {
            onNoLogin();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hide and show; the balance is refreshed from stored user info, picking up
        // changes other code wrote there. Without user info the label keeps its text.
        if (BaseApplication.getUserInfo() != null) {
            myTvCoin.setText(String.format("%s", BaseApplication.getUserInfo().getData().getCoin()));
        }
    }

}
