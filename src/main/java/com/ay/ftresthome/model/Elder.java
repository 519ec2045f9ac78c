/*
 * Plain serialisable record for one elder: private fields, each with one getter and one setter,
 * and no logic, so every read returns exactly the last value set. All fields are primitives or
 * Strings, so Java serialisation can write the whole object.
 */
package com.ay.ftresthome.model;

import java.io.Serializable;

/**
 * 关联的老人
 */
public class Elder implements Serializable {
    /**
     * The int id defaults to 0 until a setter runs.
     */
    private int id;
    private String elderName;
    /**
     * Sex is a bare int code. No range is checked here, so any int is accepted, and 0 is the unset
     * default.
     */
    private int elderSex;
    /**
     * Age is kept as text, not as a number, so callers must parse it before doing arithmetic with
     * it.
     */
    private String elderAge;
    private String elderMobile;
    private String elderCardNo;
    private String elderAddress;
    private String regAddress;
    /**
     * The three image fields hold String references, not image bytes.
     */
    private String elderImg;
    private String idCardNoImg;
    private String regImg;
    private String remark;
    /**
     * Both status values are free text with no allowed set enforced here.
     */
    private String status1;
    private String oneCardStatus;
    private String qrcode;
    /**
     * These two flags default to false, and nothing in this class ties them to any other field.
     */
    private boolean update;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getElderName() {
        return elderName;
    }

    public void setElderName(String elderName) {
        this.elderName = elderName;
    }

    public int getElderSex() {
        return elderSex;
    }

    public void setElderSex(int elderSex) {
        this.elderSex = elderSex;
    }

    public String getElderAge() {
        return elderAge;
    }

    public void setElderAge(String elderAge) {
        this.elderAge = elderAge;
    }

    public String getElderMobile() {
        return elderMobile;
    }

    public void setElderMobile(String elderMobile) {
        this.elderMobile = elderMobile;
    }

    public String getElderCardNo() {
        return elderCardNo;
    }

    public void setElderCardNo(String elderCardNo) {
        this.elderCardNo = elderCardNo;
    }

    public String getElderAddress() {
        return elderAddress;
    }

    public void setElderAddress(String elderAddress) {
        this.elderAddress = elderAddress;
    }

    public String getRegAddress() {
        return regAddress;
    }

    public void setRegAddress(String regAddress) {
        this.regAddress = regAddress;
    }

    public String getElderImg() {
        return elderImg;
    }

    public void setElderImg(String elderImg) {
        this.elderImg = elderImg;
    }

    public String getIdCardNoImg() {
        return idCardNoImg;
    }

    public void setIdCardNoImg(String idCardNoImg) {
        this.idCardNoImg = idCardNoImg;
    }

    public String getRegImg() {
        return regImg;
    }

    public void setRegImg(String regImg) {
        this.regImg = regImg;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus1() {
        return status1;
    }

    public void setStatus1(String status1) {
        this.status1 = status1;
    }

    public String getOneCardStatus() {
        return oneCardStatus;
    }

    public void setOneCardStatus(String oneCardStatus) {
        this.oneCardStatus = oneCardStatus;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
