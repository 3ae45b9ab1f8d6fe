package com.cyvolio.downloadprovider.search;

/** Hears the searches of a search box (the box holds one). */
interface SearchResultListener {
}
