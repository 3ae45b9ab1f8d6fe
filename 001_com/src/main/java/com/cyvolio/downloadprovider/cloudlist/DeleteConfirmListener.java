package com.cyvolio.downloadprovider.cloudlist;

import android.content.DialogInterface;

/** The delete was confirmed: the selected entries of the tab go (thunder: on the server). */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final CloudListMainFragment fragment;
    private final int position;
    private final boolean deleteFiles;

    DeleteConfirmListener(CloudListMainFragment fragment, int position, boolean deleteFiles) {
        this.fragment = fragment;
        this.position = position;
        this.deleteFiles = deleteFiles;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        switch (position) {
            case 0:
                fragment.thunderList.requestMoreTasks(!deleteFiles);
                break;
            case 1:
                fragment.vodList.deleteSelected();
                fragment.setEditMode(false, position);
                break;
            default:
                break;
        }
    }
}
