/*
 * Collects a handwritten signature and saves it as a PNG. SignView draws touch strokes onto its
 * own off-screen bitmap, which it recreates at the view's size. The clear button wipes that
 * bitmap. Once something has been drawn, the save button compresses it to sign.png in the external
 * storage root and returns RESULT_OK. The result carries no intent data; only that file holds the
 * signature.
 */
package com.ay.ftresthome.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.ay.ftresthome.R;

import java.io.FileOutputStream;

/**
 * 手写签名: 在画板上签名, 保存为 sign.png 后返回
 */
public class QianActivity extends BaseActivity {
    private SignView signView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qian);
        signView = findViewById(R.id.sign_view);
        findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signView.clear();
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    private void save() {
        // signed is false after every clear, so a blank or freshly cleared pad is never saved.
        if (!signView.signed) {
            Toast.makeText(this, "请先签名", Toast.LENGTH_SHORT).show();
            return;
        }
        try (FileOutputStream fos = new FileOutputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + "/sign.png")) {
            // PNG is lossless, so the quality value 100 does not change the output.
            signView.bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            Toast.makeText(this, "签名保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 签名画板
     */
    public static class SignView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        /**
         * Strokes are drawn here rather than on the screen canvas so that the result can be saved;
         * onDraw only copies this bitmap to the screen.
         */
        private Bitmap bitmap;
        private Canvas canvas;
        private boolean signed;

        public SignView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(8);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // Recreated on every size change, which also erases any strokes already drawn; clear
            // needs the canvas created here, so it must not run before the first size change.
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            clear();
        }

        void clear() {
            canvas.drawColor(Color.WHITE);
            signed = false;
            invalidate();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Down starts a new subpath. Every other action, including up and cancel, extends the
            // path to the touch point and redraws the whole path onto the bitmap.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else {
                path.lineTo(event.getX(), event.getY());
                canvas.drawPath(path, paint);
                signed = true;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Resetting on up keeps the next stroke from being joined to this one.
                    path.reset();
                }
            }
            invalidate();
            // Returning true claims the gesture, so the view keeps receiving move and up events
            // after down.
            return true;
        }

        @Override
        protected void onDraw(Canvas c) {
            c.drawBitmap(bitmap, 0, 0, null);
        }
    }
}
