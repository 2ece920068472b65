/*
 * Binds expert list entries on the base load-more adapter. Each entry shows an avatar, a nickname,
 * two achievement texts, a hit rate and a today-recommendation badge. Rows come from the inherited
 * mDataBean list, and inflation and image loading use the base class's mContext. Row taps only go
 * to the optional item click listener from the base class; this adapter opens nothing itself.
 */
package fcd.manCanConquerNature.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.bean.ExpertListBean;
import fcd.manCanConquerNature.utils.GlideUtil;

import java.util.List;

public abstract class ExpertRvAdapter extends BaseLoadMoreRecyclerAdapter<ExpertListBean.DataBean, ExpertRvAdapter.ViewHolder> {


    /**
     * The list goes only to the base class, and this adapter reads it back through mDataBean.
     */
    public ExpertRvAdapter(Context context, List<ExpertListBean.DataBean> dataList) {
        super(context, dataList, true);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView mIvTips;
        public ImageView mIvIcon;
        public TextView mTvName;
        public TextView mTvAchievementOne;
        public TextView mTvAchievementTwo;
        public TextView mTvShooting;

        public ViewHolder(View view) {
            super(view);
            mIvTips = view.findViewById(R.id.item_home_hot_recommend_iv_tips);
            mIvIcon = view.findViewById(R.id.item_home_hot_recommend_iv_icon);
            mTvName = view.findViewById(R.id.item_home_hot_recommend_tv_name);
            mTvAchievementOne = view.findViewById(R.id.item_home_hot_recommend_tv_achievement_one);
            mTvAchievementTwo = view.findViewById(R.id.item_home_hot_recommend_tv_achievement_two);
            mTvShooting = view.findViewById(R.id.item_home_hot_recommend_tv_shooting);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_masters, parent, false);
        return new ExpertRvAdapter.ViewHolder(view);
    }

    @Override
    protected int getItemType(int position) {
        // Single row type, so createItemView ignores viewType.
        return 0;
    }

    @Override
    protected void bindItemView(ViewHolder holder, int position) {
        ExpertListBean.DataBean model = mDataBean.get(position);

        Glide.with(mContext).load(model.getAvatar()).apply(GlideUtil.getOptions()).into(holder.mIvIcon);
        holder.mTvName.setText(model.getNickname());
        holder.mTvAchievementOne.setText(model.getRecentText());
        holder.mTvAchievementTwo.setText(model.getRedText());

        // Strips both the ASCII and the full-width percent sign so only the number shows; for
        // example, "65%" and "65％" both become "65".
        String rate = model.getRedRate().replaceAll("%","").replaceAll("％","");
        holder.mTvShooting.setText(rate);
        // The badge shows only for a count above zero. Zero or below hides it, which also resets
        // recycled rows.
        holder.mIvTips.setVisibility(model.getTodayRecommend() > 0 ? View.VISIBLE : View.GONE);

        // The captured bind-time position is what reaches the listener.
        holder.itemView.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClickListener(position, holder.itemView);
            }
        });
    }
}
