/*
 * Mutable pair of a numeric bank code and a bank name for an area's receiving bank, with a getter
 * and setter for each.
 */
package com.ay.ftresthome.model;

/**
 * 地区对应的收款银行
 */
public class BankData {
    private int bank_code;
    private String bank_name;

    public int getBank_code() {
        return bank_code;
    }

    public void setBank_code(int bank_code) {
        this.bank_code = bank_code;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }
}
