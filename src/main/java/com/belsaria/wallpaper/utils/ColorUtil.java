package com.belsaria.wallpaper.utils;

/**
 * Colour text helpers.
 */
public class ColorUtil {

    /**
     * 10, 20, 30 gives "#0A141E", a form Color.parseColor accepts.
     */
    public static String convertRGBToHex(int r, int g, int b) {
        return String.format("#%02X%02X%02X", r & 0xFF, g & 0xFF, b & 0xFF);
    }
}
