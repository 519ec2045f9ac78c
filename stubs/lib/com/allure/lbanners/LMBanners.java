/*
 * Stand-in for the LMBanners banner view (com.allure.lbanners, not served by any registry): shows the
 * adapter's pages in turn in a ViewPager, every `durtion` ms when auto play is on (looping when
 * asked), with a row of indicator dots; only the members the app calls.
 */
package com.allure.lbanners;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.allure.lbanners.adapter.LBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class LMBanners<T> extends FrameLayout {

    public enum IndicaTorPosition {
        BOTTOM_LEFT, BOTTOM_MID, BOTTOM_RIGHT
    }

    private final ViewPager pager;
    private final LinearLayout indicators;
    private final List<T> pages = new ArrayList<>();
    private LBaseAdapter<T> adapter;
    private boolean autoPlay;
    private boolean canLoop;
    private int durtion = 3000;
    private int selectRes;
    private int unSelectRes;
    private int indicatorWidth = 5;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = pages.size();
            int position = pager.getCurrentItem() + 1;
            if (count > 1 && (position < count || canLoop)) {
                pager.setCurrentItem(position % count);
            }
            if (autoPlay) {
                postDelayed(this, durtion);
            }
        }
    };

    public LMBanners(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicators = new LinearLayout(context);
        addView(indicators, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators();
            }
        });
    }

    public void setAdapter(LBaseAdapter<T> adapter, List<T> list) {
        this.adapter = adapter;
        pages.clear();
        pages.addAll(list);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = LMBanners.this.adapter.getView(LMBanners.this, getContext(), position, pages.get(position));
                container.addView(view, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        updateIndicators();
    }

    public void isGuide(boolean guide) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        removeCallbacks(next);
        if (autoPlay) {
            postDelayed(next, durtion);
        }
    }

    /**
     * Empty here, so pages always slide sideways, whereas LMBanners can switch the banner to
     * vertical sliding.
     */
    public void setVertical(boolean vertical) {
    }

    /**
     * The duration is ignored here and page turns keep ViewPager's own speed, unlike LMBanners,
     * which applies it to the turn animation.
     */
    public void setScrollDurtion(int duration) {
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setDurtion(int durtion) {
        this.durtion = durtion;
        setAutoPlay(autoPlay);
    }

    public void setSelectIndicatorRes(int res) {
        selectRes = res;
        updateIndicators();
    }

    public void setUnSelectUnIndicatorRes(int res) {
        unSelectRes = res;
        updateIndicators();
    }

    public void setIndicatorBottomPadding(int padding) {
        indicators.setPadding(0, 0, 0, padding);
    }

    public void setIndicatorWidth(int width) {
        indicatorWidth = width;
        updateIndicators();
    }

    public void hideIndicatorLayout() {
        indicators.setVisibility(GONE);
    }

    public void showIndicatorLayout() {
        indicators.setVisibility(VISIBLE);
    }

    public void setIndicatorPosition(IndicaTorPosition position) {
        int horizontal = position == IndicaTorPosition.BOTTOM_LEFT ? Gravity.LEFT
                : position == IndicaTorPosition.BOTTOM_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) indicators.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        indicators.requestLayout();
    }

    private void updateIndicators() {
        indicators.removeAllViews();
        int size = (int) (indicatorWidth * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            int res = i == pager.getCurrentItem() ? selectRes : unSelectRes;
            if (res != 0) {
                dot.setImageResource(res);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            indicators.addView(dot, lp);
        }
    }
}
