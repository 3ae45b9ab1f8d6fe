/*
 * A frame layout that inflates the hot-keyword layout, keeps the keyword list, a bubble view and a
 * "change" button that starts out invisible. Both constructors run the same setup. Each makes a
 * MessageHandler whose callback is KeyBoardCallback, then calls initView. pickRandomKeywords
 * rotates the keyword list so that each pick moves eight entries to its end.
 */
package com.cyvolio.downloadprovider.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.protocol.search.AssociateItem;
import com.cyvolio.downloadprovider.util.EventListener;
import com.cyvolio.downloadprovider.common.MessageHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HotKeyBoard extends FrameLayout {
    final String tag;
    View changeButton;
    HotKeyView bubbleContainer;
    KeyBoardListener listener;
    List<AssociateItem> keywords;
    private EventListener handlerCallback;
    private MessageHandler messageHandler;
    private Context context;

    public HotKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.tag = getClass().getSimpleName();
        this.keywords = new ArrayList<AssociateItem>();
        this.handlerCallback = new KeyBoardCallback(this);
        this.messageHandler = new MessageHandler(this.handlerCallback);
        this.context = context;
        initView();
    }

    public HotKeyBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.tag = getClass().getSimpleName();
        this.keywords = new ArrayList<AssociateItem>();
        this.handlerCallback = new KeyBoardCallback(this);
        this.messageHandler = new MessageHandler(this.handlerCallback);
        this.context = context;
        initView();
    }

    private void initView()
    {
        // Inflated with no parent, so the XML root's layout attributes are not applied; addView
        // below gives it FrameLayout's default parameters.
        View view = LayoutInflater.from(this.context).inflate(R.layout.hotkey_layout, null);

        this.bubbleContainer = ((HotKeyView)view.findViewById(R.id.bubble_layout_container));

        this.changeButton = view.findViewById(R.id.change);
        // Invisible rather than gone, so it keeps its space in the layout.
        this.changeButton.setVisibility(View.INVISIBLE);
        this.changeButton.setOnClickListener(new ChangeClickListener(this));

        addView(view);
    }

    // Takes eight random keywords out and appends them to the end of the list
    static List<AssociateItem> pickRandomKeywords(HotKeyBoard board)
    {
        // The list must hold at least eight keywords; with fewer, nextInt eventually gets zero and
        // throws IllegalArgumentException.
        List<AssociateItem> list = new ArrayList<AssociateItem>();
        Random random = new Random();
        for (int i = 0; i < 8; i++) {
            list.add(board.keywords.remove(random.nextInt(board.keywords.size())));
        }
        // The size is unchanged. With ten keywords, the two not picked move to the front and the
        // eight picked follow in pick order, so the next call draws from the same ten.
        board.keywords.addAll(list);
        return list;
    }
}
