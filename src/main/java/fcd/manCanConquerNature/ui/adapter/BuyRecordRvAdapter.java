/*
 * Binds purchase-record beans into a single-type list built on BaseLoadMoreRecyclerAdapter, which
 * calls createItemView and bindItemView for each data row. The adapter keeps its own reference to
 * the same list it hands to the base class. Every bind and every click reads from that reference,
 * so swapping the list only in the base class would leave this adapter reading the old one.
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
import fcd.manCanConquerNature.bean.BuyRecordListBean;
import fcd.manCanConquerNature.utils.ActivityJumpUtils;
import fcd.manCanConquerNature.utils.GlideUtil;
import fcd.manCanConquerNature.utils.TimeUtils;

import java.util.List;

/**
 * Rows of purchase records, each showing the expert, the play name, the match teams and the time.
 * Tapping a row opens ActivityJumpUtils with ACTIVITY_JUMP_TYPE_PROJECT_DETAIL and the record's
 * project id.
 */
public class BuyRecordRvAdapter extends BaseLoadMoreRecyclerAdapter<BuyRecordListBean.DataBean, BuyRecordRvAdapter.ViewHolder> {

    private Context mContext;
    /**
     * This is the same list object given to super, and the positions passed to bindItemView index
     * straight into it.
     */
    private List<BuyRecordListBean.DataBean> mDataList;

    public BuyRecordRvAdapter(Context context, List<BuyRecordListBean.DataBean> dataList) {
        super(context, dataList, true);
        this.mContext = context;
        this.mDataList = dataList;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView mIvIcon;
        public TextView mTvTitle;
        public TextView mTvPlayName;
        public TextView mTvTime;
        public ImageView mIvHostAvatar;
        public TextView mTvHostName;
        public ImageView mIvAwayAvatar;
        public TextView mTvAwayName;

        public ViewHolder(View view) {
            super(view);
            mIvIcon = view.findViewById(R.id.item_buy_record_iv_icon);
            mTvTitle = view.findViewById(R.id.item_expert_info_tv_title);
            mTvPlayName = view.findViewById(R.id.item_buy_record_tv_play_name);
            mTvTime = view.findViewById(R.id.item_buy_record_tv_time);
            mIvHostAvatar = view.findViewById(R.id.item_buy_record_iv_host_avatar);
            mTvHostName = view.findViewById(R.id.item_buy_record_tv_host_name);
            mIvAwayAvatar = view.findViewById(R.id.item_buy_record_iv_away_avatar);
            mTvAwayName = view.findViewById(R.id.item_buy_record_tv_away_name);
        }
    }

    /**
     * Left empty, so this adapter never requests a further page itself when the base class asks
     * for more.
     */
    @Override
    protected void loadMoreData(int loadNum) {
    }

    @Override
    protected RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_buy_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected int getItemType(int position) {
        // Every data row uses one layout, so createItemView ignores viewType.
        return 0;
    }

    @Override
    protected void bindItemView(ViewHolder holder, int position) {
        BuyRecordListBean.DataBean model = mDataList.get(position);

        holder.mTvHostName.setText(model.getHost());
        holder.mTvAwayName.setText(model.getGuest());

        Glide.with(mContext).load(model.getH_logo()).apply(GlideUtil.getOptionsInstance()).into(holder.mIvHostAvatar);
        Glide.with(mContext).load(model.getA_logo()).apply(GlideUtil.getOptionsInstance()).into(holder.mIvAwayAvatar);

        Glide.with(mContext).load(model.getProfessional_avatar()).apply(GlideUtil.getOptionsInstance()).into(holder.mIvIcon);
        holder.mTvTitle.setText(model.getProfessional_name());
        holder.mTvPlayName.setText(model.getPlayName());
        // getTime is in seconds. Multiplying by the long literal 1000l gives milliseconds in long
        // arithmetic, so 1700000000 becomes 1700000000000 instead of overflowing an int. The
        // pattern gives a 12-hour clock with an AM/PM marker.
        holder.mTvTime.setText(TimeUtils.intToStr("MM-dd-yyyy hh:mm a", model.getTime() * 1000l));

        // The lambda captures the bind-time position and looks the record up again on tap, so the
        // id comes from whatever sits at that index at click time. The last argument is passed as
        // null.
        holder.itemView.setOnClickListener(view -> ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PROJECT_DETAIL, mDataList.get(position).getProjectId(), null));
    }

}
