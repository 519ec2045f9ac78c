/*
 * Holds one service record with address, contact, area, bed, feedback and project values, exposed
 * through getters and setters that store and return values without conversion. Only id and
 * serviceOrgId are ints and only lat and lng are doubles; everything else, counts and money
 * included, is a String. Serializable lets instances pass through Java object streams, so the
 * field list forms the serialized shape.
 */
package com.ay.ftresthome.model;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, the stream identifier is computed from the class's
 * structure. Any field change therefore makes earlier serialized bytes unreadable, failing with
 * InvalidClassException.
 */
public class Organization implements Serializable {
    private String address;
    private String areaId;
    private String areaName;
    /**
     * Beds come in three groups, each with a count, an empty count and money: bedCount, bedCare*
     * and bedNurse*. Each value is independent text, so nothing checks that an empty count is at
     * most its total or that money is numeric.
     */
    private String bedCareCount;
    private String bedCareEmptyCount;
    private String bedCareMoney;
    private String bedCount;
    private String bedEmptyCount;
    private String bedMoney;
    private String bedNurseCount;
    private String bedNurseEmptyCount;
    private String bedNurseMoney;
    /**
     * feedbackRate is stored as text; any percentage or ratio format is whatever the setter
     * received.
     */
    private String feedbackRate;
    private String gradeDictId;
    private int id;
    private String institutionTypeDictId;
    /**
     * lat and lng default to 0.0 when never set, which is a real point on the map, so 0.0 cannot
     * mark a missing coordinate.
     */
    private double lat;
    private String linkMan;
    private double lng;
    private String phone;
    /**
     * serviceOrgId is an int defaulting to 0 and is separate from id; neither setter looks at the
     * other.
     */
    private int serviceOrgId;
    private String serviceOrgName;
    /**
     * serviceProject and serviceProjectName are two Strings with no link kept between them;
     * setting one leaves the other as it was.
     */
    private String serviceProject;
    private String serviceProjectName;
    private String serviceUserCount;
    private String type;
    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreaId() {
        return this.areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return this.areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getBedCareCount() {
        return this.bedCareCount;
    }

    public void setBedCareCount(String bedCareCount) {
        this.bedCareCount = bedCareCount;
    }

    public String getBedCareEmptyCount() {
        return this.bedCareEmptyCount;
    }

    public void setBedCareEmptyCount(String bedCareEmptyCount) {
        this.bedCareEmptyCount = bedCareEmptyCount;
    }

    public String getBedCareMoney() {
        return this.bedCareMoney;
    }

    public void setBedCareMoney(String bedCareMoney) {
        this.bedCareMoney = bedCareMoney;
    }

    public String getBedCount() {
        return this.bedCount;
    }

    public void setBedCount(String bedCount) {
        this.bedCount = bedCount;
    }

    public String getBedEmptyCount() {
        return this.bedEmptyCount;
    }

    /**
     * Stores the text as given, even if it is non-numeric or larger than bedCount.
     */
    public void setBedEmptyCount(String bedEmptyCount) {
        this.bedEmptyCount = bedEmptyCount;
    }

    public String getBedMoney() {
        return this.bedMoney;
    }

    public void setBedMoney(String bedMoney) {
        this.bedMoney = bedMoney;
    }

    public String getBedNurseCount() {
        return this.bedNurseCount;
    }

    public void setBedNurseCount(String bedNurseCount) {
        this.bedNurseCount = bedNurseCount;
    }

    public String getBedNurseEmptyCount() {
        return this.bedNurseEmptyCount;
    }

    public void setBedNurseEmptyCount(String bedNurseEmptyCount) {
        this.bedNurseEmptyCount = bedNurseEmptyCount;
    }

    public String getBedNurseMoney() {
        return this.bedNurseMoney;
    }

    public void setBedNurseMoney(String bedNurseMoney) {
        this.bedNurseMoney = bedNurseMoney;
    }

    public String getFeedbackRate() {
        return this.feedbackRate;
    }

    public void setFeedbackRate(String feedbackRate) {
        this.feedbackRate = feedbackRate;
    }

    public String getGradeDictId() {
        return this.gradeDictId;
    }

    public void setGradeDictId(String gradeDictId) {
        this.gradeDictId = gradeDictId;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInstitutionTypeDictId() {
        return this.institutionTypeDictId;
    }

    public void setInstitutionTypeDictId(String institutionTypeDictId) {
        this.institutionTypeDictId = institutionTypeDictId;
    }

    public double getLat() {
        return this.lat;
    }

    /**
     * Accepts any double, including NaN or values outside the latitude range of -90 to 90; no
     * bounds are checked.
     */
    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getLinkMan() {
        return this.linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public double getLng() {
        return this.lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getServiceOrgId() {
        return this.serviceOrgId;
    }

    public void setServiceOrgId(int serviceOrgId) {
        this.serviceOrgId = serviceOrgId;
    }

    public String getServiceOrgName() {
        return this.serviceOrgName;
    }

    public void setServiceOrgName(String serviceOrgName) {
        this.serviceOrgName = serviceOrgName;
    }

    public String getServiceProject() {
        return this.serviceProject;
    }

    public void setServiceProject(String serviceProject) {
        this.serviceProject = serviceProject;
    }

    public String getServiceProjectName() {
        return this.serviceProjectName;
    }

    public void setServiceProjectName(String serviceProjectName) {
        this.serviceProjectName = serviceProjectName;
    }

    public String getServiceUserCount() {
        return this.serviceUserCount;
    }

    public void setServiceUserCount(String serviceUserCount) {
        this.serviceUserCount = serviceUserCount;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
