/*
 * Mutable width and height pair holding image bounds read by MusicUtil.
 */
package com.duanqu.qupaiui.editor.music;

public class Size{
    public int mWidth;
    public int mHeight;

    public Size(){}

    public Size(int width,int height){
        mWidth = width;
        mHeight = height;
    }
}
