/*
 * Lists orders as wallet records in an UltimateRecyclerView, showing each order's number, its
 * service type and name, and its amount with a currency suffix. Tapping a row passes its Order to
 * an optional OnWalletRecordClick listener. Header and footer views are wrapped in the same
 * ViewHolder type as data rows, and every position reports header id 0.
 */
package com.ay.ftresthome.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ay.ftresthome.R;
import com.ay.ftresthome.model.Order;
import com.ay.ftresthome.utils.LogUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.List;

public class WalletRecordAdapter extends UltimateViewAdapter<WalletRecordAdapter.ViewHolder> {

    private static final String TAG = "WalletRecordAdapter";

    /**
     * The caller's list, held by reference and read directly for the count and for binding.
     */
    private List<Order> orderList;

    public interface OnWalletRecordClick {
        void onClick(Order order);
    }

    private OnWalletRecordClick onWalletRecordClick;

    public void setOnWalletRecordClick(OnWalletRecordClick onWalletRecordClick) {
        this.onWalletRecordClick = onWalletRecordClick;
    }

    public WalletRecordAdapter(List<Order> orderList) {
        this.orderList = orderList;
    }

    class ViewHolder extends UltimateRecyclerviewViewHolder {
        private TextView tvNum;
        private TextView tvServiceContent;
        private TextView tvMoney;


        ViewHolder(View itemView) {
            super(itemView);
            tvNum = itemView.findViewById(R.id.text_order_num);
            tvServiceContent = itemView.findViewById(R.id.text_service_content);
            tvMoney = itemView.findViewById(R.id.text_money);
        }
    }

    /**
     * Footer and header views are wrapped in the same holder type as data rows.
     */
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
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.view_wallet_record_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Counts data rows only; any header or footer is not included in this number.
     */
    @Override
    public int getAdapterItemCount() {
        return orderList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Order order = orderList.get(position);

        // Logs each bound order's service address.
        LogUtil.i(TAG, order.getServiceAddress());

        holder.tvNum.setText(order.getNumber());
        // Type "Cleaning" and name "Bathing" show as "Cleaning--Bathing".
        holder.tvServiceContent.setText(String.format("%s--%s", order.getServiceType(), order.getServiceName()));
        // An amount of 50 shows as "50元".
        holder.tvMoney.setText(String.format("%s元", order.getMoney()));

        holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // The listener is read when the tap happens, so it may be set after binding.
                if(onWalletRecordClick != null)
                    onWalletRecordClick.onClick(order);
            }
        });


    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // No header view holder is created.
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
