/*
 * Shows a bottom sheet with the order's amount and two payment buttons. Each tap dismisses the
 * sheet and then hands the callback a single code: 0 from the Alipay button, 1 from the WeChat
 * button.
 */
package com.ay.ftresthome.views;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.ay.ftresthome.R;
import com.ay.ftresthome.model.Order;

import me.shaohui.bottomdialog.BottomDialog;

/**
 * 选择支付方式的底部弹窗: 0 支付宝, 1 微信
 */
public class PaySheet {

    /**
     * Receives the chosen payment code, 0 or 1, once per button tap. Nothing is sent if the sheet
     * is closed without tapping a button.
     */
    public interface OnSelectPayWay {
        void onSelect(int pay);
    }

    /**
     * order must not be null, because its money is read when the layout is bound. cb runs from the
     * click handlers on the main thread.
     */
    public static void show(FragmentActivity activity, final Order order, final OnSelectPayWay cb) {
        final BottomDialog dialog = BottomDialog.create(activity.getSupportFragmentManager());
        dialog.setLayoutRes(R.layout.dialog_pay).setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v) {
                ((TextView) v.findViewById(R.id.text_money)).setText("¥" + order.getMoney());
                v.findViewById(R.id.btn_alipay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The sheet is dismissed before the callback runs, so it is already
                        // closing if the callback goes on to open a payment screen.
                        dialog.dismiss();
                        cb.onSelect(0);
                    }
                });
                v.findViewById(R.id.btn_wxpay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        cb.onSelect(1);
                    }
                });
            }
        }).show();
    }
}
