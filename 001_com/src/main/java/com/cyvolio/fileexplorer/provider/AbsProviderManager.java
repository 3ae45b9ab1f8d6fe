/*
 * Acts as the single registered ContentProvider and routes each call to one AbsCommonProvider by
 * URI. registerProvider gives each table two consecutive codes, one for the table path and one for
 * path/#. It stores each code in this class's static matcher, in AbsCommonProvider's static
 * matcher and in the provider's uriTypes, so both sides agree on what a code means. Every data
 * method matches the URI, looks up the provider by code and forwards the arguments unchanged,
 * throwing IllegalArgumentException when no provider holds the code.
 */
package com.cyvolio.fileexplorer.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.util.SparseArray;

public abstract class AbsProviderManager extends ContentProvider {
    static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * The increment comes before each use, so the first code is 1 and neither NO_MATCH (-1) nor 0
     * ever keys providers.
     */
    int codeCounter = 0;
    public SparseArray<AbsCommonProvider> providers = new SparseArray<>();

    public abstract String getAuthority();

    /**
     * Must run before any URI call, as FileContentProvider does in onCreate. Example: the first
     * call, with appscanconfig, gets codes 1 (table) and 2 (row), and the second gets 3 and 4.
     * This matcher uses pathName and AbsCommonProvider's uses provider.getPath(), with the same
     * code; in FileContentProvider the two strings are equal.
     */
    public final void registerProvider(String pathName, AbsCommonProvider provider) {

        // for table level
        uriMatcher.addURI(getAuthority(), pathName, ++codeCounter);
        providers.put(codeCounter, provider);
        AbsCommonProvider.uriMatcher.addURI(getAuthority(), provider.getPath(), codeCounter);
        provider.uriTypes.put(codeCounter, 0);

        // for record level
        uriMatcher.addURI(getAuthority(), pathName + "/#", ++codeCounter);
        providers.put(codeCounter, provider);
        AbsCommonProvider.uriMatcher.addURI(getAuthority(), provider.getPath() + "/#", codeCounter);
        provider.uriTypes.put(codeCounter, 1);

        // Runs only after both matchers and uriTypes hold the new codes.
        provider.onCreate();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int type = uriMatcher.match(uri);
        AbsCommonProvider commonProvider = providers.get(type);
        // SparseArray.get returns null for NO_MATCH or any unregistered code. This throw is not
        // caught here, unlike the ones inside AbsCommonProvider.
        if (commonProvider == null)
            throw new IllegalArgumentException("Unknown URI: " + uri);
        return commonProvider.insert(uri, values);
    }

    @Override
    public synchronized int bulkInsert(Uri uri, ContentValues[] values) {
        int type = uriMatcher.match(uri);
        AbsCommonProvider commonProvider = providers.get(type);
        if (commonProvider == null)
            throw new IllegalArgumentException("Unknown URI: " + uri);
        return commonProvider.bulkInsert(uri, values);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        int type = uriMatcher.match(uri);
        AbsCommonProvider commonProvider = providers.get(type);
        if (commonProvider == null)
            throw new IllegalArgumentException("Unknown URI: " + uri);
        return commonProvider.delete(uri, selection, selectionArgs);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int type = uriMatcher.match(uri);
        AbsCommonProvider commonProvider = providers.get(type);
        if (commonProvider == null)
            throw new IllegalArgumentException("Unknown URI: " + uri);
        return commonProvider.update(uri, values, selection, selectionArgs);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int type = uriMatcher.match(uri);
        AbsCommonProvider commonProvider = providers.get(type);
        if (commonProvider == null)
            throw new IllegalArgumentException("Unknown URI: " + uri);
        return commonProvider.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public final String getType(Uri uri) {
        int type = uriMatcher.match(uri);
        AbsCommonProvider commonProvider = providers.get(type);
        if (commonProvider == null)
            throw new IllegalArgumentException("Unknown URI: " + uri);
        return commonProvider.getType(uri);
    }
}
