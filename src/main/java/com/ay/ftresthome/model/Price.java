/*
 * Describes one priced service entry plus a selected flag, all reached through plain getters and
 * setters; Serializable allows transfer through Java object streams.
 */
package com.ay.ftresthome.model;

import java.io.Serializable;

public class Price implements Serializable {
    private int id;
    private String moreInfo;
    /**
     * The price is text, so totals need parsing first; for example, joining "12.5" and "3" as
     * Strings gives "12.53" rather than 15.5.
     */
    private String price;
    private int serviceOrgId;
    private int serviceProjectId;
    private String serviceProjectName;
    private String serviceUnit;
    /**
     * selected is a primitive boolean defaulting to false and is not tied to any other field, so
     * each new instance starts unselected.
     */
    private boolean selected;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMoreInfo() {
        return this.moreInfo;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getServiceOrgId() {
        return this.serviceOrgId;
    }

    public void setServiceOrgId(int serviceOrgId) {
        this.serviceOrgId = serviceOrgId;
    }

    public int getServiceProjectId() {
        return this.serviceProjectId;
    }

    public void setServiceProjectId(int serviceProjectId) {
        this.serviceProjectId = serviceProjectId;
    }

    public String getServiceProjectName() {
        return this.serviceProjectName;
    }

    public void setServiceProjectName(String serviceProjectName) {
        this.serviceProjectName = serviceProjectName;
    }

    public String getServiceUnit() {
        return this.serviceUnit;
    }

    public void setServiceUnit(String serviceUnit) {
        this.serviceUnit = serviceUnit;
    }

    public boolean isSelected() {
        return this.selected;
    }

    /**
     * Only this flag changes and no other Price is cleared, so several entries can be selected at
     * once.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
