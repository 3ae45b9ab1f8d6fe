package com.cyvolio.downloadprovider.frame.floatview.protocol;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.util.List;
import java.util.Map;

/** Keeps a float relax list that came (for reading without network) and hands it to the box's handler. */
final class RelaxFloatListCompleteListener implements BpDataLoader.IBpOnDataLoaderCompleteListener {
    private final RelaxFloatListBox box;
    private final boolean isEntry;
    private final RelaxFloatListParser parser;

    RelaxFloatListCompleteListener(RelaxFloatListBox box, boolean isEntry, RelaxFloatListParser parser) {
        this.box = box;
        this.isEntry = isEntry;
        this.parser = parser;
    }

    @Override
    public void onComplete(int errCode, Object result, Map<String, List<String>> headers, BpDataLoader loader) {
        if (errCode == 0) {
            box.saveLocal(result, parser.strJson);
        }
        RelaxFloatListBox.notifyResult(box, errCode == 0 ? result : null, isEntry);
    }
}
