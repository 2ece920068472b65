/*
 * Shows selectable languages, each with its original and translated name, and after any tap
 * exactly one is marked as selected. The selection lives in each model's selector flag, so the
 * list the caller passed in carries the user's choice. A tap clears every flag, sets the tapped
 * one and redraws the whole list so the highlight moves.
 */
package fcd.manCanConquerNature.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.LanguageType;
import fcd.manCanConquerNature.base.ResourceUtils;

import java.util.List;

/**
 * 语言选择
 */
public class LanguageSwitchRvAdapter extends BaseRvAdapter<LanguageSwitchRvAdapter.ViewHolder, LanguageType.LanguageModel> {
    public LanguageSwitchRvAdapter(Context mContext, List<LanguageType.LanguageModel> mDataList) {
        super(mContext, mDataList);
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mTvOriginal.setText(mDataList.get(position).getOriginal());
        holder.mTvTranslation.setText(mDataList.get(position).getTranslation());
        // A selected row gets the highlight background and the selected icon. Other rows get a
        // background with zero alpha and the normal icon. Both states are written on every bind,
        // so a recycled row cannot keep the wrong look.
        if (mDataList.get(position).isSelector()) {
            holder.itemView.setBackgroundColor(Color.parseColor("#ff8931"));
            holder.checkBox.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.pop_setting_language_icon_sel));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#00f7f7f7"));
            holder.checkBox.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.pop_setting_language_icon_nor));
        }

        holder.itemView.setOnClickListener(view -> {
            // Clearing every flag first leaves only the tapped model selected.
            // notifyDataSetChanged is needed because the previously selected row, wherever it is,
            // must also be rebound.
            for (LanguageType.LanguageModel model : mDataList) {
                model.setSelector(false);
            }
            mDataList.get(position).setSelector(true);
            notifyDataSetChanged();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_switch_leanuage;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_language_original)
        TextView mTvOriginal;
        @BindView(R.id.item_language_translation)
        TextView mTvTranslation;
        @BindView(R.id.item_language_checkbox)
        ImageView checkBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields from itemView by their view ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
