/*
 * Binds a list of ApplyListBean items to rows showing a name, an ID card number and a total
 * amount; tapping a row opens ApplyListActivity for that person. The adapter reads the given list
 * directly on every bind and count, so changes to that list appear after a notify call.
 */
package com.ay.ftresthome.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ay.ftresthome.R;
import com.ay.ftresthome.activities.ApplyListActivity;
import com.ay.ftresthome.model.ApplyListBean;

import java.util.List;

/**
 * 每位老人的津贴合计, 点击查看发放记录
 */
public class ApplyAdapter extends RecyclerView.Adapter<ApplyAdapter.ViewHolder> {
    private Context context;
    private List<ApplyListBean> applyListBeanList;

    public ApplyAdapter(Context context, List<ApplyListBean> applyListBeanList) {
        this.context = context;
        this.applyListBeanList = applyListBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_apply, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so that the click listener below captures this row's bean; the listener is set
        // again on each bind, so a recycled row opens the item it currently shows.
        final ApplyListBean bean = applyListBeanList.get(position);
        holder.tvName.setText(bean.getGoldName());
        holder.tvIdcard.setText(bean.getIdCardNo());
        // The amount from getTotalMoney is shown as it is, prefixed with the yuan sign and not
        // otherwise formatted.
        holder.tvMoney.setText("¥" + bean.getTotalMoney());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ApplyListActivity.class);
                // ApplyListActivity receives the ID card number as idCard and the name as idName.
                intent.putExtra("idCard", bean.getIdCardNo());
                intent.putExtra("idName", bean.getGoldName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return applyListBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvIdcard;
        TextView tvMoney;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvIdcard = view.findViewById(R.id.tv_idcard);
            tvMoney = view.findViewById(R.id.tv_money);
        }
    }
}
