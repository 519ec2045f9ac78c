/*
 * Serialisable order record with only accessors. Amounts and times are text, status and level are
 * bare ints, and the two coordinate pairs are doubles.
 */
package com.ay.ftresthome.model;

import java.io.Serializable;

/**
 * 服务订单
 */
public class Order implements Serializable {
    /**
     * The numeric id is separate from the text order number on the next field.
     */
    private int id;
    private String number;
    /**
     * Type and name are both free text with no lookup here.
     */
    private String serviceType;
    private String serviceName;
    private String elderName;
    private String serviceAddress;
    /**
     * Service time is a String, so no date format is checked.
     */
    private String serviceTime;
    private String content;
    private String payType;
    /**
     * Status is an int code with no range check. It reads 0 until set.
     */
    private int status;
    /**
     * Money is text, the form BigDecimalUtils.add takes. Text that is not a number makes that call
     * throw NumberFormatException.
     */
    private String money;
    private String receiverServiceOrg;
    private String receiverName;
    /** 服务地址的坐标 */
    private double lat;
    /**
     * This pairs with lat. Both doubles default to 0.0, so an unset coordinate reads as 0,0 rather
     * than as missing.
     */
    private double lng;
    /** 服务机构的坐标 */
    private double orgLat;
    /**
     * This pairs with orgLat and has the same 0.0 default.
     */
    private double orgLng;
    /** 评价的星级与内容 */
    private int level;
    /**
     * The comment text goes with level, an int with no bound checked here.
     */
    private String comment;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getElderName() {
        return elderName;
    }

    public void setElderName(String elderName) {
        this.elderName = elderName;
    }

    public String getServiceAddress() {
        return serviceAddress;
    }

    public void setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getReceiverServiceOrg() {
        return receiverServiceOrg;
    }

    public void setReceiverServiceOrg(String receiverServiceOrg) {
        this.receiverServiceOrg = receiverServiceOrg;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getOrgLat() {
        return orgLat;
    }

    public void setOrgLat(double orgLat) {
        this.orgLat = orgLat;
    }

    public double getOrgLng() {
        return orgLng;
    }

    public void setOrgLng(double orgLng) {
        this.orgLng = orgLng;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
