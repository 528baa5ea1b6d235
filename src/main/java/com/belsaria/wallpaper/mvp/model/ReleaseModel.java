package com.belsaria.wallpaper.mvp.model;

import com.belsaria.wallpaper.http.HttpManager;
import com.belsaria.wallpaper.mvp.model.impl.IReleaseModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

/**
 * Uploads images as multipart parts together with the user's telephone, token and channel id. The response body
 * arrives on the main thread.
 */
public class ReleaseModel implements IReleaseModel {

    @Override
    public Observable<ResponseBody> uploadPersonImgs(String userId, String token, String channelId, List<MultipartBody.Part> partList) {
        return HttpManager.instance()
                .getFileService()
                .uploadPersonImgs(userId,token,channelId,partList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
