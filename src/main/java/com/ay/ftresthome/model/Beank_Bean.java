/*
 * Mutable pair of an opening bank's name and numeric code; BankData holds the same two values
 * under underscore names.
 */
package com.ay.ftresthome.model;

/**
 * 开户银行
 */
public class Beank_Bean {
    private String bankName;
    private int bankCode;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getBankCode() {
        return bankCode;
    }

    public void setBankCode(int bankCode) {
        this.bankCode = bankCode;
    }
}
