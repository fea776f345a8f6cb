/*
 * Retrofit declarations for multipart uploads: uploadFiles sends a list of parts to upload/files,
 * and uploadImage sends a single part to upload/file. Both reply with a JrData wrapping a string.
 */
package com.yh.jiran.module.login.model.api;

import com.yh.jiran.module.user.model.entity.JrData;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ImageApi {
    @Multipart
    @POST("upload/files")
    Observable<JrData<String>> uploadFiles(@Part List<MultipartBody.Part> files);


    @Multipart
    @POST("upload/file")
    Observable<JrData<String>> uploadImage(@Part MultipartBody.Part image);
}
