/*
 * Binds a list of Order objects into rows of an UltimateRecyclerView list, turning each order's
 * numeric status into a receiver label, button states and button text. Each row's four buttons
 * hand the Order bound to that row back through one OnButtonClick listener, which the host sets
 * with setOnButtonClick. Clicks are dropped while no listener is set. The list is held by
 * reference, so the row count and row contents come from the caller's list as it stands at each
 * count and bind.
 */
package com.ay.ftresthome.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ay.ftresthome.R;
import com.ay.ftresthome.model.Order;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.List;

public class OrderAdapter extends UltimateViewAdapter<OrderAdapter.ViewHolder> {
    /**
     * Caller-owned list, kept by reference and not copied.
     */
    private List<Order> orderList;

    /**
     * Stays null until setOnButtonClick is called, so every click handler checks it before
     * calling.
     */
    private OnButtonClick onButtonClick;

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    public OrderAdapter(List<Order> orderList) {
        this.orderList = orderList;
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getAdapterItemCount() {
        return orderList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listeners below capture the order bound at this moment, not the one
        // at the same position later.
        final Order order = orderList.get(position);
        holder.tvOrderNum.setText(order.getNumber());

        // Status 1 gives the "awaiting acceptance" label, 4 or 7 give "rejected", and every other
        // status keeps the default "accepted" label.
        String state = "已接单";
        if (order.getStatus() == 1) {
            state = "待接单";
        } else if (order.getStatus() == 4 || order.getStatus() ==7) {
            state = "已拒单";
        }
        String text = "";
        if (order.getReceiverServiceOrg() != null) {
            text = order.getReceiverServiceOrg() + state;
        }

        // A non-empty receiver name replaces the org name as the prefix; e.g. org "A", name "B",
        // status 1 gives "B待接单".
        if (order.getReceiverName() != null && !order.getReceiverName().isEmpty()) {
            text = order.getReceiverName() + state;
        }

        SpannableString sp = new SpannableString(text);
        // The colour covers only the prefix, from 0 to the text length minus the label length.
        // With a null org the row shows "not accepted" even when a receiver name exists.
        if (order.getReceiverServiceOrg() != null) {
            sp.setSpan(new ForegroundColorSpan(holder.getResources().getColor(R.color.colorPrimary)), 0, text.length() - state.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvReceiverName.setText(sp);
        } else {
            holder.tvReceiverName.setText("未接单");
        }

        holder.tvElderName.setText(order.getElderName());
        holder.tvServiceType.setText(order.getServiceType());
        holder.tvAddress.setText(order.getServiceAddress());
        // Listeners are set again on every bind because a recycled holder still carries the
        // previous order's listeners.
        holder.btnLookDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onButtonClick != null) {
                    onButtonClick.onDetailClick(order);
                }
            }
        });

        //仅状态5、6时距离按钮可点击
        if (order.getStatus() >= 5 && order.getStatus() < 8 && order.getStatus()!=7) {
            holder.btnDistance.setBackground(holder.getResources().getDrawable(R.drawable.bg_order_enabled));
            holder.btnDistance.setEnabled(true);
        } else {
            holder.btnDistance.setBackground(holder.getResources().getDrawable(R.drawable.bg_order_disabled));
            holder.btnDistance.setEnabled(false);
        }

        // The listener is attached whatever the enabled state; a disabled button does not deliver
        // clicks.
        holder.btnDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClick != null) {
                    onButtonClick.onDistanceClick(order);
                }
            }
        });

        // Cancel is made visible first because a recycled holder may still have it GONE from an
        // earlier status 9 or 10 row.
        holder.btnCancel.setVisibility(View.VISIBLE);

        // Status 8 offers "pay", 9 "rate" and 10 "view rating", and 9 and 10 also hide cancel. Any
        // other status disables the button and leaves its text as it was.
        if (order.getStatus() == 8) {
            holder.btnMulti.setEnabled(true);
            holder.btnMulti.setBackground(holder.getResources().getDrawable(R.drawable.bg_order_enabled));
            holder.btnMulti.setText("支付该工单");
        } else if (order.getStatus() == 9) {
            holder.btnMulti.setEnabled(true);
            holder.btnMulti.setBackground(holder.getResources().getDrawable(R.drawable.bg_order_enabled));
            holder.btnMulti.setText("评价该工单");
            holder.btnCancel.setVisibility(View.GONE);
        } else if (order.getStatus() == 10) {
            holder.btnMulti.setEnabled(true);
            holder.btnMulti.setBackground(holder.getResources().getDrawable(R.drawable.bg_order_enabled));
            holder.btnMulti.setText("查看评价");
            holder.btnCancel.setVisibility(View.GONE);
        } else {
            holder.btnMulti.setBackground(holder.getResources().getDrawable(R.drawable.bg_order_disabled));
            holder.btnMulti.setEnabled(false);
        }

        holder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onButtonClick != null) {
                    onButtonClick.onOrderCancel(order);
                }
            }
        });

        // One callback serves all three labels; the receiver gets the order and can read its
        // status to tell which action was shown.
        holder.btnMulti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onButtonClick != null) {
                    onButtonClick.onMultiClick(order);
                }
            }
        });
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        return null;
    }

    /**
     * Looks up the nine row views once per inflated row so that binding does not search the view
     * tree again.
     */
    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        private TextView tvOrderNum, tvReceiverName, tvElderName, tvServiceType, tvAddress;
        private Button btnDistance, btnLookDetail, btnMulti, btnCancel;

        ViewHolder(View itemView) {
            super(itemView);
            tvOrderNum = itemView.findViewById(R.id.text_order_num);
            tvReceiverName = itemView.findViewById(R.id.text_receiver_name);
            tvElderName = itemView.findViewById(R.id.text_service_object);
            tvServiceType = itemView.findViewById(R.id.text_service_type);
            tvAddress = itemView.findViewById(R.id.text_service_address);
            btnLookDetail = itemView.findViewById(R.id.btn_look_detail);
            btnDistance = itemView.findViewById(R.id.btn_distance);
            btnMulti = itemView.findViewById(R.id.btn_multi);
            btnCancel = itemView.findViewById(R.id.btn_cancel);
        }
    }

    /**
     * Host callbacks, one per row button, each given the Order bound to that row.
     */
    public interface OnButtonClick {
        void onDetailClick(Order order);

        void onDistanceClick(Order order);

        void onOrderCancel(Order order);

        void onMultiClick(Order order);
    }
}
