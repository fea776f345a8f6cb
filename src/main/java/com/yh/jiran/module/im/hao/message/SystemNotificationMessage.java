/*
 * Wraps a system notification as a single content string. encode and the byte[] constructor move
 * it as UTF-8 JSON under the key "content", and the Parcel constructor and writeToParcel carry
 * only that string. No code here assigns the other fields, so on any instance made by these
 * constructors their getters return null.
 */
package com.yh.jiran.module.im.hao.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用：系统通知消息. The message carries one JSON text, content; its item provider reads the
 * notification's details by parsing that text into this class with Gson (type is a
 * SystemNotificationType value).
 */
@MessageTag(value = "JR:SystemNotification", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class SystemNotificationMessage extends MessageContent {

    /**
     * The only field that is encoded or parceled.
     */
    private String content;

    /**
     * Set by no code in this class; Gson fills these by matching field names against the JSON held
     * in content.
     */
    private String type;
    private String title;
    private String firstDetail;
    private String secondDetail;
    private String userName;
    private String starId;
    private String starName;
    private String banTime;
    private String dynamicId;
    private String dynamicType;
    private String dynamicText;
    private String commentText;
    private String chatroomId;
    private String chatroomName;

    public SystemNotificationMessage(String content) {
        this.content = content;
    }

    public SystemNotificationMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            // A missing "content" key yields null. On bad bytes the error is only printed and
            // content stays null.
            content = json.optString("content", null);
        } catch (UnsupportedEncodingException | JSONException e) {
            e.printStackTrace();
        }
    }

    public SystemNotificationMessage(Parcel in) {
        // Reads the single string that writeToParcel writes, so any new parceled field must be
        // added to both in the same order.
        content = ParcelUtils.readFromParcel(in);
    }

    public static final Creator<SystemNotificationMessage> CREATOR = new Creator<SystemNotificationMessage>() {
        @Override
        public SystemNotificationMessage createFromParcel(Parcel in) {
            return new SystemNotificationMessage(in);
        }

        @Override
        public SystemNotificationMessage[] newArray(int size) {
            return new SystemNotificationMessage[size];
        }
    };

    @Override
    public byte[] encode() {
        try {
            // Only content is written. For example, content {"type":"1"} is sent as
            // {"content":"{\"type\":\"1\"}"}, with the inner JSON escaped as a string.
            return new JSONObject().put("content", content).toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getFirstDetail() {
        return firstDetail;
    }

    public String getSecondDetail() {
        return secondDetail;
    }

    public String getUserName() {
        return userName;
    }

    public String getStarId() {
        return starId;
    }

    public String getStarName() {
        return starName;
    }

    public String getBanTime() {
        return banTime;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public String getDynamicType() {
        return dynamicType;
    }

    public String getDynamicText() {
        return dynamicText;
    }

    public String getCommentText() {
        return commentText;
    }

    public String getChatroomId() {
        return chatroomId;
    }

    public String getChatroomName() {
        return chatroomName;
    }
}
