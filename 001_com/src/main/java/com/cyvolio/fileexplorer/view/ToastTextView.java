package com.cyvolio.fileexplorer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.fileexplorer.R;

/**
 * Banner text view that slides in and out and can hide itself after a delay or from an optional
 * close button.
 */
public class ToastTextView extends LinearLayout
{

    private TextView textView;
    private android.view.View.OnClickListener clickListener;
    private int enterAnimRes;
    private int exitAnimRes;

    public ToastTextView(Context context)
    {
        this(context, null);
    }

    public ToastTextView(Context context, AttributeSet attributeset)
    {
        this(context, attributeset, 0);
    }

    public ToastTextView(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        enterAnimRes = R.anim.pull_up;
        exitAnimRes = R.anim.push_down;
        android.view.LayoutInflater.from(context).inflate(R.layout.layout_toast_text, this, true);
        // 16 is vertical centre.
        setGravity(16);
        textView = (TextView)findViewById(R.id.text);
        textView.setGravity(16);
        TypedArray typedarray = context.obtainStyledAttributes(attributeset, R.styleable.ToastTextView);
        // -1 means no textGravity attribute, which falls to the left default below.
        int textGravity = -1;
        int closeLayoutId = 0;
        // Only attributes actually set in XML are visited, so unset ones keep the view defaults.
        for (int pos = 0; pos < typedarray.getIndexCount(); pos++)
        {
            int attr = typedarray.getIndex(pos);
            if (attr == R.styleable.ToastTextView_textColor)
            {
                textView.setTextColor(typedarray.getColor(R.styleable.ToastTextView_textColor, 0));
            } else
            if (attr == R.styleable.ToastTextView_textSize)
            {
                textView.setTextSize(0, typedarray.getDimension(R.styleable.ToastTextView_textSize, 0.0F));
            } else
            if (attr == R.styleable.ToastTextView_textGravity)
            {
                textGravity = typedarray.getInt(R.styleable.ToastTextView_textGravity, -1);
            } else
            if (attr == R.styleable.ToastTextView_closeLayout)
            {
                closeLayoutId = typedarray.getResourceId(R.styleable.ToastTextView_closeLayout, 0);
            } else
            if (attr == R.styleable.ToastTextView_backGround)
            {
                setBackground(typedarray.getDrawable(R.styleable.ToastTextView_backGround));
            }
        }

        typedarray.recycle();
        // 2 gives centre (17), 3 gives right plus vertical centre (21), and anything else gives
        // left plus vertical centre (19).
        switch (textGravity)
        {
        case 2: // '\002'
            textView.setGravity(17);
            break;

        case 3: // '\003'
            textView.setGravity(21);
            break;

        default:
            textView.setGravity(19);
            break;
        }
        // 0 means no close layout, and the inflated layout must contain a view with id close.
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
        // Clicks are forwarded to the listener set later, because setOnClickListener is overridden
        // to store it rather than attach it to this layout.
        textView.setOnClickListener(new android.view.View.OnClickListener() {

            public final void onClick(View view)
            {
                if (clickListener != null)
                {
                    clickListener.onClick(view);
                }
            }

        });
        // Not clickable until a listener is given, so taps fall through.
        textView.setClickable(false);
    }

    /**
     * A value of 0 or less for either disables that animation and the view changes visibility at
     * once.
     */
    public final void setAnimations(int i, int j)
    {
        enterAnimRes = i;
        exitAnimRes = j;
    }

    public void setOnClickListener(android.view.View.OnClickListener onclicklistener)
    {
        clickListener = onclicklistener;
        TextView textview = textView;
        boolean flag;
        if (clickListener != null)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        textview.setClickable(flag);
    }

    /**
     * When flag is true the text hides itself two seconds after it is fully shown, counted from
     * the end of the enter animation if there is one.
     */
    public final void showText(String s, boolean flag)
    {
        // Stops any running exit animation so its end callback cannot hide the new text.
        clearAnimation();
        textView.setText(s);
        setVisibility(0);
        if (enterAnimRes > 0)
        {
            Animation animation = AnimationUtils.loadAnimation(getContext(), enterAnimRes);
            animation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {

                public final void onAnimationEnd(Animation animation1)
                {
                    if (flag)
                    {
                        scheduleHide();
                    }
                }

                public final void onAnimationRepeat(Animation animation1)
                {
                }

                public final void onAnimationStart(Animation animation1)
                {
                }

            });
            startAnimation(animation);
            return;
        }
        if (flag)
        {
            scheduleHide();
        }
    }

    /**
     * Visibility becomes GONE only when the exit animation ends, so the view stays visible while
     * it plays.
     */
    public final void hide()
    {
        clearAnimation();
        if (exitAnimRes > 0)
        {
            Animation animation = AnimationUtils.loadAnimation(getContext(), exitAnimRes);
            animation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {

                public final void onAnimationEnd(Animation animation1)
                {
                    setVisibility(8);
                }

                public final void onAnimationRepeat(Animation animation1)
                {
                }

                public final void onAnimationStart(Animation animation1)
                {
                }

            });
            startAnimation(animation);
            return;
        } else
        {
            setVisibility(8);
            return;
        }
    }

    private void scheduleHide()
    {
        // Earlier scheduled hides are not cancelled, so quick repeated calls can hide newer text
        // sooner.
        postDelayed(new Runnable() {

            public final void run()
            {
                hide();
            }

        }, (long)2000);
    }

    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        clearAnimation();
    }

}
