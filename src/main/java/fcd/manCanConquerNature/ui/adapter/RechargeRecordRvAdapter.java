/*
 * Shows recharge history rows through BaseLoadMoreRecyclerAdapter, which receives the same context
 * and list. This subclass supplies a single view type, creates item_recharge_record rows and fills
 * each one with the time, coin count and amount of the entry at its position.
 */
package fcd.manCanConquerNature.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.bean.RechargeRecordListBean;
import fcd.manCanConquerNature.utils.TimeUtils;

import java.text.DecimalFormat;
import java.util.List;

public class RechargeRecordRvAdapter extends BaseLoadMoreRecyclerAdapter<RechargeRecordListBean.DataBean, RechargeRecordRvAdapter.ViewHolder> {

    private final Context mContext;
    private final List<RechargeRecordListBean.DataBean> mDataList;

    public RechargeRecordRvAdapter(Context context, List<RechargeRecordListBean.DataBean> dataList) {
        super(context, dataList, true);
        mContext = context;
        mDataList = dataList;
    }

    @Override
    protected RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.item_recharge_record, parent, false);
        return new ViewHolder(layout);
    }

    @Override
    protected int getItemType(int position) {
        // Every row uses the single view type 0.
        return 0;
    }

    @Override
    protected void bindItemView(RechargeRecordRvAdapter.ViewHolder holder, int position) {
        // getTime() is scaled by 1000L, so the product is a long and 3,000,000 becomes
        // 3,000,000,000 instead of passing the int limit. The pattern puts the clock time before
        // the day, month and year.
        holder.mTvTime.setText(TimeUtils.intToStr("HH:mm:ss dd-MM-yyyy", mDataList.get(position).getTime() * 1000L));
        holder.mTvCoin.setText(String.format("%s", mDataList.get(position).getCoin()));
        // "#.##" keeps at most two decimals and drops trailing zeros: 4.567 shows as "$4.57", 4.5
        // as "$4.5" and 10.0 as "$10".
        holder.mTvMoney.setText(String.format("$%s", new DecimalFormat("#.##").format(mDataList.get(position).getMoney())));
    }

    @Override
    protected void loadMoreData(int currentPage) {

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvCoin;
        TextView mTvTime;
        TextView mTvMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvCoin = itemView.findViewById(R.id.item_recharge_tv_coin);
            mTvTime = itemView.findViewById(R.id.item_recharge_record_tv_time);
            mTvMoney = itemView.findViewById(R.id.item_recharge_record_tv_money);
        }
    }
}
