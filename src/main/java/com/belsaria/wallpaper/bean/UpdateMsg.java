package com.belsaria.wallpaper.bean;

/**
 * EventBus event: type 0 after logging out (back to the home page), type 1 reloads or closes the
 * screens that wait for it.
 */
public class UpdateMsg {
    private int type;
    private String msg;

    public UpdateMsg(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public int getType() {
        return type;
    }
}
