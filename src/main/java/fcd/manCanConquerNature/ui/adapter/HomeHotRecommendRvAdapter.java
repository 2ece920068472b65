/*
 * Shows recommendation cards, each with the author's avatar and name, recent and past records, a
 * hit rate, the match time and the play type, and opens a detail screen on tap. In home mode the
 * list is cut to three cards. Otherwise the count reserves one slot beyond the data, and
 * bindItemView returns early for any position past the data. Each bind also picks a vertical or
 * horizontal layout for the two record texts, based on the length of the recent text.
 */
package fcd.manCanConquerNature.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.bean.CurrentListBean;
import fcd.manCanConquerNature.utils.ActivityJumpUtils;
import fcd.manCanConquerNature.utils.AppsFlyerEventUtil;
import fcd.manCanConquerNature.utils.GlideUtil;
import fcd.manCanConquerNature.utils.TimeUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class HomeHotRecommendRvAdapter extends BaseLoadMoreRecyclerAdapter<CurrentListBean.DataBean,
        HomeHotRecommendRvAdapter.ViewHolder> {

    private final boolean mIsHome;
    private Context mContext;

    /**
     * @param isHome ： 做展示前三个
     */
    public HomeHotRecommendRvAdapter(Context context, List<CurrentListBean.DataBean> data, boolean isHome) {
        // The base adapter receives !isHome, so home mode passes false and the full list passes
        // true.
        super(context, data, !isHome);
        mContext = context;
        mIsHome = isHome;
    }

    @Override
    protected int getItemType(int position) {
        // Every position uses the same view type, 0.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_hot_recommend, parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItemView(ViewHolder holder, int position) {
        // Positions at or past the data size, such as the extra slot counted by getItemCount, get
        // no data bound.
        if (position >= mDataBean.size()) return;
        Glide.with(mContext).load(mDataBean.get(position).getAvatar())
                .apply(GlideUtil.getOptionsInstance())
                .into(holder.mIvIcon);
        holder.mTvName.setText(mDataBean.get(position).getNickname());

        //近期
        holder.mTvAchievementOne.setText(mDataBean.get(position).getRecentText());

        //往期
        holder.mTvAchievementTwo.setText(mDataBean.get(position).getRedText());
        //命中率
        String redRate = mDataBean.get(position).getRedRate().replaceAll("%", "");
        // Both the ASCII percent sign and the full-width percent sign are stripped before display,
        // so a rate of 65.5% shows as 65.5.
        holder.mTvShooting.setText(redRate.replaceAll("\uff05", ""));

        Glide.with(mContext).load(mDataBean.get(position).getAvatar())
                .apply(GlideUtil.getOptionsInstance())
                .into(holder.mIvIcon);

        // The game time is treated as seconds and multiplied by 1000L, so the milliseconds are
        // computed as a long and a value such as 1,700,000,000 does not overflow int. The pattern
        // gives month-day-year and a 12-hour clock with an AM/PM marker.
        holder.mTvTime.setText(String.format(ResourceUtils.hcString(R.string.item_match_time), TimeUtils.intToStr(
                "MM-dd-yyyy hh:mm a", mDataBean.get(position).getGameTime() * 1000L)));

        holder.mTvPlayTypeName.setText(mDataBean.get(position).getPlayName());

        // The listener captures the position from this bind. A tap opens the project detail screen
        // for that item's id, then notifies any registered item listener, then logs an event.
        holder.itemView.setOnClickListener(view -> {
            ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PROJECT_DETAIL, mDataBean.get(position).getId(),
                    null);
            if (mItemClickListener != null) {
                mItemClickListener.onItemClickListener(position, holder.itemView);
            }
            AppsFlyerEventUtil.eventAppsFlyer(mContext, "CURRENT_BETS_CLICK_ITEM");
        });
        // Recent text longer than 25 characters stacks the two record texts vertically, with the
        // second 5dp below the first and no left margin. Shorter text keeps them in one row with a
        // 5dp gap. Both branches set the orientation and both margins because holders are recycled
        // and would otherwise keep the other branch's settings.
        if (mDataBean.get(position).getRecentText().length() > 25) {
            holder.mLayoutActievement.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.mTvAchievementTwo.getLayoutParams();
            params.leftMargin = 0;
            params.topMargin = AutoSizeUtils.dp2px(mContext, 5);
            return;
        }
        holder.mLayoutActievement.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.mTvAchievementTwo.getLayoutParams();
        params.leftMargin = AutoSizeUtils.dp2px(mContext, 5);
        params.topMargin = AutoSizeUtils.dp2px(mContext, 0);


    }

    @Override
    public int getItemCount() {
        // Null or empty data gives 0, and home mode with three or more items gives 3. Every other
        // case gives the size plus one, so home mode with 2 items gives 3 and a full list of 10
        // gives 11.
        return mDataBean == null || mDataBean.isEmpty() ? 0 : mIsHome && mDataBean.size() >= 3 ?
                3
                : mDataBean.size() + 1;
    }

    @Override
    protected void loadMoreData(int page) {

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvIcon;
        TextView mTvName, mTvAchievementOne, mTvAchievementTwo,
                mTvTime, mTvShooting, mTvPlayTypeName, mTvHitRate;
        LinearLayout mLayoutActievement;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.item_home_hot_recommend_iv_icon);
            mTvName = itemView.findViewById(R.id.item_home_hot_recommend_tv_name);
            mTvAchievementOne = itemView.findViewById(R.id.item_home_hot_recommend_tv_achievement_one);
            mTvAchievementTwo = itemView.findViewById(R.id.item_home_hot_recommend_tv_achievement_two);
            mTvTime = itemView.findViewById(R.id.item_home_hot_recommend_tv_time);
            mTvShooting = itemView.findViewById(R.id.item_home_hot_recommend_tv_shooting);
            mTvPlayTypeName = itemView.findViewById(R.id.item_home_hot_recommend_tv_type_name);
            mTvHitRate = itemView.findViewById(R.id.item_tv_hit_rate);
            mLayoutActievement = itemView.findViewById(R.id.item_achievement_layout);


            // The hit-rate label is the same on every card, so it is set once per holder.
            mTvHitRate.setText(ResourceUtils.hcString(R.string.master_hit_rate));
        }
    }

}
