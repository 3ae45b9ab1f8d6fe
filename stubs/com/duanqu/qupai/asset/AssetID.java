// Stand-in for the Qupai video SDK (outside code that no registry serves): the id of an asset: its kind (type) and number.
package com.duanqu.qupai.asset;

import java.io.Serializable;

public class AssetID implements Serializable {
    public final int type;
    public final long id;

    public AssetID(int type, long id) {
        this.type = type;
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AssetID && ((AssetID) o).type == type && ((AssetID) o).id == id;
    }

    @Override
    public int hashCode() {
        return (int) (31 * type + id);
    }
}
