package com.cyvolio.downloadprovider.download.taskdetails;

import com.cyvolio.downloadprovider.member.login.callback.LoginResultCallback;
import com.cyvolio.downloadprovider.web.videodetail.PresetComment;

/** Signed in after tapping a preset comment: that comment is sent. */
class PresetCommentLoginCallback implements LoginResultCallback {
    private final TaskCommentItemFragment fragment;
    private final PresetComment preset;

    PresetCommentLoginCallback(TaskCommentItemFragment fragment, PresetComment preset) {
        this.fragment = fragment;
        this.preset = preset;
    }

    @Override
    public void onLoginCompleted(boolean isSuccess, int errorCode, Object data) {
        if (isSuccess) {
            fragment.publishComment(preset.content, null);
        }
    }
}
