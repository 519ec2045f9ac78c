/*
 * Holds one record's personal, address, area, bank, gold and signing values as private fields.
 * Each field has a getter that returns it unchanged and a setter that stores the argument
 * unchanged. No method reads or writes any field but its own, so nothing keeps related fields
 * consistent and calls may come in any order. Implementing Serializable lets whole instances
 * travel through Java object streams, which copy every field listed here.
 */
package com.ay.ftresthome.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's fields and methods.
 * Adding, removing or retyping a member changes it, and bytes written before the change then fail
 * to read with InvalidClassException.
 */
public class ElderfindBean implements Serializable{

    /**
     * An int, so an unset age reads as 0; it is stored apart from birthday and neither value is
     * derived from the other.
     */
    private int age;
    private String areaContent;
    private String areaName;
    private String areaSign;
    /**
     * The *SignDate fields, like birthday, regDate, cancelTime and updateTime, are plain Strings;
     * no date format is parsed or checked here, so whatever text is set is returned as is.
     */
    private String areaSignDate;
    /**
     * bankImg, bankOnly and bankOnlyImg are three independent Strings; setting one leaves the
     * others untouched, and any unset one reads as null.
     */
    private String bankImg;
    private String bankOnly;
    private String bankOnlyImg;
    private String birthday;
    private String cancelReason;
    private String cancelTime;
    private String commSign;
    private String commSignDate;
    private String gender;
    /**
     * goldCheck is a String while goldType below is an int, so the first is compared as text and
     * the second as a number; an unset goldType reads 0.
     */
    private String goldCheck;
    private String goldImg;
    private String goldLinkRelation;
    private String goldName;
    private String goldSign;
    private String goldSignDate;
    private int goldType;
    private String grantDate;
    /**
     * The numeric id defaults to 0 when never set, so 0 cannot be told apart from an unassigned
     * record; ids further down is a separate String with no link to it.
     */
    private int id;
    private String idCardNo;
    private String idCardNoImg;
    private String ids;
    /**
     * isRg is an int whereas isShow is a String, so these two flag-like fields hold different
     * kinds of values and cannot be assigned to each other directly.
     */
    private int isRg;
    private String isShow;
    private String linkBank;
    private String linkBankCard;
    private String linkBankImg;
    private String linkBankOpeContent;
    private String linkBankOpeSign;
    private String linkMobile;
    private String linkName;
    private String opeSign;
    /**
     * openBank is an int while openBankCard and the linkBank fields are Strings; an unset openBank
     * reads as 0.
     */
    private int openBank;
    private String openBankCard;
    private String realAddress;
    private String regAddress;
    private String regCommunity;
    private String regDate;
    private String regImg;
    private String regSign;
    private String remark;
    /**
     * rzStatus and status are both ints defaulting to 0, so an instance whose setters were never
     * called reports 0 for each rather than a missing value.
     */
    private int rzStatus;
    private String source;
    private int status;
    private String strContent;
    private String strSign;
    private String strSignDate;
    private String updateTime;
    /**
     * version is held as text, so comparing two values with String.compareTo orders by characters,
     * not numbers: "10" sorts before "9".
     */
    private String version;

    public int getAge() {
        return age;
    }

    /**
     * Only age changes; birthday is not recalculated, and zero or negative values are accepted as
     * given.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public String getAreaContent() {
        return areaContent;
    }

    public void setAreaContent(String areaContent) {
        this.areaContent = areaContent;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaSign() {
        return areaSign;
    }

    public void setAreaSign(String areaSign) {
        this.areaSign = areaSign;
    }

    public String getAreaSignDate() {
        return areaSignDate;
    }

    public void setAreaSignDate(String areaSignDate) {
        this.areaSignDate = areaSignDate;
    }

    public String getBankImg() {
        return bankImg;
    }

    public void setBankImg(String bankImg) {
        this.bankImg = bankImg;
    }

    public String getBankOnly() {
        return bankOnly;
    }

    public void setBankOnly(String bankOnly) {
        this.bankOnly = bankOnly;
    }

    public String getBankOnlyImg() {
        return bankOnlyImg;
    }

    public void setBankOnlyImg(String bankOnlyImg) {
        this.bankOnlyImg = bankOnlyImg;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getCommSign() {
        return commSign;
    }

    public void setCommSign(String commSign) {
        this.commSign = commSign;
    }

    public String getCommSignDate() {
        return commSignDate;
    }

    public void setCommSignDate(String commSignDate) {
        this.commSignDate = commSignDate;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGoldCheck() {
        return goldCheck;
    }

    public void setGoldCheck(String goldCheck) {
        this.goldCheck = goldCheck;
    }

    public String getGoldImg() {
        return goldImg;
    }

    public void setGoldImg(String goldImg) {
        this.goldImg = goldImg;
    }

    public String getGoldLinkRelation() {
        return goldLinkRelation;
    }

    public void setGoldLinkRelation(String goldLinkRelation) {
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

    public String getGrantDate() {
        return grantDate;
    }

    public void setGrantDate(String grantDate) {
        this.grantDate = grantDate;
    }

    public int getId() {
        return id;
    }

    /**
     * Any int is stored, including 0 and negatives; no check ties it to ids.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    /**
     * Stores the text unchanged; no length, character or checksum validation happens here.
     */
    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getIdCardNoImg() {
        return idCardNoImg;
    }

    public void setIdCardNoImg(String idCardNoImg) {
        this.idCardNoImg = idCardNoImg;
    }

    /**
     * Returns the whole String as stored; no splitting or parsing into separate ids happens in
     * this class.
     */
    public String getIds() {
        return ids;
    }

    /**
     * Stores the reference as given, so null is accepted and later returned by getIds.
     */
    public void setIds(String ids) {
        this.ids = ids;
    }

    public int getIsRg() {
        return isRg;
    }

    public void setIsRg(int isRg) {
        this.isRg = isRg;
    }

    public String getIsShow() {
        return isShow;
    }

    /**
     * Accepts any String, including null; no allowed set of values is enforced.
     */
    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getLinkBank() {
        return linkBank;
    }

    public void setLinkBank(String linkBank) {
        this.linkBank = linkBank;
    }

    public String getLinkBankCard() {
        return linkBankCard;
    }

    public void setLinkBankCard(String linkBankCard) {
        this.linkBankCard = linkBankCard;
    }

    public String getLinkBankImg() {
        return linkBankImg;
    }

    public void setLinkBankImg(String linkBankImg) {
        this.linkBankImg = linkBankImg;
    }

    public String getLinkBankOpeContent() {
        return linkBankOpeContent;
    }

    public void setLinkBankOpeContent(String linkBankOpeContent) {
        this.linkBankOpeContent = linkBankOpeContent;
    }

    public String getLinkBankOpeSign() {
        return linkBankOpeSign;
    }

    public void setLinkBankOpeSign(String linkBankOpeSign) {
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

    public String getOpeSign() {
        return opeSign;
    }

    public void setOpeSign(String opeSign) {
        this.opeSign = opeSign;
    }

    public int getOpenBank() {
        return openBank;
    }

    public void setOpenBank(int openBank) {
        this.openBank = openBank;
    }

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

    public String getRegCommunity() {
        return regCommunity;
    }

    public void setRegCommunity(String regCommunity) {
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

    public String getRegSign() {
        return regSign;
    }

    public void setRegSign(String regSign) {
        this.regSign = regSign;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getRzStatus() {
        return rzStatus;
    }

    /**
     * Any int is kept as given; no range of allowed states is enforced here.
     */
    public void setRzStatus(int rzStatus) {
        this.rzStatus = rzStatus;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStrContent() {
        return strContent;
    }

    public void setStrContent(String strContent) {
        this.strContent = strContent;
    }

    public String getStrSign() {
        return strSign;
    }

    public void setStrSign(String strSign) {
        this.strSign = strSign;
    }

    public String getStrSignDate() {
        return strSignDate;
    }

    public void setStrSignDate(String strSignDate) {
        this.strSignDate = strSignDate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Stores the text without stamping a time itself; callers supply the value.
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
