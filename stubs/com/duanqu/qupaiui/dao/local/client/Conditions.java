// Stand-in for the Qupai video SDK (outside code that no registry serves): the comparisons of a query condition.
package com.duanqu.qupaiui.dao.local.client;

public enum Conditions {
    EQ("="),
    NE("!=");

    public final String sql;

    Conditions(String sql) {
        this.sql = sql;
    }
}
