/*
 * Flattens a list of tag groups into display rows for a sectioned list with a pinned header, and
 * hands each row to a view handler chosen by its view type. setGroups and expandGroup both rebuild
 * the rows from the stored groups and then notify the list. rebuildRows emits one header row per
 * group, followed by item rows whose layout depends on the group's category. Checked state is not
 * held here: isChecked, toggleChecked and getCheckedCount read and change the checkedIds set of
 * the AppTagListView passed in. Ids of all items are collected, so getItemIds and getFileItem also
 * answer for items hidden in collapsed groups.
 */
package com.cyvolio.fileexplorer.controller;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import com.cyvolio.fileexplorer.apptag.FileConstant;
import com.cyvolio.fileexplorer.apptag.TagItem;
import com.cyvolio.fileexplorer.model.FileDataManager;
import com.cyvolio.fileexplorer.provider.dao.FileItem;
import com.cyvolio.fileexplorer.view.AppTagListView;
import com.cyvolio.fileexplorer.widget.PinnedSectionListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class FileGroupAdapter extends BaseAdapter implements SectionIndexer, SelectionSource, PinnedSectionListView.PinnedSectionCallback
{
  AppTagListView tagListView;
  /**
   * Keyed by DisplayRow.viewType: 0 is the group header, 1 a picture row, 2 a file row and 3 a
   * video row; getView looks up the handler by the row's type.
   */
  private SparseArray<ItemViewHandler> viewHandlers;
  private List<DisplayRow> rows = new ArrayList();
  private List<DisplayRow> headerRows = new ArrayList();
  /**
   * Ids of groups shown in full; setGroups and rebuildRows never clear this set, so a group stays
   * expanded when new groups arrive carrying the same id.
   */
  private HashSet<Long> expandedIds = new HashSet<>();
  private List<TagItem> groups;
  /**
   * Cleared on each rebuild, then refilled from every item of every group, including items hidden
   * by collapsing.
   */
  private HashSet<Long> itemIds = new HashSet<Long>();
  private HashMap<Long, FileItem> itemMap = new HashMap<Long, FileItem>();
  
  public FileGroupAdapter(Context context, Page page, AppTagListView tagListView, FileDataManager dataManager, FileViewInteractionHub hub)
  {
    this.tagListView = tagListView;
    viewHandlers = new SparseArray<>(3);
    viewHandlers.put(0, new GroupHeaderViewHandler(context, this, page, hub));
    viewHandlers.put(1, new PictureRowViewHandler(context, this, page, hub));
    viewHandlers.put(2, new FileRowViewHandler(context, this, page, dataManager, hub));
    viewHandlers.put(3, new VideoRowViewHandler(context, this, page, dataManager, hub));
  }
  
  public final void setGroups(List<TagItem> groups)
  {
    this.groups = groups;
    rebuildRows(this.groups);
    notifyDataSetChanged();
  }
  
  /**
   * Adding an id that is already present changes nothing; the rebuild then lets that group's
   * picture or file rows run past the collapse limit.
   */
  public final void expandGroup(long id)
  {
    if (!expandedIds.contains(id)) {
      expandedIds.add(id);
    }
    rebuildRows(groups);
    notifyDataSetChanged();
  }
  
  private void rebuildRows(List<TagItem> tags)
  {
    rows.clear();
    headerRows.clear();
    itemIds.clear();
    
    if (tags != null)
    {
      // Both counters start at -1 and are incremented before use, so the first header gets
      // position 0 and section 0; position counts every row across all groups and so matches the
      // row's index in rows.
      int position = -1;
      int section = -1;
      for (TagItem tag : tags)
      {
        DisplayRow header = new DisplayRow();
        header.group = tag;
        int index = 0;
        header.viewType = 0;
        position++;
        header.position = position;
        section++;
        header.sectionIndex = section;
        // extraHeadType must lie between 0 and 3, the ordinals of ExtraHead, or this array lookup
        // throws.
        header.extraHead = ExtraHead.values()[tag.extraHeadType];
        rows.add(header);
        headerRows.add(header);
        if (tag.category == FileConstant.FileCategory.Picture.ordinal())
        {
          if (tag.items != null)
          {
            int size = tag.items.size();
            int rowIndex = 0;
            // pictures are shown three to a row
            while (index < size)
            {
              // Example: seven pictures in an expanded group give rows holding items 0-2, 3-5 and
              // 6, with groupIndex 0, 1 and 2; after the third row, index reaches 9, which is at
              // least 7, so only that row is marked lastInGroup.
              DisplayRow row = new DisplayRow();
              row.group = tag;
              row.viewType = 1;
              row.items = new ArrayList();
              if (index < size) {
                row.items.add(tag.items.get(index));
              }
              if (index + 1 < size) {
                row.items.add(tag.items.get(index + 1));
              }
              if (index + 2 < size) {
                row.items.add(tag.items.get(index + 2));
              }
              position++;
              row.position = position;
              row.sectionIndex = section;
              int nextRowIndex = rowIndex + 1;
              row.groupIndex = rowIndex;
              rows.add(row);
              // a group that is not expanded shows only its first row
              if (!expandedIds.contains(tag.id) && index == 0 && size > 3)
              {
                // A collapsed group with four or more pictures therefore ends on its first row,
                // flagged collapsible; a group of three or fewer finishes after one row in the
                // normal way, with collapsible left false.
                row.lastInGroup = true;
                row.collapsible = true;
                break;
              }
              index += 3;
              if (index >= size) {
                row.lastInGroup = true;
              }
              rowIndex = nextRowIndex;
            }
          }
        }
        else if (tag.category == FileConstant.FileCategory.Video.ordinal())
        {
          if (tag.items != null)
          {
            // Each video gets its own row with no collapse limit, and lastInGroup is left false on
            // every video row.
            for (FileItem item : tag.items)
            {
              DisplayRow row = new DisplayRow();
              row.group = tag;
              row.viewType = 3;
              row.items = new ArrayList();
              row.items.add(item);
              row.groupIndex = index;
              position++;
              row.position = position;
              row.sectionIndex = section;
              rows.add(row);
              index++;
            }
          }
        }
        else if (tag.items != null)
        {
          int size = tag.items.size();
          for (FileItem item : tag.items)
          {
            DisplayRow row = new DisplayRow();
            row.group = tag;
            row.viewType = 2;
            row.items = new ArrayList();
            row.items.add(item);
            int next = index + 1;
            row.groupIndex = index;
            position++;
            row.position = position;
            row.sectionIndex = section;
            rows.add(row);
            // a group that is not expanded shows only its first three files
            if (!expandedIds.contains(tag.id) && row.groupIndex + 1 == 3 && size > 3)
            {
              // Example: five files in a collapsed group give rows for groupIndex 0, 1 and 2, and
              // the loop breaks on the third; a group of exactly three fails the size test, so its
              // third row is marked lastInGroup by the check below instead.
              row.lastInGroup = true;
              row.collapsible = true;
              break;
            }
            if (row.groupIndex + 1 >= size) {
              row.lastInGroup = true;
            }
            index = next;
          }
        }
        // Runs after the layout loops whether or not they broke early, so ids of hidden items are
        // still registered.
        if (tag.items != null)
        {
          for (FileItem item : tag.items)
          {
            itemMap.put(item.getId(), item);
            itemIds.add(item.getId());
          }
        }
      }
    }
  }
  
  @Override
  public final int getCount()
  {
    if (rows != null) {
      return rows.size();
    }
    return 0;
  }
  
  @Override
  public final Object getItem(int position)
  {
    return rows.get(position);
  }
  
  @Override
  public final long getItemId(int position)
  {
    // The row index doubles as the id, so ids shift whenever the rows are rebuilt.
    return position;
  }
  
  @Override
  public final int getViewTypeCount()
  {
    // Four handlers are registered, which covers every viewType value that rebuildRows assigns.
    return viewHandlers.size();
  }
  
  @Override
  public final int getItemViewType(int position)
  {
    return ((DisplayRow)getItem(position)).viewType;
  }
  
  @Override
  public final Object[] getSections()
  {
    // No section labels are supplied; only the two position-mapping methods carry data.
    return new Object[0];
  }
  
  @Override
  public final int getPositionForSection(int section)
  {
    // A section past the last header maps to position 0, the top of the list.
    if (headerRows.size() > section) {
      return headerRows.get(section).position;
    }
    return 0;
  }
  
  @Override
  public final int getSectionForPosition(int position)
  {
    return rows.get(position).sectionIndex;
  }
  
  @Override
  public final boolean isPinned(int position)
  {
    // Only the first row is pinned; whenever any group exists, that row is the first group's
    // header.
    return position == 0;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    return viewHandlers.get(getItemViewType(position)).getView(convertView, position, (DisplayRow)getItem(position));
  }
  
  public final boolean isChecked(long id)
  {
    return tagListView.checkedIds.contains(id);
  }
  
  public final boolean toggleChecked(long id)
  {
    // Ids change only in selection mode; the return is true only when the id was newly added, and
    // false when it was removed or selection mode is off.
    AppTagListView tagList = tagListView;
    boolean checked = false;
    if (tagList.isSelectionMode())
    {
      if (tagList.checkedIds.contains(id)) {
        tagList.checkedIds.remove(id);
      } else {
        tagList.checkedIds.add(id);
        checked = true;
      }
      tagList.selectionCallback.refresh();
      tagList.onSelectionChanged();
    }
    return checked;
  }
  
  public final void reload()
  {
    AppTagListView tagList = tagListView;
    // An action mode is started through the host only when both the callback and the host are set,
    // and the list is marked as selecting before the callback refreshes; the rows are rebuilt from
    // the stored groups in either case.
    if ((tagList.selectionCallback != null) && (tagList.selectionHost != null))
    {
      tagList.selectionSession = tagList.selectionHost.startActionMode(tagList.selectionCallback);
      tagList.selecting = true;
      tagList.selectionCallback.refresh();
    }
    rebuildRows(groups);
  }
  
  @Override
  public final HashSet<Long> getItemIds()
  {
    return itemIds;
  }
  
  @Override
  public final int getCheckedCount()
  {
    // This returns the number of checked ids held by tagListView.
    if (tagListView.checkedIds != null) {
      return tagListView.checkedIds.size();
    }
    return 0;
  }
  
  @Override
  public final void notifyChanged()
  {
    notifyDataSetChanged();
  }
  
  @Override
  public final Object getFileItem(long id)
  {
    // Returns null for an id that no rebuild has recorded.
    return itemMap.get(Long.valueOf(id));
  }
  
  public static final class DisplayRow
  {
    public TagItem group;
    public List<FileItem> items;
    public boolean collapsible;
    public boolean lastInGroup;
    public int groupIndex;
    public int viewType;
    public int sectionIndex;
    public int position;
    public ExtraHead extraHead;
  }
  
  public enum ExtraHead
  {
    None,
    New,
    Expiring,
    BackUpped
  }
  
  public enum Page
  {
    Recent,
    AppFile,
    Main
  }
}
