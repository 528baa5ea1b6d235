package com.belsaria.wallpaper.mvp.model.impl;

import com.belsaria.wallpaper.bean.res.HttpRes;
import com.belsaria.wallpaper.bean.res.ImgUserRes;
import com.belsaria.wallpaper.bean.res.IsLikeRes;

import io.reactivex.Observable;

/**
 * Image detail, plus like and like-state requests of the user for a picture.
 */
public interface IPicDetailModel {
    Observable<HttpRes<ImgUserRes>> getImgDetail(String pictureId);
    Observable<HttpRes> myLike(String userId, String token, String pictureId);
    Observable<IsLikeRes> isLike(String userId, String token, String pictureId);
}
