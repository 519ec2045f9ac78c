package com.ay.ftresthome.listcheckbox.listener;

/**
 * 节点选中改变监听
 * 
 *
 */
public interface OnTreeNodeCheckedChangeListener {

    /**
     * 选中发生改变
     * 
     * @param parentName 父级节点名
     * @param nodeName 当前选中节点
     * @param nodeType 当前节点类型
     * @param isChecked 是否选中
     */
    void onCheckChange(String parentName, String nodeName, int nodeType, boolean isChecked);
}
