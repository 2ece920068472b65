/*
 * Shows the detail screen of one project: the expert, the match, the prediction and its result,
 * and a purchase bar while the content is locked. The id comes from an intent extra, and the
 * presenter loads the data and calls back into updateData. updateData binds the views, chooses the
 * locked or unlocked layout and, when locked, starts a once-per-second countdown to the purchase
 * deadline. Clicks open the expert's page, share a screenshot of the main layout, buy the project
 * through a pay or recharge dialog, or follow and unfollow the expert. Follow state and the
 * first-free label stay in step with other screens through EventBus, and onDestroy releases the
 * timers, the bus registration and the banner.
 */
package fcd.manCanConquerNature.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.banner.BannerManager;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.bean.DetailsInfoBean;
import fcd.manCanConquerNature.bean.EventbusModel;
import fcd.manCanConquerNature.bean.ExpertInfoBean;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;
import fcd.manCanConquerNature.impl.ProjectDetailView;
import fcd.manCanConquerNature.model.FollowedModel;
import fcd.manCanConquerNature.presenter.ProjectDetailPresenter;
import fcd.manCanConquerNature.ui.dialog.DialogGoRecharge;
import fcd.manCanConquerNature.ui.dialog.DialogHint;
import fcd.manCanConquerNature.ui.dialog.DialogPay;
import fcd.manCanConquerNature.utils.ActivityJumpUtils;
import fcd.manCanConquerNature.utils.AppsFlyerEventUtil;
import fcd.manCanConquerNature.utils.GlideUtil;
import fcd.manCanConquerNature.utils.StringUtils;
import fcd.manCanConquerNature.utils.TimeUtils;
import fcd.manCanConquerNature.utils.ToastUtil;
import fcd.manCanConquerNature.views.ObliqueLayoutView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目详情
 */
public class ProjectDetailActivity extends BaseActivity implements ProjectDetailView {
    /**
     * Intent extra key for the project id, read with getIntExtra. When the extra is absent, the
     * default -1 makes onCreate close the screen.
     */
    public static final String ACTION_ID = "ACTION_ID";

    /**
     * ButterKnife binds these views in onCreate, after setContentView. Code that runs before that
     * point sees them as null.
     */
    @BindView(R.id.include_state_layout)                RelativeLayout        includeNetStateLayout;
    @BindView(R.id.expert_info_layout_succeed)          LinearLayout          expertInfoLayoutSucceed;
    @BindView(R.id.expert_info_pull_refresh)            SmartRefreshLayout    mPullRefresh;
    @BindView(R.id.expert_user_home_iv_icon)            ImageView             mIvIcon;
    @BindView(R.id.expert_user_home_tv_name)            TextView              mTvName;
    @BindView(R.id.expert_info_tv_tip_list)             TextView              mTvTipList;
    @BindView(R.id.expert_info_tv_red)                  TextView              mTvRed;
    @BindView(R.id.expert_user_home_tv_shooting)        TextView              mTvShooting;
    @BindView(R.id.project_detail_tv_score)                  TextView              mTvScore;
    @BindView(R.id.expert_info_layout_share_bottom)     RelativeLayout        mLayoutShareBottom;
    @BindView(R.id.project_detail_tlayout_main)              LinearLayout          mLayoutMain;
    @BindView(R.id.project_detail_tv_time)                   TextView              projectDetailTvTime;
    @BindView(R.id.project_detail_play_name)                 TextView              projectDetailPlayName;
    @BindView(R.id.project_detail_tv_host_name)              TextView              projectDetailTvHostName;
    @BindView(R.id.project_detail_tv_away_name)              TextView              projectDetailTvAwayName;
    @BindView(R.id.project_detail_iv_host_avatar)            ImageView             projectDetailIvHostAvatar;
    @BindView(R.id.project_detail_iv_away_avatar)            ImageView             projectDetailIvAwayAvatar;
    @BindView(R.id.project_detail_tv_cut_off_time)           TextView              projectDetailTvCutOffTime;
    @BindView(R.id.project_detail_iv_prediction_lock)        ImageView             projectDetailIvPredictionLock;
    @BindView(R.id.project_detail_tv_prediction)             TextView              projectDetailTvPrediction;
    @BindView(R.id.project_detail_layout_price_layout)       LinearLayout          mLayoutPrice;
    @BindView(R.id.project_detail_tv_price)                  TextView              projectDetailTvPrice;
    @BindView(R.id.project_detail_tv_cut_off_time2)          TextView              projectDetailTvCutOffTime2;
    @BindView(R.id.project_detail_iv_result_lock)            ImageView             projectDetailIvResultLock;
    @BindView(R.id.project_detail_result_layout)             LinearLayout          mLayoutResult;
    @BindView(R.id.project_detail_tv_result_result)          TextView              projectDetailTvResultResult;
    @BindView(R.id.project_detail_tv_result_detail)          TextView              projectDetailTvResultDetail;
    @BindView(R.id.project_detail_iv_result_icon)            ImageView             projectDetailIvResultIcon;
    @BindView(R.id.project_detail_layout_money)              RelativeLayout        mLayoutMoney;
    @BindView(R.id.project_detail_oblique)                   ObliqueLayoutView     mOblique;
    @BindView(R.id.banner_layout)                            RelativeLayout mBannerLayout;
    @BindView(R.id.project_detail_tv_first_free)             TextView mTvFirstFree;


    /**
     * Project id from the intent. The presenter uses it for the first load and for each
     * pull-to-refresh.
     */
    private int                    mId;
    private ProjectDetailPresenter mPresenter;
    /**
     * Data from the most recent updateData. It stays null until the first load succeeds, so click
     * handlers check it before use.
     */
    private DetailsInfoBean.DataBean mDataBean;
    /**
     * Countdown subscription from the locked branch of updateData. The old one is disposed before
     * a new one is made, so refreshes do not leave several timers writing to the same TextView.
     */
    private Disposable mCutOffTimeDisposable;//判断比赛是否截止的定时器
    /**
     * Timer that dismisses the purchase-success dialog. It is disposed in onDestroy so it cannot
     * fire after the screen is gone.
     */
    private Disposable mHintDisposable;
    /**
     * Created only when the content is unlocked. The old manager is destroyed before a new one
     * replaces it, and onDestroy releases the last one.
     */
    private BannerManager bannerManager;

    /**
     * The follow button. updateFollowUI null-checks it before use.
     */
    @BindView(R.id.expert_user_btn_follow) TextView expertUserBtnFollow;

    /**
     * The bus is registered before the id check, so an early finish still has a matching
     * unregister in onDestroy. That runs even when the screen closes inside onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_project_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // A missing extra gives -1, which ends the screen before any presenter or request is
        // created.
        mId = getIntent().getIntExtra(ACTION_ID, -1);
        if (mId == -1) {
            finish();
            return;
        }
        // The presenter receives the state layout and the content layout, and its callbacks come
        // back through the ProjectDetailView methods below.
        mPresenter = new ProjectDetailPresenter(this, includeNetStateLayout, expertInfoLayoutSucceed);
        mPresenter.getProjectDetail(false, mId);
        mPullRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // If the presenter's call returns true, the refresh indicator closes at once.
                // Otherwise it stays open until updateData or one of the failure callbacks closes
                // it.
                if (mPresenter.getProjectDetail(true, mId)) {
                    mPullRefresh.finishRefresh();
                }
            }
        });
        // Lets the refresh layout take part in nested scrolling with the scrolling content inside
        // it.
        mPullRefresh.setEnableNestedScroll(true);

        // The bar stays hidden until updateData decides to show it, which may come before the
        // first layout pass.
        mLayoutPrice.setVisibility(View.GONE); //默认，底部购买按钮布局隐藏
        // This runs after the first layout pass, so getHeight() is the measured height.
        // mLayoutMain grows by 90dp and the price bar gets a 90dp bottom margin.
        mLayoutMain.post(() -> {
            mLayoutMain.getLayoutParams().height = mLayoutMain.getHeight() + AutoSizeUtils.dp2px(mContext, 90);
            mLayoutMain.requestLayout();

            ((RelativeLayout.LayoutParams)mLayoutPrice.getLayoutParams()).bottomMargin = AutoSizeUtils.dp2px(mContext, 90);
            mLayoutPrice.requestLayout();
        });

        initView();
    }

    /**
     * Sets the screen's fixed labels and the share icon. The two arrays are listed in the same
     * order, twelve entries each, so each view id sits at the same position as its string. Adding
     * a label means adding to both arrays at the same index.
     */
    private void initView() {
        ResourceUtils.batchSetString(ProjectDetailActivity.this,
                new int[]{R.id.project_detail_title,
                        R.id.project_tv_tips_list,
                        R.id.project_tv_streak,
                        R.id.project_hit_rate,
                        R.id.project_bet_detail_title,
                        R.id.project_detail_tv_detail,
                        R.id.project_detail_tv_result,
                        R.id.project_detail_tv_only,
                        R.id.project_detail_tv_bet_prediction,
                        R.id.project_detail_tv_cut_time,
                        R.id.project_detail_tv_display,
                        R.id.project_detail_tv_share},
                new int[]{R.string.project_detail_tv_title,//项目详情
                        R.string.master_tip_list, //十单命中
                        R.string.master_current_winning_streak, //十单爆红走势
                        R.string.master_hit_rate, //连胜率
                        R.string.project_detail_tv_betting_details, //下注详情
                        R.string.project_detail_tv_details, //详情
                        R.string.project_detail_tv_result, //结果
                        R.string.project_detail_tv_for_reference_only,//仅供参考
                        R.string.project_detail_tv_betting_prediction,//下注预测
                        R.string.project_detail_tv_cut_off_time2, //距离投注截止
                        R.string.project_detail_tv_display_after_payment,//付费后显示
                        R.string.project_detail_tv_share});//分享
        ResourceUtils.batchSetImage(this, new int[]{R.id.btn_share}, new int[]{R.mipmap.icon_share});

    }

    /**
     * Called by the presenter with fresh data, and by onBuyProjectSucceed after a purchase. It
     * closes the refresh indicator and then binds every section. Everything from the cast onward
     * is inside one try, so an exception at any step skips the steps after it. initFirstFreeView
     * runs after the catch, so the first-free label is decided even when binding fails partway.
     */
    @Override
    public void updateData(BaseBean baseBean) {
        try {
            mPullRefresh.finishRefresh();
            // The bean's data is cast to DetailsInfoBean.DataBean. A bean carrying another type
            // throws here and skips the whole binding.
            mDataBean = (DetailsInfoBean.DataBean) baseBean.getData();

            mTvName.setText(mDataBean.getNickname());  //专家名字
            mTvRed.setText(mDataBean.getRedText()); //红单
            mTvTipList.setText(mDataBean.getRecentText()); //近期红
            // Removes every percent sign, so "65%" is shown as "65". The layout supplies its own
            // unit.
            mTvShooting.setText(mDataBean.getRedRate().replaceAll("%","")); // 命中率

            // Times come in seconds. Multiplying by 1000L does the math in long. An int product
            // would overflow for any seconds value above 2,147,483.
            projectDetailTvTime.setText(TimeUtils.intToStr("MM-dd-yyyy hh:mm a", mDataBean.getGameTime() * 1000L)); // 比赛时间
            projectDetailPlayName.setText(mDataBean.getPlayName()); //联赛名字
            projectDetailTvHostName.setText(mDataBean.getHost());// 主场名字
            projectDetailTvAwayName.setText(mDataBean.getGuest());//客场名字

            /**
             * 主场图标
             */
            Glide.with(mContext)
                    .load(mDataBean.getH_logo())
                    .apply(GlideUtil.getOptionsInstance())
                    .into(projectDetailIvHostAvatar);

            /**
             * 客场图标
             */
            Glide.with(mContext)
                    .load(mDataBean.getA_logo())
                    .apply(GlideUtil.getOptionsInstance())
                    .into(projectDetailIvAwayAvatar);

            /**
             * 截止投注时间
             */
            projectDetailTvCutOffTime.setText(String.format(ResourceUtils.hcString(R.string.project_detail_tv_cut_off_time),
                    TimeUtils.intToStr("MM-dd HH:mm",
                            mDataBean.getTime() * 1000L))); //截至时间

            /**
             * 投注预测
             */
            projectDetailTvPrediction.setText(mDataBean.getP_desc());

            // Redraws the follow button from the new data's is_followed flag.
            updateFollowUI();

            /**
             * 比赛结果比分
             */
            if (StringUtils.isEmpty(mDataBean.getScore())){
                // When there is no score yet, "vs" is shown between the two teams instead.
                mTvScore.setText("vs");
            }else {
                mTvScore.setText(mDataBean.getScore());
            }

            //未购买过，是否锁定
            if (mDataBean.getBought() != 1 && mDataBean.getLock() == 1){
                // Locked case, used when bought is not 1 and lock is 1. The purchase bar and the
                // lock icons are shown, and the prediction text is hidden.
                mLayoutPrice.setVisibility(View.VISIBLE);
                projectDetailIvPredictionLock.setVisibility(View.VISIBLE);
                projectDetailIvResultLock.setVisibility(View.VISIBLE);
                projectDetailTvPrediction.setVisibility(View.GONE);


                /**
                 * 钻石数
                 */
                projectDetailTvPrice.setText(String.format("%s", mDataBean.getPrice()));

                /**
                 * 截至投注时间：每秒刷新倒计时，到时间后隐藏布局
                 */
                if (mCutOffTimeDisposable != null) {
                    // Stops the previous countdown so that only one subscription updates the
                    // deadline text.
                    mCutOffTimeDisposable.dispose();
                }
                // Ticks every second on the main thread. The first tick comes one second after
                // subscribing, so until then the deadline text keeps whatever it showed before.
                mCutOffTimeDisposable = Observable.interval(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            // mDataBean is read on each tick, so a refresh that replaces it also
                            // moves the deadline. For example, a time of 100 s gives an endTime of
                            // 100000 ms. A current time of 95000 ms leaves 5000 ms to show, and
                            // once the current time passes 100000 ms the else branch runs.
                            long endTime = mDataBean.getTime() * 1000L;
                            long currentTime = BaseApplication.getCurrentTime();
                            long countdownTime = endTime - currentTime;

                            // The check uses >= 0, so a difference of exactly zero is still shown.
                            // The bar is hidden only on the first tick that is strictly past the
                            // deadline.
                            if (countdownTime >= 0){
                                String str = TimeUtils.countdownTime(countdownTime);
                                projectDetailTvCutOffTime2.setText(str);
                            } else {
                                // The timer disposes itself and hides the purchase bar, so buying
                                // is no longer offered after the deadline.
                                mCutOffTimeDisposable.dispose(); // 取消订阅
                                mLayoutPrice.setVisibility(View.GONE); //隐藏底部布局
                            }
                        });

                // The locked result box gets a fixed style here. The coloring after status 2 is
                // skipped while the lock icon is visible.
                mLayoutResult.setBackgroundResource(R.drawable.shape_fff2e9_radius_4dp);
                projectDetailTvResultDetail.setTextColor(Color.parseColor("#0F2242"));
                projectDetailTvResultResult.setTextColor(Color.parseColor("#0F2242"));

            } else {//购买过
                // Unlocked case, used when bought is 1 or lock is not 1. The prediction is shown,
                // the purchase bar is hidden, and a fresh banner is made for this position.
                projectDetailIvPredictionLock.setVisibility(View.GONE);
                projectDetailIvResultLock.setVisibility(View.GONE);
                projectDetailTvPrediction.setVisibility(View.VISIBLE);
                mLayoutPrice.setVisibility(View.GONE);
                // Destroys any banner from an earlier refresh before making a new one in the same
                // layout.
                if(bannerManager != null){
                    bannerManager.destroy();
                }
                bannerManager = new BannerManager(mContext,mBannerLayout, BannerManager.BANNER_POSITION_PROGRAM);

            }

            // 显示竟猜结果
            if(mDataBean.getStatus() == 2){
                // Status 2 is the case that shows the result icon and colors the result box.
                projectDetailIvResultIcon.setVisibility(View.VISIBLE);
                // isWin becomes true if any content entry has win equal to 1, and in that case the
                // win image is set. The loop checks every entry and does not stop at the first
                // match.
                boolean isWin = false;
                for(DetailsInfoBean.DataBean.ContentBean bean : mDataBean.getContent()){
                    if(bean.getWin()==1){
                        projectDetailIvResultIcon.setImageResource(R.mipmap.p_win);
                        isWin = true;
                    }
                }
                // A gone lock icon means the unlocked branch ran. Only then does the result box
                // take the win or non-win colors.
                if (projectDetailIvPredictionLock.getVisibility() == View.GONE){
                    if (isWin){
                        mLayoutResult.setBackgroundResource(R.drawable.shape_e3ffdf_radius_4dp);
                        projectDetailTvResultDetail.setTextColor(Color.parseColor("#42BB39"));
                        projectDetailTvResultResult.setTextColor(Color.parseColor("#42BB39"));
                    }else {
                        mLayoutResult.setBackgroundResource(R.drawable.shape_f4f6f8_radius_4dp);
                        projectDetailTvResultDetail.setTextColor(Color.parseColor("#929292"));
                        projectDetailTvResultResult.setTextColor(Color.parseColor("#929292"));
                    }
                }
            }

            // Only the first content entry fills the suggestion and result texts. An empty or null
            // list leaves the earlier texts as they were.
            if (mDataBean.getContent() != null && mDataBean.getContent().size() > 0){
                projectDetailTvResultDetail.setText(mDataBean.getContent().get(0).getRecommand());/** 投注建议 */
                projectDetailTvResultResult.setText(mDataBean.getContent().get(0).getResultText()); /** 投注类型 （胜平负等）*/
            }

            // Loads the expert avatar with GlideUtil.getOptions(). The team logos above use
            // getOptionsInstance().
            Glide.with(mContext)
                    .load(mDataBean.getAvatar())
                    .apply(GlideUtil.getOptions())
                    .into(mIvIcon);
        } catch (Exception e) {
            // Any failure while binding only prints a stack trace. The views keep their earlier
            // values and no error is shown to the user.
            e.printStackTrace();
        }
        // Runs after every load and also on login success, so the first-free label follows the
        // current user state.
        initFirstFreeView();
    }

    /**
     * Shows the first-free label and the oblique overlay when there is no user info or the user's
     * isFirst is 1. Otherwise it hides both and gives the money box fixed margins of 40dp left and
     * right and 2dp top and bottom.
     */
    private void initFirstFreeView() {
        //免费预测只对首次购买时生效
        if ((mTvFirstFree != null && BaseApplication.getUserInfo() == null) || (BaseApplication.getUserInfo().getData().getIsFirst() == 1)){
            mTvFirstFree.setVisibility(View.VISIBLE);
            mOblique.setVisibility(View.VISIBLE);

            // Sizing waits until after layout so the money box has real dimensions. For example,
            // with a box 300 px wide and 150 px high, and 15dp equal to 45 px, the overlay becomes
            // 300 px wide and 105 px high, 8dp from the top.
            mLayoutMoney.post(() -> {
                RelativeLayout.LayoutParams obliqueParams = (RelativeLayout.LayoutParams) mOblique.getLayoutParams();
                obliqueParams.width = mLayoutMoney.getWidth();
                obliqueParams.height = mLayoutMoney.getHeight() - AutoSizeUtils.dp2px(mContext, 15);
                obliqueParams.topMargin = AutoSizeUtils.dp2px(mContext, 8);
                mOblique.requestLayout();
            });

        }else {
            mTvFirstFree.setVisibility(View.GONE);
            mOblique.setVisibility(View.GONE);
            LinearLayout.LayoutParams mLayoutMoneyParams = (LinearLayout.LayoutParams) mLayoutMoney.getLayoutParams();
            mLayoutMoneyParams.leftMargin = AutoSizeUtils.dp2px(mContext, 40);
            mLayoutMoneyParams.rightMargin = AutoSizeUtils.dp2px(mContext, 40);
            mLayoutMoneyParams.topMargin = AutoSizeUtils.dp2px(mContext, 2);
            mLayoutMoneyParams.bottomMargin = AutoSizeUtils.dp2px(mContext, 2);
            mLayoutMoney.requestLayout();
        }
    }

    /**
     * A network error closes the refresh indicator and shows the server message as a toast.
     */
    @Override
    public void onHttpException(int code, String msg) {
        mPullRefresh.finishRefresh();
        ToastUtil.showToastByIOS(mContext, msg);
    }

    /**
     * Handled the same way as a network error: the indicator closes and the message is shown.
     */
    @Override
    public void onRefreshFailure(String msg) {
        mPullRefresh.finishRefresh();
        ToastUtil.showToastByIOS(mContext, msg);
    }

    /**
     * Left empty, so a load-more failure changes nothing on this screen.
     */
    @Override
    public void loadMoreFailure() {
    }

    /**
     * Handles back, the expert name and avatar, share, and the purchase bar. Every branch that
     * reads mDataBean waits until the first load has arrived.
     */
    @OnClick({R.id.btn_back, R.id.expert_user_home_tv_name, R.id.expert_user_home_iv_icon, R.id.btn_share,R.id.project_detail_layout_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.expert_user_home_tv_name://专家主页
            case R.id.expert_user_home_iv_icon: //专家主页
                // Opens the expert's page with the expert's uid under "ACTION_UID". Nothing
                // happens before data has loaded.
                if (mDataBean != null){
                    Intent intent = new Intent(mContext, ExpertInfoActivity.class);
                    intent.putExtra("ACTION_UID", mDataBean.getUid());
                    startActivity(intent);
                }
                break;
            case R.id.btn_share:
                // If the project was bought and its status is not 2, the prediction, the result
                // detail and the banner are covered or hidden before capture, so the shared image
                // does not show them. onResume shows them again when the user comes back.
                if (mDataBean != null && mDataBean.getBought() == 1 && mDataBean.getStatus()!=2){
                    projectDetailIvPredictionLock.setVisibility(View.VISIBLE);
                    projectDetailIvResultLock.setVisibility(View.VISIBLE);
                    projectDetailTvResultDetail.setVisibility(View.GONE);
                    projectDetailTvPrediction.setVisibility(View.GONE);
                    mBannerLayout.setVisibility(View.GONE);
                }

                // A top margin of minus 90dp pulls the share footer up into the 90dp that onCreate
                // added to mLayoutMain. This brings it inside the captured area.
                LinearLayout.LayoutParams shareBottomLp = (LinearLayout.LayoutParams) mLayoutShareBottom.getLayoutParams();
                shareBottomLp.topMargin = -AutoSizeUtils.dp2px(mContext, 90);
                mLayoutShareBottom.requestLayout();
                // Posting waits for the margin change to be laid out before mLayoutMain is drawn
                // into a bitmap. Capturing right away would use the old layout.
                mLayoutShareBottom.post(() -> {
                    Bitmap bitmap = ScreenShotShareActivity.loadBitmapFromView(mLayoutMain);
                    Uri imageUri = ScreenShotShareActivity.loadBitmapFromViewToPath(mContext, bitmap);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM ,imageUri);
                    intent.setType("image/*");
                    // The share target can read the image URI only through this temporary read
                    // grant.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    mContext.startActivity(intent);
                    AppsFlyerEventUtil.eventAppsFlyer(mContext, "SHARE_PROGRAM");
                });
                break;
            // Logs the click event first. A user who is not logged in is sent to login, and no
            // dialog opens until the data has loaded.
            case R.id.project_detail_layout_price: // 购买
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "PROGRAM_BUY_CLICK");
                if (BaseApplication.getUserInfo()== null) {
                    ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_LOGIN);// 跳转登录
                } else {
                    if (mDataBean != null) {
                        // Recharge is offered only when the price is above the user's coin and the
                        // user is not on the first-free purchase. For example, price 20 with coin
                        // 10 and isFirst 0 opens the recharge dialog. The same values with isFirst
                        // 1 open the pay dialog.
                        if (mDataBean.getPrice() > BaseApplication.getUserInfo().getData().getCoin()
                        && BaseApplication.getUserInfo().getData().getIsFirst() != 1){
                            new DialogGoRecharge(mContext).show();
                        } else {
                            new DialogPay(mContext, mDataBean.getPrice()) {
                                @Override public void onClickSure() {
                                    // Confirming the dialog asks the presenter to buy this
                                    // project. The result comes back through onBuyProjectSucceed
                                    // or onBuyProjectFailure.
                                    mPresenter.buyPredict(mDataBean.getId());
                                }
                            }.show();
                        }
                    }
                }
                break;
        }
    }

    /**
     * 购买项目成功
     */
    @Override public void onBuyProjectSucceed(DetailsInfoBean bean) {
        BaseApplication.setCoin(bean.getData().getCoin()); //记录钻石
        EventBus.getDefault().post(BaseApplication.getUserInfo()); // 更新钻石
        BaseApplication.getUserInfo().getData().setIsFirst(0); //购买成功。免费预测设为0，付费机会全面开放
        DialogHint dialogHint = DialogHint.showSuccess(mContext);
        mPresenter.setIsRefresh(false);
        updateData(bean);//更新显示最新数据
        EventBus.getDefault().post(new EventbusModel(EventbusModel.TYPE_BUY_PROJECT_SUCCESS, bean));
        // The success dialog closes itself after 3 seconds, unless the screen is gone by then.
        mHintDisposable = Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ilong -> {
                    dialogHint.dismiss();
                });
        AppsFlyerEventUtil.eventAppsFlyer(mContext, "PROGRAM_BUY_SUCCESS");
    }

    /**
     * 购买项目失败
     */
    @Override public void onBuyProjectFailure(String msg) {
        DialogHint.showFailure(mContext);
        AppsFlyerEventUtil.eventAppsFlyer(mContext, "PROGRAM_BUY_FAIL");
    }

    /**
     * Follows or unfollows the expert, depending on the current flag. While the presenter reports
     * a request already loading, further clicks are ignored. Each callback hides the loading
     * state.
     */
    @OnClick(R.id.expert_user_btn_follow)
    public void onViewClicked() {
        if (BaseApplication.getUserInfo() == null) {
            ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_LOGIN);// 跳转登录
            return;
        }
        if (mPresenter.isLoading()) {
            return;
        }

        // The loading state covers the network request and is cleared in every callback, both
        // success and failure.
        mPresenter.showLoading();

        if (mDataBean.getIs_followed() == 1) {
            //删除
            FollowedModel.followedDelete(mDataBean.getUid(), new BaseNormalCallBack() {
                @Override
                public void onHttpException(int code, String msg) {
                    ToastUtil.showToastByIOS(mContext, msg);
                    mPresenter.hideLoading();
                }

                @Override
                public void onGetDataFailure(String msg) {
                    ToastUtil.showToastByIOS(mContext, msg);
                    mPresenter.hideLoading();
                }

                @Override
                public void onGetDataSucceed(BaseBean baseBean) {
                    mPresenter.hideLoading();

                    // The local flag is flipped only after the server confirms. The event then
                    // lets other screens update, and this screen's own subscriber gets the same
                    // value, so it only redraws.
                    mDataBean.setIs_followed(0);
                    updateFollowUI();
                    ToastUtil.showToastFollowed(mContext, ResourceUtils.hcString(R.string.follow_follow_success), R.drawable.shape_f84f50_3dp);

                    EventBus.getDefault().post(new EventbusModel(EventbusModel.TYPE_APP_FOLLOWED_UPDATE, mDataBean));
                }
            });
        } else {
            //添加
            FollowedModel.followedAdd(mDataBean.getUid(), new BaseNormalCallBack() {
                @Override
                public void onHttpException(int code, String msg) {
                    ToastUtil.showToastByIOS(mContext, msg);
                    mPresenter.hideLoading();
                }

                @Override
                public void onGetDataFailure(String msg) {
                    ToastUtil.showToastByIOS(mContext, msg);
                    mPresenter.hideLoading();
                }

                @Override
                public void onGetDataSucceed(BaseBean baseBean) {
                    mPresenter.hideLoading();

                    // Same as the delete case, with the flag set to 1 and the following message
                    // shown.
                    mDataBean.setIs_followed(1);
                    updateFollowUI();
                    ToastUtil.showToastFollowed(mContext, ResourceUtils.hcString(R.string.follow_following_success), R.drawable.shape_51c51a_3dp);
                    EventBus.getDefault().post(new EventbusModel(EventbusModel.TYPE_APP_FOLLOWED_UPDATE, mDataBean));
                }
            });
        }
    }

    /**
     * A flag of 1 shows the following text with white text on the filled drawable. Any other value
     * shows the follow text in the accent color on the other drawable. When the button or the data
     * is missing, nothing is drawn.
     */
    private void updateFollowUI() {
        if (expertUserBtnFollow != null) {
            if (mDataBean != null) {
                //1已关注
                expertUserBtnFollow.setText(mDataBean.getIs_followed() == 1 ? R.string.follow_following : R.string.follow_follow);
                expertUserBtnFollow.setTextColor(mDataBean.getIs_followed() == 1 ? Color.WHITE : Color.parseColor("#ff8931"));
                expertUserBtnFollow.setBackgroundResource(mDataBean.getIs_followed() == 1 ? R.drawable.shape_ff8931_radius_3dp : R.drawable.shape_ff8931_weight_1dp);
            }
        }
    }

    /**
     * Delivered on the main thread, so it can change views directly. A follow update carries
     * either a detail bean or an expert bean, and it is applied only when its uid matches this
     * expert. A login success reruns the first-free check for the new user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowedUpdate(EventbusModel type) {
        if (type.getType() == EventbusModel.TYPE_APP_FOLLOWED_UPDATE) {
            if (type.getData() instanceof DetailsInfoBean.DataBean && mDataBean != null) {
                DetailsInfoBean.DataBean bean = (DetailsInfoBean.DataBean) type.getData();
                if (bean.getUid() == mDataBean.getUid()) {
                    mDataBean.setIs_followed(bean.getIs_followed());
                    updateFollowUI();
                }
            } else if (type.getData() instanceof ExpertInfoBean.DataBean && mDataBean != null){
                ExpertInfoBean.DataBean bean = (ExpertInfoBean.DataBean) type.getData();
                if (bean.getUid() == mDataBean.getUid()) {
                    mDataBean.setIs_followed(bean.getIs_followed());
                    updateFollowUI();
                }
            }
        } else if (type.getType() == EventbusModel.TYPE_LOGIN_SECCESS){
            initFirstFreeView();
        }
    }

    /**
     * Stops the countdown and the dialog timer so neither touches views after destruction. It also
     * unregisters from the bus and releases the banner.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mCutOffTimeDisposable != null){
            mCutOffTimeDisposable.dispose();
        }
        if(mHintDisposable != null){
            mHintDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
        if(bannerManager != null){
            bannerManager.destroy();
        }
    }

    /**
     * Shows the bought content again after the share flow hid it for the screenshot, and makes the
     * banner visible again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mDataBean != null && projectDetailIvPredictionLock != null
         && (mDataBean.getBought() == 1 && mDataBean.getStatus()!=2)){
            projectDetailIvPredictionLock.setVisibility(View.GONE);
            projectDetailIvResultLock.setVisibility(View.GONE);
            projectDetailTvResultDetail.setVisibility(View.VISIBLE);
            projectDetailTvPrediction.setVisibility(View.VISIBLE);
        }

        if(mBannerLayout != null){
            mBannerLayout.setVisibility(View.VISIBLE);
        }
    }
}
