package com.cyvolio.downloadprovider.movie.ui;

import android.os.Bundle;

import com.cyvolio.downloadprovider.frame.entertainment.channel.ChannelListFragment;

/**
 * The movie page of MainFragmentActivity's menu: the channel list of the movie category (4,
 * "all_movie"), loaded from the channel server as the other channel lists are.
 */
public class MovieFragment extends ChannelListFragment {
    public MovieFragment() {
        Bundle arguments = new Bundle();
        arguments.putInt("extra_key_category", 4);
        setArguments(arguments);
    }
}
