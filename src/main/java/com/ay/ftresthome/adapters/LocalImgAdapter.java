/*
 * Supplies pages for an LMBanners carousel from Integer values that Picasso loads as drawable
 * resource ids. Each page inflates R.layout.view_guide_item with the context given to the
 * constructor, ignoring the context argument to getView.
 */
package com.ay.ftresthome.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.allure.lbanners.LMBanners;
import com.allure.lbanners.adapter.LBaseAdapter;
import com.ay.ftresthome.R;
import com.squareup.picasso.Picasso;

public class LocalImgAdapter implements LBaseAdapter<Integer> {

    private Context mContext;

    public LocalImgAdapter(Context context){
        mContext = context;

    }

    @Override
    public View getView(LMBanners banner, Context context, int position, Integer data) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.view_guide_item, null);
        ImageView mIvPic = view.findViewById(R.id.image);
        // The Integer is unboxed to the int resource id Picasso expects.
        Picasso.with(mContext).load(data).into(mIvPic);

        mIvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return view;
    }
}
