/*
 * Plain holder for one organisation list entry, with every field, including the id, kept as a
 * String and exposed through accessors that do no checks.
 */
package com.ay.ftresthome.model;

/**
 * 机构列表项
 */
public class OrganListBean {
    /**
     * The id is text here, unlike the int serviceOrgId in OrgWithPrice and OrgTask, so comparing
     * the two needs a conversion.
     */
    private String orgId;
    private String serviceOrgName;
    private String address;
    private String linkMan;
    private String phone;
    /**
     * The type dict id is stored exactly as given. No lookup or validation happens here.
     */
    private String institutionTypeDictId;

    public String getOrgId() {
        return this.orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getServiceOrgName() {
        return this.serviceOrgName;
    }

    public void setServiceOrgName(String serviceOrgName) {
        this.serviceOrgName = serviceOrgName;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLinkMan() {
        return this.linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getInstitutionTypeDictId() {
        return this.institutionTypeDictId;
    }

    public void setInstitutionTypeDictId(String institutionTypeDictId) {
        this.institutionTypeDictId = institutionTypeDictId;
    }
}
