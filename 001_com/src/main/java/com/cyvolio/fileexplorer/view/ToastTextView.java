/*
 * A LinearLayout that shows a line of text in the layout like a toast, animating in with showText
 * and out with hide. The constructor inflates layout_toast_text into itself and applies the
 * ToastTextView XML attributes. It can also inflate a close layout whose close view calls hide.
 * The enter and exit animation ids drive visibility, and setAnimations can replace them. Clicks on
 * the inner text are forwarded to the listener given to setOnClickListener.
 */
package com.cyvolio.fileexplorer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.fileexplorer.R;

public class ToastTextView extends LinearLayout
{

    private TextView textView;
    /**
     * Read at click time by the text view's handler; when it is null, the text is also made
     * unclickable.
     */
    private android.view.View.OnClickListener clickListener;
    /**
     * Animation resource ids; a value of 0 or less skips the animation and changes visibility at
     * once.
     */
    private int enterAnimRes;
    private int exitAnimRes;

    public ToastTextView(Context context)
    {
        this(context, null);
    }

    public ToastTextView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ToastTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        enterAnimRes = R.anim.pull_up;
        exitAnimRes = R.anim.push_down;
        // attachToRoot true adds the inflated views straight into this layout, and a view with id
        // text must be among them for the next line.
        android.view.LayoutInflater.from(context).inflate(R.layout.layout_toast_text, this, true);
        setGravity(Gravity.CENTER_VERTICAL);
        textView = (TextView)findViewById(R.id.text);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ToastTextView);
        // A value of -1 means no textGravity attribute was given, which falls to the default case
        // below.
        int textGravity = -1;
        int closeLayoutId = 0;
        // getIndexCount and getIndex visit only the attributes actually set, so unset ones keep
        // the defaults above and the fallback values in the getters are not used.
        for (int pos = 0; pos < typedArray.getIndexCount(); pos++)
        {
            int attr = typedArray.getIndex(pos);
            if (attr == R.styleable.ToastTextView_textColor)
            {
                textView.setTextColor(typedArray.getColor(R.styleable.ToastTextView_textColor, 0));
            } else
            if (attr == R.styleable.ToastTextView_textSize)
            {
                // getDimension already returns pixels, so COMPLEX_UNIT_PX applies the size without
                // scaling it a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.ToastTextView_textSize, 0.0F));
            } else
            if (attr == R.styleable.ToastTextView_textGravity)
            {
                textGravity = typedArray.getInt(R.styleable.ToastTextView_textGravity, -1);
            } else
            if (attr == R.styleable.ToastTextView_closeLayout)
            {
                closeLayoutId = typedArray.getResourceId(R.styleable.ToastTextView_closeLayout, 0);
            } else
            if (attr == R.styleable.ToastTextView_backGround)
            {
                setBackground(typedArray.getDrawable(R.styleable.ToastTextView_backGround));
            }
        }

        // The TypedArray is released here and must not be read afterwards.
        typedArray.recycle();
        // 2 gives centre, 3 gives right plus vertical centre, and anything else gives left plus
        // vertical centre.
        switch (textGravity)
        {
        case 2:
            textView.setGravity(Gravity.CENTER);
            break;

        case 3:
            textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            break;

        default:
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            break;
        }
        // An id of 0 means no closeLayout attribute was given; the inflated layout must contain a
        // view with id close, because its listener is set right away.
        if (closeLayoutId > 0)
        {
            android.view.LayoutInflater.from(context).inflate(closeLayoutId, this, true);
            findViewById(R.id.close).setOnClickListener(new android.view.View.OnClickListener() {

                public final void onClick(View view)
                {
                    hide();
                }

            });
        }
        // Forwarding through the clickListener field lets setOnClickListener swap the listener
        // later without registering again on the text view.
        textView.setOnClickListener(new android.view.View.OnClickListener() {

            public final void onClick(View view)
            {
                if (clickListener != null)
                {
                    clickListener.onClick(view);
                }
            }

        });
        // This runs after setOnClickListener, which makes the text view clickable, so the text
        // starts unclickable until a listener is supplied.
        textView.setClickable(false);
    }

    public final void setAnimations(int enterAnim, int exitAnim)
    {
        enterAnimRes = enterAnim;
        exitAnimRes = exitAnim;
    }

    /**
     * Overrides View.setOnClickListener so the listener reaches the inner text view, not this
     * layout; passing null makes the text unclickable again.
     */
    public void setOnClickListener(android.view.View.OnClickListener listener)
    {
        clickListener = listener;
        boolean clickable;
        if (clickListener != null)
        {
            clickable = true;
        } else
        {
            clickable = false;
        }
        textView.setClickable(clickable);
    }

    /**
     * When autoHide is true the text hides itself two seconds after it is fully shown, counted from
     * the end of the enter animation if there is one.
     */
    public final void showText(String text, boolean autoHide)
    {
        // Stops any enter or exit animation still running before the new text becomes visible.
        clearAnimation();
        textView.setText(text);
        setVisibility(View.VISIBLE);
        // Example: after setAnimations(0, 0) the view becomes visible at once, and with autoHide
        // the two-second delay starts immediately.
        if (enterAnimRes > 0)
        {
            Animation animation = AnimationUtils.loadAnimation(getContext(), enterAnimRes);
            animation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {

                public final void onAnimationEnd(Animation anim)
                {
                    if (autoHide)
                    {
                        scheduleHide();
                    }
                }

                public final void onAnimationRepeat(Animation anim)
                {
                }

                public final void onAnimationStart(Animation anim)
                {
                }

            });
            startAnimation(animation);
            return;
        }
        if (autoHide)
        {
            scheduleHide();
        }
    }

    public final void hide()
    {
        // With an exit animation, the view stays visible until onAnimationEnd sets it GONE;
        // without one it is hidden at once.
        clearAnimation();
        if (exitAnimRes > 0)
        {
            Animation animation = AnimationUtils.loadAnimation(getContext(), exitAnimRes);
            animation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {

                public final void onAnimationEnd(Animation anim)
                {
                    setVisibility(View.GONE);
                }

                public final void onAnimationRepeat(Animation anim)
                {
                }

                public final void onAnimationStart(Animation anim)
                {
                }

            });
            startAnimation(animation);
            return;
        } else
        {
            setVisibility(View.GONE);
            return;
        }
    }

    private void scheduleHide()
    {
        // The hide is posted to this view's message queue and runs 2000 ms later, then animates
        // out like a direct call to hide.
        postDelayed(new Runnable() {

            public final void run()
            {
                hide();
            }

        }, 2000);
    }

    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Stops any animation still running when the view leaves the window.
        clearAnimation();
    }

}
