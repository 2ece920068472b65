/*
 * Every view type gets the same layout, and the row count follows mDataList, so subclasses only
 * supply the holder, the layout and the binding.
 */
package fcd.manCanConquerNature.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A plain list adapter: rows are inflated from getLayoutId and wrapped by newViewHolder.
 * Subclasses bind the rows.
 */
public abstract class BaseRvAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected List<T> mDataList;

    public BaseRvAdapter(Context context, List<T> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    protected abstract VH newViewHolder(View view);

    protected abstract int getLayoutId();

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; the RecyclerView
        // attaches it.
        return newViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mDataList == null ? 0 : mDataList.size();
    }
}
