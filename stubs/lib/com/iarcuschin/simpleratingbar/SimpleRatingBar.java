/*
 * Stand-in for SimpleRatingBar (com.iarcuschin.simpleratingbar, not served by any registry): a row of stars
 * that shows a rating and lets the user set one by tapping or dragging; here the platform's RatingBar does
 * that work (getRating, setRating, and its numStars, stepSize and isIndicator attributes).
 */
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class SimpleRatingBar extends RatingBar {

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
