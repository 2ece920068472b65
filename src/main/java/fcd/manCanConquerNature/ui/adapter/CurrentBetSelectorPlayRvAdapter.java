/*
 * Shows a selectable list of play types in which item 0 is the "unlimited" entry that selects or
 * clears all the others. Each tap flips the tapped item's isSelector flag in the shared beans and
 * keeps item 0 in step with the rest. It then builds a comma-joined string of the selected ids,
 * hands it to the subclass through updateSelectorPlay and redraws every row. Each row's style
 * depends on item 0's flag as well as its own, which is why every tap ends with a full redraw.
 */
package fcd.manCanConquerNature.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.model.PlayTypeModel;
import fcd.manCanConquerNature.utils.StringUtils;

import java.util.List;

public abstract class CurrentBetSelectorPlayRvAdapter extends RecyclerView.Adapter<CurrentBetSelectorPlayRvAdapter.ViewHolder> {

    private Context mContext;
    private List<PlayTypeModel.DataBean.PlayTypeBean> mDataList;


    public CurrentBetSelectorPlayRvAdapter(Context context, List<PlayTypeModel.DataBean.PlayTypeBean> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    @NonNull
    @Override
    public CurrentBetSelectorPlayRvAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_current_bet_selector_play, parent, false);
        return new CurrentBetSelectorPlayRvAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CurrentBetSelectorPlayRvAdapter.ViewHolder holder, int position) {
        holder.mTvName.setText(mDataList.get(position).getName());

        // Only row 0 shows the round selector badge; every other row hides it.
        holder.mSelLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // While item 0 is selected, every row is drawn in the highlighted style whatever its own
        // flag holds.
        if (mDataList.get(0).isSelector) {
            holder.mSelLayout.setBackgroundResource(R.drawable.shape_play_type_oval_sel);
            holder.mSelIcon.setVisibility(View.VISIBLE);
            holder.mTvName.setTextColor(Color.parseColor("#F5833D"));
            holder.mLayout.setBackgroundResource(R.drawable.shape_play_type_sel_bg);
        } else {
            holder.mSelIcon.setVisibility(View.GONE);
            holder.mSelLayout.setBackgroundResource(R.drawable.shape_play_type_oval_nor);

            if (mDataList.get(position).isSelector) {
                holder.mTvName.setTextColor(Color.parseColor("#F5833D"));
                holder.mLayout.setBackgroundResource(R.drawable.shape_play_type_sel_bg);
            } else {
                holder.mTvName.setTextColor(Color.BLACK);
                holder.mLayout.setBackgroundResource(R.drawable.shape_white_3dp);
            }
        }

        // 点击事件
        holder.mLayout.setOnClickListener(view -> {
            // The flags live in the beans themselves, so the caller's list sees every change.
            mDataList.get(position).isSelector = !mDataList.get(position).isSelector;

            // 如果点击的是不限，则将所有的状态进行变更
            if (position == 0) {
                for (PlayTypeModel.DataBean.PlayTypeBean bean : mDataList) {
                    // A tap on item 0 copies its new flag to all items, selecting or clearing the
                    // whole list at once.
                    bean.isSelector = mDataList.get(0).isSelector;
                }
            }

            // 判断是否全选了
            String curId = "";
            boolean isSelectorAll = true;
            int unselectedNum = 0;
            // Gathers the ids of every selected item, item 0 included. unselectedNum counts the
            // unselected items after item 0. Example: four items with only 1 and 3 selected gives
            // curId "id1,id3" and unselectedNum 1.
            for (int i = 0; i < mDataList.size(); i++) {
                PlayTypeModel.DataBean.PlayTypeBean bean = mDataList.get(i);
                if (bean.isSelector) {
                    if (StringUtils.isEmpty(curId)) {
                        curId = String.format("%s", bean.getId());
                    } else
                        curId = String.format("%s,%s", curId, bean.getId());
                } else if (i != 0) {
                    isSelectorAll = false;
                    unselectedNum++;
                }
            }

            // 如果全选了，则将不限的状态改为选中(不包括不限)
            if (unselectedNum == 0) {
                mDataList.get(0).isSelector = true;
            } else {
                // Here unselectedNum is above zero, so isSelectorAll is false and item 0 is
                // cleared. A tap on item 0 itself keeps the value it just copied to every item.
                if (position != 0)
                    mDataList.get(0).isSelector = isSelectorAll;
            }
            // curId is built before the item 0 update above, so it does not reflect that update.
            // Example: items 1 and 2 selected after a tap on item 2 give "id1,id2", even though
            // item 0 then turns on.
            updateSelectorPlay(curId);

            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of an exception.
        return mDataList != null ? mDataList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mTvName;
        public RelativeLayout mLayout;
        public RelativeLayout mSelLayout;
        public ImageView mSelIcon;

        public ViewHolder(@NonNull View view) {
            super(view);
            mTvName = view.findViewById(R.id.item_current_bet_selector_play_tv_name);
            mLayout = view.findViewById(R.id.item_current_bet_selector_play_layout);
            mSelLayout = view.findViewById(R.id.item_current_bet_selector_play_sel_bg);
            mSelIcon = view.findViewById(R.id.item_current_bet_selector_play_sel_icon);
        }
    }

    /**
     * Receives the comma-joined ids of the selected items, or an empty string when none is
     * selected.
     */
    public abstract void updateSelectorPlay(String curId);
}
