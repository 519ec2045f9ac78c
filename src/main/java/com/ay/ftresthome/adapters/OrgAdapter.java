/*
 * Lists service organisations with rating, feedback percentage, monthly sales and distance. In
 * PRICE_SORT mode it also shows a price line and keeps a single-selection highlight. The selection
 * lives in three fields that the click handler always sets together, plus each model's selected
 * flag, which lets a rebound row restore its highlight. In any other mode, binding clears the
 * remembered selection and hides the price views. Every row tap first reports the position
 * captured at bind time to OnOrgSelected, then updates the selection if the mode is PRICE_SORT.
 */
package com.ay.ftresthome.adapters;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ay.ftresthome.R;
import com.ay.ftresthome.common.OrderType;
import com.ay.ftresthome.model.OrgWithPrice;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.List;
import java.util.Locale;

public class OrgAdapter extends UltimateViewAdapter<OrgAdapter.ViewHolder> {
    /**
     * Caller-owned list, kept by reference; selection flags are written into its elements.
     */
    private List<OrgWithPrice> mOrgList;
    private OrderType orderType;
    /**
     * The last tapped row's name view and root view. They are set only in the click handler,
     * together with lastIndex, so they are non-null whenever lastIndex >= 0.
     */
    private TextView lastTextView = null;
    private View lastView = null;
    /**
     * -1 means nothing has been tapped yet; once set it is never reset to -1.
     */
    private int lastIndex = -1;


    public OrgAdapter(List<OrgWithPrice> orgList, OrderType orderType) {
        mOrgList = orgList;
        this.orderType = orderType;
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_org, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getAdapterItemCount() {
        return mOrgList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final OrgWithPrice orgWithPrice = mOrgList.get(position);

        holder.textOrgName.setText(orgWithPrice.getServiceOrgName());
        holder.ratingBar.setRating(orgWithPrice.getRating());
        // Feedback is a numeric fraction string; "0.953" becomes "95.3%". Float.parseFloat throws
        // on null or non-numeric text.
        holder.textRating.setText(String.format(Locale.CHINA, "%.1f%%", Float.parseFloat(orgWithPrice.getFeedback()) * 100));
        holder.textAddress.setText(orgWithPrice.getServiceOrgAddress());
        holder.textLevel.setText(orgWithPrice.getServiceOrgLevel());
        // Month sales and distance must be whole-number types, or %d makes String.format throw; a
        // distance of 850 shows as "850米".
        holder.textMonthSale.setText(String.format(Locale.CHINA, "%d", orgWithPrice.getMonthSale()));
        holder.textDistance.setText(String.format(Locale.CHINA, "%d米", orgWithPrice.getDistance()));


        // setCompoundDrawables draws with the drawable's own bounds, so bounds are set to the
        // intrinsic minimum size first.
        final Drawable drawableUnChecked = holder.getResources().getDrawable(R.drawable.elder_unchecked);
        drawableUnChecked.setBounds(0, 0, drawableUnChecked.getMinimumWidth(), drawableUnChecked.getMinimumHeight());
        final Drawable drawableChecked = holder.getResources().getDrawable(R.drawable.elder_checked);
        drawableChecked.setBounds(0, 0, drawableChecked.getMinimumWidth(), drawableChecked.getMinimumHeight());

        if (orderType == OrderType.PRICE_SORT) {
            holder.imgArrow.setVisibility(View.GONE);
            holder.textPrice.setVisibility(View.VISIBLE);
            holder.linearContent.setVisibility(View.VISIBLE);
            // The price shows only when present and parsed as >= 0; a missing or negative value
            // such as "-1" shows "price not yet uploaded".
            if (orgWithPrice.getPrice() != null && Double.parseDouble(orgWithPrice.getPrice().getPrice()) >= 0) {
                holder.textContent.setText(orgWithPrice.getPrice().getMoreInfo());
                // The unit is appended only for yuan per hour: price "50" gives "¥50元/小时", any
                // other unit gives "¥50".
                holder.textPrice.setText(TextUtils.equals(orgWithPrice.getPrice().getServiceUnit(), "元/小时") ? "¥" + orgWithPrice.getPrice().getPrice() + orgWithPrice.getPrice().getServiceUnit() : "¥" + orgWithPrice.getPrice().getPrice());
            } else {
                holder.textPrice.setText("暂未上传价格");
            }

            // The model flag, not the remembered views, decides the highlight here, so a recycled
            // row shows the right state for its org.
            if (orgWithPrice.isSelected()) {
                holder.getView().setBackgroundColor(holder.getResources().getColor(R.color.colorBackGround));
                holder.textOrgName.setCompoundDrawables(null, null, drawableChecked, null);
            } else {
                holder.getView().setBackgroundColor(Color.WHITE);
                holder.textOrgName.setCompoundDrawables(null, null, drawableUnChecked, null);
            }

        } else {
            // Outside price mode the remembered selection is cleared on every bind, both the model
            // flag and the remembered views' marker and background.
            if (lastIndex >= 0) {
                // The list may have shrunk since the tap was recorded, as in the click handler.
                if (lastIndex < mOrgList.size()) {
                    mOrgList.get(lastIndex).setSelected(false);
                }
                lastTextView.setCompoundDrawables(null, null, null, null);
                lastView.setBackgroundColor(Color.WHITE);
            }
            holder.imgArrow.setVisibility(View.VISIBLE);
            holder.textPrice.setVisibility(View.GONE);
            holder.linearContent.setVisibility(View.GONE);
            holder.textOrgName.setCompoundDrawables(null, null, null, null);
        }

        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOrgSelected != null) {
                    // The callback fires in every mode, before any selection change.
                    onOrgSelected.onSelected(position);
                }

                if (orderType == OrderType.PRICE_SORT) {
                    // Unmarks the previous row's views and model, then records and marks the
                    // tapped one; the index check guards against a list that has shrunk since that
                    // tap.
                    if (lastTextView != null && lastView != null) {
                        lastTextView.setCompoundDrawables(null, null, drawableUnChecked, null);
                        lastView.setBackgroundColor(Color.WHITE);
                        if (lastIndex >= 0 && lastIndex < mOrgList.size()) {
                            mOrgList.get(lastIndex).setSelected(false);
                        }
                    }
                    lastTextView = holder.textOrgName;
                    lastView = holder.getView();
                    lastIndex = position;
                    lastTextView.setCompoundDrawables(null, null, drawableChecked, null);
                    lastView.setBackgroundColor(holder.getResources().getColor(R.color.colorBackGround));
                    mOrgList.get(lastIndex).setSelected(true);
                }
            }
        });
    }

    public OnOrgSelected getOnOrgSelected() {
        return onOrgSelected;
    }

    public void setOnOrgSelected(OnOrgSelected onOrgSelected) {
        this.onOrgSelected = onOrgSelected;
    }

    private OnOrgSelected onOrgSelected;

    /**
     * The new mode only takes effect as rows are bound again.
     */
    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        return null;
    }

    /**
     * Caches the row views. linearContent, textPrice and imgArrow switch visibility by mode during
     * binding.
     */
    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        private TextView textOrgName, textRating, textAddress, textLevel, textMonthSale, textDistance, textContent, textPrice;
        private SimpleRatingBar ratingBar;
        private LinearLayout linearContent;
        private ImageView imgArrow;

        private ViewHolder(View itemView) {
            super(itemView);
            textOrgName = itemView.findViewById(R.id.text_org_name);
            ratingBar = itemView.findViewById(R.id.star_rating);
            textRating = itemView.findViewById(R.id.text_rating);
            textAddress = itemView.findViewById(R.id.text_address_org);
            textLevel = itemView.findViewById(R.id.text_level);
            textMonthSale = itemView.findViewById(R.id.text_month_sale);
            textDistance = itemView.findViewById(R.id.text_distance);
            textContent = itemView.findViewById(R.id.text_content_des);
            textPrice = itemView.findViewById(R.id.text_price);
            linearContent = itemView.findViewById(R.id.linear_content);
            imgArrow = itemView.findViewById(R.id.img_arrow);
        }
    }

    /**
     * Receives the adapter position of the tapped org, not the object.
     */
    public interface OnOrgSelected {
        void onSelected(int position);
    }
}
