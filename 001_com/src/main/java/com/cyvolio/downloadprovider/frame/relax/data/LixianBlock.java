package com.cyvolio.downloadprovider.frame.relax.data;

import com.cyvolio.downloadprovider.model.protocol.relax.FunInfo;

import java.util.List;

/** One block of one category that an offline download fetches; key is the category name and block number. */
final class LixianBlock {
    final int category;
    final long block;
    final String key;
    List<FunInfo> infos;
    boolean loaded;

    LixianBlock(int category, long block) {
        this.category = category;
        this.block = block;
        this.key = FunInfo.getCategoryStr(category) + block;
    }
}
