package com.cyvolio.fileexplorer.controller;

/**
 * An item that stands for a file: its absolute path.
 */
public interface PathProvider {

    String getPath();
}
