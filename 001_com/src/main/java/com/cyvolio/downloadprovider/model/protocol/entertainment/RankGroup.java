package com.cyvolio.downloadprovider.model.protocol.entertainment;

import java.io.Serializable;
import java.util.List;

/** The ranking lists a rank screen can switch between (RankActivity's "data" extra). */
public class RankGroup implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<Rank> ranks;
}
