package com.cyvolio.downloadprovider.frame.view;

/** Listens to the pull of a polled list's header. */
interface HeaderListener {
}
