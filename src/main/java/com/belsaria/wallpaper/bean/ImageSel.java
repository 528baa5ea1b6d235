package com.belsaria.wallpaper.bean;

/**
 * A local picture in the picker and whether it is selected.
 */
public class ImageSel {
    private String path;
    private boolean select;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
