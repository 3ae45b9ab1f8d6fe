/*
 * Holds public references to the big search title bar's eight views, looked up by fixed resource
 * ids. The three constructors do the same lookups and differ only in the root they search: an
 * Activity's window, a View, or a ViewGroup. Callers then work with the fields directly.
 */
package com.cyvolio.downloadprovider.search.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvolio.downloadprovider.R;

public class BigSearchTitleBar
{
  /**
   * The ids are public constants so callers can compare a view's getId() with them without going
   * through R.
   */
  public static final int ID_ADDRESS_CANCLE_BTN = R.id.big_search_addressinput_btn_cancel;
  public static final int ID_CANCLE_ENTER_BTN = R.id.browser_cancel_enter_button;
  public static final int ID_SEARCH_BACK_BTN = R.id.big_search_back_btn;
  public static final int ID_SEARCH_BAR = R.id.big_search_bar;
  public static final int ID_SEARCH_BTN = R.id.big_search_btn;
  public static final int ID_SEARCH_EDITTEXT = R.id.big_search_search_text;
  public static final int ID_SEARCH_RIGHT_AREA = R.id.big_search_right_area;
  public static final int ID_SEARCH_RLAY = R.id.big_search_title;
  public Button browserCancelEnterBtn;
  public ImageView addressCancelBtn;
  public RelativeLayout searchBar;
  public ImageView searchBackBtn;
  public ImageView searchBtn;
  public EditText searchEditText;
  public RelativeLayout searchRlay;
  public LinearLayout searchRightArea;
  
  /**
   * Looks up views in the activity's window. An id not present there leaves its field null, and a
   * view of another type makes the cast throw ClassCastException.
   */
  public BigSearchTitleBar(Activity activity)
  {
    // The casts fix the layout contract: bar and title are RelativeLayouts, the right area is a
    // LinearLayout, the cancel-enter control is a Button, the input is an EditText and the rest
    // are ImageViews.
    this.searchBar = ((RelativeLayout)activity.findViewById(ID_SEARCH_BAR));
    this.searchRlay = ((RelativeLayout)activity.findViewById(ID_SEARCH_RLAY));
    this.searchBackBtn = ((ImageView)activity.findViewById(ID_SEARCH_BACK_BTN));
    this.searchRightArea = ((LinearLayout)activity.findViewById(ID_SEARCH_RIGHT_AREA));
    this.browserCancelEnterBtn = ((Button)activity.findViewById(ID_CANCLE_ENTER_BTN));
    this.searchBtn = ((ImageView)activity.findViewById(ID_SEARCH_BTN));
    this.searchEditText = ((EditText)activity.findViewById(ID_SEARCH_EDITTEXT));
    this.addressCancelBtn = ((ImageView)activity.findViewById(ID_ADDRESS_CANCLE_BTN));
  }
  
  /**
   * Searches the given view and its descendants; the results match the Activity form as long as
   * the view contains the same ids.
   */
  public BigSearchTitleBar(View view)
  {
    this.searchBar = ((RelativeLayout)view.findViewById(ID_SEARCH_BAR));
    this.searchRlay = ((RelativeLayout)view.findViewById(ID_SEARCH_RLAY));
    this.searchBackBtn = ((ImageView)view.findViewById(ID_SEARCH_BACK_BTN));
    this.searchRightArea = ((LinearLayout)view.findViewById(ID_SEARCH_RIGHT_AREA));
    this.browserCancelEnterBtn = ((Button)view.findViewById(ID_CANCLE_ENTER_BTN));
    this.searchBtn = ((ImageView)view.findViewById(ID_SEARCH_BTN));
    this.searchEditText = ((EditText)view.findViewById(ID_SEARCH_EDITTEXT));
    this.addressCancelBtn = ((ImageView)view.findViewById(ID_ADDRESS_CANCLE_BTN));
  }
  
  /**
   * A ViewGroup is also a View; Java picks this overload by the argument's static type, and both
   * do the same lookups.
   */
  public BigSearchTitleBar(ViewGroup parent)
  {
    this.searchBar = ((RelativeLayout)parent.findViewById(ID_SEARCH_BAR));
    this.searchRlay = ((RelativeLayout)parent.findViewById(ID_SEARCH_RLAY));
    this.searchBackBtn = ((ImageView)parent.findViewById(ID_SEARCH_BACK_BTN));
    this.searchRightArea = ((LinearLayout)parent.findViewById(ID_SEARCH_RIGHT_AREA));
    this.browserCancelEnterBtn = ((Button)parent.findViewById(ID_CANCLE_ENTER_BTN));
    this.searchBtn = ((ImageView)parent.findViewById(ID_SEARCH_BTN));
    this.searchEditText = ((EditText)parent.findViewById(ID_SEARCH_EDITTEXT));
    this.addressCancelBtn = ((ImageView)parent.findViewById(ID_ADDRESS_CANCLE_BTN));
  }
}
