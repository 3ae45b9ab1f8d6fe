// Stand-in for the Qupai video SDK (outside code that no registry serves): one query condition: a column, its comparison and its value.
package com.duanqu.qupaiui.dao.local.client;

public class WhereItem {
    public final Conditions condition;
    public final String column;
    public final Object value;

    public WhereItem(String column, Object value) {
        this(Conditions.EQ, column, value);
    }

    public WhereItem(Conditions condition, String column, Object value) {
        this.condition = condition;
        this.column = column;
        this.value = value;
    }
}
