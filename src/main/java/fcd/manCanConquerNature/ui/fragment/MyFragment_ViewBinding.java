/*
 * Connects a MyFragment instance to the views of an already inflated layout and later disconnects
 * it. The constructor looks up each required view by id in the given root, stores typed references
 * in the fragment's fields and attaches a click listener that forwards to the fragment's single
 * onViewClicked handler. Views that get a listener are also kept in this object's own fields, so
 * unbind can later detach those listeners and clear every reference. Construction must finish
 * before the fragment touches its view fields, and unbind may run only once per binding.
 */
package fcd.manCanConquerNature.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fcd.manCanConquerNature.R;

/**
 * One instance serves exactly one fragment and one inflated view tree; the fragment keeps it to
 * call unbind when its views are torn down.
 */
public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; a null value marks the binding as already cleared,
     * and unbind relies on that to reject a second call.
     */
    private MyFragment target;

    /**
     * Each of these sixteen fields holds a view that received a click listener, including views
     * that are not exposed as fragment fields, so unbind can remove exactly those listeners
     * without looking the views up again.
     */
    private View view7f070197;
    private View view7f0701af;
    private View view7f070195;
    private View view7f070191;
    private View view7f0701ae;
    private View view7f07019c;
    private View view7f0701a2;
    private View view7f07019a;
    private View view7f0701a0;
    private View view7f0701a3;
    private View view7f070196;
    private View view7f070193;
    private View view7f070194;
    private View view7f07019f;
    private View view7f070192;
    private View view7f070199;

    /**
     * Must run on the main thread because it reads views and sets listeners on them; source is the
     * root of the inflated layout, and every id below must exist in it.
     */
    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming the field and method in this
        // description when the id is missing, so a layout change that drops a view fails here at
        // bind time, not later with a null field.
        view = Utils.findRequiredView(source, R.id.my_iv_icon, "field 'myIvIcon' and method 'onViewClicked'");
        // castView checks the found view against the expected class and throws with the field
        // description on a mismatch, so changing the widget type in the layout also requires
        // changing the fragment field's type.
        target.myIvIcon = Utils.castView(view, R.id.my_iv_icon, "field 'myIvIcon'", ImageView.class);
        view7f070197 = view;
        // The debouncing listener drops a click that arrives before the previous click has been
        // released, so fast double taps on one or several of these views reach the fragment only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener forwards to the same method with the clicked view, so the
                // fragment has to tell the sources apart from the view it receives.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_tv_name, "field 'myTvName' and method 'onViewClicked'");
        target.myTvName = Utils.castView(view, R.id.my_tv_name, "field 'myTvName'", TextView.class);
        view7f0701af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that only need a reference and no listener use the combined find-and-cast call,
        // and because they get no listener they have no matching field here and nothing to detach
        // in unbind.
        target.myTvCoin = Utils.findRequiredViewAsType(source, R.id.my_tv_coin, "field 'myTvCoin'", TextView.class);
        target.myPullRefresh = Utils.findRequiredViewAsType(source, R.id.my_pull_refresh, "field 'myPullRefresh'", SmartRefreshLayout.class);
        target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.my_btn_recharge, "field 'myBtnRecharge' and method 'onViewClicked'");
        target.myBtnRecharge = Utils.castView(view, R.id.my_btn_recharge, "field 'myBtnRecharge'", RelativeLayout.class);
        view7f070195 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLayoutAlreadyLogin = Utils.findRequiredViewAsType(source, R.id.my_layout_already_login, "field 'mLayoutAlreadyLogin'", LinearLayout.class);
        target.mLayoutNotLogin = Utils.findRequiredViewAsType(source, R.id.my_layout_not_login, "field 'mLayoutNotLogin'", RelativeLayout.class);
        target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.my_layout_main, "field 'mLayoutMain'", LinearLayout.class);
        target.mBannerLayout = Utils.findRequiredViewAsType(source, R.id.fragment_my_banner_layout, "field 'mBannerLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.my_btn_edit_user, "field 'mIvEditUser' and method 'onViewClicked'");
        target.mIvEditUser = Utils.castView(view, R.id.my_btn_edit_user, "field 'mIvEditUser'", ImageView.class);
        view7f070191 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_tv_icon, "field 'mTvIcon' and method 'onViewClicked'");
        target.mTvIcon = Utils.castView(view, R.id.my_tv_icon, "field 'mTvIcon'", TextView.class);
        view7f0701ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.myTvCoinsTips = Utils.findRequiredViewAsType(source, R.id.my_tv_coins_tips, "field 'myTvCoinsTips'", TextView.class);
        target.myTvNoLoginTips = Utils.findRequiredViewAsType(source, R.id.my_tv_no_login_tips, "field 'myTvNoLoginTips'", TextView.class);
        target.myTvBuyIn = Utils.findRequiredViewAsType(source, R.id.my_tv_buy_in, "field 'myTvBuyIn'", TextView.class);
        target.myTvBuyInTips = Utils.findRequiredViewAsType(source, R.id.my_tv_buy_in_tips, "field 'myTvBuyInTips'", TextView.class);
        target.myTvBonus = Utils.findRequiredViewAsType(source, R.id.my_tv_bonus, "field 'myTvBonus'", TextView.class);
        target.myTvBonusTips = Utils.findRequiredViewAsType(source, R.id.my_tv_bonus_tips, "field 'myTvBonusTips'", TextView.class);
        target.myTvPurchaseHistory = Utils.findRequiredViewAsType(source, R.id.my_tv_purchase_history, "field 'myTvPurchaseHistory'", TextView.class);
        target.myTvRechargeHistory = Utils.findRequiredViewAsType(source, R.id.my_tv_recharge_history, "field 'myTvRechargeHistory'", TextView.class);
        target.myTvFeedback = Utils.findRequiredViewAsType(source, R.id.my_tv_feedback, "field 'myTvFeedback'", TextView.class);
        target.myTvRateUs = Utils.findRequiredViewAsType(source, R.id.my_tv_rate_us, "field 'myTvRateUs'", TextView.class);
        target.myTvRecommendApps = Utils.findRequiredViewAsType(source, R.id.my_tv_recommend_apps, "field 'myTvRecommendApps'", TextView.class);
        target.myTvBecomeMaster = Utils.findRequiredViewAsType(source, R.id.my_tv_become_master, "field 'myTvBecomeMaster'", TextView.class);
        target.mLayoutCoins = Utils.findRequiredViewAsType(source, R.id.my_layout_coins, "field 'mLayoutCoins'", LinearLayout.class);
        target.mLayoutRechargeSign = Utils.findRequiredViewAsType(source, R.id.my_layout_recharge_sign, "field 'mLayoutRechargeSign'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.my_layout_buy_record, "field 'mLayoutBuyRecord' and method 'onViewClicked'");
        target.mLayoutBuyRecord = Utils.castView(view, R.id.my_layout_buy_record, "field 'mLayoutBuyRecord'", LinearLayout.class);
        view7f07019a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_layout_recharge_record, "field 'mLayoutRechargeRecord' and method 'onViewClicked'");
        target.mLayoutRechargeRecord = Utils.castView(view, R.id.my_layout_recharge_record, "field 'mLayoutRechargeRecord'", LinearLayout.class);
        view7f0701a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The views from here on are bound only for clicks; the fragment gets no field for them,
        // so the saved reference in this object is the only way unbind can reach them.
        view = Utils.findRequiredView(source, R.id.my_layout_sign, "method 'onViewClicked'");
        view7f0701a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_btn_setting, "method 'onViewClicked'");
        view7f070196 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_layout_feedback, "method 'onViewClicked'");
        view7f07019c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_btn_login_fb, "method 'onViewClicked'");
        view7f070193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_layout_recommend, "method 'onViewClicked'");
        view7f0701a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_btn_login_tw, "method 'onViewClicked'");
        view7f070194 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_layout_rate_us, "method 'onViewClicked'");
        view7f07019f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_btn_login_email, "method 'onViewClicked'");
        view7f070192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_layout_become_master, "method 'onViewClicked'");
        view7f070199 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Subclasses that override this must call the super version, otherwise the fragment fields and
     * listeners set up in the constructor stay in place.
     */
    @CallSuper
    @Override
    public void unbind() {
        // Reads the field once into a local so the fragment can still be cleared after the
        // binding's own reference is dropped.
        final MyFragment target = this.target;
        // A second call finds the field already null and throws, which shows a double unbind as an
        // error and keeps it from hitting the null view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's own link to the fragment is cut before anything else, so a retained
        // binding no longer keeps the fragment alive.
        this.target = null;

        // Nulling every view field the constructor assigned lets the fragment outlive its views
        // without keeping the old hierarchy in memory; any code that reads these fields after this
        // point sees null.
        target.myIvIcon = null;
        target.myTvName = null;
        target.myTvCoin = null;
        target.myPullRefresh = null;
        target.includeStateLayout = null;
        target.myBtnRecharge = null;
        target.mLayoutAlreadyLogin = null;
        target.mLayoutNotLogin = null;
        target.mLayoutMain = null;
        target.mBannerLayout = null;
        target.mIvEditUser = null;
        target.mTvIcon = null;
        target.myTvCoinsTips = null;
        target.myTvNoLoginTips = null;
        target.myTvBuyIn = null;
        target.myTvBuyInTips = null;
        target.myTvBonus = null;
        target.myTvBonusTips = null;
        target.myTvPurchaseHistory = null;
        target.myTvRechargeHistory = null;
        target.myTvFeedback = null;
        target.myTvRateUs = null;
        target.myTvRecommendApps = null;
        target.myTvBecomeMaster = null;
        target.mLayoutCoins = null;
        target.mLayoutRechargeSign = null;
        target.mLayoutBuyRecord = null;
        target.mLayoutRechargeRecord = null;

        // Each saved view loses its listener before its reference is dropped, because the
        // anonymous listener still refers to the fragment and would keep it reachable for as long
        // as the view exists; these fields are assigned unconditionally in the constructor, so
        // none of them is null here.
        view7f070197.setOnClickListener(null);
        view7f070197 = null;
        view7f0701af.setOnClickListener(null);
        view7f0701af = null;
        view7f070195.setOnClickListener(null);
        view7f070195 = null;
        view7f070191.setOnClickListener(null);
        view7f070191 = null;
        view7f0701ae.setOnClickListener(null);
        view7f0701ae = null;
        view7f07019a.setOnClickListener(null);
        view7f07019a = null;
        view7f0701a0.setOnClickListener(null);
        view7f0701a0 = null;
        view7f0701a3.setOnClickListener(null);
        view7f0701a3 = null;
        view7f070196.setOnClickListener(null);
        view7f070196 = null;
        view7f07019c.setOnClickListener(null);
        view7f07019c = null;
        view7f070193.setOnClickListener(null);
        view7f070193 = null;
        view7f0701a2.setOnClickListener(null);
        view7f0701a2 = null;
        view7f070194.setOnClickListener(null);
        view7f070194 = null;
        view7f07019f.setOnClickListener(null);
        view7f07019f = null;
        view7f070192.setOnClickListener(null);
        view7f070192 = null;
        view7f070199.setOnClickListener(null);
        // After the last clear, the binding holds nothing and cannot be reused; binding the
        // fragment again requires a new instance built on a fresh view tree.
        view7f070199 = null;
    }
}
