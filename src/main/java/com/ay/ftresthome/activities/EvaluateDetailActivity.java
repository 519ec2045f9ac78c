/*
 * Shows a finished order's number, star rating and comment, all read from the Order passed under
 * "order".
 */
package com.ay.ftresthome.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.ay.ftresthome.R;
import com.ay.ftresthome.model.Order;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

/**
 * 订单的评价: 星级与评价内容
 */
public class EvaluateDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Callers must always supply the "order" extra; without it this is null and the next line
        // throws.
        Order order = (Order) getIntent().getSerializableExtra("order");
        ((TextView) findViewById(R.id.text_order_num)).setText(order.getNumber());
        ((SimpleRatingBar) findViewById(R.id.rating_bar)).setRating(order.getLevel());
        ((TextView) findViewById(R.id.text_comment)).setText(order.getComment());
    }
}
