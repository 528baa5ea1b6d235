package com.belsaria.wallpaper;

/**
 * The app as tests run it (robolectric.properties names it): the stand-in server is up and the
 * base-URL setting points at it before MyApplication makes its first request.
 */
public class StandInApp extends MyApplication {

    @Override
    public void onCreate() {
        StandIn.server();
        super.onCreate();
    }
}
