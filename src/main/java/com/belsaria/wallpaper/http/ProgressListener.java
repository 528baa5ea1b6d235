package com.belsaria.wallpaper.http;

/**
 * Upload progress of one request body. Called on the thread that writes the request.
 */
public interface ProgressListener {
    void onProgress(long bytesWritten, long contentLength, boolean done);
}
