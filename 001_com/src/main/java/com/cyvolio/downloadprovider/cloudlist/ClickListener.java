package com.cyvolio.downloadprovider.cloudlist;

import android.view.View;

import com.cyvolio.downloadprovider.R;

/** The taps of the cloud list screen's own views. */
class ClickListener implements View.OnClickListener {
    private final CloudListMainFragment fragment;

    ClickListener(CloudListMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_button) {
            if (!fragment.onBackPressed() && fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
        } else if (id == R.id.thunder_tab) {
            fragment.scrollToPage(0);
        } else if (id == R.id.vod_tab) {
            fragment.scrollToPage(1);
        } else if (id == R.id.lixian_tab) {
            fragment.scrollToPage(2);
        } else if (id == R.id.cloud_list_edit_button) {
            if (fragment.editMode) {
                fragment.exitEditMode();
            } else {
                switch (fragment.currentTab) {
                    case 0:
                        fragment.thunderList.toggleEditMode();
                        break;
                    case 1:
                        fragment.vodList.toggleEditMode();
                        break;
                    default:
                        return;
                }
                fragment.setEditMode(true, fragment.currentTab);
            }
        } else if (id == R.id.more_icon) {
            if (fragment.editMode) {
                fragment.selectAllInTab(fragment.currentTab);
            }
        } else if (id == R.id.cloud_list_login_prompt || id == R.id.login_btn) {
            fragment.loginOrInitLists();
        } else if (id == R.id.cloud_list_operate_button) {
            fragment.showDeleteConfirmDialog(fragment.currentTab, false);
        } else if (id == R.id.tv_select) {
            fragment.toggleFilterPopup();
        } else if (id == R.id.filter_all) {
            fragment.applyFilter(FilterType.all);
        } else if (id == R.id.filter_video) {
            fragment.applyFilter(FilterType.video);
        }
    }
}
