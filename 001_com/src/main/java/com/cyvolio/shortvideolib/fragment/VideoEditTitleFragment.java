/*
 * Lets the user edit a video's title (mode 1) or topic (mode 2) in one text field, and passes the
 * chosen text back to the attached context through OnVideoFragmentInteractionListener.onAction.
 * Code 2 carries an Intent with the text, and code 1 with null means back. The id, title, gcid,
 * package name and mode come from the factory arguments or from saved state in onCreate, and are
 * saved again in onSaveInstanceState. In topic mode each edit updates the TagLoader's search text
 * and signals a content change. The loader then queries a tag search service in the background,
 * and onLoadFinished fills a FlowLayout with clickable "#tag#" views. Input is capped at 30
 * characters, and any typed '#' is rolled back, because topics get their '#' wrapping only when
 * they are sent.
 */
package com.cyvolio.shortvideolib.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvolio.shortvideolib.R;
import com.cyvolio.shortvideolib.api.video.VideoTagSearchResponse;
import com.cyvolio.shortvideolib.api.video.XunleiTagSearchRequest;
import com.cyvolio.shortvideolib.api.video.XunleiTagSearchResponse;
import com.cyvolio.shortvideolib.provider.dao.VideoItem;
import com.cyvolio.shortvideolib.utils.JsonParser;
import com.cyvolio.shortvideolib.utils.ToastManager;
import com.cyvolio.shortvideolib.video.OnVideoFragmentInteractionListener;
import com.cyvolio.shortvideolib.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoEditTitleFragment extends Fragment
        implements LoaderManager.LoaderCallbacks<List<String>>, View.OnClickListener, OnFragmentBackListener {
    EditText editText;
    String title;
    /**
     * Mode picks the heading, the hint, whether tags are searched and shown, and whether sent text
     * is wrapped in '#'.
     */
    int mode;// 1:编辑title 2:編輯topic

    /**
     * 编辑标题Fragment
     */
    public static VideoEditTitleFragment newTitleInstance(String title, String gcid, String packname, int id) {
        return newInstance(title, gcid, packname, 1, id);
    }

    /**
     * 编辑话题Fragment
     */
    public static VideoEditTitleFragment newTopicInstance(String topic, String gcid, String packname, int id) {
        // Strips every '#', because the text watcher rolls back any edit that contains one; the
        // wrapping is added again when the result is sent.
        topic = !TextUtils.isEmpty(topic) ? topic.replaceAll("#", "") : topic;
        return newInstance(topic, gcid, packname, 2, id);
    }

    /**
     * These bundle keys must match the ones read in onCreate and written in onSaveInstanceState,
     * or state is lost on recreation.
     */
    private static VideoEditTitleFragment newInstance(String title, String gcid, String packname, int mode, int id) {
        VideoEditTitleFragment fragment = new VideoEditTitleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("title", title);
        bundle.putString("gcid", gcid);
        bundle.putString("packname", packname);
        bundle.putInt("mode", mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    private Activity activity;
    private String gcid;
    private String packageName;
    private View.OnClickListener tagClickListener;
    private int sourceId;

    TagLoader tagLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is checked before the arguments, so text edited before a configuration
        // change wins over the value the fragment was created with.
        if (savedInstanceState != null) {
            sourceId = savedInstanceState.getInt("id");
            title = savedInstanceState.getString("title");
            gcid = savedInstanceState.getString("gcid");
            packageName = savedInstanceState.getString("packname");
            mode = savedInstanceState.getInt("mode");
        } else if (getArguments() != null) {
            sourceId = getArguments().getInt("id");
            title = getArguments().getString("title");
            gcid = getArguments().getString("gcid");
            packageName = getArguments().getString("packname");
            // A missing mode defaults to 1, the title editor.
            mode = getArguments().getInt("mode", 1);
        } else {
            title = "";
            gcid = "";
            packageName = "";
            mode = 1;
            sourceId = -1;
        }
        // Either source may hold a null title; it is normalized to "" so that the later equals and
        // setText calls always get a string.
        if (title == null) {
            title = "";
        }
        // Cached for the keyboard service and for inflating tag views, so it is only usable after
        // onCreate has run.
        activity = getActivity();
    }

    private FlowLayout tagsLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_video_edit_title, container, false);
        // 设置TitleBar
        TextView titleView = (TextView) rootView.findViewById(R.id.title);
        if (mode == 2) {
            titleView.setText(R.string.xlshortvideo_video_edit_topic);
        } else {
            titleView.setText(R.string.xlshortvideo_video_edit_title);
        }
        TextView confirmView = (TextView) rootView.findViewById(R.id.confirm);
        TextView backView = (TextView) rootView.findViewById(R.id.back);
        if (confirmView != null) {
            confirmView.setOnClickListener(this);
        }
        if (backView != null) {
            backView.setOnClickListener(this);
        }

        // The tag text already carries '#' from addTagView, so it is sent as shown, with no second
        // wrapping.
        tagClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tagView = (TextView) v;
                hideKeyboard();
                sendResult((String) tagView.getText());
                buildTopicItem((String) tagView.getText());
            }
        };

        tagsLayout = (FlowLayout) rootView.findViewById(R.id.tags);

        final TextView topicSignView = (TextView) rootView.findViewById(R.id.topic_sign);
        topicSignView.setVisibility(View.GONE);
        editText = (EditText) rootView.findViewById(android.R.id.input);
        if (mode == 1) {
            editText.setFilters(new InputFilter[]{new MaxLengthInputFilter(30)});
        } else {
            editText.setFilters(new InputFilter[]{new MaxLengthInputFilter(30)});
        }

        if (mode == 1) {
            editText.setHint(R.string.xlshortvideo_video_publish_hint3);
        } else {
            editText.setHint(R.string.xlshortvideo_video_tag_search_hint);
        }

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int aActionId, KeyEvent event) {
                // Returns true for the Done action even when the field is blank; in that case
                // nothing is sent and the keyboard stays open.
                if (aActionId == 6) {// 完成键
                    String result = v.getText().toString().trim();
                    if (!TextUtils.isEmpty(result.trim())) {
                        hideKeyboard();
                        String value = mode == 2 ? wrapAsTopic(result.trim()) : result.trim();
                        sendResult(value);
                        buildTopicItem(value);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        // The text is set before the watcher below is added, so the initial value triggers neither
        // a tag search nor the '#' check.
        editText.setText(title);
        if (!TextUtils.isEmpty(title)) {
            editText.setSelection(editText.getText().length());
        }

        editText.addTextChangedListener(new TextWatcher() {
            private String lastText = "";
            // Stays true only until the first beforeTextChanged, which seeds lastText; after that,
            // lastText is refreshed at the end of every afterTextChanged.
            private boolean ignoreChange = true;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (ignoreChange) {
                    ignoreChange = false;
                    lastText = editText.getText().toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = editText.getText().toString().trim();
                // Keeps title equal to the trimmed input, which is also what onSaveInstanceState
                // stores. In topic mode, onContentChanged reloads at once if the loader is
                // started; otherwise it marks the content as changed for the next start.
                if (TextUtils.isEmpty(title) || !title.equals(text)) {
                    // 编辑话题
                    if (mode == 2) {
                        tagLoader.setSearchText(text);
                        tagLoader.onContentChanged();
                    }
                    title = text;
                }
                // Reverts to the previous text. That setText re-enters afterTextChanged with text
                // free of '#', so it recurses only one level. Example: lastText "ab", the user
                // types "#" to get "ab#"; index 2 is not past length 2, so the cursor goes to 2.
                // Pasting "abc#" into an empty field gives index 3 > 0, so the cursor is clamped
                // to 0.
                if (text.contains("#")) {
                    editText.setText(lastText);
                    int index = text.indexOf("#");
                    if (index > lastText.length() || index == -1) {
                        editText.setSelection(lastText.length());
                    } else {
                        editText.setSelection(index);
                    }
                    ToastManager.showCenterToast(getContext(), ToastManager.XLToastType.XLTOAST_TYPE_NORMAL, "不可输入#");
                }
                lastText = editText.getText().toString();
            }
        });

        rootView.setOnClickListener(this);
        setupTagSection();
        return rootView;
    }

    private OnVideoFragmentInteractionListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that lacks the listener fails at once, so listener is non-null
        // between onAttach and onDetach.
        if (context instanceof OnVideoFragmentInteractionListener) {
            listener = (OnVideoFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onStart() {
        if (listener != null) {
            // Registers this fragment as the host's current one on every start, before the
            // superclass start.
            listener.setSelectedFragment(this);
        }

        super.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("title", title);
        outState.putString("gcid", gcid);
        outState.putString("packname", packageName);
        outState.putInt("mode", mode);
        outState.putInt("id", sourceId);
        super.onSaveInstanceState(outState);
    }

    private void setupTagSection() {
        if (mode == 2) {
            Bundle args = new Bundle();
            args.putString("title", title);
            // initLoader reuses an existing loader with id 0 after recreation; then onCreateLoader
            // is not called and args are ignored. The cast holds because onCreateLoader only
            // creates a TagLoader.
            tagLoader = (TagLoader) getLoaderManager().<List<String>>initLoader(0, args, this);
            buildVideoItem();
        } else {
            tagsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm) {// 确定
            // Reads the trimmed field directly instead of relying on the watcher. An empty topic
            // is sent as "" rather than "##".
            title = editText.getText().toString().trim();
            hideKeyboard();

            if (mode == 2) {
                if (!TextUtils.isEmpty(title)) {
                    sendResult(wrapAsTopic(title));
                } else {
                    sendResult("");
                }
            } else {
                sendResult(title);
            }
        } else if (v.getId() == R.id.back) {// 返回
            hideKeyboard();
            if (listener != null) {
                // Action code 1 with no data means back, the same as onBack.
                listener.onAction(sourceId, 1, null);
            }
        }
    }

    public static final String EXTRA_TITLE = "title";

    /**
     * Action code 2 means a result; the text travels as the EXTRA_TITLE extra. The parameter
     * shadows the title field.
     */
    private void sendResult(String title) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_TITLE, title);
        if (listener != null) {
            listener.onAction(sourceId, 2, intent);
        }
    }

    final void hideKeyboard() {
        toggleKeyboard(false);
    }

    /**
     * 显示/隐藏键盘
     */
    private void toggleKeyboard(boolean init) {
        // Depends on activity from onCreate. The keyboard is only hidden or shown when the edit
        // field exists.
        InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (editText != null) {
            if (!init) {
                im.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                im.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    @Override
    public Loader<List<String>> onCreateLoader(int id, Bundle args) {
        String title = args.getString("title");
        tagLoader = new TagLoader(activity, title);
        return tagLoader;
    }

    @Override
    public void onLoadFinished(Loader<List<String>> loader, List<String> result) {
        showTags(result);
    }

    private static final CharSequence topicSign = "#";

    private void showTags(List<String> tags) {

        tagsLayout.removeAllViews();

        if (tags != null) {
            // An empty search result shows the current input as the only tag, so it can still be
            // picked; a null list just leaves the layout cleared.
            if (tags.isEmpty()) {
                addTagView(editText.getText().toString().trim());
            }
            for (String tag : tags) {
                addTagView(tag);
            }
        }

        tagsLayout.requestLayout();
    }

    private void addTagView(String tag) {
        // Blank tags are skipped, so an empty input with no results leaves the layout empty.
        if (!TextUtils.isEmpty(tag)) {
            TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.layout_publish_tags, null, false);
            tv.setText(wrapAsTopic(tag));
            tv.setOnClickListener(tagClickListener);
            tagsLayout.addView(tv);
        }
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to nearest, e.g. 3dp at density 1.5
        // gives 4.5 + 0.5 = 5 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    final String wrapAsTopic(String s) {
        return "#" + s + "#";
    }

    /**
     * Caches the last result list so that a restart delivers it at once. It reloads only when the
     * content changed or nothing is cached yet.
     */
    public static class TagLoader extends AsyncTaskLoader<List<String>> {

        private String searchText;
        private List<String> results;
        private Context context;

        public TagLoader(Context context, String searchText) {
            super(context);
            this.searchText = searchText;
            this.context = context;
        }

        /**
         * Only stores the term; a reload needs onContentChanged, as the text watcher calls it
         * right after.
         */
        public void setSearchText(String searchText) {
            this.searchText = searchText;
        }

        /**
         * 搜索话题
         */
        @Override
        public List<String> loadInBackground() {
            List<String> results = new ArrayList<>();
            // Asks for up to 100 matching tags for the current search text.
            XunleiTagSearchRequest request = new XunleiTagSearchRequest("http://api.videohost.example/api/file/searchTags");
            request.keyword = searchText;
            request.count = 100;
            XunleiTagSearchResponse response = (XunleiTagSearchResponse) request.performConnect();
            try {
                String result = null;
                // If the response is missing or not OK, result stays null and is still handed to
                // the parser.
                if (response != null && response.isResponseOk()) {
                    result = response.getResult();
                }

                VideoTagSearchResponse result2 = JsonParser.parseJson2Object(VideoTagSearchResponse.class, result);
                if (result2 != null && result2.tags != null && result2.tags.size() != 0) {
                    // Only each tag's key is kept. Any exception is printed and whatever was
                    // collected so far is returned, so the result is never null.
                    for (VideoTagSearchResponse.VideoTagDTO vtdto : result2.tags) {
                        results.add(vtdto.key);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return results;
        }

        @Override
        public void deliverResult(List<String> data) {
            // Data arriving after a reset is released; it is still cached but not delivered,
            // because a reset loader is not started.
            if (isReset()) {
                if (data != null) {
                    onReleaseResources(data);
                }
            }
            List<String> oldData = this.results;
            this.results = data;
            // Results are cached even while stopped, and only handed to the callbacks while
            // started.
            if (isStarted()) {
                super.deliverResult(data);
            }
            if (oldData != null) {
                onReleaseResources(oldData);
            }
        }

        @Override
        protected void onStartLoading() {
            if (results != null) {
                deliverResult(results);
            }
            // takeContentChanged is true after onContentChanged was called while stopped, so a
            // pending search runs on the next start.
            if (takeContentChanged() || results == null) {
                forceLoad();
            }
        }

        @Override
        protected void onStopLoading() {
            cancelLoad();
        }

        @Override
        public void onCanceled(List<String> data) {
            super.onCanceled(data);
            onReleaseResources(data);
        }

        @Override
        protected void onReset() {
            super.onReset();
            onStopLoading();
            if (results != null) {
                onReleaseResources(results);
                results = null;
            }
        }

        /**
         * Does nothing, because the lists hold no resources; it is kept as the single release
         * point used by the lifecycle methods.
         */
        protected void onReleaseResources(List<String> data) {
        }

    }

    @Override
    public void onLoaderReset(Loader<List<String>> loader) {
        // Drops the tag views when the loader's data goes away.
        tagsLayout.removeAllViews();
    }

    private class MaxLengthInputFilter implements InputFilter {

        private final int maxLength;

        /**
         * @param maxLength
         *            the max length
         */
        public MaxLengthInputFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // keep is how many new chars fit once the replaced range is removed. Example: max 30,
            // 28 chars present, nothing replaced, source "abcd" (0..4) gives keep 2. Since 2 < 4,
            // "ab" is kept, or just "a" when 'b' is a high surrogate.
            int keep = maxLength - (dest.length() - (dend - dstart));

            CharSequence result;
            // At or over the limit the insertion is dropped and the user is told.
            if (keep <= 0) {
                ToastManager.showCenterToast(getContext(), ToastManager.XLToastType.XLTOAST_TYPE_NORMAL, "不可超过" + maxLength + "字符");
                result = "";
            } else if (keep >= end - start) {
                result = null; // keep original
            } else {
                keep += start;
                // Backs off one char rather than split a surrogate pair; if that leaves nothing,
                // the insertion is dropped.
                if (Character.isHighSurrogate(source.charAt(keep - 1)) && --keep == start) {
                    result = "";
                } else {
                    result = source.subSequence(start, keep);
                }
            }
            return result;
        }

    }

    @Override
    public boolean onBack() {
        if (listener != null) {
            listener.onAction(sourceId, 1, null);
            return true;
        }

        return false;
    }

    private void buildVideoItem() {
        VideoItem videoItem = new VideoItem();
        videoItem.setGcid(gcid);
        videoItem.setPackageName(packageName);
    }

    final void buildTopicItem(String topic) {
        VideoItem videoItem = new VideoItem();
        videoItem.setGcid(gcid);
        videoItem.setPackageName(packageName);
    }

}
