/*
 * Shows service organisations as RecyclerView rows, each with name, address, contact person and
 * phone. Items come from the constructor list and later from setData, which replaces the list for
 * page 1 and appends for any other page. Tapping a row opens the organisation detail screen with
 * that item's orgId, while tapping the phone text opens the dialer. Each ViewHolder fills its
 * annotated fields through ButterKnife.bind, which uses the binding class for those fields.
 */
package com.ay.ftresthome.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ay.ftresthome.R;
import com.ay.ftresthome.activities.OrganDetailActivity;
import com.ay.ftresthome.model.OrganListBean;

import java.util.ArrayList;
import java.util.List;

public class OrganListAdapter extends RecyclerView.Adapter<OrganListAdapter.ViewHolder> {

    private Context context;
    /**
     * The adapter owns this list and copies the caller's items into it, so later changes to a
     * caller's list do not change what is shown.
     */
    private List<OrganListBean> organListBeanList = new ArrayList<>();


    public OrganListAdapter(Context context, List<OrganListBean> ls) {
        this.context = context;
        if (ls != null && !ls.isEmpty())
            organListBeanList.addAll(ls);
    }


    /**
     * Page 1 clears first, so loading page 1 with 10 items and then page 2 with 10 items gives 20
     * rows, and loading page 1 again with 5 items gives 5. A null or empty list on page 1 leaves
     * the list empty.
     */
    public void setData(int page, List<OrganListBean> ls) {
        if (page == 1) {
            organListBeanList.clear();
        }
        if (ls != null && !ls.isEmpty()) {
            organListBeanList.addAll(ls);
        }
        // Refreshes every row, since items may have been cleared as well as added.
        notifyDataSetChanged();
    }

    @Override
    public OrganListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_organ_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrganListAdapter.ViewHolder holder, int position) {
        // Kept final so both click listeners capture this row's item. Rebinding a recycled holder
        // replaces both listeners, so they always match the item currently shown.
        final OrganListBean organ = organListBeanList.get(position);

        holder.tvOranName.setText(organ.getServiceOrgName());
        holder.tvAddress.setText(organ.getAddress());
        // Prefixes the contact name with a fixed label.
        holder.tvPersonLiable.setText("负责人: " + organ.getLinkMan());
        holder.tvCallPhone.setText(organ.getPhone());

        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OrganDetailActivity.class);
                // The detail screen receives the organisation's id under the extra key "orgId".
                intent.putExtra("orgId", organ.getOrgId());
                context.startActivity(intent);
            }
        });
        holder.tvCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + organ.getPhone()));
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return organListBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvOranName;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_person_liable)
        TextView tvPersonLiable;
        @BindView(R.id.tv_call_phone)
        TextView tvCallPhone;
        @BindView(R.id.layout_root)
        LinearLayout layoutRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields, which onBindViewHolder reads, so it must run before the
            // holder is bound.
            ButterKnife.bind(this, itemView);
        }
    }
}
