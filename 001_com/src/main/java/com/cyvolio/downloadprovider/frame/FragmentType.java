package com.cyvolio.downloadprovider.frame;

/**
 * The pages MainFragmentActivity shows in its slide layout (the intent extra "key_fragment_type"):
 * the resource group index (Thunder), the game channel (App), the movie list, a subject page, the
 * resource groups, the cloud list and a channel list.
 */
public enum FragmentType {
    Thunder, App, Movie, Subject, Group, CloudList, Channel
}
