/*
 * Opens a bottom dialog with a rating bar, a comment field and a submit button, and passes the
 * entered values to the caller's callback.
 */
package com.ay.ftresthome.views;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.ay.ftresthome.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import me.shaohui.bottomdialog.BottomDialog;

/**
 * 评价订单的底部弹窗: 星级与评价内容交给回调, 由回调关闭弹窗
 */
public class EvaluateSheet {

    public interface OnEvaluate {
        void onEvaluate(BottomDialog dialog, float rating, String content);
    }

    public static void show(FragmentActivity activity, final OnEvaluate cb) {
        // The dialog reference is final so the click handler can pass it to the callback, which
        // decides when to dismiss it.
        final BottomDialog dialog = BottomDialog.create(activity.getSupportFragmentManager());
        dialog.setLayoutRes(R.layout.dialog_evaluate).setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v) {
                final SimpleRatingBar ratingBar = v.findViewById(R.id.rating_bar);
                final EditText editComment = v.findViewById(R.id.edit_comment);
                v.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Every tap on submit calls back again with the current rating and text.
                        // Nothing here blocks repeated taps or an empty comment.
                        cb.onEvaluate(dialog, ratingBar.getRating(), editComment.getText().toString());
                    }
                });
            }
        }).show();
    }
}
