/*
 * Shows the new-user download guide as a dialog fragment whose dialog is a DownloadGuideDialog
 * built from the host activity and this fragment. Cancelling the dialog reports a "close" event
 * through the view model's static reporter.
 */
package com.cyvolio.downloadprovider.homepage.newuser.downloadguide.view;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;

import com.cyvolio.downloadprovider.homepage.newuser.downloadguide.model.DownloadGuideViewModel;
import com.cyvolio.downloadprovider.homepage.newuser.downloadguide.model.GuideEvent;

public class DownloadGuideFragment extends DialogFragment {

    public static DownloadGuideFragment newInstance() {
        return new DownloadGuideFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fragment is passed in, so the dialog can call back into it.
        return new DownloadGuideDialog(getActivity(), this);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs only when the dialog is cancelled, not on every dismissal, so closes by other means
        // send no report from here.
        super.onCancel(dialog);
        ViewModelProviders.of(getActivity()).get(DownloadGuideViewModel.class);
        DownloadGuideViewModel.reportDownloadEvent(new GuideEvent(true, "close"));
    }
}
