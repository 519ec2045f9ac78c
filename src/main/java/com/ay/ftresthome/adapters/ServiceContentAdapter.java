/*
 * Adapts a list of ServiceContent items for an AdapterView as a single-choice list, with a checked
 * or unchecked icon on the right of each text. Each tap first notifies an optional listener, then
 * marks the tapped item selected and resets the previous one. Selection is kept in two places that
 * must agree: the selected flag on each model item, which getView reads to draw the icon, and
 * lastTextView/lastIndex, which name the last tapped row. Views are recycled through a ViewHolder
 * kept in each row's tag.
 */
package com.ay.ftresthome.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ay.ftresthome.R;
import com.ay.ftresthome.model.ServiceContent;

import java.util.List;

public class ServiceContentAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so selecting a row changes the flag on the caller's own
     * ServiceContent objects.
     */
    private List<ServiceContent> serviceContents;

    private Context context;
    /**
     * Stays null until the first tap, and that null check keeps lastIndex, which starts at 0, from
     * being used before any row was tapped.
     */
    private TextView lastTextView;
    private int lastIndex;

    private class ViewHolder {
        TextView tvServiceContent;
    }

    public ServiceContentAdapter(Context context, List<ServiceContent> serviceContents) {
        this.context = context;
        this.serviceContents = serviceContents;
    }

    @Override
    public int getCount() {
        return serviceContents.size();
    }

    @Override
    public Object getItem(int position) {
        return serviceContents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A new row is inflated only when there is no recycled view. Its holder is stored as the
        // tag, so a reused view gets the holder back without another lookup.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_service_content, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvServiceContent = convertView.findViewById(R.id.text_service_content);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ServiceContent content = serviceContents.get(position);
        viewHolder.tvServiceContent.setText(content.getServiceName());
        // setCompoundDrawables draws a drawable at its bounds as given, so both icons get bounds
        // set to their minimum size before use.
        final Drawable checkedDrawable =
                context.getResources().getDrawable(R.drawable.elder_checked);
        checkedDrawable.setBounds(0, 0,
                checkedDrawable.getMinimumWidth(),
                checkedDrawable.getMinimumHeight());
        final Drawable normalDrawable =
                context.getResources().getDrawable(R.drawable.elder_unchecked);
        normalDrawable.setBounds(0, 0,
                normalDrawable.getMinimumWidth(),
                normalDrawable.getMinimumHeight());

        // The icon is chosen from the model flag, so a recycled row shows the state of the item it
        // now holds.
        if (content.isSelected())
            viewHolder.tvServiceContent.setCompoundDrawables(null, null, checkedDrawable, null);
        else
            viewHolder.tvServiceContent.setCompoundDrawables(null, null, normalDrawable, null);


        viewHolder.tvServiceContent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener runs before the selection changes, so it sees the item as it was
                // before this tap.
                if (onServiceContentClick != null)
                    onServiceContentClick.onClick(position, content);
                if (lastTextView != null) {
                    lastTextView.setCompoundDrawables(null, null, normalDrawable, null);
                    // Range check, since the list may have shrunk after the last tap.
                    if (lastIndex >= 0 && lastIndex < serviceContents.size()) {
                        serviceContents.get(lastIndex).setSelected(false);
                    }
                }
                // Tapping position 2 and then 5 unchecks row 2 and clears item 2's flag, then
                // checks row 5 and sets item 5's flag.
                lastTextView = viewHolder.tvServiceContent;
                lastIndex = position;
                lastTextView.setCompoundDrawables(null, null, checkedDrawable, null);
                serviceContents.get(lastIndex).setSelected(true);
            }
        });
        return convertView;
    }

    public interface OnServiceContentClick {
        void onClick(int pos, ServiceContent serviceContent);
    }

    /**
     * Optional; when null, taps still change the selection but nobody is notified.
     */
    private OnServiceContentClick onServiceContentClick;

    public void setOnServiceContentClick(OnServiceContentClick onServiceContentClick) {
        this.onServiceContentClick = onServiceContentClick;
    }
}
