package com.cyvolio.downloadprovider.app;

/** The empty grid's browser button: as the grid's own. */
class GridEmptyGoBrowserClickListener extends GridGoBrowserClickListener {
    GridEmptyGoBrowserClickListener(NavigateGridView view) {
        super(view);
    }
}
