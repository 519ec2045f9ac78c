/*
 * Splash screen that waits one second, then opens MainTabActivity and finishes. onViewClicked,
 * wired to the ivAdvertising image by ButterKnife.bind, skips the wait by cancelling the timer and
 * making the same jump at once.
 */
package com.ay.ftresthome.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ay.ftresthome.MainTabActivity;
import com.ay.ftresthome.R;

public class WelcomeActivity extends AppCompatActivity {
    ImageView ivAdvertising;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome2);
        ButterKnife.bind(this);
        // The total and the interval are both 1000 ms, so onTick does nothing and onFinish fires
        // after about one second.
        countDownTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                startActivity(new Intent(WelcomeActivity.this, MainTabActivity.class));
                finish();
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from starting MainTabActivity after this screen is gone.
        countDownTimer.cancel();
    }

    //    跳过
    public void onViewClicked() {
        // The timer is cancelled first so it cannot open MainTabActivity a second time.
        countDownTimer.cancel();
        startActivity(new Intent(WelcomeActivity.this, MainTabActivity.class));
        finish();
    }

}
