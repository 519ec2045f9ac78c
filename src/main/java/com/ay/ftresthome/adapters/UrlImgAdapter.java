/*
 * Builds one banner page for each image URL shown by LMBanners: it inflates the page layout, and
 * Glide loads the URL into the page's ImageView.
 */
package com.ay.ftresthome.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.allure.lbanners.LMBanners;
import com.allure.lbanners.adapter.LBaseAdapter;
import com.ay.ftresthome.R;
import com.bumptech.glide.Glide;

public class UrlImgAdapter implements LBaseAdapter<String> {

    private Context mContext;

    public UrlImgAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public View getView(LMBanners banner, Context context, int position, String data) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_guide_item, null);
        ImageView imageView = view.findViewById(R.id.image);

        // data is the image URL for this page; Glide loads it in the background and fills the
        // ImageView when done.
        Glide.with(context).load(data).into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return view;
    }
}
