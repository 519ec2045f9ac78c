package com.ay.ftresthome.model;

/**
 * 区域树节点, 字段与 listcheckbox.bean.Node 同名; pId 为 -1 时是根
 */
public class AreaBeans {
    private int id;
    private int pId;
    private String name;

    public AreaBeans(int id, int pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }
}
