package com.cyvolio.downloadprovider.frame.entertainment.channel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/** Shows the title of the view its ViewFlow shows, from the title provider. */
public class TitleFlowIndicator extends TextView implements FlowIndicator {
    private TitleProvider titleProvider;

    public TitleFlowIndicator(Context context) {
        super(context);
    }

    public TitleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleProvider(TitleProvider provider) {
        titleProvider = provider;
    }

    @Override
    public void onSwitched(View view, int position) {
        setText(titleProvider == null ? "" : titleProvider.getTitle(position));
    }
}
