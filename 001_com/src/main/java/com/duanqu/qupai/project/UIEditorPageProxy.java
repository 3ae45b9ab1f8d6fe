/*
 * Translates between tab positions, asset-group category ids and editor pages. A static table maps
 * the five fixed tab ids to UIEditorPage values. initTabList records each asset group's id in list
 * order, and the instance lookups convert a position to an id or page and back again. Out-of-range
 * positions, an uninitialized list or unknown ids yield -1 or null. The exception is get, which
 * falls back to FILTER_EFFECT for an unmapped id.
 */
package com.duanqu.qupai.project;

import android.util.SparseArray;

import com.duanqu.qupai.asset.AssetGroup;

import java.util.List;

public class UIEditorPageProxy {

    public static final int TAB_ID_EFFECT_FILTER = 1;
    public static final int TAB_ID_EFFECT_OVERLAY_PHIZ = 2;
    public static final int TAB_ID_EFFECT_OVERLAY_TEXT = 3;
    public static final int TAB_ID_EFFECT_OVERLAY_DECORATE = 4;
    public static final int TAB_ID_EFFECT_MUSIC = 5;

    /**
     * Group ids in tab order; null until initTabList is called.
     */
    private int[] categoryIds;

    /**
     * Shared by all instances and filled once in the static block, keyed by tab id.
     */
    private static SparseArray<UIEditorPage> EDITORPAGES = new SparseArray<UIEditorPage>();

    static {
        EDITORPAGES.put(TAB_ID_EFFECT_FILTER, UIEditorPage.FILTER_EFFECT);
        EDITORPAGES.put(TAB_ID_EFFECT_OVERLAY_DECORATE, UIEditorPage.OVERLAY_DECORATE);
        EDITORPAGES.put(TAB_ID_EFFECT_OVERLAY_PHIZ, UIEditorPage.OVERLAY_PHIZ);
        EDITORPAGES.put(TAB_ID_EFFECT_OVERLAY_TEXT, UIEditorPage.OVERLAY_TEXT);
        EDITORPAGES.put(TAB_ID_EFFECT_MUSIC, UIEditorPage.AUDIO_MIX);
    }

    public void initTabList(List<? extends AssetGroup> list) {
        // Replaces any earlier list; an empty list gives a zero-length array, so every position
        // lookup then misses.
        categoryIds = new int[list.size()];

        for (int i = 0; i < categoryIds.length; i++) {
            categoryIds[i] = list.get(i).getGroupId();
        }
    }


    public int getId(int i) {
        return (categoryIds == null || i < 0 || i >= categoryIds.length) ? -1 : categoryIds[i];
    }

    public UIEditorPage get(int index) {
        UIEditorPage page = null;
        if (categoryIds == null || index < 0 || index >= categoryIds.length) {
            page = null;
        } else {
            int categoryId = categoryIds[index];
            // An id with no mapping yields FILTER_EFFECT rather than null; for example, group ids
            // [5, 9] give AUDIO_MIX at position 0 and FILTER_EFFECT at position 1.
            page = EDITORPAGES.get(categoryId, UIEditorPage.FILTER_EFFECT);
        }
        return page;
    }

    public static UIEditorPage getPage(int categoryId) {
        // Unlike get, an unknown id returns null here.
        int index = EDITORPAGES.indexOfKey(categoryId);
        return (index < 0) ? null : EDITORPAGES.valueAt(index);
    }

    public static int getEditorPageId(UIEditorPage page) {
        int id = -1;
        if (page != null) {
            // indexOfValue finds the first entry holding this exact page object, compared by
            // reference.
            int index = EDITORPAGES.indexOfValue(page);
            if (index >= 0) {
                id = EDITORPAGES.keyAt(index);
            }
        }
        return id;
    }

    public int index(int id) {
        int position = -1;
        if (categoryIds == null)
            return -1;
        // Linear scan returning the first position whose id matches, or -1.
        for (int i = 0; i < categoryIds.length; i++) {
            if (categoryIds[i] == id) {
                position = i;
                break;
            }
        }
        return position;
    }

    public int index(UIEditorPage page) {
        int index = -1;
        if (page == null) {
            index = -1;
        } else {
            // MV has no entry of its own and is looked up as the filter tab.
            if (page == UIEditorPage.MV) {
                page = UIEditorPage.FILTER_EFFECT;
            }
            int pageId = EDITORPAGES.indexOfValue(page);
            if (pageId < 0) {
                // A page absent from the table returns indexOfValue's not-found result, -1.
                index = pageId;
            } else {
                // With group ids [5, 1, 3], OVERLAY_TEXT maps to tab id 3 and then to position 2;
                // if that id is not in the list, the result is -1.
                index = this.index(EDITORPAGES.keyAt(pageId));
            }
        }
        return index;
    }

    public static boolean isOverlayPage(UIEditorPage page) {
        return page == UIEditorPage.OVERLAY_PHIZ || page == UIEditorPage.OVERLAY_DECORATE
                || page == UIEditorPage.OVERLAY_TEXT;
    }
}
