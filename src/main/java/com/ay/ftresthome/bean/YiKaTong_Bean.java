/*
 * Holds an elder's card details: name, ID card number, opening bank, card number and card image.
 * With getters only, nothing in this class writes the fields, so they stay null until filled from
 * outside.
 */
package com.ay.ftresthome.bean;

/**
 * 老人的一卡通信息
 */
public class YiKaTong_Bean {
    private String goldName;
    private String idCardNo;
    private String openBankName;
    private String oneCardNumber;
    private String oneCardImg;

    public String getGoldName() {
        return goldName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getOpenBankName() {
        return openBankName;
    }

    public String getOneCardNumber() {
        return oneCardNumber;
    }

    public String getOneCardImg() {
        return oneCardImg;
    }
}
