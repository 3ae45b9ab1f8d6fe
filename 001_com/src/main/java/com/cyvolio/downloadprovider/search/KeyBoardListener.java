package com.cyvolio.downloadprovider.search;

/** Hears the hot key board (its listener field; the board calls it for nothing yet). */
public interface KeyBoardListener {
}
