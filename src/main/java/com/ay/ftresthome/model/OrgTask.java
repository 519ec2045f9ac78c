/*
 * Serialisable id and count pair, both ints defaulting to 0. OrgUtil.toOrgWithPrice matches this
 * id against an organisation's serviceOrgId and copies the count into monthSale.
 */
package com.ay.ftresthome.model;

import java.io.Serializable;

/**
 * 机构的月订单数, id 为机构的 serviceOrgId
 */
public class OrgTask implements Serializable {
    private int id;
    private int count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
