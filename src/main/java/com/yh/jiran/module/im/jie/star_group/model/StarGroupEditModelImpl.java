/*
 * Builds the network requests for creating and editing a star group chat room: a multipart image
 * upload, fetching group info, creating a group and updating one. Each method only assembles a
 * request body and returns the API's Observable without subscribing, so nothing is sent until the
 * caller subscribes, and the caller picks the threads. The edit presenter uploads the picture
 * first and feeds the returned path into create or update.
 */
package com.yh.jiran.module.im.jie.star_group.model;

import android.text.TextUtils;

import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.im.jie.ImContract;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.utils.BodyCreator;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class StarGroupEditModelImpl implements ImContract.StarGroupEditModel {


    @Override
    public Observable<JrData<String>> uploadImage(String filePath) {
        // The path is wrapped in a File without any check, so a missing file only shows up when
        // the upload body is written.
        return NetWorks.getImageApi()
                .uploadImage(imgPart(new File(filePath)));
    }

    @Override
    public Observable<JrData<GroupInfoBean>> getGroupInfo(String groupId) {
        return NetWorks.getMessageApi()
                .getGroupInfo(BodyCreator.get("groupId", groupId));
    }

    @Override
    public Observable<JrData<GroupInfoBean>> createStarGroup(String groupImg, String groupIntroduct, String groupName, String restrictOthers, String starId, String userId) {
        // groupType is always sent as "1" here; the other fields go into the body as given, as
        // alternating key and value arguments.
        return NetWorks.getMessageApi()
                .createGroup(BodyCreator.get("groupType", "1",
                        "groupName", groupName,
                        "groupImg", groupImg,
                        "groupIntroduct", groupIntroduct,
                        "restrictOthers", restrictOthers,
                        "starId", starId,
                        "userId", userId));
    }

    @Override
    public Observable<CommonData> updateGroup(final String groupId,
                                              final String groupImg,
                                              final String groupIntroduct,
                                              final String groupName,
                                              final String restrictOthers) {
        // When groupImg is null or empty, the groupImg key is left out of the body instead of
        // being sent empty. The presenter relies on this: it passes "" when no new picture was
        // chosen.
        if (!TextUtils.isEmpty(groupImg)) {
            return NetWorks.getMessageApi()
                    .updateGroup(BodyCreator.get(
                            "groupId", groupId,
                            "groupImg", groupImg,
                            "groupIntroduct", groupIntroduct,
                            "groupName", groupName,
                            "restrictOthers", restrictOthers));
        } else {
            return NetWorks.getMessageApi()
                    .updateGroup(BodyCreator.get(
                            "groupId", groupId,
                            "groupIntroduct", groupIntroduct,
                            "groupName", groupName,
                            "restrictOthers", restrictOthers));
        }
    }

    /**
     * create images requestBody
     */
    private MultipartBody.Part imgPart(File imgFile) {

        // OkHttp reads the file when the body is written, not here. The part is sent under the
        // form field "file", carrying the file's own name.
        RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
        return MultipartBody.Part.createFormData("file", imgFile.getName(), reqFile);
    }
}
