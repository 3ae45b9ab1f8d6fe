package com.cyvolio.downloadprovider.publiser.per;

/** One entry of the user's publish list (the list PublishListViewModel holds). */
public class PublishItem {
}
