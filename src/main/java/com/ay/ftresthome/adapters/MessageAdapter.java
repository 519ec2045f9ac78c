/*
 * Shows messages in a RecyclerView, with each row's text parsed from a JSON string held in the
 * message content. After TextUtil.removeBackslash, the content must be a JSON object with a
 * "content" text and a "task" field. The task value is itself a JSON string carrying "number".
 * Bind shows these fields and colours the row by read state. Tapping a row recolours it as read on
 * screen and forwards the position, message id and raw task string to an optional
 * OnMessageItemClick.
 */
package com.ay.ftresthome.adapters;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ay.ftresthome.R;
import com.ay.ftresthome.model.Message;
import com.ay.ftresthome.utils.TextUtil;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder>{

    private List<Message> mMsgList;
    private OnMessageItemClick onMessageItemClick;

    static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tvTitle;
        private TextView tvMsg;
        private TextView tvOrderId;
        private TextView tvTime;
        private RelativeLayout mBody;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.text_title);
            tvMsg = itemView.findViewById(R.id.text_message);
            tvOrderId = itemView.findViewById(R.id.text_order_id);
            tvTime = itemView.findViewById(R.id.text_msg_time);
            mBody = itemView.findViewById(R.id.msg_body);
        }
    }

    public MessageAdapter(List<Message> msgList) {
        mMsgList = msgList;
    }
    @Override
    public MessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MessageAdapter.ViewHolder holder, int position) {
        Message message = mMsgList.get(position);
        // Parsing runs on every bind. If the content is not valid JSON, fastjson throws and the
        // bind fails.
        JSONObject json = JSON.parseObject(TextUtil.removeBackslash(message.getContent()));
        holder.tvTitle.setText(message.getTitle());
        holder.tvTime.setText(message.getCreateTime());
        holder.tvMsg.setText(json.getString("content"));
        // "task" is read as a string and parsed a second time, since it holds nested JSON.
        JSONObject task = JSON.parseObject(json.getString("task"));
        holder.tvOrderId.setText(String.format("订单编号:%s", task.getString("number")));
        Resources resources = holder.itemView.getResources();
        // Read 0 gives colorPrimary; any other value gives colorRead. Example: read = 1 draws the
        // row in colorRead.
        int color = message.getRead()==0?resources.getColor(R.color.colorPrimary):
                resources.getColor(R.color.colorRead);
        holder.tvTitle.setTextColor(color);
        holder.tvMsg.setTextColor(color);
        holder.tvOrderId.setTextColor(color);
        holder.mBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the views change; the Message's read value is not touched. A later rebind
                // with read still 0 shows the row unread again.
                holder.tvTitle.setTextColor(holder.itemView.getResources().getColor(R.color.colorRead));
                holder.tvMsg.setTextColor(holder.itemView.getResources().getColor(R.color.colorRead));
                holder.tvOrderId.setTextColor(holder.itemView.getResources().getColor(R.color.colorRead));
                if (onMessageItemClick != null) {
                    // The numeric id is turned into a string, so id 42 is passed as "42". The task
                    // is passed as its raw JSON text.
                    onMessageItemClick.onClick(position, ""+message.getId(), json.getString("task"));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMsgList.size();
    }

    public OnMessageItemClick getOnMessageItemClick() {
        return onMessageItemClick;
    }

    public void setOnMessageItemClick(OnMessageItemClick onMessageItemClick) {
        this.onMessageItemClick = onMessageItemClick;
    }

    /**
     * Receives the tapped row's position, its message id as text, and the unparsed task JSON.
     */
    public interface OnMessageItemClick{
        void onClick(int position, String id, String task);
    }

}
