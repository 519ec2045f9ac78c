/*
 * Serialisable grouping of a service type's id and name with its list of ServiceContent entries.
 */
package com.ay.ftresthome.model;

import java.io.Serializable;
import java.util.List;

/**
 * 服务项目及其服务内容
 */
public class ServiceType implements Serializable {
    private int id;
    private String name;
    /**
     * The list is stored by reference as passed to setContents, so later changes to that list show
     * here. It is null until set.
     */
    private List<ServiceContent> contents;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ServiceContent> getContents() {
        return contents;
    }

    public void setContents(List<ServiceContent> contents) {
        this.contents = contents;
    }
}
