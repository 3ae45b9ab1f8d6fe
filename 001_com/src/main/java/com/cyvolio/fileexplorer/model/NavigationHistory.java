package com.cyvolio.fileexplorer.model;

import java.util.Stack;

/** The folders gone through, deepest on top. */
public class NavigationHistory {
    public final Stack<HistoryEntry> stack = new Stack<HistoryEntry>();
}
