/*
 * Represents one node of an expandable tree. Each node stores its own id and a numeric parent id,
 * and separately keeps object links to its parent and children, from which depth, root and leaf
 * status are derived. The annotations mark the label, id, parent id and dictionary value fields
 * for code that reads them by annotation. Collapsing a node collapses its whole subtree, while
 * expanding changes only that node.
 */
package com.qualetix.yianpei.bean;

import com.qualetix.yianpei.interf.TreeNodeDicValue;
import com.qualetix.yianpei.interf.TreeNodeId;
import com.qualetix.yianpei.interf.TreeNodeLabel;
import com.qualetix.yianpei.interf.TreeNodePid;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NodeBean implements Serializable {
    @TreeNodeLabel
    public String name;
    @TreeNodeId
    public int id;
    /**
     * Defaults to 0 and is independent of the parent reference, so code that builds the tree must
     * keep the two consistent.
     */
    @TreeNodePid
    public int pId = 0;//父节点id
    @TreeNodeDicValue
    public int dicValue;//字典库id
    public int icon;//图标
    public boolean isExpand = false;//是否展开
    public List<NodeBean> children = new ArrayList<>();
    /**
     * Null for a root; getLevel, isRoot and isParentExpand all read this link, never pId.
     */
    public NodeBean parent;

    public NodeBean() {
    }
    public NodeBean(int id, int pId,String name,int dicValue) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.dicValue = dicValue;
    }
    /**
     * Equality depends only on id, so list operations such as contains or indexOf treat any node
     * with the same id as this node, whatever its name or parent.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof NodeBean &&
                ((NodeBean) obj).getId() == this.getId();
    }

    public List<NodeBean> getChildren() {
        return children;
    }

    public int getDicValue() {
        return dicValue;
    }

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    /**
     * Walks the parent links recursively: a root gives 0, its child 1 and a grandchild 2, with one
     * call per level.
     */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public String getName() {
        return name;
    }

    public NodeBean getParent() {
        return parent;
    }

    public int getpId() {
        return pId;
    }

    public boolean isExpand() {
        return isExpand;
    }

    //是否为叶子节点
    public boolean isLeaf() {
        // Depends only on the children list, so a node whose children have not been attached yet
        // counts as a leaf.
        return children.size() == 0;
    }

    //判断父节点是否展开
    public boolean isParentExpand() {
        // A root has no parent to open, so it reports false.
        if (parent == null)
            return false;
        return parent.isExpand();
    }

    //判断是否是根节点
    public boolean isRoot() {
        return parent == null;
    }

    /**
     * Stores the given list itself; the children's parent links are not updated here.
     */
    public void setChildren(List<NodeBean> children) {
        this.children = children;
    }

    public void setDicValue(int dicValue) {
        this.dicValue = dicValue;
    }

    /**
     * Collapsing recurses into every descendant, so reopening a parent later shows its children
     * closed. Expanding sets only this node.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
        if (!expand) {
            for (NodeBean node : children) {
                node.setExpand(expand);
            }
        }
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent(NodeBean parent) {
        this.parent = parent;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }
}
