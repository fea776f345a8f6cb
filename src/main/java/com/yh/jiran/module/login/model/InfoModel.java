/*
 * Turns profile edits and a picture file into network calls, each returning an RxJava Observable
 * of the server reply. Both checkInfo overloads post to the same updateUserInfo endpoint and
 * differ only in whether a userImg field is sent, while uploadImage posts the file on its own as a
 * multipart part.
 */
package com.yh.jiran.module.login.model;

import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.login.LoginContract;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.utils.BodyCreator;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class InfoModel implements LoginContract.InfoModel {
    @Override
    public Observable<CommonData> checkInfo(String name, String img, String introduct) {
        return NetWorks.getUserApi().updateUserInfo(BodyCreator.get(
                "userName", name
                , "userImg", img
                , "userIntroduct", introduct
        ));
    }

    @Override
    public Observable<CommonData> checkInfo(String name, String introduct) {
        return NetWorks.getUserApi().updateUserInfo(BodyCreator.get(
                "userName", name
                , "userIntroduct", introduct
        ));
    }

    @Override
    public Observable<JrData<String>> uploadImage(File file) {
        return NetWorks.getImageApi().uploadImage(imgPart(file));
    }

    /**
     * Wraps the file as a form part named file and reuses the file's own name as the upload
     * filename.
     */
    private MultipartBody.Part imgPart(File file) {
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData("file", file.getName(), requestBody);
    }
}
