package com.belsaria.wallpaper.mvp.model.impl;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

/**
 * Multipart upload of the user's images into a channel.
 */
public interface IReleaseModel {
    Observable<ResponseBody> uploadPersonImgs(String userId, String token, String channelId, List<MultipartBody.Part> partList);
}
