/*
 * Lists an expert's projects on the base load-more adapter, reading rows from the inherited
 * mDataBean list instead of keeping its own. Each row shows the teams, the sport, the game time
 * and the score, plus either a price button for priced projects or a result marker for the rest.
 * Tapping the price button asks the subclass to buy through clickBuyProject. Tapping the row opens
 * the project detail screen and then notifies any registered item click listener. onBindViewHolder
 * lets the base class bind first and then adjusts the load-more footer.
 */
package fcd.manCanConquerNature.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.base.MastersInfoState;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.bean.ExpertInfoBean;
import fcd.manCanConquerNature.utils.ActivityJumpUtils;
import fcd.manCanConquerNature.utils.GlideUtil;
import fcd.manCanConquerNature.utils.StringUtils;
import fcd.manCanConquerNature.utils.TimeUtils;
import fcd.manCanConquerNature.views.ObliqueLayoutView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public abstract class ExpertInfoAdapter extends BaseLoadMoreRecyclerAdapter<ExpertInfoBean.DataBean.ProjectListBean, ExpertInfoAdapter.ViewHolder> {

    private Context mContext;

    /**
     * The list goes only to the base class; every later read goes through its mDataBean field.
     */
    public ExpertInfoAdapter(Context context, List<ExpertInfoBean.DataBean.ProjectListBean> dataList) {
        super(context, dataList, true);
        this.mContext = context;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView mIvIcon;
        public TextView mTvTime;
        public TextView mTvPrice;
        public RelativeLayout mLayoutAlreadyPaid;
        public RelativeLayout mLayoutPrice;
        public TextView mLayoutWin;
        public TextView mLayoutLose;
        public ImageView mIvHostAvatar;
        public ImageView mIvAwaytAvatar;
        public TextView mTvHoseName;
        public TextView mTvAwayName;
        public TextView mTvTitle;
        public TextView mTvScore;
        public TextView mTvFirstFree;
        public RelativeLayout mLayoutMoney;
        public ObliqueLayoutView mViewOblique;

        public ViewHolder(View view) {
            super(view);
            mIvIcon = view.findViewById(R.id.item_expert_user_home_iv_icon);
            mTvTime = view.findViewById(R.id.item_expert_info_tv_time);
            mTvPrice = view.findViewById(R.id.item_expert_info_tv_price);

            mLayoutAlreadyPaid = view.findViewById(R.id.item_expert_info_already_paid_layout);
            mLayoutPrice = view.findViewById(R.id.item_expert_info_price_layout);
            mLayoutWin = view.findViewById(R.id.item_expert_info_layout_win);
            mLayoutLose = view.findViewById(R.id.item_expert_info_layout_lose);

            mIvHostAvatar = view.findViewById(R.id.item_expert_info_iv_host_avatar);
            mIvAwaytAvatar = view.findViewById(R.id.item_expert_info_iv_away_avatar);

            mTvHoseName = view.findViewById(R.id.item_expert_info_tv_host_name);
            mTvAwayName = view.findViewById(R.id.item_expert_info_tv_away_name);
            mTvTitle = view.findViewById(R.id.item_expert_info_tv_title);
            mTvScore = view.findViewById(R.id.item_expert_info_tv_score);
            mTvFirstFree = view.findViewById(R.id.item_expert_info_tv_first_free);
            mLayoutMoney = view.findViewById(R.id.item_expert_info_btn_pay_layout_money);
            mViewOblique = view.findViewById(R.id.item_expert_info_tv_oblique);
        }
    }

    /**
     * Empty, so this adapter never fetches a further page by itself.
     */
    @Override
    protected void loadMoreData(int loadNum) {
    }

    @Override
    protected RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_expert_info_recommend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The base class binds the data row or the footer first, so the footer changes below are
        // applied on top of that.
        super.onBindViewHolder(holder, position);
        // 100 是加载更多的条目类型
        if (getItemViewType(position) == TYPE_LOAD_MORE) {
            BaseLoadMoreRecyclerAdapter.LoadMoreViewHolder viewHolder = (LoadMoreViewHolder) holder;
            // In this list the footer always shows the no-more-data tip.
            viewHolder.mTvTitle.setText(ResourceUtils.hcString(R.string.load_more_no_data_tips));

            // With fewer than five rows, or none, the footer is hidden. For example, four projects
            // leave no footer, while six show it.
            if (this.mDataBean == null || this.mDataBean.isEmpty() || this.mDataBean.size() < 5) {
                viewHolder.itemView.setVisibility(View.GONE);
            }
        }
    }

    public abstract void clickBuyProject(int price, int projectId);

    @Override
    protected void bindItemView(ViewHolder holder, int position) {


        // 隐藏所有的状态
        holder.mLayoutAlreadyPaid.setVisibility(View.GONE);
        // Holders are recycled, so every panel is cleared before the branches below turn on the
        // one that fits this row.
        holder.mLayoutLose.setVisibility(View.GONE);
        holder.mLayoutWin.setVisibility(View.GONE);
        holder.mLayoutPrice.setVisibility(View.GONE);

        // A price of zero or below shows a result panel chosen by pstatus. A pstatus that matches
        // none of the three constants leaves every panel hidden.
        if (mDataBean.get(position).getPrice() <= 0) {

            if (mDataBean.get(position).getPstatus() == MastersInfoState.PredictAwardStatusInit) {
                // 没有输赢
                holder.mLayoutAlreadyPaid.setVisibility(View.VISIBLE);
            } else if (mDataBean.get(position).getPstatus() == MastersInfoState.PredictAwardStatusWin) {
                // 中奖了
                holder.mLayoutWin.setVisibility(View.VISIBLE);
            } else if (mDataBean.get(position).getPstatus() == MastersInfoState.PredictAwardStatusFail) {
                // 没中奖
                holder.mLayoutLose.setVisibility(View.VISIBLE);
            }

        } else {
            holder.mLayoutPrice.setVisibility(View.VISIBLE);
            // The price is formatted with %s, so it shows as the plain number.
            holder.mTvPrice.setText(String.format("%s", mDataBean.get(position).getPrice()));

            // The first-free badge and its overlay appear when no user info is loaded or the
            // user's isFirst is 1. Any other value hides both.
            if (BaseApplication.getUserInfo() == null || BaseApplication.getUserInfo().getData().getIsFirst() == 1) {
                holder.mTvFirstFree.setVisibility(View.VISIBLE);
                holder.mViewOblique.setVisibility(View.VISIBLE);

                // Posting defers the sizing until the money layout has been laid out, so getWidth
                // and getHeight return real sizes. Example at density 2: a 200 by 80 px layout
                // gives an overlay 200 px wide and 80 - 30 = 50 px high, with a 16 px top margin.
                holder.mLayoutMoney.post(() -> {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.mViewOblique.getLayoutParams();
                    params.width = holder.mLayoutMoney.getWidth();
                    params.height = holder.mLayoutMoney.getHeight() - AutoSizeUtils.dp2px(mContext, 15);
                    params.topMargin = AutoSizeUtils.dp2px(mContext, 8);
                    holder.mViewOblique.requestLayout();
                });
            } else {
                holder.mTvFirstFree.setVisibility(View.GONE);
                holder.mViewOblique.setVisibility(View.GONE);
            }

            // This listener is set only on priced rows, and it reads the price again at tap time.
            // A row whose price is no longer above zero opens the detail screen instead of buying.
            holder.mLayoutPrice.setOnClickListener(view -> {
                // 价格大于0时购买，否则跳转详情
                if (mDataBean.get(position).getPrice() > 0)
                    clickBuyProject(mDataBean.get(position).getPrice(), mDataBean.get(position).getId());
                else {
                    ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PROJECT_DETAIL, mDataBean.get(position).getId(), null);
                }
            });
        }


        holder.mTvHoseName.setText(mDataBean.get(position).getHost());
        holder.mTvAwayName.setText(mDataBean.get(position).getGuest());

        Glide.with(mContext).load(mDataBean.get(position).getH_logo()).apply(GlideUtil.getOptionsInstance()).into(holder.mIvHostAvatar);
        Glide.with(mContext).load(mDataBean.get(position).getA_logo()).apply(GlideUtil.getOptionsInstance()).into(holder.mIvAwaytAvatar);

        // 1是足球 2 篮球
        if (mDataBean.get(position).getBall() == MastersInfoState.SportTypeFootball) {
            holder.mTvTitle.setText(ResourceUtils.hcString(R.string.current_bets_tab_soccer));
            // The sport icon is a local mipmap loaded through Glide with getOptions, not the
            // getOptionsInstance used for the team logos.
            Glide.with(mContext).load(R.mipmap.expert_info_item_football).apply(GlideUtil.getOptions()).into(holder.mIvIcon);
        } else {
            holder.mTvTitle.setText(ResourceUtils.hcString(R.string.current_bets_tab_basketball));
            Glide.with(mContext).load(R.mipmap.expert_info_item_basketball).apply(GlideUtil.getOptions()).into(holder.mIvIcon);
        }

        // Game time is in seconds, and the long 1000l multiplier turns it into milliseconds
        // without int overflow.
        holder.mTvTime.setText(TimeUtils.intToStr("MM-dd-yyyy hh:mm a", mDataBean.get(position).getGameTime() * 1000l));

        // The detail screen opens first; after that, the optional listener receives the position
        // and the row view.
        holder.itemView.setOnClickListener(view -> {
            ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PROJECT_DETAIL, mDataBean.get(position).getId(), null);
            if (mItemClickListener != null)
                mItemClickListener.onItemClickListener(position, holder.itemView);
        });

        // An empty score shows "vs", so a match without a result still reads as a pairing.
        if (StringUtils.isEmpty(mDataBean.get(position).getScore()))
            holder.mTvScore.setText("vs");
        else
            holder.mTvScore.setText(mDataBean.get(position).getScore());
    }
}
