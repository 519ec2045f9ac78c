/*
 * Plain data holder for one application record; every field has a matching getter and setter that
 * store and return the value unchanged, with no validation. Only goldName, idCardNo and totalMoney
 * are typed as String, and every other field is declared as Object, so readers must check a
 * value's runtime type before casting it.
 */
package com.ay.ftresthome.model;

public class ApplyListBean {

    /**
     * Object-typed fields accept any value or null, and nothing here converts them, so a caller
     * reading one must use instanceof before treating it as a number, string or date.
     */
    private Object areaName;
    private Object areaSignDate;
    private Object end;
    private Object endTime;
    private Object goldId;
    private String goldName;
    private Object goldType;
    private Object id;
    private String idCardNo;
    /**
     * money is an untyped Object while totalMoney is a String, so the two amounts cannot be
     * compared or summed until both are converted.
     */
    private Object money;
    private Object months;
    private Object openBank;
    private Object openBankCard;
    private Object remark;
    private Object sendTime;
    private Object sendType;
    private Object start;
    private Object startTime;
    /**
     * Unlike AuthBean's int status, this status is an Object and stays null until it is set.
     */
    private Object status;
    /**
     * Kept as a String, so any arithmetic on the total needs parsing by the caller, and that
     * parsing fails on null or non-numeric text.
     */
    private String totalMoney;

    public Object getAreaName() {
        return areaName;
    }

    public void setAreaName(Object areaName) {
        this.areaName = areaName;
    }

    public Object getAreaSignDate() {
        return areaSignDate;
    }

    public void setAreaSignDate(Object areaSignDate) {
        this.areaSignDate = areaSignDate;
    }

    public Object getEnd() {
        return end;
    }

    public void setEnd(Object end) {
        this.end = end;
    }

    public Object getEndTime() {
        return endTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public Object getGoldId() {
        return goldId;
    }

    public void setGoldId(Object goldId) {
        this.goldId = goldId;
    }

    public String getGoldName() {
        return goldName;
    }

    public void setGoldName(String goldName) {
        this.goldName = goldName;
    }

    public Object getGoldType() {
        return goldType;
    }

    public void setGoldType(Object goldType) {
        this.goldType = goldType;
    }

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    /**
     * idCardNo is returned exactly as it was set, and an unset value is null.
     */
    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public Object getMoney() {
        return money;
    }

    public void setMoney(Object money) {
        this.money = money;
    }

    public Object getMonths() {
        return months;
    }

    public void setMonths(Object months) {
        this.months = months;
    }

    public Object getOpenBank() {
        return openBank;
    }

    public void setOpenBank(Object openBank) {
        this.openBank = openBank;
    }

    public Object getOpenBankCard() {
        return openBankCard;
    }

    public void setOpenBankCard(Object openBankCard) {
        this.openBankCard = openBankCard;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public Object getSendTime() {
        return sendTime;
    }

    public void setSendTime(Object sendTime) {
        this.sendTime = sendTime;
    }

    public Object getSendType() {
        return sendType;
    }

    public void setSendType(Object sendType) {
        this.sendType = sendType;
    }

    public Object getStart() {
        return start;
    }

    public void setStart(Object start) {
        this.start = start;
    }

    public Object getStartTime() {
        return startTime;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns the stored reference as it is; there is no default value or type conversion.
     */
    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }
}
