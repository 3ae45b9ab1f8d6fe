/*
 * Two-button confirmation dialog inflated from the history_search_list_delete_dialog layout, with
 * optional content and button texts. It holds left and right DialogInterface listeners in package
 * fields next to the button click listener objects, which receive the dialog itself. It can be
 * cancelled with back but not by touching outside, and it can notify a back-pressed callback.
 */
package com.cyvolio.downloadprovider.search.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.commonview.dialog.XLBaseDialog;

public class HistorySearchDeleteDialog
  extends XLBaseDialog
{
  private HistorySearchDeleteDialog$OnBackPressedCallBack backPressedCallBack = null;
  private TextView contentTextView = null;
  private View contentView;
  private Context context;
  private String leftText = null;
  DialogInterface.OnClickListener leftClickListener = null;
  private TextView leftButton = null;
  private String rightText = null;
  DialogInterface.OnClickListener rightClickListener = null;
  private TextView rightButton = null;
  private String content = null;
  
  public HistorySearchDeleteDialog(Context context)
  {
    super(context, R.style.bt_dialog);
    this.context = context;
    initView();
  }
  
  public HistorySearchDeleteDialog(Context context, String content, String leftText, String rightText)
  {
    // this(context) runs initView while the three texts are still null. They are assigned
    // afterwards and initView runs again, inflating a fresh layout so the texts take effect.
    this(context);
    this.content = content;
    this.leftText = leftText;
    this.rightText = rightText;
    initView();
  }
  
  private void initView()
  {
    this.contentView = LayoutInflater.from(this.context).inflate(R.layout.history_search_list_delete_dialog, null);
    this.contentTextView = ((TextView)this.contentView.findViewById(R.id.cb_xl_dlg_content));
    this.leftButton = ((TextView)this.contentView.findViewById(R.id.cb_xl_dlg_left_btn));
    this.rightButton = ((TextView)this.contentView.findViewById(R.id.cb_xl_dlg_right_btn));
    setContentView(this.contentView);
    // A null text leaves the layout's default text in place.
    if (this.content != null) {
      this.contentTextView.setText(this.content);
    }
    if (this.leftText != null) {
      this.leftButton.setText(this.leftText);
    }
    if (this.rightText != null) {
      this.rightButton.setText(this.rightText);
    }
    this.leftButton.setOnClickListener(new LeftButtonClickListener(this));
    this.rightButton.setOnClickListener(new RightButtonClickListener(this));
    // Back cancels the dialog, while touching outside it does nothing.
    setCancelable(true);
    setCanceledOnTouchOutside(false);
  }
  
  public TextView getBtnLeft()
  {
    return this.leftButton;
  }
  
  public TextView getBtnRight()
  {
    return this.rightButton;
  }
  
  public void onBackPressed()
  {
    // The superclass's back handling runs before the callback is notified.
    super.onBackPressed();
    if (this.backPressedCallBack != null) {
      this.backPressedCallBack.OnDlgBackPressed();
    }
  }
  
  public void setBackPressedCallBack(HistorySearchDeleteDialog$OnBackPressedCallBack callBack)
  {
    this.backPressedCallBack = callBack;
  }
  
  public void setBtnLeftClickListener(DialogInterface.OnClickListener listener)
  {
    this.leftClickListener = listener;
  }
  
  public void setBtnRightClickListener(DialogInterface.OnClickListener listener)
  {
    this.rightClickListener = listener;
  }
  
  public void setContent(String content)
  {
    // Updates the view only; the content field keeps its constructor value.
    this.contentTextView.setText(content);
  }
  
  public void setContentMinHeight(int minHeight)
  {
    // Uses View.setMinimumHeight, whereas setContentMinMum uses TextView.setMinHeight; these are
    // separate setters.
    this.contentTextView.setMinimumHeight(minHeight);
  }
  
  public void setContentMinMum(int minHeight)
  {
    this.contentTextView.setMinHeight(minHeight);
  }
}
