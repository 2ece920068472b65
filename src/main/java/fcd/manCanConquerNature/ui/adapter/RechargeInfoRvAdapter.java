/*
 * Shows a list of recharge options in a RecyclerView, one item_recharge_info row per entry of the
 * list passed in, which the adapter keeps by reference and reads in place. onCreateViewHolder
 * inflates a row, ViewHolder looks up its four text views once, and onBindViewHolder fills them
 * from the entry at that position. A listener set through setItemClickListener is read when a row
 * is tapped, so it can be set before or after rows are bound.
 */
package fcd.manCanConquerNature.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.bean.RechargeInfoBean;

import java.util.List;

public class RechargeInfoRvAdapter extends RecyclerView.Adapter<RechargeInfoRvAdapter.ViewHolder> {
    private final Context mContext;
    private final List<RechargeInfoBean.DataBean> mDataList;

    private BaseLoadMoreRecyclerAdapter.ItemClickListener itemClickListener;

    public RechargeInfoRvAdapter(Context context, List<RechargeInfoBean.DataBean> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recharge_info, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Returns the entry that backs a row, such as the row whose position was reported to the click
     * listener.
     */
    public RechargeInfoBean.DataBean getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.mTvCoin.setText(mDataList.get(position).getCoinStr());
        holder.mTvMoney.setText(mDataList.get(position).getMoneyStr());
        holder.mTvRewardTips.setText(mDataList.get(position).getDiscountStr());
        // Only an entry whose getFirst_recharge() is exactly 1 shows the reward line, as "+ "
        // followed by the same coin text, so coin text "100" reads "+ 100". GONE also frees the
        // line's space, and the else branch resets a recycled row that showed it before.
        if (mDataList.get(position).getFirst_recharge() == 1) {
            holder.mTvRewardCoin.setVisibility(View.VISIBLE);
            holder.mTvRewardCoin.setText(String.format("+ %s", mDataList.get(position).getCoinStr()));
        } else {
            holder.mTvRewardCoin.setVisibility(View.GONE);
        }
        // The listener field is read at tap time, and the callback gets the position this row was
        // bound with plus the whole row view.
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClickListener(position, holder.itemView);
            }
        });
    }

    public void setItemClickListener(BaseLoadMoreRecyclerAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (mDataList != null) {
            return mDataList.size();
        } else {
            return 0;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvCoin;
        TextView mTvMoney;
        TextView mTvRewardCoin;
        TextView mTvRewardTips;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvCoin = itemView.findViewById(R.id.item_recharge_tv_coin);
            mTvMoney = itemView.findViewById(R.id.item_recharge_tv_money);
            mTvRewardCoin = itemView.findViewById(R.id.item_recharge_tv_reward_coin);
            mTvRewardTips = itemView.findViewById(R.id.item_recharge_tv_reward_tips);
        }
    }
}
