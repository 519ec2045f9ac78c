/*
 * Tree node holding id, pId and name, plus runtime links and flags. Marking parent, children,
 * expanded and checked transient keeps them out of Java serialization and Gson output. The level
 * is not stored but computed from the parent chain.
 */
package com.ay.ftresthome.listcheckbox.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的一个节点; pId 为 -1 时是根
 */
public class Node {
    private int id;
    private int pId;
    private String name;
    private transient Node parent;
    private transient List<Node> children;
    private transient boolean expanded;
    private transient boolean checked;

    public int getId() {
        return id;
    }

    public int getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        // The list is created on first access, so callers never receive null.
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }

    public int getLevel() {
        // Computed by walking up the parent chain: a root is 0 and its child is 1.
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
