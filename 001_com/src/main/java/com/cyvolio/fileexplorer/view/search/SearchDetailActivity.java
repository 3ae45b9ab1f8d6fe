/*
 * Hosts the search screen, swapping one fragment in a single container between a result list and a
 * detail view, and keeps the query, its type and the detail type and count across recreation
 * through the saved-state bundle. onCreate registers a post-search processor in a shared container
 * under the activity's hashCode, and onDestroy removes it. The processor regroups matching file
 * items into name, app-name and tag groups, trying the current search type's field first. A
 * SearchDetailEvent posted on the EventBus switches to the detail view, and Back returns to the
 * result list.
 */
package com.cyvolio.fileexplorer.view.search;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvolio.fileexplorer.BaseActivity;
import com.cyvolio.fileexplorer.BaseFragment;
import com.cyvolio.fileexplorer.R;
import com.cyvolio.fileexplorer.apptag.FileTypeUtil;
import com.cyvolio.fileexplorer.provider.dao.FileItem;
import com.cyvolio.fileexplorer.search.SearchResult;
import com.cyvolio.fileexplorer.search.SearchResultGroup;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件搜索界面
 */
public class SearchDetailActivity extends BaseActivity implements SearchResultFragment.SearchResultCallback, SearchDetailFragment.SearchDetailCallback {
    private FragmentManager fragmentManager;

    /**
     * The query and how it is matched: searchType picks which field the processor checks first,
     * while detailSearchType and detailCount describe the open detail view.
     */
    private String searchText;
    private SearchType searchType, detailSearchType;
    private int detailCount;

    /**
     * currentState is what showFragment last displayed and stays SEARCH_INVALID until its first
     * call; showState is the view to restore, and it is the one that gets saved.
     */
    private SEARCH_SHOW_STATE currentState, showState;
    /**
     * Fragment now in frag_content; Back presses and activity results are forwarded to it.
     */
    private BaseFragment fragment;

    public static void startWithText(Activity context, String text, SearchType searchType) {
        Intent intent = new Intent(context, SearchDetailActivity.class);
        // With SINGLE_TOP, an instance already on top of the task is reused instead of created, so
        // onCreate, the only place here that reads these extras, does not run again.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("search_text", text);
        // The type travels as an ordinal and is turned back with values()[...], so it depends on
        // the enum's constant order.
        intent.putExtra("search_type", searchType.ordinal());
        context.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_search_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Register this screen's post-search processor, keyed by the activity instance
        SearchDataContainer container = SearchDataContainer.SingletonHolder.INSTANCE;
        SearchDataContainer.ModuleRegistration registration = container.new ModuleRegistration();
        registration.processors.put(SearchDataContainer.PostSearchModuleDefinition.FILE_APP_TAG, dataProcessor);
        container.registrations.put(hashCode(), registration);
        fragmentManager = getFragmentManager();

        showState = SEARCH_SHOW_STATE.SEARCH_RESULT;
        currentState = SEARCH_SHOW_STATE.SEARCH_INVALID;

        if (savedInstanceState != null) {
            showState = SEARCH_SHOW_STATE.values()[savedInstanceState.getInt("saved_state")];
            searchText = savedInstanceState.getString("search_text");
            searchType = SearchType.values()[savedInstanceState.getInt("search_type")];
            // Bundles saved without the detail keys fall back to FileName and a count of 0.
            detailSearchType = SearchType.values()[savedInstanceState.getInt("search_detail_type", SearchType.FileName.ordinal())];
            detailCount = savedInstanceState.getInt("search_detail_count", 0);

        } else {
            Intent intent = getIntent();
            if (intent != null && intent.getExtras() != null) {
                // An intent with extras but no type means Tag; an intent with no extras at all
                // gets FileName and an empty query.
                searchType = SearchType.values()[intent.getIntExtra("search_type", SearchType.Tag.ordinal())];
                searchText = intent.getStringExtra("search_text");
            } else {
                searchType = SearchType.FileName;
                searchText = "";
            }
            detailSearchType = SearchType.FileName;
            detailCount = 0;
        }

        // Matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);

        showFragment(null, showState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        SearchDataContainer container = SearchDataContainer.SingletonHolder.INSTANCE;
        // Same key as in onCreate, so only this instance's registration is removed.
        int key = hashCode();
        SearchDataContainer.ModuleRegistration registration = container.registrations.get(key);
        if (registration != null) {
            registration.processors.clear();
            container.registrations.remove(key);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("search_text", searchText);
        outState.putInt("search_type", searchType.ordinal());
        outState.putInt("saved_state", showState.ordinal());

        outState.putInt("search_detail_type", detailSearchType.ordinal());
        outState.putInt("search_detail_count", detailCount);
    }

    private void showFragment(Bundle data, SEARCH_SHOW_STATE show) {

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Fragments are tagged with their state name, so an existing one, such as one the
        // framework restored after rotation, is reused, and the switch only runs when none is
        // found.
        fragment = (BaseFragment) fragmentManager.findFragmentByTag(show.name());
        if (fragment == null) {

            switch (show) {
                case SEARCH_RESULT:
                    fragment = SearchResultFragment.newInstance(show.ordinal(), searchText, searchType);
                    break;

                case SEARCH_DETAIL:
                    // A new detail view needs the type ordinal under "type" and the count under
                    // "total" from data.
                    detailSearchType = SearchType.values()[data.getInt("type")];
                    detailCount = data.getInt("total");
                    fragment = SearchDetailFragment.newInstance(show.ordinal(), detailSearchType.ordinal(), searchText, detailCount);
                    break;

                default:
                    fragment = SearchResultFragment.newInstance(show.ordinal(), searchText, searchType);

                    break;
            }
        }

        fragmentTransaction.replace(R.id.frag_content, fragment, show.name());
        // Only a detail view shown over an earlier view goes on the back stack. The first view of
        // this instance, while currentState is still SEARCH_INVALID, is not added, so Back from it
        // leaves the activity. Example: the result list, then a detail view; the detail is pushed,
        // and Back pops to the list.
        if (show.equals(SEARCH_SHOW_STATE.SEARCH_DETAIL) && !currentState.equals(SEARCH_SHOW_STATE.SEARCH_INVALID)) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();

        currentState = show;
    }

    @Override
    public final void loadSearchResults(int state, Bundle data) {
        SEARCH_SHOW_STATE detail = SEARCH_SHOW_STATE.SEARCH_DETAIL;
        // Only reports from the result view update the query and type, which onSaveInstanceState
        // then saves.
        if (state == SEARCH_SHOW_STATE.SEARCH_RESULT.ordinal()) {
            searchText = data.getString("search");
            searchType = SearchType.values()[data.getInt("type")];
        }
    }

    /**
     * Registered in onCreate under the FILE_APP_TAG key. It reads the activity's current
     * searchType on each call, so results follow the latest type reported by loadSearchResults.
     */
    private SearchDataContainer.PostSearchProcessor dataProcessor = new SearchDataContainer.PostSearchProcessor() {
        @Override
        public final SearchResult process(SearchResult result) {
            List<SearchResultGroup> pvs = result.groups;
            
            List<SearchResultGroup> results = new ArrayList();
            // Items are gathered only when the scope is 1; any other scope yields a result with no
            // groups.
            long searchScope = result.scope;
            String query = result.query;
            // Matching is case-insensitive substring containment on the lowered query.
            String qLower = query.toLowerCase();
            List<FileItem> fileItems = new ArrayList();
            if (searchScope == 1) {
                for (SearchResultGroup tmpPv : pvs) {
                    if (tmpPv.itemClass.equals(FileItem.class)) {
                        fileItems.addAll(tmpPv.items);
                    }
                }
            }

            Bundle nameMatch = new Bundle();
            Bundle appNameMatch = new Bundle();
            Bundle tagMatch = new Bundle();
            List<FileItem> matchNames = new ArrayList();
            List<FileItem> matchAppNames = new ArrayList();
            List<FileItem> matchTags = new ArrayList();
            for (FileItem fi : fileItems) {
                // Each searchable item lands in at most one list. The field named by searchType is
                // tried first, then the other two in a fixed order. Example: with query "Cam" and
                // searchType AppName, an item with app name "Camera" and file name "cam.jpg" goes
                // only to matchAppNames.
                switch (searchType) {

                    case FileName:
                        if (FileTypeUtil.isSearchable(fi)) {
                            if (!TextUtils.isEmpty(fi.getFileName()) && fi.getFileName().toLowerCase().contains(qLower)) {
                                matchNames.add(fi);
                            } else if (!TextUtils.isEmpty(fi.getAppName()) && fi.getAppName().toLowerCase().contains(qLower)) {
                                matchAppNames.add(fi);
                            } else if (!TextUtils.isEmpty(fi.getFileTag1()) && fi.getFileTag1().toLowerCase().contains(qLower)) {
                                matchTags.add(fi);
                            }
                        }
                        break;

                    case AppName:
                        if (FileTypeUtil.isSearchable(fi)) {
                            if (!TextUtils.isEmpty(fi.getAppName()) && fi.getAppName().toLowerCase().contains(qLower)) {
                                matchAppNames.add(fi);
                            } else if (!TextUtils.isEmpty(fi.getFileName()) && fi.getFileName().toLowerCase().contains(qLower)) {
                                matchNames.add(fi);
                            } else if (!TextUtils.isEmpty(fi.getFileTag1()) && fi.getFileTag1().toLowerCase().contains(qLower)) {
                                matchTags.add(fi);
                            }
                        }
                        break;

                    case Tag:
                        if (FileTypeUtil.isSearchable(fi)) {
                            if (!TextUtils.isEmpty(fi.getFileTag1()) && fi.getFileTag1().toLowerCase().contains(qLower)) {
                                matchTags.add(fi);
                            } else if (!TextUtils.isEmpty(fi.getFileName()) && fi.getFileName().toLowerCase().contains(qLower)) {
                                matchNames.add(fi);
                            } else if (!TextUtils.isEmpty(fi.getAppName()) && fi.getAppName().toLowerCase().contains(qLower)) {
                                matchAppNames.add(fi);
                            }
                        }
                        break;


                }
            }

            // Each group's Bundle carries its type ordinal under "type", the same key showFragment
            // reads for a detail view.
            nameMatch.putInt("type", SearchType.FileName.ordinal());
            appNameMatch.putInt("type", SearchType.AppName.ordinal());
            tagMatch.putInt("type", SearchType.Tag.ordinal());

            // Groups come out as names, app names, tags whatever the searchType, and empty ones
            // are dropped.
            if (!matchNames.isEmpty()) {
                results.add(new SearchResultGroup(matchNames, FileItem.class, nameMatch));
            }
            if (!matchAppNames.isEmpty()) {
                results.add(new SearchResultGroup(matchAppNames, FileItem.class, appNameMatch));
            }
            if (!matchTags.isEmpty()) {
                results.add(new SearchResultGroup(matchTags, FileItem.class, tagMatch));
            }

            return new SearchResult(results, query, searchScope);
        }
    };

    /**
     * EventBus calls this on the main thread. The event's data must hold the keys the detail
     * branch of showFragment reads.
     */
    public void onEventMainThread(SearchDetailEvent event) {
        showState = SEARCH_SHOW_STATE.SEARCH_DETAIL;
        showFragment(event.data, showState);
    }

    @Override
    public void onBackPressed() {
        // A fragment that consumes Back keeps the activity open. With no fragment set, Back does
        // nothing. Back from a detail pops to the result list, which becomes the shown state.
        if (fragment != null && !fragment.handleBackPressed()) {
            super.onBackPressed();
            showState = SEARCH_SHOW_STATE.SEARCH_RESULT;
            // Points back at the result fragment, so later Back presses and activity results reach
            // it.
            fragment = (BaseFragment) fragmentManager.findFragmentByTag(showState.name());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the fragment on screen sees replies to activities it started.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * SEARCH_INVALID means nothing has been shown yet. Ordinals are saved and passed to fragments,
     * so reordering the constants changes what they restore to.
     */
    public enum SEARCH_SHOW_STATE {
        SEARCH_INVALID,
        SEARCH_RESULT, SEARCH_DETAIL
    }

}
