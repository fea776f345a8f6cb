/*
 * Builds request bodies for star-level reads and writes through BodyCreator.get and returns the
 * Observable from the matching NetWorks API. Star data goes to the star API, the group list to the
 * message API, and notices to the dynamic API. Nothing is stored between calls.
 */
package com.yh.jiran.module.star.model;

import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.dynamic.model.entity.DynamicBean;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.message.model.entity.ChatRoomData;
import com.yh.jiran.module.star.StarContract;
import com.yh.jiran.module.star.model.entity.ArticleData;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.module.star.model.entity.StarSelectData;
import com.yh.jiran.module.star.model.entity.StarUsersData;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;
import com.yh.jiran.utils.BodyCreator;

import io.reactivex.Observable;

public class StarModelImpl implements StarContract.StarModel {

    @Override
    public Observable<StarSelectData> getMyStars(String starName) {
        // The only argument goes out under the starName key.
        return NetWorks.getStarApi().getMyStars(BodyCreator.get("starName", starName));
    }

    @Override
    public Observable<JrData<StarBean>> getStarHome(String starId) {
        return NetWorks.getStarApi().getStarHome(BodyCreator.get("starId", starId));
    }

    @Override
    public Observable<JrData<ChatRoomData>> getGroupList(String id, String added, int limit, int page) {
        // The two ints are turned into strings here, while getStarNotice and getStarArticles pass
        // ints unchanged to the body builder.
        return NetWorks.getMessageApi().getGroupList(BodyCreator.get(
                "added", added,
                "limit", String.valueOf(limit),
                "page", String.valueOf(page),
                "starId", id));
    }

    @Override
    public Observable<JrData<StarBean>> getStarInfo(String id) {
        return NetWorks.getStarApi().getStarInfo(BodyCreator.get("id", id));
    }

    @Override
    public Observable<JrData<StarUsersData>> getStarMembers(String starId, String filter) {
        return NetWorks.getStarApi().getStarMembers(BodyCreator.get("starId", starId, "userName", filter));
    }

    @Override
    public Observable<JrDatas<DynamicBean>> getStarNotice(String userId) {
        // Offset 0 with limit 1 asks for only the first dynamic of the user given by lookUserId.
        return NetWorks.getDynamicApi().getInUserNormal(BodyCreator.get("lookUserId", userId, "offset", 0, "limit", 1));
    }

    @Override
    public Observable<JrData<String>> tweetStarNotice(String id, String text) {
        // The three fixed flags are always sent as the strings "1", "2" and "1". Only the star id
        // and the text vary.
        return NetWorks.getDynamicApi().tweetStarNotice(BodyCreator.get(
                "dynamicStar", id,
                "dynamicText", text,
                "dynamicType", "1",
                "notice", "2",
                "visibleRange", "1"));
    }

    @Override
    public Observable<CommonData> pushStarNotice(String id) {
        return NetWorks.getDynamicApi().pushStarNotice(BodyCreator.get("id", id));
    }

    @Override
    public Observable<JrData<ArticleData>> getStarArticles(int offset, int limit, String starId) {
        // type is fixed at "3". The ints go into the body without String conversion.
        return NetWorks.getStarApi().getStarArticles(BodyCreator.get("limit", limit, "offset", offset, "starId", starId, "type", "3"));
    }

}
