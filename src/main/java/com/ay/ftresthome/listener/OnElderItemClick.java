/*
 * Callbacks for the separate actions a row of an elder list offers; each one receives the row's
 * position and the Elder shown in it.
 */
package com.ay.ftresthome.listener;

import com.ay.ftresthome.model.Elder;

public interface OnElderItemClick {

    void onEditClick(int position, Elder elder);

    void onItemDetailClick(int position, Elder elder);

    void onWalletClick(int position, Elder elder);

    void onDeleteClick(int position, Elder elder);

    //健康报告
    void onHealthReportClick(int position, Elder elder);

    //二维码
    void onQRCodeClick(int position, Elder elder);

    //申领意卡通
    void onYiKaTong(int position, Elder elder);
}
