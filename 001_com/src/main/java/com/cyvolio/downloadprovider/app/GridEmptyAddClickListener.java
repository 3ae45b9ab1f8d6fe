package com.cyvolio.downloadprovider.app;

/** The empty grid's add button: as the grid's own. */
class GridEmptyAddClickListener extends GridAddClickListener {
    GridEmptyAddClickListener(NavigateGridView view) {
        super(view);
    }
}
