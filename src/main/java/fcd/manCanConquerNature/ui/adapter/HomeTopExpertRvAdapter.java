/*
 * Shows up to four expert avatars with names, marks experts that have a recommendation today, and
 * forwards taps by position to an optional listener. getItemCount caps the row count at four.
 * getItem lets the listener map a tapped position back to its expert entry. Avatars load through
 * Glide with the shared options from GlideUtil.
 */
package fcd.manCanConquerNature.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.bean.HomeBean;
import fcd.manCanConquerNature.utils.GlideUtil;

import java.util.List;

public class HomeTopExpertRvAdapter extends RecyclerView.Adapter<HomeTopExpertRvAdapter.ViewHolder> {
    private Context mContext;
    List<HomeBean.DataBean.ExpertsBean> mDataList;

    public HomeTopExpertRvAdapter(Context context, List<HomeBean.DataBean.ExpertsBean> dataList) {
        this.mContext = context;
        mDataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_top_expert, parent, false);
        return new HomeTopExpertRvAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (mDataList.size() > position) {
            Glide.with(mContext)
                    .load(mDataList.get(position).getAvatar())
                    .apply(GlideUtil.getOptionsInstance())
                    .into(holder.mIvIcon);
            // Formatting with %s turns a null nickname into the text "null" rather than passing
            // null to setText.
            holder.mTvName.setText(String.format("%s", mDataList.get(position).getNickname()));
        } else {
            Glide.with(mContext)
                    .load(R.mipmap.user_icon_normal)
                    .apply(GlideUtil.getOptionsInstance())
                    .into(holder.mIvIcon);
        }
        // The tips marker shows only when the expert's today-recommend count is above zero.
        // Otherwise it is hidden with GONE, so it takes no space.
        holder.mIvTips.setVisibility(mDataList.get(position).getTodayRecommend() > 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(view -> {
            // Taps made before a listener is set are ignored.
            if (itemClickListener != null) {
                itemClickListener.onItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0. Otherwise the count is the smaller of the size and 4, so six
        // experts show four and three experts show three.
        return mDataList != null ? (mDataList.size() >= 4 ? 4 : mDataList.size()) : 0;
    }

    public HomeBean.DataBean.ExpertsBean getItem(int position) {
        return mDataList.get(position);
    }

    public interface ItemClickListener {
        void onItemClickListener(int position);
    }

    /**
     * The listener is null until setItemClickListener is called.
     */
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvIcon, mIvTips;
        TextView mTvName;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.item_home_top_expert_iv_icon);
            mTvName = itemView.findViewById(R.id.item_home_top_expert_tv_name);
            mIvTips = itemView.findViewById(R.id.item_home_top_expert_iv_tips);
        }
    }
}
