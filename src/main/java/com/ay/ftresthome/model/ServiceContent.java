/*
 * Serialisable service entry with an int id, a name and a selected flag. The flag is false by
 * default and is changed only through setSelected. ServiceType keeps a list of these entries.
 */
package com.ay.ftresthome.model;

import java.io.Serializable;

/**
 * 服务内容
 */
public class ServiceContent implements Serializable {
    private int id;
    private String serviceName;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
