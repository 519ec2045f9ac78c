/*
 * Serialisable view of one organisation together with a matched Price, a monthly count, a distance
 * and a selection flag. OrgUtil.toOrgWithPrice fills every field except distance and selected from
 * an Organization plus a list of prices and a list of tasks. The list-derived fields keep their
 * defaults when nothing matches.
 */
package com.ay.ftresthome.model;

import java.io.Serializable;

/**
 * 服务机构及其所选服务的价格
 */
public class OrgWithPrice implements Serializable {
    private int serviceOrgId;
    private String serviceOrgName;
    /**
     * Feedback is the rate as text. toOrgWithPrice writes "0" when the source rate is null, then
     * parses it as a fraction, for example "0.9".
     */
    private String feedback;
    /**
     * The star rating is derived from feedback: "0.9" times 100 is 90, 90 divided by 20 is 4.5,
     * and snapping to a half-star keeps 4.5.
     */
    private float rating;
    private String serviceOrgAddress;
    private double lat;
    private double lng;
    private String linkMan;
    /**
     * This is copied from the organisation's grade dict id as text.
     */
    private String serviceOrgLevel;
    private String mobile;
    /**
     * This is copied from the organisation's service project name.
     */
    private String serviceTypes;
    /**
     * It stays null when no Price in the list carries this organisation's id, so readers must
     * handle null.
     */
    private Price price;
    /**
     * It stays 0 when no OrgTask id matches.
     */
    private int monthSale;
    /**
     * toOrgWithPrice never sets distance, so it reads 0 until a caller sets it.
     */
    private int distance;
    /**
     * The flag is false by default and has no link to other fields.
     */
    private boolean selected;

    public int getServiceOrgId() {
        return serviceOrgId;
    }

    public void setServiceOrgId(int serviceOrgId) {
        this.serviceOrgId = serviceOrgId;
    }

    public String getServiceOrgName() {
        return serviceOrgName;
    }

    public void setServiceOrgName(String serviceOrgName) {
        this.serviceOrgName = serviceOrgName;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getServiceOrgAddress() {
        return serviceOrgAddress;
    }

    public void setServiceOrgAddress(String serviceOrgAddress) {
        this.serviceOrgAddress = serviceOrgAddress;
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

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getServiceOrgLevel() {
        return serviceOrgLevel;
    }

    public void setServiceOrgLevel(String serviceOrgLevel) {
        this.serviceOrgLevel = serviceOrgLevel;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getServiceTypes() {
        return serviceTypes;
    }

    public void setServiceTypes(String serviceTypes) {
        this.serviceTypes = serviceTypes;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public int getMonthSale() {
        return monthSale;
    }

    public void setMonthSale(int monthSale) {
        this.monthSale = monthSale;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
