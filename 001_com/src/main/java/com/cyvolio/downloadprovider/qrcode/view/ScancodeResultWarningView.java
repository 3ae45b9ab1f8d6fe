/*
 * Wraps the warning panel, which shows either a looping wait animation or a failure icon, along
 * with a message. initUI binds the image and text views and must run before the other methods.
 */
package com.cyvolio.downloadprovider.qrcode.view;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

public class ScancodeResultWarningView
{
  public static final int WARNING_TEXT = 2;
  public static final int WARNING_WAIT = 1;
  private AnimationDrawable animation;
  private View rootView;
  private ImageView warningImage;
  private TextView warningText;

  public ScancodeResultWarningView(View rootView)
  {
    this.rootView = rootView;
  }

  public void initUI()
  {
    this.warningImage = ((ImageView)this.rootView.findViewById(R.id.warning_img));
    this.warningText = ((TextView)this.rootView.findViewById(R.id.wraning_txt));
  }

  public void setVisible(int visibility)
  {
      // Hiding the panel stops any running wait animation so it does not keep cycling while
      // unseen.
      if ((visibility != View.VISIBLE) && (this.animation != null)) {
          this.animation.stop();
      }
      this.rootView.setVisibility(visibility);
  }

  public void setWarningIcon(int iconResId)
  {
    this.warningImage.setBackgroundResource(iconResId);
  }

  public void setWarningState(int state)
  {
    // WARNING_WAIT loads the animation as the background and starts it, WARNING_TEXT falls through
    // to the failure icon, and any other value changes nothing.
    switch (state)
    {
    default:
      return;
    case WARNING_WAIT:
      this.warningImage.setBackgroundResource(R.anim.camera_wait);
      this.animation = ((AnimationDrawable)this.warningImage.getBackground());
      this.animation.start();
      return;
    case WARNING_TEXT:
    }
    this.warningImage.setBackgroundResource(R.drawable.dlg_icon_fail);
  }

  public void setWarningText(String text)
  {
    this.warningText.setText(text);
  }
}
