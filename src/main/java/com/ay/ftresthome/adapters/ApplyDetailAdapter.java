/*
 * RecyclerView adapter that shows each ApplyDetailBean as one row holding its send time and its
 * total money after a yuan sign; a total of 200 shows as ¥200. The constructor keeps the caller's
 * list reference, so the caller must call a notify method after changing that list.
 */
package com.ay.ftresthome.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ay.ftresthome.R;
import com.ay.ftresthome.model.ApplyDetailBean;

import java.util.ArrayList;
import java.util.List;

public class ApplyDetailAdapter extends RecyclerView.Adapter<ApplyDetailAdapter.ViewHolder> {
    private Context context;
    /**
     * The empty default is always replaced by the constructor argument.
     */
    private List<ApplyDetailBean> applyDetailBeanList = new ArrayList<>();

    public ApplyDetailAdapter(Context context, List<ApplyDetailBean> applyDetailBeanList) {
        this.context = context;
        this.applyDetailBeanList = applyDetailBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_apply_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvDate.setText(applyDetailBeanList.get(position).getSendTime());
        holder.tvMoney.setText("¥" + applyDetailBeanList.get(position).getTotalMoney());
    }

    @Override
    public int getItemCount() {
        return applyDetailBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;
        TextView tvMoney;

        public ViewHolder(View view) {
            super(view);
            // The send time is shown in the tv_des view, not a view named for dates.
            tvDate = view.findViewById(R.id.tv_des);
            tvMoney = view.findViewById(R.id.tv_money);
        }
    }
}
