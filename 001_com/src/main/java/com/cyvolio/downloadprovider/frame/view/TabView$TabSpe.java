package com.cyvolio.downloadprovider.frame.view;

/** A tab of a TabView: its title and the page it stands for. */
public class TabView$TabSpe {
    public String title;
    public Object tag;
}
