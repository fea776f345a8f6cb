package com.yh.jiran.module.dynamic.model;

import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.dynamic.DynamicContract;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.user.model.entity.JrData;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TweetModel implements DynamicContract.TweetModel {

    @Override
    public Observable<CommonData> tweetDynamic(RequestBody body) {
        return NetWorks.getDynamicApi().tweet(body);
    }

    @Override
    public Observable<JrData<String>> uploadImgs(List<File> imgs) {
        // Each image is one part named "file" under its own name, as in the app's single upload;
        // the reply's path holds their URLs, comma-separated.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File img : imgs) {
            parts.add(MultipartBody.Part.createFormData("file", img.getName(), RequestBody.create(MediaType.parse("image/*"), img)));
        }
        return NetWorks.getImageApi().uploadFiles(parts);
    }
}
