/*
 * Holds four strings (content, userID, userName, headImg) and converts them between direct
 * construction, a UTF-8 JSON payload (encode and the byte[] constructor) and an Android Parcel
 * (writeToParcel, CREATOR and the Parcel constructor). The annotation registers it with the
 * RongCloud IM library under JR:Attention as a persisted, counted message. The same decoding rules
 * apply as in the comment message: absent keys leave fields null, and the Parcel read order must
 * match the write order.
 */
package com.yh.jiran.module.im.hao.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统消息（关注和评论）
 *
 *关注
 */

@MessageTag(value = "JR:Attention", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)

public class SystemConcernMessage extends MessageContent {

    /**
     * All four fields start as null and keep that value unless a constructor or setter supplies
     * one.
     */
    private String content;
    private String userID;
    private String userName;
    private String headImg;



    public SystemConcernMessage(String content, String userID, String userName, String headImg) {
        this.content = content;
        this.userID = userID;
        this.userName = userName;
        this.headImg = headImg;
    }


    /**
     * Parsing the whole payload comes first and optString does not throw, so malformed JSON leaves
     * all four fields null, while a valid object fills only the keys it contains; for example,
     * {"userID":"7"} sets userID and leaves the other three null.
     */
    public SystemConcernMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("content"))
                setContent(jsonObj.optString("content"));

            if (jsonObj.has("userID"))
                setUserID(jsonObj.optString("userID"));
            if (jsonObj.has("userName"))
                setUserName(jsonObj.optString("userName"));
            if (jsonObj.has("headImg"))
                setHeadImg(jsonObj.optString("headImg"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Null fields are dropped by put, so they stay null after a round trip through the
            // byte[] constructor; null is returned only if an exception is caught.
            jsonObj.put("content", getContent());
            jsonObj.put("userID", getUserID());
            jsonObj.put("userName", getUserName());
            jsonObj.put("headImg", getHeadImg());
            return jsonObj.toString().getBytes("UTF-8");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read content, userID, userName and headImg in the same order writeToParcel writes them,
     * since Parcel values are matched by position only.
     */
    public SystemConcernMessage(Parcel in) {

        setContent(ParcelUtils.readFromParcel(in));
        setUserID(ParcelUtils.readFromParcel(in));
        setUserName(ParcelUtils.readFromParcel(in));
        setHeadImg(ParcelUtils.readFromParcel(in));

    }

    /**
     * Android requires this static CREATOR to rebuild instances from a Parcel; it delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<SystemConcernMessage> CREATOR = new Parcelable.Creator<SystemConcernMessage>() {

        @Override
        public SystemConcernMessage createFromParcel(Parcel source) {
            return new SystemConcernMessage(source);
        }

        @Override
        public SystemConcernMessage[] newArray(int size) {
            return new SystemConcernMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getContent());
        ParcelUtils.writeToParcel(dest, getUserID());
        ParcelUtils.writeToParcel(dest, getUserName());
        ParcelUtils.writeToParcel(dest, getHeadImg());

    }



    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
