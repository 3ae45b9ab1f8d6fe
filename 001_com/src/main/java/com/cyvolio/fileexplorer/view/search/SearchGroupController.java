/*
 * Base for objects that build views for one part of a search group: head, body or foot. Subclasses
 * supply getView and isEnabled, and the constructor stores the context, an inflater made from it,
 * the part and the host.
 */
package com.cyvolio.fileexplorer.view.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class SearchGroupController<T> {
    protected SearchGroupHost owner;
    protected GroupType groupType;
    protected Context context;
    protected LayoutInflater inflater;

    public abstract View getView(int position, View convertView, T data);

    public abstract boolean isEnabled();

    public SearchGroupController(Context context, GroupType groupType, SearchGroupHost owner) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.groupType = groupType;
        this.owner = owner;
    }

    public enum GroupType {
        Head, Body, Foot;
    }

}
