package com.belsaria.wallpaper.http;

/**
 * Where the REST server lives. Relative paths from the server (images, avatars) are appended to
 * getBaseUrl() directly, so it always ends with "/".
 */
public class HttpConfigs {

    /**
     * Read from the "belsaria.base_url" system property; runs and tests point it at the stand-in
     * server on 127.0.0.1.
     */
    public static String getBaseUrl() {
        String url = System.getProperty("belsaria.base_url", "http://127.0.0.1:8080/");
        return url.endsWith("/") ? url : url + "/";
    }
}
