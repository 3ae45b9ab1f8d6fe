/*
 * Wraps the ad's page view in an Android Dialog with a transparent background and no title. In
 * fullScreen mode the dialog dims the screen and is touch-modal; otherwise it is not dimmed and
 * passes outside touches through. When a close button is wanted, the view goes into a
 * RelativeLayout with a Base64-encoded icon in the top-left corner, and clicking the icon calls
 * dismiss. Otherwise the view becomes the content directly and keeps its own layout params. show
 * attaches a dismiss listener that reports to InterstitialAD.Host before displaying, and dismiss
 * drops the dialog so this object cannot be shown again.
 */
package com.qq.e.comm.plugin.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class InterstitialDialog
{
    private DisplayMetrics metrics;
    private Dialog dialog;
    private InterstitialAD.Host host;
    private RelativeLayout container;

    /**
     * Converts pixels to density-independent units, rounding to the nearest value: 301 px at
     * density 2 gives 150.5 + 0.5, truncated to 151.
     */
    private static int pxToDp(DisplayMetrics displaymetrics, float px)
    {
        return (int)(px / displaymetrics.density + 0.5F);
    }

    /**
     * view must already have layout params. In the fullScreen case with a close button, context
     * must be an Activity, because it is cast to read the visible frame.
     */
    public InterstitialDialog(Context context, View view, boolean hasCloseBtn, boolean fullScreen, InterstitialAD.Host host)
    {
        this.host = host;
        int height, width, dialogWidth, dialogHeight;
        float marginDp;
        RelativeLayout.LayoutParams adParams;
        dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(false);
        if (context instanceof Activity)
        {
            dialog.setOwnerActivity((Activity)context);
        }
        metrics = context.getResources().getDisplayMetrics();
        // Color 0 is fully transparent, so only the ad and the button are visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setFeatureDrawableAlpha(0, 0);
        // The title bar is removed; this must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A view can have only one parent; detaching it lets the same page view go into a new
        // dialog after an earlier one.
        if (view.getParent() !=null)
        {
            ((ViewGroup)view.getParent()).removeView(view);
        }
        if (fullScreen)
        {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        } else
        {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
        if (hasCloseBtn)
        {
            container = new RelativeLayout(context);
            android.view.ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            height = layoutParams.height;
            width = layoutParams.width;
            adParams = new RelativeLayout.LayoutParams(width, height);

            if (fullScreen)
            {
                // Center the ad inside the visible area of the activity window
                Rect rect = new Rect();
                ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                dialogWidth = rect.width();
                dialogHeight = rect.height();
                // Example: a visible frame of 1080×1920 and an ad of 600×900 give a top margin of
                // 510 and a left margin of 240. An ad larger than the frame gets negative margins.
                adParams.topMargin = (dialogHeight - height) / 2;
                adParams.leftMargin = (dialogWidth - width) / 2;
            }
            else
            {
                // Leave room around the ad for the close button
                dialogWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pxToDp(metrics, width) + 35, metrics);
                dialogHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pxToDp(metrics, height) + 35, metrics);
                // Example at density 2 with a 600×400 px ad: 300+35 = 335 dp gives 670 px wide,
                // and 200+35 = 235 dp gives 470 px high. The 17 dp offset is 34 px, so the 35 dp
                // (70 px) button overlaps the ad's corner by 18 dp.
                marginDp = 17f;
                adParams.topMargin = adParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp, metrics);
            }
            container.addView(view, adParams);

            // Clicking the close icon dismisses the dialog, which fires the dismiss listener
            // installed in show.
            View.OnClickListener onclick = new View.OnClickListener()
            {
                @Override
                public final void onClick(View v)
                {
                    dismiss();
                }

            };
            ImageView closeView;
            String iconBase64;
            byte bytes[];
            closeView = new ImageView(context);
            // Close button icons as Base64-encoded PNG images
            if (fullScreen)
            {
                iconBase64 = "iVBORw0KGgoAAAANSUhEUgAAAFAAAABQCAMAAAC5zwKfAAAAh1BMVEUAAAAAAAAJCQnu7u59fX38/Pw3NzfAwMDNzc0AAAAAAAAAAAAAAAAAAAAAAADNzc0AAAAAAAAAAAAAAAAAAAAAAAAAAAC/v78AAAAAAAAAAAAAAAAAAAAAAADFxcWBgYHp6eksLCwAAAAAAAD9/f36+vrR0dG0tLSoqKhvb29ubm4AAAD///8h+mlZAAAALHRSTlOAAILvqfyPzdV8EHkFV0DWX00zcQpiLcx1aVA3IyDQrOuMURv++9jGv6OjSRXYfLAAAAGxSURBVFjDzdZZTgMxEITh1LDanjGzJWRn3+f+54M0Ar9YKSPVA/8BPrXVluWZuPDvwUENrtRgqwYbNdipwagGF2pwpwa92AsQg3M12KnBjRp8EIOuFoMtcuDN6SxX9XJHwQhkvMeznFhdTrdU3GXA6mSavsSMN02vxAt1bsJzE3PeBX0MYSATk8fqDWRiuedGA4mYPFoLA6lYXZnH6w1kYrnnRgOZmDy+YwOJaN71rKTtN3hcvCn3BhDQxCl5rMhAE8u9MHKwej6Ap2XgByho99k2U5DzFDRvf1IorsFA8y7SfSwcEMSbFYodfiJeEgsHBPEKxYjfiFcmDnUCiVcmLpDiHhdb5MH8e8rF4IEU9bi4wXFwb15OfHrLfwnzYGp/8DLi7Ts7sIHlVXTDHOStoQVXtRZcekhBt4MW7KEFI7TgPbRgAy3Y1AQUeVB7EOxDAEZIQddDCi63kIIrDym4rqEEwwJQgnMPJRg2gBJsPZTgsACEoIs1hKDrPKAD3drjD0mn4+AQR0AGumYLQAW6th8BFRga0zSga+OuBqAAw7zbPBCMg8vlsJo3Xey3Hoo+AeR5Kbficw+aAAAAAElFTkSuQmCC";
            } else
            {
                iconBase64 = "iVBORw0KGgoAAAANSUhEUgAAAEYAAABGCAMAAABG8BK2AAAAqFBMVEUzMzMAAAA5OTny8vJmZmb19fWrq6tfX1/KysozMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzPKysozMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzNgYGAzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzMzPW1tavr69JSUkzMzP5+fnp6enk5OS9vb2jo6ODg4NycnIzMzP///+LQFNuAAAAN3RSTlPMAM371/zn1fDBBsVjvJUwHO+0mwqfkIJ6KwzWa1tTRD8WD6+spXdJODSJ8+jRc/349+zl3dkpYJo1MgAAAiNJREFUWMOl2Nl2mzAUheGN7TaRGAvYYOJ5ttOmc3n/N6sSZ7AtwRbwP8C3lgQXOgdOdcu5lw1jH3D9zehpFkqnsipGzvM1bnIDL2rEjHMBc9tZasuEAWryvZUN8y8BSXiSMcUOFsWHeiaMYVee1jAerNtEVYzM0CA/NDNpgEa5CxOTDtG0vc7IAI1zjxqToUVifMNM0ap4dcWMXbRrdMkUMdo2vWBytM6N3pkxOjR6ZxJ06fjKHNGp5JUJ0K1QMeab+fY4gKnPX823o5idQflZfhqYlLI0OZFipA+tu36pHJNS3veg5SlmARCHKdgqJgdxqAIs4axBHK5gryAQhyvIMAdzuIINJmAOV1QncIcrGII7XMEa1PnFFfigjuoLUeCCON+V8kgUnrqXl/shuVSxcnyq3A/63NlQpYcH7gRcgYWTc8XGmdYpH//LXa0jEHKFOwmkSxXueHACqnAnhOMxhTtCwomg9/dN0Z0fPWidHDjOEHq/z4ru9B+gt3hmZjD0Rykmx6T48plJBbrlnV8UE3RKFGdmJdCliSJAJg6ev3pjZIz2zT5eoge0bnj5vN6hZSK6ZOQW7ZpfzwyRQJuebieY0G2hjPSxbIHGJanOOPvGH6kwjqyLZucK0ooBehzDvp2snMNXASwT89rlwlTApiQiq47lCTR/b7F4OSbkPJPCbg0UjlBZ7BX2S6nldAtDbnYgSymtaJatr86STA7Sqeg/Pbs2iH2QNXEAAAAASUVORK5CYII=";
            }
            // Flag 0 is Base64.DEFAULT; the decoded bytes are turned into the icon bitmap.
            bytes = Base64.decode(iconBase64, 0);
            closeView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            final int closeSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, fullScreen ? 40 : 35, metrics);
            RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(closeSize, closeSize);
            // The button is aligned to the parent's left and top edges.
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            container.addView(closeView, closeParams);

            closeView.setOnClickListener(onclick);
            // The container gets the computed dialog size rather than the ad's own size.
            dialog.setContentView(container, new android.view.ViewGroup.LayoutParams(dialogWidth, dialogHeight));
        } else
        {
            // Without a close button no size is computed; the content takes a copy of the view's
            // own layout params.
            dialog.setContentView(view, new android.view.ViewGroup.LayoutParams(view.getLayoutParams()));
        }
    }



    /**
     * The listener is installed before each display, so any dismissal reports through
     * Host.notifyClosed: the close button, the back key, or InterstitialAD closing the popup. Once
     * dismiss has run, dialog is null and this method does nothing.
     */
    public final void show()
    {
        if (dialog !=null)
        {
            dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener()
            {

                @Override
                public final void onDismiss(DialogInterface dialogInterface)
                {
                    if (host !=null)
                    {
                        host.notifyClosed();
                    }
                }
            });
            dialog.show();
        }
    }


    /**
     * Clearing the dialog makes later dismiss and show calls no-ops; the dismiss listener still
     * runs for this call.
     */
    public final void dismiss()
    {
        if (dialog != null)
        {
            dialog.dismiss();
            dialog = null;
        }
    }
}
