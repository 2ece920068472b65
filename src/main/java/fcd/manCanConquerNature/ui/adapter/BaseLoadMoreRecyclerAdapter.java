package fcd.manCanConquerNature.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.ResourceUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 加载更多的列表
 * With hasLoadMore the rows are followed by a footer of type 100. The data given to the
 * constructor is page 0. When the footer is bound and no load is running, loadMoreData asks for
 * the next page (1, 2, ...); addLoadMoreData appends it. The footer stays blank while it loads,
 * shows "no more data" after updateNoLoadMore, and after updateLoadMoreFailure shows a retry hint
 * that asks for the same page again when tapped.
 */
public abstract class BaseLoadMoreRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_LOAD_MORE = 100;

    private static final int LOAD_STATE_IDLE = 0;
    private static final int LOAD_STATE_LOADING = 1;
    private static final int LOAD_STATE_NO_MORE = 2;
    private static final int LOAD_STATE_FAILURE = 3;

    protected Context mContext;
    protected List<T> mDataBean;
    protected ItemClickListener mItemClickListener;

    private final boolean mHasLoadMore;
    /**
     * The last page added.
     */
    private int mPage;
    private int mLoadState = LOAD_STATE_IDLE;

    public BaseLoadMoreRecyclerAdapter(Context context, List<T> data, boolean hasLoadMore) {
        this.mContext = context;
        this.mDataBean = data;
        this.mHasLoadMore = hasLoadMore;
    }

    protected abstract RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType);

    protected abstract int getItemType(int position);

    protected abstract void bindItemView(VH holder, int position);

    protected abstract void loadMoreData(int page);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            TextView tvTitle = new TextView(mContext);
            tvTitle.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(mContext, 45)));
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setTextColor(ResourceUtils.hcColor(R.color.colorLightLightTitle));
            return new LoadMoreViewHolder(tvTitle);
        }
        return createItemView(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_LOAD_MORE) {
            bindItemView((VH) holder, position);
            return;
        }
        LoadMoreViewHolder loadMoreHolder = (LoadMoreViewHolder) holder;
        loadMoreHolder.itemView.setVisibility(View.VISIBLE);
        loadMoreHolder.itemView.setOnClickListener(null);
        switch (mLoadState) {
            case LOAD_STATE_IDLE:
                loadMoreHolder.mTvTitle.setText("");
                mLoadState = LOAD_STATE_LOADING;
                // Posted so the result never reaches the list while it is still laying out.
                loadMoreHolder.itemView.post(() -> loadMoreData(mPage + 1));
                break;
            case LOAD_STATE_NO_MORE:
                loadMoreHolder.mTvTitle.setText(ResourceUtils.hcString(R.string.load_more_no_data_tips));
                break;
            case LOAD_STATE_FAILURE:
                loadMoreHolder.mTvTitle.setText(ResourceUtils.hcString(R.string.load_more_failure_tips));
                loadMoreHolder.itemView.setOnClickListener(v -> {
                    mLoadState = LOAD_STATE_IDLE;
                    notifyItemChanged(mDataBean.size());
                });
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mHasLoadMore && position == mDataBean.size() ? TYPE_LOAD_MORE : getItemType(position);
    }

    /**
     * Rows plus the footer; an empty list shows nothing.
     */
    @Override
    public int getItemCount() {
        return mDataBean == null || mDataBean.isEmpty() ? 0 : mDataBean.size() + (mHasLoadMore ? 1 : 0);
    }

    public T getItem(int position) {
        return mDataBean.get(position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Appends the next page. The footer is bound again, so a footer still on screen asks for the
     * page after it.
     */
    public void addLoadMoreData(List<T> data, RecyclerView recyclerView) {
        int start = mDataBean.size();
        mDataBean.addAll(data);
        mPage++;
        notifyItemRangeInserted(start, data.size());
        // An empty page keeps the "no more" that onNoLoadMore has shown.
        updateLoadState(data.isEmpty() ? mLoadState : LOAD_STATE_IDLE);
    }

    public void updateNoLoadMore() {
        updateLoadState(LOAD_STATE_NO_MORE);
    }

    public void updateLoadMoreFailure() {
        updateLoadState(LOAD_STATE_FAILURE);
    }

    private void updateLoadState(int loadState) {
        mLoadState = loadState;
        if (mHasLoadMore) {
            notifyItemChanged(mDataBean.size());
        }
    }

    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvTitle;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView;
        }
    }

    public interface ItemClickListener {
        void onItemClickListener(int position, View view);
    }
}
