/*
 * Mutable holder for one area tree node: its id, the id of its parent that links it into the tree,
 * and display text, all as strings.
 */
package com.ay.ftresthome.model;

/**
 * 区域树的一个节点, parent 为 "#" 时是根
 */
public class AreaBean {
    private String id;
    private String parent;
    private String text;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
