package com.belsaria.wallpaper.utils;

import android.widget.Toast;

import com.belsaria.wallpaper.MyApplication;

/**
 * Short toasts without a Context at hand. Call on the main thread.
 */
public class ToastUtils {

    public static void showToast(String text) {
        Toast.makeText(MyApplication.instance(), text, Toast.LENGTH_SHORT).show();
    }
}
