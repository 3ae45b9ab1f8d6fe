// Stand-in for the Qupai video SDK (outside code that no registry serves): how two query conditions join.
package com.duanqu.qupaiui.dao.local.client;

public enum ConditionRelation {
    AND,
    OR
}
