/*
 * Holds one allowance payment record: when it was sent and the total amount, both as strings, so
 * no date or number parsing happens here.
 */
package com.ay.ftresthome.model;

/**
 * 津贴发放记录
 */
public class ApplyDetailBean {
    private String sendTime;
    private String totalMoney;

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }
}
