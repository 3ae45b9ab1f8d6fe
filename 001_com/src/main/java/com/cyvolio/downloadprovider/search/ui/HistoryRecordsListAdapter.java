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

/**
 * Lists site history with a normal mode (1) and an edit mode (2) in which rows can be selected for
 * deletion.
 */
public class HistoryRecordsListAdapter
  extends BaseAdapter
{
  public static final int SITEHISTORY_LIST_STATUS_EDIT = 2;
  public static final int SITEHISTORY_LIST_STATUS_NORMAL = 1;
  HistoryRecordsListAdapter$IClickEventCallback clickEventCallback;
  Context context;
  HistoryRecordsListAdapter$DeleteAllHistoryRecordsCallback deleteAllCallback;
  private int editStatus = 1;
  private int itemLayoutId;
  @SuppressLint({"UseSparseArrays"})
  Map<Integer, SelectedSiteHistory> selectedItems = new HashMap();
  ArrayList<SiteHistory> siteHistoryList;
  
  public HistoryRecordsListAdapter(Context paramContext, int paramInt, ArrayList<SiteHistory> paramArrayList)
  {
    this.context = paramContext;
    this.itemLayoutId = paramInt;
    this.siteHistoryList = paramArrayList;
  }
  
  @SuppressLint({"UseSparseArrays"})
  final SelectedSiteHistory getSelectedItem(int paramInt)
  {
    if (this.selectedItems.containsKey(Integer.valueOf(paramInt))) {
      return (SelectedSiteHistory)this.selectedItems.get(Integer.valueOf(paramInt));
    }
    return null;
  }
  
  @SuppressLint({"UseSparseArrays"})
  final void putSelectedItem(int paramInt, SelectedSiteHistory paramSelectedSiteHistory)
  {
    this.selectedItems.put(Integer.valueOf(paramInt), paramSelectedSiteHistory);
  }
  
  /**
   * Records the row as unselected instead of removing it, so the row stays in the map.
   */
  public void cancleSelectDataAtPosition(int paramInt)
  {
    putSelectedItem(paramInt, new SelectedSiteHistory((SiteHistory)this.siteHistoryList.get(paramInt), false));
  }
  
  public void canleSelectAllData()
  {
    this.selectedItems.clear();
  }
  
  public void clearSniffResultList()
  {
    if (this.siteHistoryList != null) {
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
    ArrayList localArrayList = new ArrayList();
    Iterator localIterator = this.selectedItems.values().iterator();
    while (localIterator.hasNext())
    {
      SelectedSiteHistory localSelectedSiteHistory = (SelectedSiteHistory)localIterator.next();
      if (localSelectedSiteHistory.selected) {
        localArrayList.add(localSelectedSiteHistory.siteHistory);
      }
    }
    return localArrayList;
  }
  
  public SiteHistory getItem(int paramInt)
  {
    return (SiteHistory)this.siteHistoryList.get(paramInt);
  }
  
  public long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  /**
   * Reuses the row's view holder; the cancel listener is rebuilt on every bind so it captures the
   * current position.
   */
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    HistoryItemViewHolder localHistoryItemViewHolder;
    if (paramView == null)
    {
      localHistoryItemViewHolder = new HistoryItemViewHolder();
      paramView = LayoutInflater.from(this.context).inflate(this.itemLayoutId, null);
      localHistoryItemViewHolder.titleView = ((TextView)paramView.findViewById(R.id.tv_title_name));
      localHistoryItemViewHolder.domainView = ((TextView)paramView.findViewById(R.id.tv_domain_name));
      localHistoryItemViewHolder.selectedView = ((ImageView)paramView.findViewById(R.id.iv_selected_sitehistory));
      paramView.setTag(localHistoryItemViewHolder);
    }
    else
    {
      localHistoryItemViewHolder = (HistoryItemViewHolder)paramView.getTag();
    }
    SiteHistory localSiteHistory = getItem(paramInt);
    localHistoryItemViewHolder.titleView.setText(localSiteHistory.sitename);
    localHistoryItemViewHolder.domainView.setText(localSiteHistory.urladdr);
    localHistoryItemViewHolder.cancelView = ((ImageView)paramView.findViewById(R.id.iv_cancle_item));
    localHistoryItemViewHolder.cancelView.setOnClickListener(new SiteHistoryDeleteClickListener(this, paramInt));
    switch (this.editStatus)
    {
    case 1:
      if (localHistoryItemViewHolder.selectedView != null) {
        localHistoryItemViewHolder.selectedView.setVisibility(8);
      }
      paramView.setOnLongClickListener(new EnterEditModeListener(this));
      paramView.setOnClickListener(new HistoryItemClickListener(this, localSiteHistory));
      break;
    // The selection icon is required in edit mode; unlike normal mode, a null here would throw.
    case 2:
      localHistoryItemViewHolder.selectedView.setVisibility(0);
      SelectedSiteHistory localSelectedSiteHistory = getSelectedItem(paramInt);
      if (localSelectedSiteHistory != null) {
        localHistoryItemViewHolder.selectedView.setImageResource(localSelectedSiteHistory.selected ? R.drawable.big_selected : R.drawable.big_unselected);
      } else {
        localHistoryItemViewHolder.selectedView.setImageResource(R.drawable.big_unselected);
      }
      paramView.setOnClickListener(new SelectToggleClickListener(this, paramInt, localHistoryItemViewHolder, localSiteHistory));
      paramView.setOnLongClickListener(new SelectToggleLongClickListener(this, paramInt, localHistoryItemViewHolder, localSiteHistory));
      break;
    default:
      break;
    }
    return paramView;
  }
  
  /**
   * Removes by equality, with one occurrence per given entry. The list is refreshed even if it is
   * null.
   */
  public void removeSiteHistory(List<SiteHistory> paramList)
  {
    if (this.siteHistoryList != null)
    {
      Iterator localIterator = paramList.iterator();
      while (localIterator.hasNext())
      {
        SiteHistory localSiteHistory = (SiteHistory)localIterator.next();
        if (this.siteHistoryList.contains(localSiteHistory)) {
          this.siteHistoryList.remove(localSiteHistory);
        }
      }
    }
    notifyDataSetChanged();
  }
  
  /**
   * Marks every current row selected, replacing any earlier marks.
   */
  public void selectAllData()
  {
    this.selectedItems.clear();
    int i = this.siteHistoryList.size();
    for (int j = 0; j < i; j++) {
      this.selectedItems.put(Integer.valueOf(j), new SelectedSiteHistory((SiteHistory)this.siteHistoryList.get(j), true));
    }
  }
  
  public void selectDataAtPosition(int paramInt)
  {
    putSelectedItem(paramInt, new SelectedSiteHistory((SiteHistory)this.siteHistoryList.get(paramInt), true));
  }
  
  public void setCallback(HistoryRecordsListAdapter$DeleteAllHistoryRecordsCallback paramDeleteAllHistoryRecordsCallback)
  {
    this.deleteAllCallback = paramDeleteAllHistoryRecordsCallback;
  }
  
  public void setCallback(HistoryRecordsListAdapter$IClickEventCallback paramIClickEventCallback)
  {
    this.clickEventCallback = paramIClickEventCallback;
  }
  
  public void setCurrSiteHistoryListStatus(int paramInt)
  {
    this.editStatus = paramInt;
  }
  
  /**
   * A null or empty list is ignored, so this cannot empty the adapter; use clearSniffResultList
   * for that. A shallow copy is stored, so the caller's list is not changed.
   */
  public void setSniffResultList(ArrayList<SiteHistory> paramArrayList)
  {
    if ((paramArrayList != null) && (!paramArrayList.isEmpty())) {
      this.siteHistoryList = ((ArrayList)paramArrayList.clone());
    }
  }
}
