/*
 * Holds the name, ID number and address read from an ID card as three plain text fields, with no
 * validation.
 */
package com.ay.ftresthome.model;

/**
 * 身份证识别结果
 */
public class WordResult {
    private String name;
    private String idCard;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
