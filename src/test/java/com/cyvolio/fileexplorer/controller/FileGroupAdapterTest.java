package com.cyvolio.fileexplorer.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cyvolio.fileexplorer.apptag.FileConstant;
import com.cyvolio.fileexplorer.apptag.TagItem;
import com.cyvolio.fileexplorer.model.FileDataManager;
import com.cyvolio.fileexplorer.provider.dao.FileItem;
import com.cyvolio.fileexplorer.view.AppTagListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The home list's rows: pictures three to a row, long groups cut short until expanded. */
@RunWith(RobolectricTestRunner.class)
public class FileGroupAdapterTest {
    static long ids;

    static TagItem group(long id, FileConstant.FileCategory category, int count) {
        TagItem tag = new TagItem();
        tag.id = id;
        tag.name = "App";
        tag.category = category.ordinal();
        for (int i = 0; i < count; i++) {
            FileItem item = new FileItem(++ids);
            item.setFileName("f" + ids);
            tag.items.add(item);
        }
        return tag;
    }

    @Test
    public void picturesAreRowsOfThreeAndLongGroupsExpand() {
        Context context = RuntimeEnvironment.getApplication();
        FileGroupAdapter adapter = new FileGroupAdapter(context, FileGroupAdapter.Page.Main, new AppTagListView(context, null),
                FileDataManager.getInstance(context), null);
        TagItem pictures = group(1, FileConstant.FileCategory.Picture, 7);
        TagItem docs = group(2, FileConstant.FileCategory.Doc, 5);
        adapter.setGroups(Arrays.asList(pictures, docs));
        // header, one picture row (cut short), header, three file rows (cut short)
        assertEquals(6, adapter.getCount());
        FileGroupAdapter.DisplayRow pictureRow = (FileGroupAdapter.DisplayRow) adapter.getItem(1);
        assertEquals(3, pictureRow.items.size());
        assertTrue(pictureRow.collapsible);
        assertTrue(((FileGroupAdapter.DisplayRow) adapter.getItem(5)).collapsible);
        assertEquals(12, adapter.getItemIds().size());

        adapter.expandGroup(1);
        // 7 pictures: rows of 3, 3 and 1
        assertEquals(8, adapter.getCount());
        assertEquals(1, ((FileGroupAdapter.DisplayRow) adapter.getItem(3)).items.size());
        assertTrue(((FileGroupAdapter.DisplayRow) adapter.getItem(3)).lastInGroup);
        assertFalse(((FileGroupAdapter.DisplayRow) adapter.getItem(3)).collapsible);
        assertEquals(4, adapter.getPositionForSection(1));
    }
}
