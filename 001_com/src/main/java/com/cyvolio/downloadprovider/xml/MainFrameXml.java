package com.cyvolio.downloadprovider.xml;

import java.util.ArrayList;
import java.util.List;

/** The main frame's tabs as its XML lists them: each a name and the address it shows. */
public class MainFrameXml {
    public static class Tab {
        public String name;
        public String url;
    }

    public List<Tab> tabs = new ArrayList<Tab>();
}
