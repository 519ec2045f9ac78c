/* Stand-in for UltimateRecyclerView's view holder (see UltimateRecyclerView). */
package com.marshalchen.ultimaterecyclerview;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class UltimateRecyclerviewViewHolder extends RecyclerView.ViewHolder {

    public UltimateRecyclerviewViewHolder(View itemView) {
        super(itemView);
    }

    public View getView() {
        return itemView;
    }

    public Resources getResources() {
        return itemView.getResources();
    }
}
