package com.belsaria.wallpaper.mvp.model.impl;

import com.belsaria.wallpaper.bean.res.UserRes;

import io.reactivex.Observable;

/**
 * Loads the user's data for the main screen.
 */
public interface IMainActModel {
    Observable<UserRes> getUser(String userId, String token);
}
