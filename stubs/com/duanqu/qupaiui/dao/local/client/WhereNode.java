// Stand-in for the Qupai video SDK (outside code that no registry serves): a query condition tree: a leaf holds an item, a node joins its left and right.
package com.duanqu.qupaiui.dao.local.client;

import java.util.List;

public class WhereNode {
    public WhereItem item;
    public WhereNode left;
    public WhereNode right;
    public ConditionRelation relation = ConditionRelation.AND;

    /** The SQL of the tree; its values are added to args in order. */
    public String toSql(List<String> args) {
        if (item != null) {
            args.add(String.valueOf(item.value));
            return item.column + " " + item.condition.sql + " ?";
        }
        if (left == null || right == null) {
            return left != null ? left.toSql(args) : right != null ? right.toSql(args) : "1";
        }
        return "(" + left.toSql(args) + ") " + relation + " (" + right.toSql(args) + ")";
    }
}
