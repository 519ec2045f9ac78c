/*
 * Lists one organisation's Price entries, formats each price string and keeps a single-selection
 * highlight on the last tapped row. The selection is held in lastIndex and lastView plus each
 * Price's selected flag. A tap clears the previous selection, marks the tapped row and its model,
 * then passes the Price to OnPriceSelected if one is set.
 */
package com.ay.ftresthome.adapters;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ay.ftresthome.R;
import com.ay.ftresthome.model.Price;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.List;

public class OrgSubAdapter extends UltimateViewAdapter<OrgSubAdapter.ViewHolder> {
    /**
     * Caller-owned list, kept by reference; selected flags are written into its elements.
     */
    private List<Price> priceList;
    /**
     * -1 means no selection. lastView is set together with it in the click handler, so it is
     * non-null whenever lastIndex is not -1.
     */
    private int lastIndex = -1;
    private View lastView = null;
    private OnPriceSelected onPriceSelected;

    public OrgSubAdapter(List<Price> priceList) {
        this.priceList = priceList;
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sub_org_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getAdapterItemCount() {
        return priceList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Price price = priceList.get(position);
        holder.tvProjectName.setText(price.getServiceProjectName());
        holder.tvContent.setText(price.getMoreInfo());
        // The unit is appended only for yuan per hour. Text containing "¥-1" then becomes
        // "negotiable", and commas become "~", so "¥100,200" shows as "¥100~200".
        holder.tvPrice.setText(TextUtils.equals(price.getServiceUnit(), "元/小时") ? "¥" + price.getPrice() + price.getServiceUnit() : "¥" + price.getPrice());
        if (holder.tvPrice.getText().toString().contains("¥-1")) {
            holder.tvPrice.setText("面议");
        }
        if (holder.tvPrice.getText().toString().contains(",")) {
            holder.tvPrice.setText(holder.tvPrice.getText().toString().replace(",", "~"));
        }

        // Every bind of any row clears the remembered selection's model flag and background;
        // lastIndex itself stays set.
        if (lastIndex != -1 && lastIndex < priceList.size()) {
            priceList.get(lastIndex).setSelected(false);
            lastView.setBackgroundColor(Color.WHITE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size check skips unmarking when the list has shrunk below the remembered
                // index.
                if (lastIndex != -1 && lastIndex < priceList.size()) {
                    priceList.get(lastIndex).setSelected(false);
                    lastView.setBackgroundColor(Color.WHITE);
                }
                // Records the tapped row before marking it, so the next tap or bind can clear this
                // one.
                lastView = holder.itemView;
                lastIndex = position;
                lastView.setBackgroundColor(holder.getResources().getColor(R.color.colorBackGround));
                priceList.get(lastIndex).setSelected(true);

                // The listener gets the Price captured at bind time, after its selected flag has
                // been set.
                if (onPriceSelected != null) {
                    onPriceSelected.onSelected(price);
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
     * Inner class; holds the three text views that are filled on each bind.
     */
    class ViewHolder extends UltimateRecyclerviewViewHolder {
        private TextView tvProjectName, tvContent, tvPrice;

        ViewHolder(View itemView) {
            super(itemView);

            tvProjectName = itemView.findViewById(R.id.tv_service_content);
            tvContent = itemView.findViewById(R.id.tv_content_des);
            tvPrice = itemView.findViewById(R.id.text_price);
        }
    }

    public void setOnPriceSelected(OnPriceSelected onPriceSelected) {
        this.onPriceSelected = onPriceSelected;
    }

    /**
     * Receives the tapped Price object itself rather than its position.
     */
    public interface OnPriceSelected {
        void onSelected(Price price);
    }
}
