package com.belsaria.wallpaper.utils;

import java.util.UUID;

/**
 * Unique ids for drafts.
 */
public class UUIDUtils {

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }
}
