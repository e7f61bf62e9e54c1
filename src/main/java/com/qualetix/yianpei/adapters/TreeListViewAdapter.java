/*
 * Turns any list of objects into an expandable tree for a ListView. The constructor reads
 * annotated fields by reflection into NodeBean objects and links each node to any node whose id
 * equals its pId. It then flattens the tree depth-first into mAllNodes and copies only the nodes
 * to show into mVisibleNodes. Clicking a row with children flips its expand flag and rebuilds the
 * visible list; subclasses build each row through getConvertView.
 */
package com.qualetix.yianpei.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.qualetix.yianpei.bean.NodeBean;
import com.qualetix.yianpei.interf.TreeNodeDicValue;
import com.qualetix.yianpei.interf.TreeNodeId;
import com.qualetix.yianpei.interf.TreeNodeLabel;
import com.qualetix.yianpei.interf.TreeNodePid;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表：数据按TreeNode*标注的字段转为NodeBean树，点击有子节点的行展开/收起
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {
    public LayoutInflater mInflater;
    public List<NodeBean> mAllNodes = new ArrayList<>();
    /**
     * The subset of mAllNodes, in the same depth-first order, that the ListView actually shows;
     * list positions index into this list.
     */
    public List<NodeBean> mVisibleNodes = new ArrayList<>();

    public TreeListViewAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException {
        mInflater = LayoutInflater.from(context);
        List<NodeBean> nodes = new ArrayList<>();
        for (T t : datas) {
            NodeBean node = new NodeBean();
            // Only fields declared on the object's own class are read, not inherited ones; getInt
            // throws IllegalArgumentException if an annotated id, pId or dicValue field cannot be
            // read as an int.
            for (Field f : t.getClass().getDeclaredFields()) {
                f.setAccessible(true);
                if (f.getAnnotation(TreeNodeId.class) != null) node.setId(f.getInt(t));
                if (f.getAnnotation(TreeNodePid.class) != null) node.setpId(f.getInt(t));
                if (f.getAnnotation(TreeNodeLabel.class) != null) node.setName((String) f.get(t));
                if (f.getAnnotation(TreeNodeDicValue.class) != null) node.setDicValue(f.getInt(t));
            }
            nodes.add(node);
        }
        // Checks every pair of nodes, so linking costs n squared comparisons; a node whose pId
        // matches no id gets no parent.
        for (NodeBean n : nodes) {
            for (NodeBean m : nodes) {
                if (m.getpId() == n.getId() && m != n) {
                    n.getChildren().add(m);
                    m.setParent(n);
                }
            }
        }
        // Roots start at level 1 and each child is one level deeper; with defaultExpandLevel 1,
        // roots start expanded and their children start collapsed.
        for (NodeBean n : nodes) {
            if (n.isRoot()) addNode(n, defaultExpandLevel, 1);
        }
        filterVisible();
        mTree.setAdapter(this);
        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NodeBean n = mVisibleNodes.get(position);
                if (!n.isLeaf()) {
                    n.setExpand(!n.isExpand());
                    filterVisible();
                    notifyDataSetChanged();
                }
            }
        });
    }

    private void addNode(NodeBean node, int defaultExpandLevel, int level) {
        mAllNodes.add(node);
        if (defaultExpandLevel >= level) node.setExpand(true);
        for (NodeBean child : node.getChildren()) addNode(child, defaultExpandLevel, level + 1);
    }

    private void filterVisible() {
        mVisibleNodes.clear();
        for (NodeBean n : mAllNodes) {
            if (n.isRoot() || n.isParentExpand()) {
                // Leaves get icon -1, expanded nodes the down arrow and collapsed nodes the up
                // arrow.
                n.setIcon(n.isLeaf() ? -1 : n.isExpand() ? android.R.drawable.arrow_down_float : android.R.drawable.arrow_up_float);
                mVisibleNodes.add(n);
            }
        }
    }

    @Override
    public int getCount() {
        return mVisibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mVisibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NodeBean node = mVisibleNodes.get(position);
        convertView = getConvertView(node, position, convertView, parent);
        // Indent is 30 pixels per level; for example, level 2 gets 60 pixels on the left.
        convertView.setPadding(node.getLevel() * 30, 3, 3, 3);
        return convertView;
    }

    public abstract View getConvertView(NodeBean node, int position, View convertView, ViewGroup parent);
}
