/*
 * Turns a flat list into a tree and shows it as an expandable checkbox list. The constructor
 * converts the data to Node objects through ListUtils and links each node to the node whose id
 * equals its pId. It then stores the tree in pre-order in allNodes, expanding nodes above
 * defaultExpandLevel, and wires the ListView's row clicks to toggle expansion.
 * notifyDataSetChanged rebuilds visibleNodes from allNodes and the expanded flags. getView reads
 * only visibleNodes, and its checkbox click goes through setChecked, which updates the flags and
 * notifies the listener.
 */
package com.ay.ftresthome.listcheckbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ay.ftresthome.R;
import com.ay.ftresthome.listcheckbox.bean.Node;
import com.ay.ftresthome.listcheckbox.listener.OnTreeNodeCheckedChangeListener;
import com.ay.ftresthome.listcheckbox.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 带复选框的树形列表: 点击一行展开或收起它的下级, 勾选一个节点时它的上级一并勾选
 */
public class ListViewAdapter<T> extends BaseAdapter {
    private final Context context;
    /**
     * 全部节点, 按树的先序排列
     */
    private final List<Node> allNodes = new ArrayList<>();
    /**
     * The subset of allNodes whose ancestors are all expanded; row positions index into it.
     */
    private final List<Node> visibleNodes = new ArrayList<>();
    /**
     * When true, checking a node first clears the checks on all other nodes.
     */
    private boolean singleCheck;
    private OnTreeNodeCheckedChangeListener checkedChangeListener;

    public ListViewAdapter(ListView listView, Context context, List<T> data, int defaultExpandLevel) {
        this.context = context;
        List<Node> nodes = ListUtils.getInstance().toListObject(data);
        // Each node is compared with every node. A match sets the parent and appends the child, so
        // if ids repeat the last match becomes the parent while every matching node lists it as a
        // child. A pId that matches no id, such as -1, leaves the node as a root.
        for (Node node : nodes) {
            for (Node parent : nodes) {
                if (parent.getId() == node.getpId()) {
                    node.setParent(parent);
                    parent.getChildren().add(node);
                }
            }
        }
        // Only parentless nodes start the recursion; children are added right after their parent,
        // which produces pre-order.
        for (Node node : nodes) {
            if (node.getParent() == null) {
                addInOrder(node, defaultExpandLevel);
            }
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Node node = visibleNodes.get(position);
                // Toggling a leaf changes nothing on screen because it has no children to show.
                node.setExpanded(!node.isExpanded());
                notifyDataSetChanged();
            }
        });
        notifyDataSetChanged();
    }

    private void addInOrder(Node node, int expandLevel) {
        // For example, with defaultExpandLevel 1 the roots (level 0) start expanded and their
        // level-1 children are visible but collapsed; with 0 only the roots are shown.
        node.setExpanded(node.getLevel() < expandLevel);
        allNodes.add(node);
        for (Node child : node.getChildren()) {
            addInOrder(child, expandLevel);
        }
    }

    public void setSingleCheck(boolean singleCheck) {
        this.singleCheck = singleCheck;
    }

    public void setCheckedChangeListener(OnTreeNodeCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    /**
     * 勾选的节点, 按树的先序排列(上级在前)
     */
    public List<Node> getSelectedNode() {
        // allNodes is in pre-order, so a parent comes before its checked children.
        List<Node> selected = new ArrayList<>();
        for (Node node : allNodes) {
            if (node.isChecked()) {
                selected.add(node);
            }
        }
        return selected;
    }

    private void setChecked(Node node, boolean checked) {
        if (singleCheck) {
            // This also clears ancestors; they are checked again below when the node is being
            // checked.
            for (Node other : allNodes) {
                other.setChecked(false);
            }
        }
        node.setChecked(checked);
        // Checking moves up the tree: checking a level-2 node also checks its parent and its root.
        // Unchecking touches only this node, and children are never changed.
        for (Node parent = node.getParent(); checked && parent != null; parent = parent.getParent()) {
            parent.setChecked(true);
        }
        notifyDataSetChanged();
        if (checkedChangeListener != null) {
            // The listener gets the parent's name, or "" for a root, along with the node's name,
            // level and new state.
            checkedChangeListener.onCheckChange(node.getParent() == null ? "" : node.getParent().getName(),
                    node.getName(), node.getLevel(), checked);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        visibleNodes.clear();
        for (Node node : allNodes) {
            boolean visible = true;
            // A node is visible only when every ancestor is expanded; a root has no ancestors and
            // is always visible.
            for (Node parent = node.getParent(); parent != null; parent = parent.getParent()) {
                visible &= parent.isExpanded();
            }
            if (visible) {
                visibleNodes.add(node);
            }
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return visibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return visibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever rows expand or collapse.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tree_node, parent, false);
        }
        final Node node = visibleNodes.get(position);
        TextView tvName = convertView.findViewById(R.id.tv_node);
        // Only nodes with children get a "－" or "＋" sign.
        String sign = node.getChildren().isEmpty() ? "" : node.isExpanded() ? "－ " : "＋ ";
        tvName.setText(sign + node.getName());
        // Each level indents the row by 48 px; for example, level 2 gives 96.
        convertView.setPadding(node.getLevel() * 48, 0, 0, 0);
        CheckBox cbNode = convertView.findViewById(R.id.cb_node);
        cbNode.setChecked(node.isChecked());
        // A click listener is used rather than a checked-change listener, so setChecked during
        // binding does not fire it; a new listener on every bind captures the node now shown in
        // this recycled view.
        cbNode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled by the time of the click, so its new state is
                // what gets passed.
                setChecked(node, ((CheckBox) v).isChecked());
            }
        });
        return convertView;
    }
}
