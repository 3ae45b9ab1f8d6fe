package com.cyvolio.downloadprovider.app.ui.metro;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.protocol.banner.BannerItem;
import com.cyvolio.downloadprovider.util.BitmapLoader;
import com.cyvolio.downloadprovider.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图，依次显示列表中各项的图片、标题和文件类型图标
 */
public class XLMetroViewBanner extends XLMetroViewBase {

    /**
     * Rotating home banner. All message handling goes through BannerHandler, using the message ids
     * below.
     */
    public static final String TAG = XLMetroViewBanner.class.getSimpleName();

    //synchronize currentList
    Object lock = new Object();
    List currentList = new ArrayList();
    List pendingList = new ArrayList();
    /**
     * When set, the next nextIndex() call jumps back to the first display item.
     */
    private boolean forceReset = false;// show the first URL when RESET.
    List displayList = new ArrayList();// shared data
    List newList = new ArrayList();
    private int currentIndex = 0;
    boolean suspended = false;
    boolean refreshing = false;
    boolean networkConnected = false;
    int intervalMillis = 1000;
    boolean ready;

    /**
     * the handler for msgs
     */
    Handler handler;

    /**
     * the tips view
     */
    TextView tipsView;

    /**
     * the whole title layout
     */
    View titleLayout;

    /**
     * the title and file type icon
     */
    private ImageView fileTypeIcon;
    private TextView titleView;
    private XLMetroBannerSlidePic slidePic;
    private String currentUrl;// the current URL

    public XLMetroViewBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XLMetroViewBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBanner();
    }

    /**
     * show Image and title for given item
     *
     * @param item
     */
    void showItem(BannerItem item) {
        // update title
        titleLayout.setVisibility(View.VISIBLE);

        // 1.set title
        setTitle(item.title);

        // 2.set file type icon
        setFileTypeIcon(item.fileType);

        // 3.set Image
        Bitmap bitmap = BitmapLoader.getInstance().loadBitmap(item.imageUrl, handler, null, -1);
        if (bitmap != null) {
            slidePic.setImage(bitmap);
        }

        // 4.update currentUrl
        currentUrl = item.imageUrl;
    }

    /**
     * set the title
     *
     * @param title
     */
    private void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * add items to be displayed
     *
     * @param list
     */
    void updateList(List list) {
        // Index is the item's position in currentList and is passed to the loader with each
        // request. Only items whose bitmap is ready now enter displayList, without duplicates.
        if (list != null) {
            LogUtil.log(TAG, "add list to curr");
            synchronized (lock) {
                currentList.clear();
                for (BannerItem item : (List<BannerItem>)list) {
                    currentList.add(item);
                    int index = currentList.size() - 1;
                    String url = item.imageUrl;
                    if (url != null && !"".equals(url)) {
                        Bitmap bitmap = BitmapLoader.getInstance().loadBitmap(url, handler, null, index);
                        if (bitmap != null && !displayList.contains(item)) {
                            displayList.add(item);
                        }
                    }
                }
                // Keeps displayList ordered by ascending order value after additions.
                sortDescending(displayList);
            }
        }
    }

    /**
     * take first three from the list
     *
     * @param list
     * @return
     */
    private List takeFirstThree(List list) {
        List newList = new ArrayList();
        // Returns an empty list, not a shorter one, when fewer than three items are given.
        if (list == null || list.size() < 3) {
            return newList;
        }
        for (int i = 0; i < 3; i++) {
            newList.add((BannerItem) list.get(i));
        }
        return newList;
    }

    /**
     * set the icon for title
     *
     * @param type
     */
    private void setFileTypeIcon(String type) {
        int res = LogUtil.getFileTypeIcon(type);
        if (res == 0)// no given res, GONE
        {
            fileTypeIcon.setVisibility(View.GONE);
        } else {
            fileTypeIcon.setImageResource(res);
            fileTypeIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * check if new list's items contains new ones
     *
     * @param list
     * @return
     */
    private boolean hasNewItems(List list) {
        // Lists with fewer than two items never count as new. When the current list holds fewer
        // than two, any such list counts as new.
        if (list == null || list.size() < 2) {
            return false;
        }
        if (currentList.size() < 2) {
            return true;
        }
        for (BannerItem item : (List<BannerItem>)list) {
            boolean found = false;
            for (BannerItem curr : (List<BannerItem>)currentList) {
                if (item.equals(curr)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return true;
            }
        }
        return false;
    }

    /**
     * stable sort by the item's order value, smallest first
     *
     * @param list
     */
    private void sortDescending(List list) {
        if (list == null || list.size() < 1) {
            return;
        }
        List sorted = new ArrayList();
        sorted.add((BannerItem) list.get(0));
        // Insert each item before the first sorted item with a larger order value
        for (int i = 1; i < list.size(); i++) {
            boolean placeFound = false;
            BannerItem current = (BannerItem) list.get(i);
            for (int j = 0; j < sorted.size(); j++) {
                BannerItem other = (BannerItem) sorted.get(j);
                if (other.order > current.order) {
                    placeFound = true;
                    sorted.add(j, current);
                    break;
                }
            }
            if (!placeFound) {
                sorted.add(current);
            }
        }

        list.clear();
        list.addAll(sorted);
    }

    /**
     * init view
     */
    private void initBanner() {
        setViewType(0);
        createHandler();
        inflateLayout();
        // Must run after createHandler, because scheduleLoad posts messages to the handler.
        scheduleLoad();
    }

    private void inflateLayout() {
        View view = LayoutInflater.from(context).inflate(R.layout.metro_banner, null);
        tipsView = (TextView) view.findViewById(R.id.home_banner_tips);
        titleLayout = view.findViewById(R.id.home_banner_title_layout);
        fileTypeIcon = (ImageView) view.findViewById(R.id.home_banner_file_type);
        titleView = (TextView) view.findViewById(R.id.home_banner_title);
        slidePic = (XLMetroBannerSlidePic) view.findViewById(R.id.home_banner_slide);
        // HIDE: wait for first update
        titleLayout.setVisibility(View.GONE);

        addView(view);
        ready = true;
    }

    /**
     * 发送加载消息
     */
    private void scheduleLoad() {
        // PAUSE: do not do anything when PAUSE
        if (suspended) {
            return;
        }
        synchronized (lock) {
            // Load again when both lists are empty
            if (currentList.size() < 1 && pendingList.size() < 1) {
                handler.removeMessages(1000014);
                handler.sendEmptyMessage(1000014);
                currentIndex = 0;
            }
        }
        handler.removeMessages(1000015);
        handler.sendEmptyMessage(1000015);
    }

    /**
     * reset the new list
     */
    final void resetPendingLists() {
        pendingList.clear();
        // Every reset adds 100 ms to the interval, for example 1000 → 1100 → 1200.
        intervalMillis += 100;// increase interval
        newList.clear();
    }

    /**
     * create handler for calling
     */
    private void createHandler() {
        handler = new BannerHandler(this);
    }

    /**
     * get display size with the lock
     *
     * @return
     */
    private int getDisplaySize() {
        synchronized (lock) {
            return displayList.size();
        }
    }

    /**
     * if can play automatically
     *
     * @return
     */
    final boolean isAutoPlayable() {
        // Auto-play needs at least two displayable items, so the banner never flips to the same
        // picture.
        return mode == MODE_AUTOMATIC && getDisplaySize() >= 2;
    }

    /**
     * remove all messages
     */
    private void removeAllMessages() {
        handler.removeMessages(1000014);
        handler.removeMessages(1000010);
        handler.removeMessages(1000011);
        handler.removeMessages(1000012);
        handler.removeMessages(1000013);
        handler.removeMessages(1000015);
        handler.removeMessages(1000016);
        handler.removeMessages(1000017);
    }

    /**
     * scroll the current picture and schedule the next one
     */
    final void showPlaceholder() {
        // Drifts the current picture, then posts 1000012 after 3000 ms.
        if (isAutoPlayable()) {
            slidePic.autoScroll(null);
            handler.sendMessageDelayed(handler.obtainMessage(1000012), 3000);
        }
    }

    /**
     * show auto play display
     */
    final void showNext() {
        if (isAutoPlayable()) {
            int index;
            String title;
            String type;
            Bitmap bitmap;
            String url;
            synchronized (lock) {
                // The item fields are read under the lock so that a concurrent sync cannot replace
                // the list midway. The view updates below run outside the lock.
                index = nextIndex();
                BannerItem item = (BannerItem) displayList.get(index);
                title = item.title;
                type = item.fileType;
                bitmap = BitmapLoader.getInstance().loadBitmap(item.imageUrl, handler, null, -1);
                url = item.imageUrl;

            }
            slidePic.showNextImage(bitmap);
            currentUrl = url;
            setTitle(title);
            setFileTypeIcon(type);
            currentIndex = index;
            handler.sendMessageDelayed(handler.obtainMessage(1000011), 2000);
        }
    }

    private int nextIndex() {
        synchronized (lock) {
            // On reset the first item is shown, unless it is the picture already on screen; then
            // index 1 is used. Callers guarantee at least two items.
            if (forceReset) {
                currentIndex = 0;// always show the FIRST
                // Skip the FIRST if already same as currentUrl
                boolean skip = ((BannerItem) displayList.get(0)).imageUrl
                        .equals(currentUrl);
                // RESET is done.
                forceReset = false;
                return skip ? 1 : 0;
            } else {
                // Set currentIndex to 0 if overflow.
                // Loop from currentIndex and find the next index
                // whose URL is not the same as currentItem and currentUrl.

                // boundary: [0..size)
                if (currentIndex < 0 || currentIndex >= displayList.size()) {
                    currentIndex = 0;
                }

                int i = currentIndex;
                BannerItem currentItem = (BannerItem) displayList.get(i);
                for (int count = 0; count < displayList.size(); count++) {
                    i = (i + 1) % displayList.size();
                    BannerItem item = (BannerItem) displayList.get(i);
                    if (!item.imageUrl.equals(currentItem.imageUrl)
                            && !item.imageUrl.equals(currentUrl)) {
                        return i;
                    }
                }
                return 0;
            }
        }
    }

    /**
     * sync pending data for displaying
     */
    final void syncLists() {
        synchronized (lock) {
            // copy pendingList into currentList and newList into displayList
            if (newList.size() >= 2) {
                currentList.clear();
                currentList.addAll(pendingList);

                // SYNC: sync newList and displayList
                displayList.clear();
                displayList.addAll(newList);

                // RESET for FIRST
                forceReset = true;

                newList.clear();
                sortDescending(displayList);
                LogUtil.log(TAG, "sync list,new size:" + displayList.size());

            }
        }
    }

    /** The banner list the user opened the banner on (markClicked). */
    private List clickedList = new ArrayList();

    /** The banner was opened: the list it shows now is the one isListChanged compares with. */
    public void markClicked() {
        synchronized (lock) {
            clickedList = new ArrayList(displayList);
        }
    }

    /** Whether the banner shows other pictures than when it was last opened. */
    public boolean isListChanged() {
        synchronized (lock) {
            return !clickedList.equals(displayList);
        }
    }

    public BannerItem getCurrentItem() {
        // Reads displayList without the lock and returns null when currentIndex is out of range.
        return (currentIndex >= 0 && currentIndex < displayList.size()) ? (BannerItem) displayList
                .get(currentIndex) : null;
    }

    @Override
    public void startPlaying(int delay) {
        setMode(MODE_AUTOMATIC);
        // just hide the tip
        hideTips(3500);
        // just schedule the load
        scheduleLoad();
        handler.removeMessages(1000010);
        // 1000010 starts playback, either immediately or after delay ms; any earlier one is
        // dropped first.
        if (delay > 0) {
            handler.sendEmptyMessageDelayed(1000010, delay);
        } else {
            handler.sendEmptyMessage(1000010);
        }
    }

    /**
     * reset the slide
     */
    public void resetSlide() {
        slidePic.snapToBottom();
    }

    /**
     * hide the tip and post a delayed message
     */
    public void hideTips(int delay) {
        tipsView.setVisibility(View.INVISIBLE);
        handler.sendEmptyMessageDelayed(1000013, delay);
    }

    @Override
    public void stopPlaying() {
        // Only tears down from automatic mode, which clears the suspended and refreshing flags as
        // well.
        if (mode == MODE_AUTOMATIC) {
            slidePic.stopScrolling(false);
            setMode(MODE_NONE);
            removeAllMessages();
            suspended = false;
            refreshing = false;
        }
    }

    /**
     * when network is changed, send msg
     */
    public void onNetworkChanged() {
        // waiting for network check to make sure this is a connect
        LogUtil.log(TAG, "network change connect");
        // Debounced: repeated changes within 8000 ms post only one 1000017.
        handler.removeMessages(1000017);
        handler.sendEmptyMessageDelayed(1000017, 8000);
    }

    public boolean isNetworkConnected() {
        return networkConnected;
    }

    /**
     * clear the network connected flag
     */
    public void resetNetworkConnected() {
        networkConnected = false;
    }
}
