/*
 * Shows the results of a text search over files, app names and tags inside a fragment, and lets
 * the user refine the query or pick a search type from a hint panel. Typing, IME actions and hint
 * clicks go through startSearch, which posts a request to the shared SearchDataContainer. Results
 * come back through searchDataListener, which is registered in onCreateView and removed in
 * onDestroyView. The listener turns result groups into head, body and foot rows in resultItems and
 * copies the body files into selectedFiles for the file operation hub. The State field decides
 * which of the hint panel, loading cover and result list is visible, and it is saved and restored
 * with the query when the fragment is recreated.
 */
package com.cyvolio.fileexplorer.view.search;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvolio.fileexplorer.AppContextHolder;
import com.cyvolio.fileexplorer.HttpSession;
import com.cyvolio.fileexplorer.R;
import com.cyvolio.fileexplorer.apptag.TagQueryEngine;
import com.cyvolio.fileexplorer.apptag.filter.TagPathFilter;
import com.cyvolio.fileexplorer.controller.EditModeHandler;
import com.cyvolio.fileexplorer.controller.FileViewInteractionHub;
import com.cyvolio.fileexplorer.model.FileBrowserHost;
import com.cyvolio.fileexplorer.model.FileCategoryHelper;
import com.cyvolio.fileexplorer.model.FileCategoryListener;
import com.cyvolio.fileexplorer.model.FileDataManager;
import com.cyvolio.fileexplorer.model.FileInfo;
import com.cyvolio.fileexplorer.model.FileInfoUtils;
import com.cyvolio.fileexplorer.model.FileSortHelper;
import com.cyvolio.fileexplorer.privatefile.PrivateFolderPaths;
import com.cyvolio.fileexplorer.provider.dao.FileItem;
import com.cyvolio.fileexplorer.search.SearchResultData;
import com.cyvolio.fileexplorer.search.SearchResultGroup;
import com.cyvolio.fileexplorer.stat.StatTracker;
import com.cyvolio.fileexplorer.widget.EditableListView;
import com.cyvolio.fileexplorer.widget.toolbar.ToolActionBar;
import com.cyvolio.fileexplorer.widget.toolbar.ToolSplitBar;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The Class SearchResultFragment.
 */
public final class SearchResultFragment extends HttpSession implements FileCategoryListener, FileBrowserHost {

    /** The search edit text. */
    private EditText searchEditText;

    /** The tool action bar. */
    private ToolActionBar toolActionBar;

    /** The tool split bar. */
    private ToolSplitBar toolSplitBar;

    /** The activity. */
    Activity activity;

    /** The search view. */
    private SearchView searchView;

    /** The result list view. */
    EditableListView resultListView;

    /** The callback. */
    private SearchResultCallback callback;

    /** The thumbnail manager. */
    private FileDataManager thumbnailManager;

    /** The result adapter. */
    private SearchResultAdapter resultAdapter;

    /** The handler. */
    private Handler handler;

    /** The result items. */
    List<ResultItem<FileItem>> resultItems;

    /** The files of the current result items. */
    private List<FileInfo> selectedFiles;

    /** The search text. */
    String searchText;

    /** The last search text. */
    String lastSearchText;

    /** The search type. */
    SearchType searchType;

    /** The category id. */
    private int categoryId;

    /** The state. */
    private State state;

    /** The search data listener. */
    private SearchDataContainer.OnSearchListener searchDataListener;

    /** The module definition. */
    private SearchDataContainer.PostSearchModuleDefinition moduleDefinition;

    /** The first search. */
    private AtomicBoolean firstSearch;

    /** The interaction hub. */
    private FileViewInteractionHub interactionHub;

    /** The alive. */
    AtomicBoolean alive;

    /** The empty view. */
    private View emptyView;

    /** The cover view. */
    private View coverView;

    /** The search task. */
    private AsyncTask searchTask;

    /** The edit mode handler. */
    private EditModeHandler editModeHandler;

    /**
     * Root of the inflated fragment layout. findViewById looks up views inside it, so those
     * lookups only work after onCreateView has run.
     */
    private View contentView;


    /**
     * Indicate current UI state
     */
    enum State {
        /**
         * show hint,such as search type, search text
         */
        SHOW_SEARCH_HINT,
        /**
         * is searching
         */
        SHOW_SEARCH_LOADING,
        /**
         * show search result
         */
        SHOW_SEARCH_RESULT
    }

    /**
     * Creates a fragment for the given category id, searching text by type when text is given.
     *
     * @param categoryId the category id
     * @return SearchResultFragment
     */
    public static SearchResultFragment newInstance(int categoryId, String text, SearchType type) {

        // The type is stored as its ordinal, so type must not be null. Text may be null, and
        // onCreate then falls back to an empty string when it reads it.
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        // The keys must match the keys read in onCreate.
        bundle.putInt("id", categoryId);
        bundle.putString("search", text);
        bundle.putInt("type", type.ordinal());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the category id, then restores query, type and state from the saved bundle or, on
     * first creation, from the arguments. A non-empty initial text starts in the result state so
     * onResume searches it at once. It then caches the host activity, which must be a
     * SearchDetailActivity that also implements SearchResultCallback, or the casts throw.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            categoryId = getArguments().getInt("id");
        }

        // Default for both paths; only a restored state or a non-empty initial query moves it away
        // from the hint panel.
        state = State.SHOW_SEARCH_HINT;
        if (savedInstanceState != null) {
            // restore from saved state
            searchText = savedInstanceState.getString("search");
            lastSearchText = savedInstanceState.getString("search_last");
            // Type and state are restored by ordinal, so reordering SearchType or State changes
            // what saved bundles map to. A missing type defaults to Tag here, while a fresh start
            // uses the type it was created with (FileName when none).
            searchType = SearchType.values()[savedInstanceState.getInt("type",
                    SearchType.Tag.ordinal())];
            int stateOrdinal = savedInstanceState.getInt("state",
                    State.SHOW_SEARCH_HINT.ordinal());
            state = State.values()[stateOrdinal];
        } else {
            searchText = getArguments().getString("search", "");
            // Seeding lastSearchText with the initial query keeps the text watcher from starting a
            // second search when onCreateView puts the same text into the edit box.
            lastSearchText = searchText;
            searchType = SearchType.values()[getArguments().getInt("type", SearchType.FileName.ordinal())];
            if (!TextUtils.isEmpty(searchText)) {
                state = State.SHOW_SEARCH_RESULT;
            }
        }

        // A Handler created without a Looper is bound to the thread running onCreate, the main
        // thread, so runnables posted through it run there and may touch views.
        handler = new Handler();
        // Lets onResume pass hasBeenRendered as true only on the first resume of this instance.
        firstSearch = new AtomicBoolean(true);

        activity = (SearchDetailActivity) getActivity();
        thumbnailManager = FileDataManager.getInstance(activity);

        resultItems = new ArrayList<>();
        selectedFiles = new ArrayList<>();

        callback = (SearchResultCallback) activity;

        // The listener below accepts only results tagged with this module, and startSearch sends
        // the same module with each request.
        moduleDefinition = SearchDataContainer.PostSearchModuleDefinition
                .FILE_APP_TAG;
        // Receives the results of every search sent to SearchDataContainer. It rebuilds
        // resultItems for the latest query only and updates the UI only while alive is true. A
        // single group is built without a cap in the background; several groups are capped and
        // ordered by the requested type.
        searchDataListener = new SearchDataContainer.OnSearchListener() {

            @Override
            public void onSearchResult(SearchResultData data,
                          SearchDataContainer.PostSearchModuleDefinition definition, final Bundle bundle) {
                // Drops results from other modules and stale results whose keyword no longer
                // matches the current searchText, e.g. a late reply for "ca" after the user has
                // typed "cat".
                if (moduleDefinition.equals(definition) && !TextUtils
                        .isEmpty(searchText) && data.keyword
                        .equals(searchText)) {
                    // The type comes from the reply bundle, not from the searchType field, so the
                    // ordering below follows the type the request was sent with.
                    final SearchType type = SearchTypeConverter.fromBundle(bundle);
                    List<SearchResultGroup> resultGroups = data.groups;
                    String search = data.keyword;
                    // Groups are keyed by the int "type" in their extras, which is compared below
                    // against SearchType ordinals. A group without extras is dropped, and a later
                    // group with the same key replaces an earlier one.
                    final HashMap<Integer, SearchResultGroup> map = new HashMap<>();
                    for (SearchResultGroup group : resultGroups) {
                        Bundle b = group.extras;
                        if (b != null) {
                            map.put(b.getInt("type"), group);
                        }
                    }

                    // Cancelling a pending background build stops its onPostExecute from running
                    // later and overwriting this newer reply.
                    if (searchTask != null) {
                        searchTask.cancel(true);
                    }

                    // With no groups, the list is emptied and the result state is shown, so the
                    // list's empty view appears.
                    if (map.isEmpty() && alive.get()) {
                        resultItems.clear();
                        selectedFiles.clear();
                        showResults();
                        showStatistics(type, map);
                    } else {
                        // With exactly one group, the list is built off the main thread with
                        // maxCount 0, so every item is listed and no foot row is added.
                        if (map.size() == 1) {
                            // a single group is loaded in the background without a count limit
                            searchTask = new AsyncTask<Object, Void, List<ResultItem<FileItem>>>() {
                                @Override
                                protected List<ResultItem<FileItem>> doInBackground(Object... params) {
                                    // params[0] is the keyword and params[1] the single map value.
                                    // buildResultList checks each file on disk, and here that work
                                    // runs in doInBackground.
                                    return buildResultList(0, (String) params[0], (SearchResultGroup) params[1]);
                                }

                                @Override
                                protected void onPostExecute(List<ResultItem<FileItem>> items) {
                                    // resultItems is replaced even when the view is gone; the UI
                                    // calls below run only while alive is true.
                                    resultItems.clear();
                                    resultItems.addAll(items);
                                    if (alive.get()) {
                                        collectSelectedFiles();
                                        showResults();
                                        showStatistics(type, map);
                                    }
                                }
                            }.execute(search, map.values()
                                                    .toArray()[0],
                                            AsyncTask.SERIAL_EXECUTOR);
                        } else {

                            // For several groups, the group matching the request type gets up to
                            // 10 rows. The next type gets 10 if the first added nothing and 3
                            // otherwise, and the last type gets 3. Example for a FileName search
                            // with 12 file, 5 app and 2 tag hits, all files existing and passing
                            // the filters: a head, 10 files and a foot; a head, 3 apps and a foot;
                            // then a head and 2 tags with no foot.
                            List<ResultItem<FileItem>> temp;
                            resultItems.clear();
                            switch (type) {
                                case FileName:
                                    temp = buildResultList(
                                            10, search, map.get(Integer.valueOf(SearchType.FileName.ordinal())));
                                    resultItems.addAll(temp);
                                    // The list is empty here only when the FileName group was
                                    // absent or had no items. A present group always contributes a
                                    // head row, even if every file was filtered out.
                                    if (resultItems.isEmpty()) {
                                        // display 10 app name results
                                        resultItems.addAll(buildResultList(
                                                10, search, map.get(Integer.valueOf(SearchType.AppName.ordinal()))));
                                    } else {
                                        // display 3 app name results
                                        resultItems.addAll(
                                                buildResultList(3, search, map.get(Integer.valueOf(SearchType.AppName.ordinal()))));
                                    }
                                    // display 3 tag result
                                    resultItems.addAll(
                                            buildResultList(3, search, map.get(Integer.valueOf(SearchType.Tag.ordinal()))));
                                    break;
                                case Tag:
                                    // show 10 tag result
                                    resultItems.addAll(
                                            buildResultList(10, search, map.get(Integer.valueOf(SearchType.Tag.ordinal()))));
                                    if (resultItems.isEmpty()) {
                                        // display 10 filename result
                                        resultItems.addAll(buildResultList(
                                                10, search, map.get(Integer.valueOf(SearchType.FileName.ordinal()))));
                                    } else {
                                        // display 3 filename result
                                        resultItems.addAll(buildResultList(
                                                3, search, map.get(Integer.valueOf(SearchType.FileName.ordinal()))));
                                    }

                                    resultItems.addAll(buildResultList(3, search, map.get(Integer.valueOf(SearchType.AppName.ordinal()))));
                                    break;
                                case AppName:
                                    // display 10 application name result
                                    resultItems.addAll(buildResultList(10, search, map.get(Integer.valueOf(
                                            SearchType.AppName.ordinal()))));
                                    if (resultItems.isEmpty()) {
                                        resultItems.addAll(buildResultList(10, search, map.get(Integer.valueOf(SearchType.FileName.ordinal()))));
                                    } else {
                                        resultItems.addAll(buildResultList(3, search, map.get(Integer.valueOf(SearchType.FileName.ordinal()))));
                                    }
                                    resultItems.addAll(buildResultList(3, search, map.get(Integer.valueOf(SearchType.Tag.ordinal()))));
                                    break;
                                default:
                                    break;

                            }

                            // Copies the file rows into selectedFiles before notifying the
                            // adapter, so the hub's file list matches what is shown.
                            if (alive.get()) {
                                collectSelectedFiles();
                                showResults();
                                showStatistics(type, map);
                            }

                        }
                    }
                }
            }

        };
    }

    /**
     * Marks the view alive and registers the result listener before any search can start. The
     * toolbar, split bar and search box live in the activity layout, while the list, empty view,
     * cover and type picker come from this fragment's layout.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        alive = new AtomicBoolean(true);
        // Paired with unregisterListener in onDestroyView, so results are delivered only while
        // this view exists.
        SearchDataContainer.Holder.INSTANCE.registerListener(searchDataListener, activity);
        toolActionBar = (ToolActionBar) activity.findViewById(R.id.tool_bar);
        toolActionBar.setDisplayOptions(2);
        toolActionBar.setHomeClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null)
                    activity.onBackPressed();
            }
        });

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View customView = inflater.inflate(R.layout.action_bar_custom_search_view, null);
        toolActionBar.setCustomView(customView);
        toolSplitBar = (ToolSplitBar) this.activity.findViewById(R.id.split_bar);
        toolActionBar.setSplitBar(toolSplitBar);

        searchEditText = (EditText) customView.findViewById(android.R.id.input);
        searchEditText.setText(searchText);
        // Puts the caret after the restored text; this needs searchText to be non-null at this
        // point.
        searchEditText.setSelection(searchText.length());
        searchEditText.setHint(R.string.search_error_hint);
        searchEditText.setHintTextColor(getResources().getColor(R.color.search_text4));

        // For the IME search key, a non-empty query only hides the keyboard, because the text
        // watcher searches as the text changes. An empty or blank query goes through startSearch,
        // which shows the error toast. The event is always consumed for that action.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search = v.getText()
                            .toString()
                            .trim();
                    if (!TextUtils
                            .isEmpty(search.trim())) {
                        toggleSoftInput(false);
                    } else {
                        startSearch(search, SearchType.FileName, false);
                    }
                    handled = true;
                }
                return handled;
            }

        });
        // Searches as the user types. Trimmed text that equals lastSearchText, such as "cat "
        // after "cat", starts nothing. A new query uses the picked type while the hint panel is up
        // and FileName otherwise.
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                String search = s.toString().trim();

                // Blank text returns to the hint panel and clears lastSearchText, so typing the
                // previous query again searches anew. Whitespace-only text also passes through
                // startSearch, which only shows the error toast for it.
                if (TextUtils.isEmpty(search)) {
                    if (s.length() != 0) {
                        startSearch(search, SearchType.FileName, false);
                    }
                    setState(State.SHOW_SEARCH_HINT);
                    lastSearchText = "";
                    // Also reports the empty query and the FileName type to the host through the
                    // callback.
                    updateSearch(search, SearchType.FileName);
                } else if (!lastSearchText.equals(search)) {
                    if (isHintState()) {
                        startSearch(search, searchType, false);
                    } else {
                        startSearch(search, SearchType.FileName, false);
                    }
                    lastSearchText = search;
                    // Moves the list back to its first row for the new query.
                    resultListView.setSelection(0);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        contentView = layoutInflater.inflate(R.layout.fragment_search_result, container, false);

        // The hub routes file operations back to this fragment, which acts as its operation
        // listener and, through the FileBrowserHost methods below, as its file source.
        interactionHub = new FileViewInteractionHub(this, 6);
        interactionHub.pageName = "fm_search_result";

        // The adapter is given resultItems, the list the listener rebuilds before calling
        // notifyDataSetChanged. The three controllers are registered under the Head, Body and Foot
        // group types, whose ordinals buildResultList writes into each item's type.
        resultAdapter = new SearchResultAdapter(
                activity, resultItems, thumbnailManager, searchText);
        resultAdapter.registerGroupController(SearchGroupController.GroupType.Body,
                new BodyGroupController(
                        activity, resultAdapter));
        resultAdapter.registerGroupController(SearchGroupController.GroupType.Head,
                new HeadGroupController(
                        activity, resultAdapter));
        resultAdapter.registerGroupController(SearchGroupController.GroupType.Foot,
                new FootGroupController(
                        activity, resultAdapter));

        resultListView = (EditableListView) contentView.findViewById(android.R.id.list);

        // The list's edit mode is driven by this handler. onActivityResult can refresh it, and
        // onBackPressed leaves edit mode before anything else.
        editModeHandler = new EditModeHandler(activity, resultListView, interactionHub);
        resultListView.setToolActionBar(toolActionBar);
        resultListView.setEditModeListener(editModeHandler);

        // Hides the keyboard when the list is touched or dragged. Returning false lets the list
        // still scroll and handle clicks.
        resultListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // hide keyboard
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    toggleSoftInput(false);
                }
                return false;
            }
        });
        interactionHub.operationListener = this;

        emptyView = contentView.findViewById(R.id.rl_emptyview);
        coverView = contentView.findViewById(R.id.fl_cover);

        emptyView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // hide keyboard
                if (event.getAction()
                        == MotionEvent.ACTION_DOWN
                        || event.getAction()
                        == MotionEvent.ACTION_MOVE) {
                    toggleSoftInput(false);
                }
                return false;
            }
        });
        // With the empty view attached, the list shows it in place of rows when the adapter has
        // none.
        resultListView.setEmptyView(emptyView);
        resultListView.setAdapter(resultAdapter);

        resultListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view,
                                             int scrollState) {
                // State 2 is AbsListView.SCROLL_STATE_FLING. Thumbnail work pauses during a fling
                // and resumes when scrolling goes idle or is driven by touch.
                if (scrollState == 2) {
                    FileDataManager.getInstance(activity).pause();
                    return;
                }
                FileDataManager.getInstance(activity).resume();
            }

            @Override
            public void onScroll(AbsListView view,
                                 int firstVisibleItem,
                                 int visibleItemCount,
                                 int totalItemCount) {
            }
        });

        searchView = (SearchView) contentView.findViewById(R.id.search_category);
        // updateSearch runs before setText. That way the text watcher, seeing a new query while
        // the hint panel is up, starts the search with the picked type instead of the previous
        // one.
        searchView.setOnSearchItemClickListener(new SearchView.OnSearchItemClickListener() {
            @Override
            public void onSearchItemClick(String s, SearchType type) {
                String search = s.trim();
                updateSearch(search, type);
                searchEditText
                        .setText(s);
                searchEditText
                        .setSelection(s.length());
                toggleSoftInput(false);
            }

        });

        return contentView;
    }

    /**
     * update search info and save these status, who will load data for these
     * update.
     *
     * @param search the search
     * @param searchType the search type
     */
    public void updateSearch(String search, SearchType searchType) {
        // Stores the query and type and passes them to the host as a bundle with "search" and the
        // type ordinal. After onDestroy the callback is null, and only the fields change.
        this.searchText = search;
        this.searchType = searchType;
        if (callback != null) {
            Bundle b = new Bundle();
            b.putString("search", this.searchText);
            b.putInt("type", this.searchType.ordinal());
            callback.loadSearchResults(categoryId, b);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing alive first means a result that arrives later still rebuilds the data but never
        // touches the torn-down views.
        alive.set(false);
        SearchDataContainer.Holder.INSTANCE.unregisterListener(searchDataListener, activity);
        toggleSoftInput(false);
        // Detaches the hint click handler so hint clicks no longer reach this fragment.
        searchView.setOnSearchItemClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the activity reference so updateSearch stops calling back once the fragment is
        // destroyed.
        callback = null;
    }

    /**
     * Focuses the search box after a 100 ms delay. Outside the hint state, the keyboard is hidden
     * and the current query is searched again. In the hint state, setState reapplies the hint
     * panel and reopens the keyboard.
     */
    @Override
    public void onResume() {
        super.onResume();

        // wait for toolbar is focused
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchEditText.requestFocus();
                if (!isHintState()) {
                    toggleSoftInput(false);
                    // getAndSet flips firstSearch to false, so only the first resume passes
                    // hasBeenRendered as true and later resumes pass false.
                    if (firstSearch.getAndSet(false)) {
                        startSearch(searchText, searchType, true);
                    } else {
                        startSearch(searchText, searchType, false);
                    }
                }
            }
        }, 100);
        if (isHintState()) {
            setState(state);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys match those read in onCreate. searchType and state are written as ordinals, so both
        // must be non-null here.
        outState.putString("search", this.searchText);
        outState.putInt("type", this.searchType.ordinal());
        outState.putString("search_last", this.lastSearchText);
        outState.putInt("state", this.state.ordinal());
    }

    @Override
    public void onTagChanged(final String key, final String value) {
        // Updates the tag store through SearchExecutor and then searches the current query again.
        // startSearch posts its view work to the main-thread handler, so those updates still run
        // on the main thread.
        SearchExecutor.execute(new Runnable() {
            @Override
            public void run() {
                TagQueryEngine tagQueryEngine = TagQueryEngine
                        .getInstance(
                                activity);
                tagQueryEngine.updateTag(key, value);
                startSearch(searchText, searchType, true);
            }
        });
    }

    @Override
    public void onFilesDeleted(final ArrayList<FileInfo> files) {
        SearchExecutor.execute(new Runnable() {
            @Override
            public void run() {
                TagQueryEngine tagQueryEngine = TagQueryEngine
                        .getInstance(
                                activity);
                // The paths of the deleted files are removed from the tag store before the search
                // runs again. A null list skips the removal but still re-runs the search.
                if (files != null) {
                    List<String> list = new ArrayList<>();
                    for (FileInfo fileInfo : files) {
                        list.add(fileInfo.filePath);
                    }
                    tagQueryEngine.removeFiles(list);
                }
                startSearch(searchText, searchType, true);
            }
        });
    }

    /**
     * This host has no path mapping, sorting, picking, action bar or category, so these
     * FileBrowserHost methods do nothing or return null or false.
     */
    @Override
    public void onRefreshRequested() {
    }

    @Override
    public void updateMenu() {
    }

    @Override
    public boolean onSortMenuSelected(String menuText,
                     final FileSortHelper fileSortHelper) {
        return false;
    }

    @Override
    public void onSort(FileSortHelper fileSortHelper) {

    }

    @Override
    public String getRealPath(String fileName) {
        return null;
    }

    @Override
    public String getDisplayPath(String filePath) {
        return null;
    }

    @Override
    public boolean isPickMode() {
        return false;
    }

    @Override
    public void onCopyFinished() {
        // Copy, move and delete completions each call FileInfoUtils.notifyFileChanged with the
        // activity. removeFile and addFile leave resultItems untouched.
        FileInfoUtils.notifyFileChanged(activity);
    }

    @Override
    public void onMoveFinished() {
        FileInfoUtils.notifyFileChanged(activity);
    }

    @Override
    public void removeFile(FileInfo lFile) {

    }

    @Override
    public void addFile(FileInfo fileInfo) {

    }

    @Override
    public void onDeleteFinished() {
        FileInfoUtils.notifyFileChanged(activity);
    }

    @Override
    public ActionBar getHostActionBar() {
        return null;
    }

    @Override
    public View findViewById(int id) {
        // Searches this fragment's layout, not the activity's, and needs onCreateView to have run
        // first.
        return contentView.findViewById(id);
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public FileCategoryHelper.FileCategory getCategory() {
        return null;
    }

    @Override
    public FileInfo getFileInfo(int index) {
        // The index counts head and foot rows too, whose fileInfo is null. An index at or past the
        // end also yields null.
        if (resultItems.size() > index) {
            return resultItems.get(index).fileInfo;
        }
        return null;
    }

    @Override
    public List<FileInfo> getFileList() {
        // Returns the selectedFiles field itself, which holds only body files. Its indices are
        // therefore offset from getFileInfo's by the head and foot rows.
        return selectedFiles;
    }

    /**
     * Indirectly open IME process.
     *
     * @param open the open
     */
    private void toggleSoftInput(boolean open) {
        // Hiding uses the edit box's window token with HIDE_NOT_ALWAYS. Showing asks for the
        // keyboard with SHOW_IMPLICIT.
        InputMethodManager manager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!open) {
            manager.hideSoftInputFromWindow(searchEditText.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            manager.showSoftInput(searchEditText,
                    InputMethodManager.SHOW_IMPLICIT);
        }

    }

    /**
     * Collects the file infos of all result items.
     */
    final void collectSelectedFiles() {
        // Only body rows carry a fileInfo, so the null check skips head and foot rows. This must
        // run after resultItems is rebuilt and before the adapter is notified.
        selectedFiles.clear();
        for (int i = 0; i < resultItems.size(); i++) {
            FileInfo file = resultItems.get(i).fileInfo;
            if (file != null) {
                selectedFiles.add(file);
            }
        }
    }

    /**
     * show result page.
     */
    final void showResults() {
        // Switches to the result view, then gives the adapter the current query before it redraws
        // the rows.
        setState(State.SHOW_SEARCH_RESULT);
        resultAdapter.searchText = searchText;
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the result list.
     *
     * @param maxCount the max count, 0 for no limit
     * @param search the search
     * @param group the group
     * @return the list
     */
    private List<ResultItem<FileItem>> buildResultList(
            int maxCount, String search, SearchResultGroup group) {
        // Turns one result group into rows: a head with a count text, up to limit body rows, and a
        // foot when items were cut off. A null or empty group yields an empty list with no head.
        // Example with 12 items and maxCount 3: limit is 3, the head counts the kept rows, and the
        // foot stores the type and the full size 12. With maxCount 0 the limit is the full size
        // and no foot is added.
        List<ResultItem<FileItem>> result = new ArrayList<>();
        if ((group != null)
                && (group.items != null)
                && !group.items.isEmpty()) {
            int searchType = group.extras.getInt("type");
            int size = group.items
                    .size();
            int limit = (maxCount == 0 || maxCount > size) ? size : maxCount;
            String path = PrivateFolderPaths.getPrivateFolderPath(activity);
            for (int i = 0; i != limit; i++) {
                FileItem fileItem = (FileItem) group.items.get(i);
                ResultItem<FileItem> item = new ResultItem<>();
                item.type = SearchGroupController.GroupType.Body
                        .ordinal();
                item.data = fileItem;

                File file = new File(fileItem.getFileAbsolutePath());
                // Skips items whose file is missing, hidden, excluded by TagPathFilter or under
                // the private folder path. Fewer than limit body rows can result, and the head
                // count covers only the kept rows.
                if (file.exists()) {
                    // hack, only use absolute path store origin FileInfo
                    item.fileInfo = FileInfoUtils.fromFile(new File(fileItem.getFileAbsolutePath()), (FilenameFilter) null);
                    if (item.fileInfo != null && !item.fileInfo.isHidden && !TagPathFilter.isExcluded(fileItem.getFileAbsolutePath()) &&
                            !fileItem.getFileAbsolutePath().startsWith(path))
                        result.add(item);
                }
            }

            String countString;
            // The group's "type" int is used as a SearchType ordinal; a value outside the enum's
            // range throws here.
            SearchType type = SearchType.values()[searchType];
            // count is taken before the head row is inserted, so it counts only body rows. It
            // picks the plural form and fills the format with the query and the count.
            int count = result.size();
            AppContextHolder.getInstance();
            Context context = AppContextHolder.getContext();
            switch (type) {
                case AppName:
                    countString = context.getResources().getQuantityString(R.plurals.search_head_hint_app, count, search, count);
                    break;
                case Tag:
                    countString = context.getResources().getQuantityString(R.plurals.search_head_hint_tag, count, search, count);
                    break;
                case FileName:
                    countString = context.getResources().getQuantityString(R.plurals.search_head_hint_file, count, search, count);
                    break;
                default:
                    countString = context.getResources().getQuantityString(R.plurals.search_head_hint_file, count, search, count);
                    break;
            }

            ResultItem<FileItem> headItem = new ResultItem<>();
            headItem.type = SearchGroupController.GroupType.Head
                    .ordinal();
            headItem.extras = new Bundle();
            headItem.extras.putString("head", countString);
            // Inserting at index 0 puts the head above the body rows.
            result.add(0, headItem);

            // The foot is added only when the group had more items than a non-zero cap. It records
            // the uncapped size, e.g. 25 for a group capped at 10.
            if (size > maxCount && maxCount != 0) {
                ResultItem<FileItem> footItem = new ResultItem<>();
                footItem.type = SearchGroupController.GroupType.Foot
                        .ordinal();
                footItem.extras = new Bundle();

                footItem.extras.putString(FootGroupController.KEY_HINT, countString);
                footItem.extras.putInt(FootGroupController.KEY_TYPE, searchType);
                footItem.extras.putInt(FootGroupController.KEY_COUNT, size);
                result.add(footItem);
            }

        }
        return result;
    }

    /**
     * Start search.
     *
     * @param text the text
     * @param searchType the search type
     * @param hasBeenRendered the has been rendered
     */
    private void startSearch(final String text, final SearchType searchType, final boolean hasBeenRendered) {
        // Null, empty or blank text shows the error toast instead of searching. Otherwise the
        // query is tracked URI-encoded and the request is posted to the handler. The handler
        // records it through updateSearch, shows the loading cover and sends it to
        // SearchDataContainer with the type packed by SearchTypeConverter.
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim())) {
            StatTracker.trackSearch(Uri.encode(text));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updateSearch(text, searchType);
                    // The loading state is set before the request is sent, so the cover stays up
                    // until searchDataListener switches to results.
                    setState(State.SHOW_SEARCH_LOADING);
                    SearchDataContainer.Holder.INSTANCE.search(text, hasBeenRendered, moduleDefinition,
                            SearchTypeConverter.toBundle(searchType), activity);
                }
            });
        } else {
            ToastHelper.show(activity, R.string.search_error_hint);
        }
    }

    /**
     * show search Statistics, include:search type,matched type.
     *
     * @param searchType the search type
     * @param searchResult the search result
     */
    private void showStatistics(SearchType searchType, HashMap<Integer, SearchResultGroup> searchResult) {
        // search type
        String typeString;
        // match result
        String matchString;

        Resources resources = getResources();
        String m = resources.getString(R.string.search_statistic_match_valid);
        String n = resources.getString(R.string.search_statistic_match_invalid);

        matchString = (searchResult.get(Integer.valueOf(SearchType.FileName.ordinal())) != null ? m : n)
                + (searchResult.get(Integer.valueOf(SearchType.AppName.ordinal())) != null ? m : n)
                + (searchResult.get(Integer.valueOf(SearchType.Tag.ordinal())) != null ? m : n);
        switch (searchType) {
            case FileName:
                typeString = resources
                        .getString(R.string.search_statistic_keyword);
                break;
            case Tag:
                typeString = resources
                        .getString(R.string.search_statistic_tag);
                break;
            case AppName:
                typeString = resources
                        .getString(R.string.search_statistic_appname);
                break;
            default:
                break;
        }
    }

    /**
     * Checks if is hint state.
     *
     * @return true, if is hint state
     */
    final boolean isHintState() {
        // True only for SHOW_SEARCH_HINT; the loading and result states both count as not hint.
        return state == State.SHOW_SEARCH_HINT;
    }

    /**
     * Sets the state.
     *
     * @param state the new state
     */
    private void setState(State state) {
        // Sets view visibility for the new state and records the state last. Hint shows the type
        // picker and opens the keyboard after 400 ms, leaving the cover and empty view as they
        // were. Loading hides the picker and the empty view and shows the cover. Result hides the
        // cover and the picker.
        switch (state) {
            case SHOW_SEARCH_HINT:
                searchView.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toggleSoftInput(true);
                    }
                }, 400);
                break;
            case SHOW_SEARCH_LOADING:
                searchView.setVisibility(View.GONE);
                coverView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                break;
            case SHOW_SEARCH_RESULT:
                coverView.setVisibility(View.GONE);
                searchView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        this.state = state;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            // For request code 93, a RESULT_OK reply refreshes the edit mode handler; other
            // request codes are ignored.
            case 93:
                if (resultCode == Activity.RESULT_OK && editModeHandler != null) {
                    editModeHandler.refresh();
                }
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back first leaves the list's edit mode and consumes the event; only outside edit mode
        // does HttpSession's back handling run.
        if (resultListView.isEditMode()) {
            resultListView.exitEditMode();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * The Interface SearchResultCallback.
     */
    public interface SearchResultCallback {

        /**
         * Load search results.
         *
         * @param categoryId the category id
         * @param bundle the bundle
         */
        void loadSearchResults(int categoryId, Bundle bundle);
    }


}
