package com.cyvolio.tdlive.base;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Finds views by id. A layout that is looked into often can be indexed once (prepare, bind): its
 * views by id are kept in the root's tag, and later look-ups read the index.
 */
public class ViewFinder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, int id) {
        if (root == null) {
            return null;
        }
        Object tag = root.getTag(INDEX_KEY);
        if (tag instanceof SparseArray) {
            View v = ((SparseArray<View>) tag).get(id);
            if (v != null) {
                return (T) v;
            }
        }
        return (T) root.findViewById(id);
    }

    public static <T extends View> T findView(Activity activity, int id) {
        return find(activity, id);
    }

    public static <T extends View> T findView(View root, int id) {
        return find(root, id);
    }

    private static final int INDEX_KEY = 0x7f7f0001;

    /** Indexes the views under root by id. */
    public static void prepare(View root) {
        SparseArray<View> index = new SparseArray<View>();
        collect(root, index);
        root.setTag(INDEX_KEY, index);
    }

    public static void bind(View root) {
        prepare(root);
    }

    private static void collect(View view, SparseArray<View> index) {
        if (view.getId() != View.NO_ID && index.get(view.getId()) == null) {
            index.put(view.getId(), view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), index);
            }
        }
    }

    public static void setOnClick(View root, int id, View.OnClickListener listener) {
        View v = find(root, id);
        if (v != null) {
            v.setOnClickListener(listener);
        }
    }

    public static void setOnClick(Activity activity, int id, View.OnClickListener listener) {
        View v = activity.findViewById(id);
        if (v != null) {
            v.setOnClickListener(listener);
        }
    }

    /** Sets the visibility of each view under root that has one of the ids. */
    public static void setVisibility(View root, int visibility, int[] ids) {
        for (int id : ids) {
            View v = find(root, id);
            if (v != null) {
                v.setVisibility(visibility);
            }
        }
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static boolean hasId(View view, int id) {
        return view != null && view.getId() == id;
    }
}
