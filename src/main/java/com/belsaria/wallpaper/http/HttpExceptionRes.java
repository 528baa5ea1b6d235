package com.belsaria.wallpaper.http;

/**
 * A failed request: the server's code (or the HTTP status, or -1023/-1024) and its message.
 */
public class HttpExceptionRes extends Exception {

    public int code;

    public HttpExceptionRes(int code, String message) {
        super(message);
        this.code = code;
    }
}
