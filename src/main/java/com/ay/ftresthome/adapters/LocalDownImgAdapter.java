/*
 * Supplies pages for an LMBanners carousel from image URL strings. Each page inflates
 * R.layout.view_guide_item, and Picasso loads the string into its image view asynchronously. Both
 * inflation and loading use the context given to the constructor, not the one passed to getView.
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

public class LocalDownImgAdapter implements LBaseAdapter<String> {

    private Context mContext;

    public LocalDownImgAdapter(Context context){
        mContext = context;

    }

    @Override
    public View getView(LMBanners banner, Context context, int position, String data) {

        // Inflated with a null root, so the banner's container sets the page's layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_guide_item, null);
        ImageView mIvPic = view.findViewById(R.id.image);
        Picasso.with(mContext).load(data).into(mIvPic);

        mIvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return view;
    }
}
