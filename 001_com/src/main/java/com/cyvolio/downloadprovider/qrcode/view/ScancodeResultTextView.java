/*
 * Wraps the result panel that shows a tip line and the scanned text. initUI binds both text views
 * and must be called before the setters, and setVisible shows or hides the whole panel.
 */
package com.cyvolio.downloadprovider.qrcode.view;

import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ScancodeResultTextView
{
  private Activity activity;
  private TextView contentText;
  private View rootView;
  private TextView tipText;

  public ScancodeResultTextView(Activity activity, View rootView)
  {
    this.rootView = rootView;
    this.activity = activity;
  }

  public void initUI()
  {
    this.tipText = ((TextView)this.rootView.findViewById(R.id.tip_txt));
    this.contentText = ((TextView)this.rootView.findViewById(R.id.content_txt));
  }

  public void setContentText(String text)
  {
    // Lets the content scroll within its bounds and returns it to the top, so a new result does
    // not open at the previous scroll position.
    this.contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
    this.contentText.scrollTo(0, 0);
      String shownText = text;
      try
      {
          // Percent-decodes the text, and '+' also becomes a space; a malformed escape throws
          // IllegalArgumentException, in which case the raw text is shown.
          shownText = URLDecoder.decode(text, "UTF-8");
      }
      catch (UnsupportedEncodingException e)
      {
          // If the charset is refused, shownText still holds the raw text, and that is what is
          // shown.
          e.printStackTrace();
      }
      catch (IllegalArgumentException e)
      {
          shownText = text;
      }
      this.contentText.setText(shownText);
  }

  public void setTipText(String tip)
  {
    this.tipText.setText(tip);
  }

  public void setVisible(int visibility)
  {
    this.rootView.setVisibility(visibility);
  }
}
