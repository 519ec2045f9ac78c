/*
 * Callback receiving a clicked tree Node together with its list position.
 */
package com.ay.ftresthome.listcheckbox.listener;

import com.ay.ftresthome.listcheckbox.bean.Node;

public interface OnTreeNodeClickListener {

    void onClick(Node node, int position);
}
