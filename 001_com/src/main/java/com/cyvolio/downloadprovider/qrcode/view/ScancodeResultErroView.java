/*
 * Wraps an inflated error panel. initUI finds its icon and message views and must run before the
 * setters; setVisible shows or hides the whole panel.
 */
package com.cyvolio.downloadprovider.qrcode.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

public class ScancodeResultErroView
{
  public static final int NETWORK_ERRO = 1;
  public static final int SCANCODE_ERRO = 2;
  private ImageView icon;
  private View rootView;
  private TextView text;

  public ScancodeResultErroView(View rootView)
  {
    this.rootView = rootView;
  }

  public void initUI()
  {
    this.icon = ((ImageView)this.rootView.findViewById(R.id.erro_img));
    this.text = ((TextView)this.rootView.findViewById(R.id.erro_txt));
  }

  public void setErroText(String text)
  {
    this.text.setText(text);
  }

  public void setShowState(int state)
  {
    // Only NETWORK_ERRO changes the icon, to the failure image; SCANCODE_ERRO and any other value
    // leave the icon as it was.
    switch (state)
    {
    default:
      return;
    case NETWORK_ERRO:
      this.icon.setBackgroundResource(R.drawable.dlg_icon_fail);
    }
  }

  public void setVisible(int visibility)
  {
    this.rootView.setVisibility(visibility);
  }
}
