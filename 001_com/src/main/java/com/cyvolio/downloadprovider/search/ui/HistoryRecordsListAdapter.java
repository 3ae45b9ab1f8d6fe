/*
 * ListView adapter over SiteHistory entries, each shown with a title, a URL and a delete icon.
 * editStatus chooses between two row behaviours. In normal mode the selection image is hidden, and
 * rows get an item click listener and a long-click listener that enters edit mode. In edit mode
 * the image shows each row's selected state, and clicks toggle the selection. Selection is held
 * per list position in selectedItems, and getDeleteSiteHistory turns it into the list of entries
 * marked selected.
 */
package com.cyvolio.downloadprovider.search.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.browser.SiteHistory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HistoryRecordsListAdapter
  extends BaseAdapter
{
  /**
   * The two values accepted by setCurrSiteHistoryListStatus; getView's switch leaves listeners and
   * selection image untouched for any other value.
   */
  public static final int SITEHISTORY_LIST_STATUS_EDIT = 2;
  public static final int SITEHISTORY_LIST_STATUS_NORMAL = 1;
  HistoryRecordsListAdapter$IClickEventCallback clickEventCallback;
  Context context;
  HistoryRecordsListAdapter$DeleteAllHistoryRecordsCallback deleteAllCallback;
  private int editStatus = SITEHISTORY_LIST_STATUS_NORMAL;
  private int itemLayoutId;
  @SuppressLint({"UseSparseArrays"})
  Map<Integer, SelectedSiteHistory> selectedItems = new HashMap();
  /**
   * Can be null, which getCount treats as empty. getItem, selectAllData and the select methods
   * need it non-null.
   */
  ArrayList<SiteHistory> siteHistoryList;
  
  public HistoryRecordsListAdapter(Context context, int itemLayoutId, ArrayList<SiteHistory> siteHistoryList)
  {
    this.context = context;
    this.itemLayoutId = itemLayoutId;
    this.siteHistoryList = siteHistoryList;
  }
  
  @SuppressLint({"UseSparseArrays"})
  final SelectedSiteHistory getSelectedItem(int position)
  {
    // Returns null for a position the user never touched, which getView draws as unselected.
    if (this.selectedItems.containsKey(Integer.valueOf(position))) {
      return this.selectedItems.get(Integer.valueOf(position));
    }
    return null;
  }
  
  @SuppressLint({"UseSparseArrays"})
  final void putSelectedItem(int position, SelectedSiteHistory item)
  {
    this.selectedItems.put(Integer.valueOf(position), item);
  }
  
  public void cancleSelectDataAtPosition(int position)
  {
    // Stores an explicit unselected record rather than removing the key; getDeleteSiteHistory
    // skips it by its flag.
    putSelectedItem(position, new SelectedSiteHistory(this.siteHistoryList.get(position), false));
  }
  
  public void canleSelectAllData()
  {
    // Clearing is enough to deselect all, since missing keys count as unselected.
    this.selectedItems.clear();
  }
  
  public void clearSniffResultList()
  {
    if (this.siteHistoryList != null) {
      // Clears the list in place, so when it is the list handed to the constructor, the caller's
      // list is emptied too; selectedItems is left as is.
      this.siteHistoryList.clear();
    }
    notifyDataSetChanged();
  }
  
  public int getCount()
  {
    if (this.siteHistoryList == null) {
      return 0;
    }
    return this.siteHistoryList.size();
  }
  
  @SuppressLint({"UseSparseArrays"})
  public List<SiteHistory> getDeleteSiteHistory()
  {
    // For example, records {0: selected, 2: unselected, 3: selected} yield the entries at 0 and 3.
    // HashMap iteration order is unspecified, so the result may not be in position order.
    ArrayList deleted = new ArrayList();
    Iterator iterator = this.selectedItems.values().iterator();
    while (iterator.hasNext())
    {
      SelectedSiteHistory item = (SelectedSiteHistory)iterator.next();
      if (item.selected) {
        deleted.add(item.siteHistory);
      }
    }
    return deleted;
  }
  
  public SiteHistory getItem(int position)
  {
    return this.siteHistoryList.get(position);
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    HistoryItemViewHolder holder;
    // View-holder reuse: a new row is inflated and its child views are looked up only when there
    // is no recycled view.
    if (convertView == null)
    {
      holder = new HistoryItemViewHolder();
      convertView = LayoutInflater.from(this.context).inflate(this.itemLayoutId, null);
      holder.titleView = ((TextView)convertView.findViewById(R.id.tv_title_name));
      holder.domainView = ((TextView)convertView.findViewById(R.id.tv_domain_name));
      holder.selectedView = ((ImageView)convertView.findViewById(R.id.iv_selected_sitehistory));
      convertView.setTag(holder);
    }
    else
    {
      holder = (HistoryItemViewHolder)convertView.getTag();
    }
    SiteHistory siteHistory = getItem(position);
    holder.titleView.setText(siteHistory.sitename);
    holder.domainView.setText(siteHistory.urladdr);
    // The cancel icon is looked up on every bind rather than kept in the holder.
    holder.cancelView = ((ImageView)convertView.findViewById(R.id.iv_cancle_item));
    // The listener captures this bind's position, so a click acts on the row as it was last bound.
    holder.cancelView.setOnClickListener(new SiteHistoryDeleteClickListener(this, position));
    switch (this.editStatus)
    {
    case SITEHISTORY_LIST_STATUS_NORMAL:
      if (holder.selectedView != null) {
        holder.selectedView.setVisibility(View.GONE);
      }
      // Listeners are reassigned on every bind, so a recycled row drops the listeners of whichever
      // mode it was last drawn in.
      convertView.setOnLongClickListener(new EnterEditModeListener(this));
      convertView.setOnClickListener(new HistoryItemClickListener(this, siteHistory));
      break;
    case SITEHISTORY_LIST_STATUS_EDIT:
      // Unlike the normal branch, this has no null check, so edit mode requires the item layout to
      // contain iv_selected_sitehistory.
      holder.selectedView.setVisibility(View.VISIBLE);
      SelectedSiteHistory selectedItem = getSelectedItem(position);
      if (selectedItem != null) {
        holder.selectedView.setImageResource(selectedItem.selected ? R.drawable.big_selected : R.drawable.big_unselected);
      } else {
        holder.selectedView.setImageResource(R.drawable.big_unselected);
      }
      convertView.setOnClickListener(new SelectToggleClickListener(this, position, holder, siteHistory));
      convertView.setOnLongClickListener(new SelectToggleLongClickListener(this, position, holder, siteHistory));
      break;
    default:
      break;
    }
    return convertView;
  }
  
  public void removeSiteHistory(List<SiteHistory> siteHistories)
  {
    if (this.siteHistoryList != null)
    {
      Iterator iterator = siteHistories.iterator();
      while (iterator.hasNext())
      {
        SiteHistory siteHistory = (SiteHistory)iterator.next();
        // remove(Object) removes only the first equal entry, so a duplicated entry in the list
        // keeps its other copies.
        if (this.siteHistoryList.contains(siteHistory)) {
          this.siteHistoryList.remove(siteHistory);
        }
      }
    }
    notifyDataSetChanged();
  }
  
  public void selectAllData()
  {
    // For example, 3 entries give keys 0, 1 and 2, each with a selected record; previous records
    // are discarded first.
    this.selectedItems.clear();
    int count = this.siteHistoryList.size();
    for (int position = 0; position < count; position++) {
      this.selectedItems.put(Integer.valueOf(position), new SelectedSiteHistory(this.siteHistoryList.get(position), true));
    }
  }
  
  public void selectDataAtPosition(int position)
  {
    putSelectedItem(position, new SelectedSiteHistory(this.siteHistoryList.get(position), true));
  }
  
  public void setCallback(HistoryRecordsListAdapter$DeleteAllHistoryRecordsCallback callback)
  {
    this.deleteAllCallback = callback;
  }
  
  public void setCallback(HistoryRecordsListAdapter$IClickEventCallback callback)
  {
    this.clickEventCallback = callback;
  }
  
  public void setCurrSiteHistoryListStatus(int status)
  {
    // Does not call notifyDataSetChanged, so rows switch mode only when getView next runs.
    this.editStatus = status;
  }
  
  public void setSniffResultList(ArrayList<SiteHistory> siteHistoryList)
  {
    // A null or empty list is ignored and the current list is kept. Otherwise a shallow ArrayList
    // copy is stored, so the adapter's list no longer follows the caller's list, while the
    // SiteHistory objects are shared.
    if ((siteHistoryList != null) && (!siteHistoryList.isEmpty())) {
      this.siteHistoryList = ((ArrayList)siteHistoryList.clone());
    }
  }
}
