/*
 * Lists news items, each with a picture, title, content and a time text, and opens the item in a
 * web view screen on tap. One set of Glide request options, built in the constructor, is reused
 * for every image load. The adapter reads directly from the list it was given, and a null list
 * gives zero rows.
 */
package fcd.manCanConquerNature.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.bean.HomeBean;
import fcd.manCanConquerNature.ui.activity.WebViewActivity;
import fcd.manCanConquerNature.utils.TimeUtils;

import java.util.List;

public class HomeNewsRvAdapter extends RecyclerView.Adapter<HomeNewsRvAdapter.ViewHolder> {

    private Context mContext;
    private List<HomeBean.DataBean.NewsBean> mNewsBean;
    private final RequestOptions mOptions;

    public HomeNewsRvAdapter(Context mContext, List<HomeBean.DataBean.NewsBean> mNewsBean) {
        this.mContext = mContext;
        this.mNewsBean = mNewsBean;
        // The same loading image is used while a load is in progress, when a load fails and when
        // the URL is null, so every row shows an image even when the news item has no picture.
        mOptions = new RequestOptions()
                .placeholder(R.mipmap.p_news_loading)
                .error(R.mipmap.p_news_loading)
                .fallback(R.mipmap.p_news_loading);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_news, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(mContext).load(mNewsBean.get(position).getPicUrl())
                .apply(mOptions)
                .into(holder.mIvIcon);
        holder.mTvTitle.setText(mNewsBean.get(position).getTitle());
        holder.mTvContent.setText(mNewsBean.get(position).getContent());
        // The timestamp is multiplied by 1000L before formatting, turning seconds into
        // milliseconds as a long so the product cannot overflow int.
        holder.mTvTime.setText(TimeUtils.initTotalTime(mNewsBean.get(position).getTimestamp() * 1000L));
        // The click handler captures the position from this bind and sends the news bean at that
        // position.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            // The whole news bean travels under the ACTION_DATA_BEAN key, so its type must be
            // Serializable or Parcelable for this putExtra overload to compile.
            intent.putExtra("ACTION_DATA_BEAN", mNewsBean.get(position));
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mNewsBean != null ? mNewsBean.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvIcon, mIvNew;
        TextView mTvTitle, mTvContent, mTvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.item_home_news_iv_icon);
            mIvNew = itemView.findViewById(R.id.item_home_news_iv_new);
            mTvTitle = itemView.findViewById(R.id.item_home_news_tv_title);
            mTvContent = itemView.findViewById(R.id.item_home_news_tv_content);
            mTvTime = itemView.findViewById(R.id.item_home_news_tv_time);
        }
    }
}
