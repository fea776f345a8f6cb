package com.yh.jiran.module.common;

import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.user.model.entity.JrData;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads an image file; the reply's path is the uploaded image's URL. Only builds the
 * Observable: threading and subscription are left to the caller.
 */
public class ImageModel {

    public Observable<JrData<String>> uploadImage(String filePath) {
        File file = new File(filePath);
        // One part named "file" under the file's own name, like the app's other uploads.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return NetWorks.getImageApi().uploadImage(MultipartBody.Part.createFormData("file", file.getName(), body));
    }
}
