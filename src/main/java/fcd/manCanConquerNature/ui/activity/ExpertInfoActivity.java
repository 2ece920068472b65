/*
 * Shows one expert's profile for the uid passed in the launching intent. The presenter fetches the
 * data, and updateData fills the header and builds the project list, while pull-to-refresh asks
 * again for the same uid. Follow, unfollow and buy requests use the presenter's loading state as a
 * guard against repeat taps. They then post EventBus events, which onFollowedUpdate also receives
 * here to sync the follow button and project rows. mDataBean is the state these handlers share.
 * The share button snapshots the main layout and sends it through a system share intent.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.bean.DetailsInfoBean;
import fcd.manCanConquerNature.bean.EventbusModel;
import fcd.manCanConquerNature.bean.ExpertInfoBean;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;
import fcd.manCanConquerNature.impl.BaseNormalView;
import fcd.manCanConquerNature.model.FollowedModel;
import fcd.manCanConquerNature.model.ProjectDetailModel;
import fcd.manCanConquerNature.presenter.ExpertInfoPresenter;
import fcd.manCanConquerNature.ui.adapter.ExpertInfoAdapter;
import fcd.manCanConquerNature.ui.dialog.DialogGoRecharge;
import fcd.manCanConquerNature.ui.dialog.DialogHint;
import fcd.manCanConquerNature.ui.dialog.DialogPay;
import fcd.manCanConquerNature.utils.ActivityJumpUtils;
import fcd.manCanConquerNature.utils.AppsFlyerEventUtil;
import fcd.manCanConquerNature.utils.GlideUtil;
import fcd.manCanConquerNature.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专家信息
 */

public class ExpertInfoActivity extends BaseActivity implements BaseNormalView {
  /**
   * Intent extra key for the expert uid; onCreate reads it as an int, with -1 meaning the extra is
   * absent.
   */
  public static final String ACTION_UID = "ACTION_UID";

  @BindView(R.id.fragment_expert_main_lv)
  RecyclerView      mRv;
  @BindView(R.id.expert_info_layout_succeed)
  LinearLayout      mLayoutSucceed;
  @BindView(R.id.include_state_layout)
  RelativeLayout    includeNetStateLayout;
  @BindView(R.id.expert_user_home_iv_icon)
  ImageView         mIvIcon;
  @BindView(R.id.expert_user_home_tv_name)
  TextView          mTvName;
  @BindView(R.id.expert_info_tv_red)
  TextView          mTvRed;
  @BindView(R.id.expert_info_tv_tip_list)
  TextView          mTvTipList;
  @BindView(R.id.expert_user_home_tv_shooting)
  TextView          mTvShooting;
  @BindView(R.id.expert_user_btn_follow)
  TextView          expertUserBtnFollow;
  @BindView(R.id.expert_info_pull_refresh)
  SmartRefreshLayout mPullRefresh;
  @BindView(R.id.expert_info_layout_main)
  LinearLayout       mLayoutMain;
  @BindView(R.id.expert_info_layout_share_bottom)
  RelativeLayout     mLayoutShareBottom;
  private ExpertInfoPresenter mPresenter;
  /**
   * Set by each updateData and null until the first load succeeds; follow handlers change its flag
   * in place.
   */
  private ExpertInfoBean.DataBean mDataBean;
  /**
   * Replaced on every updateData, so each refresh discards the previous adapter and its rows.
   */
  private ExpertInfoAdapter       mAdapter;
  /**
   * Timer that closes the purchase success dialog, kept so onDestroy can cancel it.
   */
  private Disposable              mHintDisposable;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    fullScreen(this, true);
    setContentView(R.layout.activity_expert_info);
    ButterKnife.bind(this);
    // Registered before the uid check, so an early finish still reaches onDestroy, which
    // unregisters.
    EventBus.getDefault().register(this);
    mRv.setLayoutManager(new LinearLayoutManager(mContext));
    mRv.setHasFixedSize(true);
    mRv.setNestedScrollingEnabled(false);
    int uid = getIntent().getIntExtra(ACTION_UID, -1);
    // A launch without the uid extra closes the screen before any request is sent.
    if (uid == -1) {
      finish();
      return;
    }
    // The presenter gets the network-state and success layouts; onNoLoadMore stays empty because
    // every request here asks for page 0.
    mPresenter = new ExpertInfoPresenter(this, includeNetStateLayout, mLayoutSucceed) {
      @Override
      public void onNoLoadMore(int page) {

      }
    };
    // The first load passes false and the refresh path passes true; results arrive in updateData
    // or in the failure callbacks below.
    mPresenter.getExpertInfo(false, 0, uid);
    mPullRefresh.setOnRefreshListener(refreshLayout -> {
      // When getExpertInfo returns true the refresh indicator is closed at once; otherwise it
      // stays until updateData, onHttpException or onRefreshFailure calls finishRefresh.
      boolean isShowLoading = mPresenter.getExpertInfo(true, 0, uid);
      if (isShowLoading) {
        mPullRefresh.finishRefresh();
      }
    });
    // Runs after layout so getHeight is measured. The main layout grows by 90dp and the refresh
    // layout gets a 90dp bottom margin, the same amount the share button uses as a negative top
    // margin on the share footer.
    mLayoutMain.post(() -> {
      mLayoutMain.getLayoutParams().height = mLayoutMain.getHeight() + AutoSizeUtils.dp2px(mContext, 90);
      mLayoutMain.requestLayout();
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPullRefresh.getLayoutParams();
      params.bottomMargin = AutoSizeUtils.dp2px(mContext, 90);
      mPullRefresh.requestLayout();
    });
    initView();
  }

  private void initView() {
    // The view ids and string ids are paired by index, so both arrays must keep the same order and
    // length.
    ResourceUtils.batchSetString(this,
        new int[]{
            R.id.expert_info_title,
            R.id.expert_info_tips_1,
            R.id.expert_info_tips_2,
            R.id.expert_info_tv_hit_rate,
            R.id.expert_info_tips_bet_list},
        new int[]{
            R.string
                .master_title,
            R.string
                .master_tip_list,
            R.string
                .master_current_winning_streak,
            R.string
                .master_hit_rate,
            R.string
                .master_bet_tips_list});
    ResourceUtils.batchSetImage(this,
        new int[]{
            R.id.btn_share
        },
        new int[]{
            R.mipmap.icon_share});
  }

  /**
   * Back and retry both just close the screen.
   */
  @OnClick({R.id.btn_back, R.id.expert_user_btn_follow, R.id.include_empty_btn_retry,R.id.btn_share})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_back:
      case R.id.include_empty_btn_retry:
        finish();
        break;
      case R.id.btn_share:
        ((LinearLayout.LayoutParams)mLayoutShareBottom.getLayoutParams()).topMargin = -AutoSizeUtils.dp2px(mContext,90);
        mLayoutShareBottom.requestLayout();
        mLayoutShareBottom.post(()->{
          Bitmap bitmap = ScreenShotShareActivity.loadBitmapFromView(mLayoutMain);
          // The bitmap is saved through ScreenShotShareActivity and shared as a uri, with read
          // permission granted to the receiving app.
          Uri uri = ScreenShotShareActivity.loadBitmapFromViewToPath(mContext, bitmap);
          Intent intent = new Intent();
          intent.setAction(Intent.ACTION_SEND);
          intent.putExtra(Intent.EXTRA_STREAM, uri);
          intent.setType("image/*");
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          mContext.startActivity(intent);
          AppsFlyerEventUtil.eventAppsFlyer(mContext, "SHARE");
        });
        break;
      case R.id.expert_user_btn_follow:
        // Guests are sent to login instead of following.
        if (BaseApplication.getUserInfo() == null) {
          ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_LOGIN);
          return;
        }
        // The loading flag blocks a second tap while a follow request is pending; every callback
        // below hides it again.
        if (mPresenter.isLoading()) {
          return;
        }
        mPresenter.showLoading();
        // An is_followed value of 1 means followed, so the tap removes the follow; any other value
        // adds one.
        if (mDataBean.getIs_followed() == 1) {
          FollowedModel.followedDelete(mDataBean.getUid(), new BaseNormalCallBack() {
            @Override
            public void onHttpException(int httpCode, String message) {
              ToastUtil.showToastByIOS(ExpertInfoActivity.this.mContext, message);
              mPresenter.hideLoading();
            }

            @Override
            public void onGetDataFailure(String message) {
              ToastUtil.showToastByIOS(ExpertInfoActivity.this.mContext, message);
              mPresenter.hideLoading();
            }

            @Override
            public void onGetDataSucceed(BaseBean o) {
              mPresenter.hideLoading();
              // The flag changes only on success. The button is then redrawn and an event is
              // posted, which this screen also receives and applies again with the same value.
              mDataBean.setIs_followed(0);
              updateFollowUI();
              ToastUtil.showToastFollowed(ExpertInfoActivity.this.mContext,
                  ResourceUtils.hcString(R.string.follow_follow_success),
                  R.drawable.shape_f84f50_3dp);
              EventBus.getDefault()
                  .post(new EventbusModel(EventbusModel.TYPE_APP_FOLLOWED_UPDATE, mDataBean));
            }
          });
        } else {
          FollowedModel.followedAdd(mDataBean.getUid(), new BaseNormalCallBack() {
            @Override
            public void onHttpException(int httpCode, String message) {
              ToastUtil.showToastByIOS(ExpertInfoActivity.this.mContext, message);
              mPresenter.hideLoading();
            }

            @Override
            public void onGetDataFailure(String message) {
              ToastUtil.showToastByIOS(ExpertInfoActivity.this.mContext, message);
              mPresenter.hideLoading();
            }

            @Override
            public void onGetDataSucceed(BaseBean o) {
              mPresenter.hideLoading();
              // Mirrors the removal branch, with the flag set to 1.
              mDataBean.setIs_followed(1);
              updateFollowUI();
              ToastUtil.showToastFollowed(ExpertInfoActivity.this.mContext,
                  ResourceUtils.hcString(R.string.follow_following_success),
                  R.drawable.shape_51c51a_3dp);
              EventBus.getDefault()
                  .post(new EventbusModel(EventbusModel.TYPE_APP_FOLLOWED_UPDATE, mDataBean));
            }
          });
        }
        break;
    }
  }

  @Override
  public void updateData(BaseBean response) {
    try {
      // Stops the refresh indicator before parsing, so it ends even if a later line throws.
      mPullRefresh.finishRefresh();
      mDataBean = (ExpertInfoBean.DataBean) response.getData();
      mTvName.setText(mDataBean.getNickname());
      mTvRed.setText(mDataBean.getRedText());
      mTvTipList.setText(mDataBean.getRecentText());
      // The hit rate is shown without its percent sign; for example "65%" becomes "65".
      mTvShooting.setText(mDataBean.getRedRate()
          .replaceAll("%", ""));
      // The buy callback in this adapter handles login, balance and payment for one project.
      mAdapter = new ExpertInfoAdapter(mContext, mDataBean.getProjectList()) {
        @Override
        public void clickBuyProject(int price, int id) {
          if (BaseApplication.getUserInfo() == null) {
            ActivityJumpUtils.jump(ExpertInfoActivity.this.mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_LOGIN);
          }
          else {
            if (mDataBean != null) {
              // The recharge prompt appears only when the price exceeds the coin balance and
              // isFirst is not 1. For example, price 50 with 30 coins and isFirst 0 opens
              // recharge, but with isFirst 1 it opens the pay dialog.
              if (price > BaseApplication.getUserInfo().getData().getCoin() && BaseApplication.getUserInfo().getData().getIsFirst() != 1) {
                new DialogGoRecharge(ExpertInfoActivity.this.mContext).show();
              }
              else {
                new DialogPay(ExpertInfoActivity.this.mContext, price) {
                  @Override
                  public void onClickSure() {
                    // Blocks a second confirm while a purchase is pending.
                    if (mPresenter.isLoading()) {
                      return;
                    }
                    mPresenter.showLoading();
                    ProjectDetailModel.buyExpertPredict(id, new BaseNormalCallBack() {
                      @Override
                      public void onHttpException(int httpCode, String message) {
                        onBuyProjectFailure(message);
                      }

                      @Override
                      public void onGetDataFailure(String message) {
                        onBuyProjectFailure(message);
                      }

                      @Override
                      public void onGetDataSucceed(BaseBean response) {
                        mPresenter.hideLoading();
                        // The response's coin value replaces the cached balance, and isFirst is
                        // cleared, so later purchases are checked against the balance.
                        DetailsInfoBean detailsBean = (DetailsInfoBean) response;
                        BaseApplication.setCoin(detailsBean.getData().getCoin());
                        BaseApplication.getUserInfo().getData().setIsFirst(0);
                        // Broadcasts the updated user info, then the purchase event that
                        // onFollowedUpdate uses to update the bought row.
                        EventBus.getDefault().post(BaseApplication
                            .getUserInfo());
                        DialogHint dialog = DialogHint.showSuccess(mContext);
                        EventBus.getDefault()
                            .post(new EventbusModel(EventbusModel.TYPE_BUY_PROJECT_SUCCESS, detailsBean));
                        // The success dialog closes itself after 3 seconds on the main thread,
                        // unless the screen is gone by then.
                        mHintDisposable = Observable.timer(3, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                              dialog.dismiss();
                            });
                      }
                    });
                  }
                }.show();
              }
            }
          }
        }
      };
      mRv.setAdapter(mAdapter);
      updateFollowUI();
      mAdapter.setItemClickListener((position, v) -> {

      });
      Glide.with(mContext).load(mDataBean.getAvatar()).apply(GlideUtil.getOptionsInstance())
          .into(mIvIcon);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Both network and data failures of a purchase end here, clearing the loading guard.
   */
  private void onBuyProjectFailure(String message) {
    mPresenter.hideLoading();
    DialogHint.showFailure(mContext);
  }

  private void updateFollowUI() {
    // Returns early when the views are unbound or no data has loaded yet.
    if (expertUserBtnFollow == null || mDataBean == null) {
      return;
    }
    // Text, text color and background are all chosen from is_followed, with 1 selecting the
    // followed style.
    expertUserBtnFollow.setText(mDataBean.getIs_followed() == 1 ?
        R.string.follow_following :
        R.string.follow_follow);
    expertUserBtnFollow.setTextColor(mDataBean.getIs_followed() == 1 ?
        Color.WHITE :
        Color.parseColor("#ff8931"));
    expertUserBtnFollow.setBackgroundResource(mDataBean.getIs_followed() == 1 ?
        R.drawable.shape_ff8931_radius_3dp :
        R.drawable.shape_ff8931_weight_1dp);
  }

  @Override
  public void loadMoreFailure() {

  }

  /**
   * Load failures only show a toast and stop the refresh indicator; the data already on screen
   * stays.
   */
  @Override
  public void onHttpException(int httpCode, String message) {
    ToastUtil.showToastByIOS(mContext, message);
    mPullRefresh.finishRefresh();
  }

  @Override
  public void onRefreshFailure(String message) {
    ToastUtil.showToastByIOS(mContext, message);
    mPullRefresh.finishRefresh();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    // Cancelling the timer stops it from dismissing a dialog after the screen is gone.
    if (mHintDisposable != null) {
      mHintDisposable.dispose();
    }
  }

  /**
   * Handles three event types: follow updates carrying either bean type, purchase results, and
   * login.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFollowedUpdate(EventbusModel model) {
    if (model.getType() == EventbusModel.TYPE_APP_FOLLOWED_UPDATE) {
      // A follow event may carry a detail bean or an expert bean; either way only a matching uid
      // updates the flag.
      if (model.getData() instanceof DetailsInfoBean.DataBean && mDataBean != null) {
        DetailsInfoBean.DataBean dataBean = (DetailsInfoBean.DataBean) model.getData();
        if (dataBean.getUid() == mDataBean.getUid()) {
          mDataBean.setIs_followed(dataBean.getIs_followed());
          updateFollowUI();
        }
      }
      else if (model.getData() instanceof ExpertInfoBean.DataBean && mDataBean != null) {
        ExpertInfoBean.DataBean dataBean = (ExpertInfoBean.DataBean) model.getData();
        if (dataBean.getUid() == mDataBean.getUid()) {
          mDataBean.setIs_followed(dataBean.getIs_followed());
          updateFollowUI();
        }
      }
    }
    else if (model.getType() == EventbusModel.TYPE_BUY_PROJECT_SUCCESS) {
      if (model.getData() instanceof DetailsInfoBean) {
        DetailsInfoBean detailsBean = (DetailsInfoBean) model.getData();
        if (mAdapter != null) {
          int itemCount = mAdapter.getItemCount();
          for (int i = 0; i < itemCount - 1; i++) {
            ExpertInfoBean.DataBean.ProjectListBean bean = mAdapter.getItem(i);
            // The bought project is matched by id, and its price and pstatus are copied onto the
            // row before that row is redrawn.
            if (detailsBean.getData().getId() == bean.getId()) {
              bean.setPrice(detailsBean.getData().getPrice());
              bean.setPstatus(detailsBean.getData().getPstatus());
              mAdapter.notifyItemChanged(i);
            }
          }
        }
      }
    }
    else if (model.getType() == EventbusModel.TYPE_LOGIN_SECCESS) {
      // After login every row is rebound.
      if (mAdapter != null) {
        mAdapter.notifyDataSetChanged();
      }
    }
  }
}
