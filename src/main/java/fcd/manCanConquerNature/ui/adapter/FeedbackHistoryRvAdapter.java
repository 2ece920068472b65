/*
 * Shows a list of past feedback entries, each row pairing a time with the user's question and the
 * reply. The adapter keeps the list it was given and reads from it on every bind, so changes the
 * caller makes to that list appear once the adapter is notified. Row labels come from string
 * resources once per view holder, while per-row text is set in onBindViewHolder.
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
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.bean.FeedbackHistoryBean;

import java.util.List;

public class FeedbackHistoryRvAdapter extends RecyclerView.Adapter<FeedbackHistoryRvAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * This is the caller's list, not a copy. It may be null, which getItemCount treats as an empty
     * list.
     */
    private final List<FeedbackHistoryBean.DataBean> mDataList;

    public FeedbackHistoryRvAdapter(Context context, List<FeedbackHistoryBean.DataBean> list) {
        mContext = context;
        mDataList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_feedback_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind sets all three text fields, so a recycled holder never keeps text from an
        // earlier entry.
        holder.mTvTime.setText(mDataList.get(position).getCreated_at());
        holder.mTvQuestion.setText(mDataList.get(position).getQuestion());
        holder.mTvAnswer.setText(mDataList.get(position).getAnswer());

    }

    @Override
    public int getItemCount() {
        if (mDataList != null) {
            return mDataList.size();
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTime;
        TextView mTvQuestion;
        TextView mTvAnswer;
        TextView mTvYou;
        TextView mTvCustomer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTime = itemView.findViewById(R.id.item_feedback_history_tv_time);
            mTvQuestion = itemView.findViewById(R.id.item_feedback_history_tv_question);
            mTvAnswer = itemView.findViewById(R.id.item_feedback_history_tv_answer);
            mTvYou = itemView.findViewById(R.id.item_feedback_history_tv_you);
            mTvCustomer = itemView.findViewById(R.id.item_feedback_history_tv_customer);
            // The two label texts are the same for every row, so they are set once when the holder
            // is created rather than on each bind.
            mTvYou.setText(ResourceUtils.hcString(R.string.feedback_history_question_title));
            mTvCustomer.setText(ResourceUtils.hcString(R.string.feedback_history_answer_title));
        }
    }
}
