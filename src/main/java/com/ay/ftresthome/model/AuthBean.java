/*
 * Serializable data holder for one record, with an embedded GoldCheck record nested inside it.
 * Every property has a plain getter and setter that store and return the value as given, with no
 * validation or conversion. Fields mix String, int and untyped Object; the int fields read as 0
 * until set, while the String and Object fields read as null. GoldCheck is an inner, not static,
 * class, so each of its instances is tied to an enclosing AuthBean.
 */
package com.ay.ftresthome.model;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance pass through Java serialization. No serialVersionUID
 * is declared, so the identifier is computed from the class structure, and adding, removing or
 * retyping a field makes earlier serialized copies fail to deserialize with an
 * InvalidClassException.
 */
public class AuthBean implements Serializable {

    /**
     * Object-typed fields such as areaContent carry any value or null, and callers must check the
     * runtime type before casting, since nothing here converts them.
     */
    private Object areaContent;
    private String areaName;
    private Object areaSign;
    private Object areaSignDate;
    private String bankImg;
    /**
     * birthday, like regDate and goldSignDate, is kept as raw String text; no date parsing happens
     * here, so format errors appear only where the text is parsed.
     */
    private String birthday;
    private Object cancelReason;
    private Object cancelTime;
    private Object commSign;
    private Object commSignDate;
    private String gender;
    /**
     * The nested GoldCheck value is null until set, so readers of getGoldCheck must handle null
     * before reading its fields.
     */
    private GoldCheck goldCheck;
    private String goldImg;
    /**
     * Primitive int fields such as goldLinkRelation default to 0, which cannot be told apart from
     * a 0 that was explicitly stored.
     */
    private int goldLinkRelation;
    private String goldName;
    private String goldSign;
    private String goldSignDate;
    /**
     * goldType is an int here, whereas ApplyListBean declares its goldType as Object, so values
     * moved between the two need converting.
     */
    private int goldType;
    private Object grantDate;
    /**
     * id is a primitive int here, whereas ApplyListBean keeps its id as an Object.
     */
    private int id;
    private String idCardNo;
    private String idCardNoImg;
    private Object linkBank;
    private Object linkBankCard;
    private Object linkBankImg;
    private Object linkBankOpeContent;
    private Object linkBankOpeSign;
    private String linkMobile;
    private String linkName;
    private Object opeSign;
    /**
     * openBank is an int while openBankCard below is a String; ApplyListBean types both of them as
     * Object.
     */
    private int openBank;
    private String openBankCard;
    private String realAddress;
    private String regAddress;
    private Object regCommunity;
    private String regDate;
    private String regImg;
    private Object regSign;
    private Object remark;
    /**
     * rzStatus and status are separate int codes, and each reads as 0 until set; this class does
     * not define what their values mean.
     */
    private int rzStatus;
    private Object source;
    private int status;
    private String strContent;
    private Object strSign;
    private Object strSignDate;
    private Object version;

    /**
     * Returns the same GoldCheck reference that was stored, so changes made through it show up in
     * this AuthBean.
     */
    public GoldCheck getGoldCheck() {
        return goldCheck;
    }

    /**
     * Replaces the nested record without copying it, and passing null clears it.
     */
    public void setGoldCheck(GoldCheck goldCheck) {
        this.goldCheck = goldCheck;
    }

    public int getRzStatus() {
        return rzStatus;
    }

    public void setRzStatus(int rzStatus) {
        this.rzStatus = rzStatus;
    }

    public Object getAreaContent() {
        return areaContent;
    }

    public void setAreaContent(Object areaContent) {
        this.areaContent = areaContent;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public Object getAreaSign() {
        return areaSign;
    }

    public void setAreaSign(Object areaSign) {
        this.areaSign = areaSign;
    }

    public Object getAreaSignDate() {
        return areaSignDate;
    }

    public void setAreaSignDate(Object areaSignDate) {
        this.areaSignDate = areaSignDate;
    }

    public String getBankImg() {
        return bankImg;
    }

    public void setBankImg(String bankImg) {
        this.bankImg = bankImg;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Object getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(Object cancelReason) {
        this.cancelReason = cancelReason;
    }

    public Object getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(Object cancelTime) {
        this.cancelTime = cancelTime;
    }

    public Object getCommSign() {
        return commSign;
    }

    public void setCommSign(Object commSign) {
        this.commSign = commSign;
    }

    public Object getCommSignDate() {
        return commSignDate;
    }

    public void setCommSignDate(Object commSignDate) {
        this.commSignDate = commSignDate;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGoldImg() {
        return goldImg;
    }

    public void setGoldImg(String goldImg) {
        this.goldImg = goldImg;
    }

    public int getGoldLinkRelation() {
        return goldLinkRelation;
    }

    /**
     * Stores any int, and the relation code is not checked against a set of allowed values.
     */
    public void setGoldLinkRelation(int goldLinkRelation) {
        this.goldLinkRelation = goldLinkRelation;
    }

    public String getGoldName() {
        return goldName;
    }

    public void setGoldName(String goldName) {
        this.goldName = goldName;
    }

    public String getGoldSign() {
        return goldSign;
    }

    public void setGoldSign(String goldSign) {
        this.goldSign = goldSign;
    }

    public String getGoldSignDate() {
        return goldSignDate;
    }

    public void setGoldSignDate(String goldSignDate) {
        this.goldSignDate = goldSignDate;
    }

    public int getGoldType() {
        return goldType;
    }

    public void setGoldType(int goldType) {
        this.goldType = goldType;
    }

    public Object getGrantDate() {
        return grantDate;
    }

    public void setGrantDate(Object grantDate) {
        this.grantDate = grantDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getIdCardNoImg() {
        return idCardNoImg;
    }

    public void setIdCardNoImg(String idCardNoImg) {
        this.idCardNoImg = idCardNoImg;
    }

    public Object getLinkBank() {
        return linkBank;
    }

    public void setLinkBank(Object linkBank) {
        this.linkBank = linkBank;
    }

    public Object getLinkBankCard() {
        return linkBankCard;
    }

    public void setLinkBankCard(Object linkBankCard) {
        this.linkBankCard = linkBankCard;
    }

    public Object getLinkBankImg() {
        return linkBankImg;
    }

    public void setLinkBankImg(Object linkBankImg) {
        this.linkBankImg = linkBankImg;
    }

    public Object getLinkBankOpeContent() {
        return linkBankOpeContent;
    }

    public void setLinkBankOpeContent(Object linkBankOpeContent) {
        this.linkBankOpeContent = linkBankOpeContent;
    }

    public Object getLinkBankOpeSign() {
        return linkBankOpeSign;
    }

    public void setLinkBankOpeSign(Object linkBankOpeSign) {
        this.linkBankOpeSign = linkBankOpeSign;
    }

    public String getLinkMobile() {
        return linkMobile;
    }

    public void setLinkMobile(String linkMobile) {
        this.linkMobile = linkMobile;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public Object getOpeSign() {
        return opeSign;
    }

    public void setOpeSign(Object opeSign) {
        this.opeSign = opeSign;
    }

    public int getOpenBank() {
        return openBank;
    }

    public void setOpenBank(int openBank) {
        this.openBank = openBank;
    }

    /**
     * openBankCard is returned as stored, with no masking or formatting.
     */
    public String getOpenBankCard() {
        return openBankCard;
    }

    public void setOpenBankCard(String openBankCard) {
        this.openBankCard = openBankCard;
    }

    public String getRealAddress() {
        return realAddress;
    }

    public void setRealAddress(String realAddress) {
        this.realAddress = realAddress;
    }

    public String getRegAddress() {
        return regAddress;
    }

    public void setRegAddress(String regAddress) {
        this.regAddress = regAddress;
    }

    public Object getRegCommunity() {
        return regCommunity;
    }

    public void setRegCommunity(Object regCommunity) {
        this.regCommunity = regCommunity;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getRegImg() {
        return regImg;
    }

    public void setRegImg(String regImg) {
        this.regImg = regImg;
    }

    public Object getRegSign() {
        return regSign;
    }

    public void setRegSign(Object regSign) {
        this.regSign = regSign;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is accepted, including negatives, because no range check is made.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getStrContent() {
        return strContent;
    }

    public void setStrContent(String strContent) {
        this.strContent = strContent;
    }

    public Object getStrSign() {
        return strSign;
    }

    public void setStrSign(Object strSign) {
        this.strSign = strSign;
    }

    public Object getStrSignDate() {
        return strSignDate;
    }

    public void setStrSignDate(Object strSignDate) {
        this.strSignDate = strSignDate;
    }

    public Object getVersion() {
        return version;
    }

    public void setVersion(Object version) {
        this.version = version;
    }


    /**
     * Inner, non-static class: each instance holds a hidden reference to an enclosing AuthBean, so
     * it must be created as outer.new GoldCheck(). Serializing a GoldCheck also serializes that
     * enclosing AuthBean.
     */
    public class GoldCheck implements Serializable {

        /**
         * checkImg and checkDate are null until set, while isCheck, goldId and id read as 0.
         */
        private String checkImg;
        /**
         * isCheck is an int code, not a boolean, so any int can be stored here, not only 0 or 1.
         */
        private int isCheck;
        /**
         * goldId is kept as its own field and is not checked against the enclosing AuthBean's id.
         */
        private int goldId;
        private int id;
        private String checkDate;

        public String getCheckImg() {
            return checkImg;
        }

        public void setCheckImg(String checkImg) {
            this.checkImg = checkImg;
        }

        public int getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(int isCheck) {
            this.isCheck = isCheck;
        }

        public int getGoldId() {
            return goldId;
        }

        public void setGoldId(int goldId) {
            this.goldId = goldId;
        }

        /**
         * This is the id of the GoldCheck record itself, distinct from goldId and from the outer
         * AuthBean's id.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCheckDate() {
            return checkDate;
        }

        public void setCheckDate(String checkDate) {
            this.checkDate = checkDate;
        }
    }
}
