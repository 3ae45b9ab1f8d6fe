/*
 * Shows a dialog where the user types either a URL or a search keyword, suggests matches from
 * stored entries, and reports the final URL through OnFinishListener. Callers set it up with
 * showWhat, which loads entries from XlShareDataBase into history and showHistory, sets the mode
 * and calls show(). On every edit, the TextWatcher refilters showHistory from history, and
 * ResourseAdapter renders the result. Closing through dismiss saves a new keyword and expands it
 * with the chosen SearchEngine's page URL, while cancel and the back key take other paths. The
 * engine picker popup updates the shared defaultSearchEngineInfo, which dismiss later reads.
 */
package com.cyvolio.downloadprovider.browser;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.provider.Browser;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.provider.statistics.XlShareDataBase;
import com.cyvolio.downloadprovider.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SearchDialog extends Dialog {

    private static final String[] startString = {
            "wap",
            "www"
    };

    /**
     * Domain suffixes offered as suggestion rows when the typed text ends with a dot; there are
     * six entries, each listed before the matching history rows.
     */
    private static final String[] endString = {
            "com",
            "com.cn",
            "cn",
            "edu.cn",
            "net",
            "org"
    };
    
    /**
     * Prefix used only by cancel in search mode; the keyword is appended as typed, without
     * encoding.
     */
    private String baidu_serach = "http://www.baidu.com/s?wd=";
    
    private String HTTPS = "http://";
    
    /**
     * 自定义调取浏览器返回的字符串的监听器
     */
    OnFinishListener onFinishListener;
    EditText ed_url;
    Button goto_url_btn;
    ImageView redoImageView, search_engine_icon;
    ListView listView;
    // 历史记录列表和当前显示的列表
    List<XlShareDataBase.FavoNotes> history, showHistory;
    ResourseAdapter resourseAdapter;
    Context context;
    /**
     * Message codes for privateHandler: show or hide the soft keyboard for ed_url.
     */
    private static final int SHOW_KEYBORAD = 0x00;
    private static final int DISMISS_KEYBORAD = 0x01;
    /** 控制键盘上下 */
    InputMethodManager imInputMethodManager;
    boolean is_open = false;
    /* 正在捕获的是否是搜索，false则是url */
    private boolean is_search = false;
    /* 搜索引擎控制类 */
    SearchEngine mSearchEngine;
    /**
     * Engine whose page URL dismiss uses to build the search address; replaced when the user picks
     * one in the popup.
     */
    SearchEngineInfo defaultSearchEngineInfo;

    /**
     * Both constructors run onCreate at once, so the views exist before showWhat is called;
     * is_search is still false at that point.
     */
    public SearchDialog(Context context) {
        super(context);
        this.context = context;
        onCreate();
    }

    public SearchDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        onCreate();
    }

    public OnFinishListener getOnFinishListener() {
        return onFinishListener;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    /**
     * Inflates the layout, binds the views and wires the listeners. showHistory is still null
     * here, so the adapter starts empty until showWhat installs a new one.
     */
    protected void onCreate() {
        setContentView(R.layout.search_dialog);
        mSearchEngine = SearchEngine.getInstance(context);
        defaultSearchEngineInfo = mSearchEngine.getDefaultSearchEngine();
        ed_url = (EditText)findViewById(R.id.editText1);
        resourseAdapter = new ResourseAdapter(context, showHistory);
        listView = (ListView)findViewById(R.id.listView1);
        listView.setAdapter(resourseAdapter);
        redoImageView = (ImageView)findViewById(R.id.redo_img);
        goto_url_btn = (Button)findViewById(R.id.button_go);
        search_engine_icon = (ImageView)findViewById(R.id.search_engine_icon);
        imInputMethodManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        redoImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears the text; afterTextChanged would also set the cancel background, which is
                // done here directly.
                ed_url.setText("");
                goto_url_btn.setBackgroundResource(R.drawable.cancel_url_selector);
            }
        });
        search_engine_icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showSearchDialog();
            }
        });
        ed_url.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showHistory.clear();
                if (s.toString().endsWith(".")) {
                    for (int i = 0, size = endString.length; i < size; i++) {
                        // Suffix rows use the name "-1", so ResourseAdapter shows the suffix on
                        // the title line.
                        showHistory.add(new XlShareDataBase.FavoNotes("-1", endString[i]));
                    }
                }
                for (int i = 0, size = history.size(); i < size; i++) {
                    if (history.get(i).url.contains(s.toString()) || history.get(i).name.contains(s.toString())) {
                        showHistory.add(history.get(i));
                    }
                }
                resourseAdapter.notifyDataSetChanged();
                // The button icon follows the state: cancel when the text is empty, the search
                // icon in keyword mode, and the open-URL icon otherwise.
                if (s.length() == 0) {
                    goto_url_btn.setBackgroundResource(R.drawable.cancel_url_selector);
                } else if (is_search) {
                    goto_url_btn.setBackgroundResource(R.drawable.search_word_selector);
                } else {
                    goto_url_btn.setBackgroundResource(R.drawable.open_url_selector);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (resourseAdapter.getItem(position).url.contains(HTTPS)
                        || resourseAdapter.getItem(position).url.startsWith("https://")) {
                    ed_url.setText(resourseAdapter.getItem(position).url);
                } else {
                    ed_url.append(resourseAdapter.getItem(position).url);
                }
            }
        });
        ed_url.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter closes through dismiss, which reports the URL; returning false lets the
                // EditText handle the key as well.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    dismiss();
                }
                return false;
            }
        });
        goto_url_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The go button also closes through dismiss, the same path that reports the URL.
                dismiss();
            }
        });
        // When reached from the constructors this takes the URL branch; showWhat applies either
        // mode again with the same paddings.
        if (is_search) {
            ed_url.setHint("请输入搜索关键字");
            redoImageView.setImageResource(R.drawable.delete_back);
            if (defaultSearchEngineInfo == null) {
                defaultSearchEngineInfo = mSearchEngine.getDefaultSearchEngine();
            }
            if (defaultSearchEngineInfo != null) {
                search_engine_icon.setImageBitmap(defaultSearchEngineInfo.getFavo());
            }
            // A left padding of 55 px goes with the visible engine icon; URL mode uses 8.
            ed_url.setPadding(55, 0, 55, 0);
        } else {
            ed_url.setHint(R.string.edit_url_hint);
            ed_url.setPadding(8, 0, 55, 0);
            redoImageView.setImageResource(R.drawable.delete_back);
        }
        goto_url_btn.setBackgroundResource(R.drawable.cancel_url_selector);
    }

    /**
     * 新建自定义的搜索引擎选择框
     */
    private void showSearchDialog() {
        // Builds a new popup on each tap, listing the engines from getmAllSearchEngineInfo in a
        // grid anchored below the engine icon.
        ViewGroup menuView = (ViewGroup)((LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.show_search_engine, null, true);
        final PopupWindow popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        GridView mGridView = (GridView)menuView.findViewById(R.id.search_engineGrid);
        SearchEngineAdapter mSearchEngineAdapter = new SearchEngineAdapter(mSearchEngine.getmAllSearchEngineInfo(),
                context);
        mGridView.setAdapter(mSearchEngineAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing an engine saves its title as the default and updates
                // defaultSearchEngineInfo, so the next dismiss builds its address from this
                // engine.
                mSearchEngine.setDefaultSearchEngine(mSearchEngine.getmAllSearchEngineInfo().get(position).getTitle());
                defaultSearchEngineInfo = mSearchEngine.getmAllSearchEngineInfo().get(position);
                search_engine_icon.setImageBitmap(defaultSearchEngineInfo.getFavo());
                popupWindow.dismiss();
            }
        });
        // A background drawable is set so the focusable popup can be closed by touching outside
        // it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAsDropDown(search_engine_icon, 0, 0);
        popupWindow.update();
    }

    /**
     * Sets the mode, reloads the stored entries, requests the keyboard and shows the dialog. url
     * pre-fills the field only in URL mode and is ignored when is_search is true.
     */
    public void showWhat(boolean is_search, String url) {
        this.is_search = is_search;
        if (history != null) {
            history.clear();
        }
        // history and showHistory come from two separate queries rather than one shared list,
        // because afterTextChanged clears showHistory and refills it from history.
        history = getPrivateMark(is_search);
        showHistory = getPrivateMark(is_search);
        // A new adapter is needed because ResourseAdapter keeps the list it was built with;
        // onCreate always creates one, so this branch runs after construction.
        if (resourseAdapter != null) {
            resourseAdapter = new ResourseAdapter(context, showHistory);
            listView = (ListView)findViewById(R.id.listView1);
            listView.setAdapter(resourseAdapter);
        }
        // The keyboard request is delayed 200 ms so it is handled after show() at the end of this
        // method.
        Message msg = privateHandler.obtainMessage();
        msg.what = SHOW_KEYBORAD;
        privateHandler.sendMessageDelayed(msg, 200);
        if (ed_url != null) {
            if (is_search) {
                ed_url.setText("");
                ed_url.setHint("请输入搜索关键字");
                redoImageView.setImageResource(R.drawable.delete_back);
                goto_url_btn.setBackgroundResource(R.drawable.cancel_url_selector);
                search_engine_icon.setVisibility(View.VISIBLE);
                if (defaultSearchEngineInfo == null) {
                    defaultSearchEngineInfo = mSearchEngine.getDefaultSearchEngine();
                }
                if (defaultSearchEngineInfo != null) {
                    search_engine_icon.setImageBitmap(defaultSearchEngineInfo.getFavo());
                }
                ed_url.setPadding(55, 0, 55, 0);
            } else {
                if (url != null) {
                    ed_url.setText(url);
                    // Selecting the whole URL lets the next keystroke replace it.
                    ed_url.selectAll();
                } else {
                    ed_url.setText("");
                    ed_url.setHint(R.string.edit_url_hint);
                }
                search_engine_icon.setVisibility(View.INVISIBLE);
                ed_url.setPadding(8, 0, 55, 0);
                redoImageView.setImageResource(R.drawable.delete_back);
                goto_url_btn.setBackgroundResource(R.drawable.cancel_url_selector);
            }
        }

        show();
    }
    
    @Override
    public void dismiss() {
        // The flag value 2 is InputMethodManager.HIDE_NOT_ALWAYS, the same flag the handler uses.
        imInputMethodManager.hideSoftInputFromWindow(ed_url.getWindowToken(), 2);
        if (onFinishListener != null) {
            String url = ed_url.getText().toString();
            // Only non-empty keywords are stored and expanded; in URL mode the text is passed on
            // unchanged.
            if (is_search && !url.equals("")) {
                XlShareDataBase.FavoNotes note = new XlShareDataBase.FavoNotes();
                // The name "-1" marks a keyword entry: getPrivateMark(true) loads exactly these,
                // and ResourseAdapter shows their url as the title. With that name set, the check
                // below reduces to the url being non-empty.
                note.name = "-1";
                note.url = url;
                // 创建新的历史记录
                if (note.name != null && !note.name.equals("") && note.url != null && !note.url.equals("")) {
                    boolean isContain = false;
                    // Skips the insert when the loaded history already holds the same text, so a
                    // repeated keyword keeps a single row.
                    for (int i = 0, size = history.size(); i < size; i++) {
                        if (history.get(i).url.equals(note.url)) {
                            isContain = true;
                        }
                    }
                    if (!isContain) {
                        XlShareDataBase mXlShareDataBase = new XlShareDataBase(context);
                        mXlShareDataBase.addFavo(note.toContentValues());
                    }
                }
                // The "{searchTerms}" placeholder is substituted URL-encoded. For example, a
                // page_url of ".../s?wd={searchTerms}" with "a&b" gives ".../s?wd=a%26b".
                url = defaultSearchEngineInfo.getPage_url().replace("{searchTerms}", android.net.Uri.encode(url));
            }
            Util.log("url", url);
            // An empty result, such as no text typed in URL mode, is not reported, but the dialog
            // still closes.
            if(url != null && !url.equals("")){
                onFinishListener.get_url_finish(url);
            }
        }
        super.dismiss();
    }
    
    @Override
    public void cancel() {
        // Unlike dismiss, cancel stores nothing, adds the fixed prefix without encoding, and
        // reports even empty text.
        Message msg = privateHandler.obtainMessage();
        msg.what = DISMISS_KEYBORAD;
        msg.sendToTarget();
        if (onFinishListener != null) {
            String url = ed_url.getText().toString();
            if(is_search){
                url = baidu_serach + url;
            }
            onFinishListener.get_url_finish(url);
        }
        super.cancel();
    }

    @Override
    public void onBackPressed() {
        // With a fullscreen input method, a successful hide keeps the dialog open. Otherwise it
        // closes through super.dismiss, which bypasses this class's dismiss, so no URL is
        // reported.
        if (imInputMethodManager != null && imInputMethodManager.isFullscreenMode()) {
            if (imInputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView()
                    .getWindowToken(), 0)) {
            } else {
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }

    /**
     * Reads the system browser's rows with BOOKMARK = 1, most visited first, into FavoNotes; a
     * null cursor gives an empty list.
     */
    private List<XlShareDataBase.FavoNotes> getSysMark() {
        ContentResolver contentResolver = context.getContentResolver();
        String orderBy = Browser.BookmarkColumns.VISITS + " DESC";
        String whereClause = Browser.BookmarkColumns.BOOKMARK + " = 1";
        Cursor cursor = contentResolver.query(Browser.BOOKMARKS_URI, Browser.HISTORY_PROJECTION, whereClause, null,
                orderBy);
        List<XlShareDataBase.FavoNotes> marks = new ArrayList<XlShareDataBase.FavoNotes>();
        while (cursor != null && cursor.moveToNext()) {
            XlShareDataBase.FavoNotes note = new XlShareDataBase.FavoNotes();
            note.name = cursor.getString(cursor.getColumnIndex(Browser.BookmarkColumns.TITLE));
            note.url = cursor.getString(cursor.getColumnIndex(Browser.BookmarkColumns.URL));
            marks.add(note);
        }
        return marks;
    }

    /**
     * Keyword mode loads only entries named "-1"; URL mode loads every stored entry, keywords
     * included.
     */
    private List<XlShareDataBase.FavoNotes> getPrivateMark(boolean issearch) {
        if (issearch) {
            return new XlShareDataBase(getContext()).searchFavoByName("-1");
        }
        return new XlShareDataBase(getContext()).findAllFavo();
    }

    /**
     * Renders FavoNotes rows. The list reference is fixed at construction, so using another list
     * means building a new adapter, as showWhat does.
     */
    private class ResourseAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<XlShareDataBase.FavoNotes> currentList;

        public ResourseAdapter(Context context, List<XlShareDataBase.FavoNotes> list) {
            inflater = LayoutInflater.from(context);
            currentList = list;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, which covers the adapter built in onCreate.
            return currentList == null ? 0 : currentList.size();
        }

        @Override
        public XlShareDataBase.FavoNotes getItem(int position) {
            return currentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the row's Holder from the view tag so findViewById runs only when a row is
            // first inflated.
            Holder n;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.history_item, null);
                n = new Holder();
                n.url = (TextView)convertView.findViewById(R.id.url);
                n.name = (TextView)convertView.findViewById(R.id.name);
                convertView.setTag(n);
            } else {
                n = (Holder)convertView.getTag();
            }
            String name = getItem(position).name;
            // Keyword and suffix rows (name "-1") show their text as the title and leave the url
            // line empty.
            if (name.equals("-1")) {
                n.name.setText(getItem(position).url);
                n.url.setText("");
            } else {
                n.name.setText(name);
                n.url.setText(getItem(position).url);
            }
            return convertView;
        }

        public class Holder {

            public TextView name, url;
        }
    }

    /**
     *自定义搜索引擎的适配器
     */
    private class SearchEngineAdapter extends BaseAdapter {

        /**
         * Grid adapter for the engine popup; each cell shows an engine title and its decoded icon
         * from getFavo.
         */
        Context mContext;
        List<SearchEngineInfo> mList;
        LayoutInflater inflater;

        public SearchEngineAdapter(List<SearchEngineInfo> mList, Context cc) {
            this.mContext = cc;
            this.mList = mList;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public SearchEngineInfo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NeighborListHolder n;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.search_engine_item, null);
                n = new NeighborListHolder();
                n.icon = (ImageView)convertView.findViewById(R.id.imageView1);
                n.name = (TextView)convertView.findViewById(R.id.textView1);
                convertView.setTag(n);
            } else {
                n = (NeighborListHolder)convertView.getTag();
            }
            n.name.setText(getItem(position).getTitle());
            n.icon.setImageBitmap(getItem(position).getFavo());
            return convertView;
        }

        /**
         * Opens a connection to iconURl and decodes the response body into a Bitmap; an
         * IOException leaves the result null.
         */
        public Bitmap setIcon(String iconURl) {
            URL imageUrl = null;
            Bitmap bitmap = null;
            try {
                imageUrl = new URL(iconURl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                HttpURLConnection conn = (HttpURLConnection)imageUrl.openConnection();
                conn.connect();
                InputStream is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            } catch (IOException e) {
            }
            return bitmap;
        }

        public class NeighborListHolder {

            public ImageView icon;
            public TextView name;
        }

    }

    /**
     * 将历史记录写入数据库
     */
    private class addHistory extends AsyncTask<Void, Void, Void> {

        /**
         * Writes each entry of history through addFavo on a background thread, opening a new
         * XlShareDataBase for each entry.
         */
        @Override
        protected Void doInBackground(Void... params) {
            if (history != null) {
                for (int i = 0, size = history.size(); i < size; i++) {
                    new XlShareDataBase(getContext()).addFavo(history.get(i).toContentValues());
                }
            }
            return null;
        }

    }

    /**
     * Receives the final URL or search address when the dialog closes through dismiss or cancel.
     */
    public interface OnFinishListener {

        /** 当获取到url信息的回调 */
        void get_url_finish(String url);
    }

    /**
     * Built with the no-argument Handler constructor, so it delivers on the looper of the thread
     * that creates the dialog; both cases act on ed_url's keyboard.
     */
    Handler privateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case SHOW_KEYBORAD:
                imInputMethodManager.showSoftInput(ed_url, InputMethodManager.SHOW_IMPLICIT);
                break;
            case DISMISS_KEYBORAD:
                imInputMethodManager.hideSoftInputFromWindow(ed_url.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            }
            super.handleMessage(msg);
        }
    };

}
