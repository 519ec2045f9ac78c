/*
 * Shows the user's orders in four swipeable tabs and keeps those lists current through local
 * broadcasts. Each tab is an OrderListFragment created with its tab index. onCreate builds the
 * pager adapter, which owns the fragment list, links the TabLayout to the ViewPager, and then
 * registers MyReceiver for the payment-success and evaluation-success actions. When a broadcast
 * arrives, the receiver reaches into the adapter's fragment list by index and calls resetList on
 * the affected tabs. The receiver is unregistered in onDestroy, so it lives exactly as long as the
 * activity.
 */
package com.ay.ftresthome.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ay.ftresthome.R;
import com.ay.ftresthome.fragments.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {
    private static final String TAG = "OrderListActivity";
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;

    /**
     * There are four titles in tab order. The array's length sets the page count, the number of
     * fragments created and the offscreen limit, and the receiver's indexes 1 to 3 rely on this
     * order.
     */
    private CharSequence[] mTitles = new CharSequence[]{"未完成订单", "待付款订单", "待评价订单", "全部的订单"};
    private LocalBroadcastManager mLocalBroadcastManager;
    private MyReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager = findViewById(R.id.container);
        // A limit equal to the page count (4) keeps every page's fragment alive while it is off
        // screen, so the receiver can reset lists on tabs that are not showing.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setTabTextColors(Color.GRAY, Color.BLACK);
        tabLayout.setupWithViewPager(mViewPager);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tz.ftresthome.ORDER_EVALUATE_SUCCESS");
        filter.addAction("com.tz.ftresthome.ORDER_PAY_SUCCESS");
        mReceiver = new MyReceiver();
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        // A local broadcast manager only delivers broadcasts sent within this app's process.
        mLocalBroadcastManager.registerReceiver(mReceiver, filter);

    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This undoes the registration from onCreate; without it the manager would keep holding
        // the receiver, and through it this destroyed activity.
        mLocalBroadcastManager.unregisterReceiver(mReceiver);

    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A payment success refreshes tabs 1 and 2, while an evaluation success refreshes only
            // tab 2; tab 0 is never reset here.
            if (TextUtils.equals(intent.getAction(), "com.tz.ftresthome.ORDER_PAY_SUCCESS")) {
                mSectionsPagerAdapter.mFragments.get(1).resetList();
                mSectionsPagerAdapter.mFragments.get(2).resetList();
            } else if (TextUtils.equals(intent.getAction(), "com.tz.ftresthome.ORDER_EVALUATE_SUCCESS")) {
                mSectionsPagerAdapter.mFragments.get(2).resetList();
            }
            // Tab 3 is reset for every broadcast this receiver gets, and only the two actions
            // registered in onCreate ever reach it.
            mSectionsPagerAdapter.mFragments.get(3).resetList();
        }
    }

    private class SectionsPagerAdapter extends FragmentPagerAdapter {
        /**
         * Holds one fragment per title, in tab order. instantiateItem replaces each entry with the
         * instance the FragmentManager actually attached.
         */
        private List<OrderListFragment> mFragments;

        SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
            mFragments = new ArrayList<>();
            // All fragments are created eagerly here, before the pager asks for any of them.
            for (int i = 0; i < mTitles.length; i++) {
                mFragments.add(OrderListFragment.newInstance(i));
            }
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        // 页面重建后用的是恢复的 fragment, 不是 getItem 给的
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Writing the attached instance back means the receiver's resetList calls reach the
            // fragment on screen, not the new one built in the constructor.
            mFragments.set(position, (OrderListFragment) super.instantiateItem(container, position));
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
