/*
 * Shows each ServiceType as a button labelled with its name in a RecyclerView. A button tap passes
 * the position, the ServiceType and the button itself to an optional OnServiceTypeClick listener.
 * The item list is held by reference, so a caller that changes it must also tell the adapter.
 */
package com.ay.ftresthome.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ay.ftresthome.R;
import com.ay.ftresthome.listener.OnServiceTypeClick;
import com.ay.ftresthome.model.ServiceType;

import java.util.List;

public class ServiceTypeAdapter extends RecyclerView.Adapter<ServiceTypeAdapter.ViewHolder> {

    /**
     * The caller's list, read directly for the count and for binding; it is not copied.
     */
    private List<ServiceType> serviceProjectList;


    private OnServiceTypeClick onServiceTypeClick;

    public ServiceTypeAdapter(List<ServiceType> serviceProjectList) {
        this.serviceProjectList = serviceProjectList;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        Button btnServiceProject;

        ViewHolder(View view) {
            super(view);
            btnServiceProject = view.findViewById(R.id.btn_service_project);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Takes the inflater from the parent's context, so the adapter needs no Context of its
        // own.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_service_project, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ServiceType serviceProject = serviceProjectList.get(position);
        holder.btnServiceProject.setText(serviceProject.getName());
        // Each bind replaces the listener on a recycled holder, so the captured position and item
        // always match the button's current text.
        holder.btnServiceProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so it may be set or changed after the
                // rows are bound.
                if (onServiceTypeClick != null)
                    onServiceTypeClick.onClick(position, serviceProject, holder.btnServiceProject);
            }
        });

    }


    @Override
    public int getItemCount() {
        return serviceProjectList.size();
    }


    public OnServiceTypeClick getOnServiceTypeClick() {
        return onServiceTypeClick;
    }

    public void setOnServiceTypeClick(OnServiceTypeClick onServiceTypeClick) {
        this.onServiceTypeClick = onServiceTypeClick;
    }


}
