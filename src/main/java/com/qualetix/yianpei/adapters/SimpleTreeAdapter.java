/*
 * Tree list adapter that draws each node with an optional icon, its name and a check image, and
 * keeps the checked set in checkList. A tap on a row's check image toggles the node in
 * selectListNode, then either rebuilds checkList from that node alone or removes the node;
 * setCheck does the same toggle without clearing. addToList checks a node with its whole subtree
 * and promotes the parent once all its children are checked; removeFromList unchecks the subtree
 * and, when the parent was checked, every ancestor above. Each change calls notifyDataSetChanged
 * so rows redraw from checkList.
 */
package com.qualetix.yianpei.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.NodeBean;

import java.util.ArrayList;
import java.util.List;

public class SimpleTreeAdapter<T> extends TreeListViewAdapter<T> {
    /**
     * Nodes drawn as checked; read on every bind and returned as the same list by getCheckList.
     */
    public List<NodeBean> checkList=new ArrayList<>();
    /**
     * Toggled on each tap independently of checkList: a second tap on the same node removes it
     * even if checkList was rebuilt in between.
     */
    public List<NodeBean> selectListNode = new ArrayList<>();

    public SimpleTreeAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException {
        super(mTree, context, datas, defaultExpandLevel);
    }


    /**
     * Example: parent P has children A and B, with B already checked; adding A puts A in, finds
     * both children listed and adds P. Promotion goes up one level only, and the recursion into
     * A's children runs afterwards, where the parent test is skipped because A is already listed.
     */
    private void addToList(NodeBean node){
        //选中节点，全部子节点都被选中
            if(!checkList.contains(node)){
                checkList.add(node);
            }


        //如果本节点不是根节点，并且本节点的所有兄弟节点都已经选中，则将兄弟节点的父节点也加入到选中列表中
        if(!node.isRoot() && !checkList.contains(node.getParent())){
            List<NodeBean> parentNodeBeans = node.getParent().getChildren();
            boolean result=true;
            for (NodeBean nodeBean : parentNodeBeans) {
                if(!checkList.contains(nodeBean)){
                    result=false;
                    break;
                }
            }
            if(result){
                checkList.add(node.getParent());
            }
        }
        if(!node.isLeaf()){//添加所有子节点
            for (int i = 0; i < node.getChildren().size(); i++) {
                addToList(node.getChildren().get(i));
            }
        }

    }

    /**
     * Example: P is checked with children A and B; removing A drops A and its whole subtree, then
     * P, then every ancestor above P through removeParentNodeBean. If P was not checked, the
     * ancestors are left as they are.
     */
    private void removeFromList(NodeBean node){
        if(checkList.contains(node)){
            checkList.remove(node);
        }

        if(!node.isLeaf()){//移除所有的子节点
            for (int i = 0; i < node.getChildren().size(); i++) {
                removeFromList(node.getChildren().get(i));
            }
        }

        if(!node.isRoot() && checkList.contains(node.getParent())){
            checkList.remove(node.getParent());
            NodeBean parentNodeBean=node.getParent();
            if(!parentNodeBean.isRoot()){//递归删除其他的父节点
                removeParentNodeBean(parentNodeBean);
            }
        }
    }

    /**
     * Walks up to the root, removing each node it passes, including the root itself.
     */
    private void removeParentNodeBean(NodeBean node){
        if(checkList.contains(node)){
            checkList.remove(node);
        }
        if(!node.isRoot()){
            removeParentNodeBean(node.getParent());
        }
    }

    /**
     * Returns the adapter's own list, so changes made by the caller affect what is drawn.
     */
    public List<NodeBean> getCheckList(){
        return checkList;
    }



    @Override
    public View getConvertView(final NodeBean node, final int position, View convertView,
                               ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_simple_tree, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.id_treenode_icon);
            holder.label = (TextView) convertView
                    .findViewById(R.id.id_treenode_label);
            holder.checkBox = (ImageView) convertView
                    .findViewById(R.id.id_treenode_check);
            holder.llayout_content = convertView.findViewById(R.id.item_simple_tree_llayout_content);
            convertView.setTag(holder);
            holder.type = (ImageView) convertView
                    .findViewById(R.id.id_treenode_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //没有图标时隐藏
        if (node.getIcon() == -1) {
            holder.icon
                    .setVisibility(View.INVISIBLE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(node.getIcon());
        }

        holder.label.setText(node.getName());
        // Storing the node in the tag lets the listener read the row's current node at click time,
        // even after the view is recycled for another node.
        holder.checkBox.setTag(node);
        /**
         * 每次在getView的时候，首先去tag中取出node，判断此时node是否已经存在了checkList中，
         * 更新checkbox的状态。因为这个checkbox是个新的view，默认没有被选中
         */

        holder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NodeBean nodeBean =(NodeBean) v.getTag();

                //选中后
                if(!selectListNode.contains(nodeBean)) {
                    selectListNode.add(nodeBean);
                }else {
                    selectListNode.remove(nodeBean);
                }

                if(!checkList.contains(nodeBean)){
                    // Checking rebuilds the whole check state from the clicked node alone: its
                    // subtree, plus its parent only when it has no siblings.
                    checkList.clear();

                    //选中节点
                    addToList(nodeBean);


                }else{
                    removeFromList(nodeBean);
                }

                notifyDataSetChanged();
            }
        });

        // The check image is redrawn from checkList on each bind, so a recycled view never keeps
        // an old check state.
        holder.checkBox.setImageResource(checkList.contains(node) ? R.drawable.btn_check_on_focused_holo_dark
                : R.drawable.btn_check_off_focused_holo_dark);


        return convertView;
    }

    public final class ViewHolder {
        public ImageView icon;
        public TextView label;
        public ImageView checkBox;
        public LinearLayout llayout_content;
        public ImageView type;

        private ViewHolder() {}
    }

    /**
     * 实现节点的勾选效果
     * 如果节点被选中，则它的子节点全部被选中，如果它的兄弟节点全部被选中，则父节点也会被选中。
     * 如果节点被取消选中，则他的子节点全部被取消，而且父节点也会被取消。
     * @param nodeBean
     */
    public void setCheck(NodeBean nodeBean){
        // Unlike a tap, checking here does not clear checkList first, so several subtrees can stay
        // checked together.
        if(!checkList.contains(nodeBean)){
            addToList(nodeBean);
        } else if(checkList.contains(nodeBean)){
            //如果本节点存在于checkList中，则要判断是否要移除他的父节点
            removeFromList(nodeBean);
        }

        this.notifyDataSetChanged();
    }
    /*
     * 设置子节点的选中样式
     * */
    public void setChildrenCheckBox(NodeBean nodeBean){
        // The children's subtrees are re-added only when the node is already checked; otherwise
        // this just redraws.
        if(checkList.contains(nodeBean)){

            if(!nodeBean.isLeaf()){//添加所有的子节点
                for (int i = 0; i < nodeBean.getChildren().size(); i++) {
                    addToList(nodeBean.getChildren().get(i));
                }
            }

        }

        this.notifyDataSetChanged();
    }


}
