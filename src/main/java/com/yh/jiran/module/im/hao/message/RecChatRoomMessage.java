/*
 * Carries a shared chat room through the messaging kit in two forms. encode and the byte[]
 * constructor move the five fields as UTF-8 JSON, and writeToParcel and the Parcel constructor
 * move them across Android parcels. obtain builds a new message to send. Each pair must handle the
 * same fields under the same keys and in the same order.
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
 * 作用：推荐聊天室消息, a chat room shared into a conversation: its id, header images (comma
 * separated), name and profile. extra "1" marks a star's group.
 */
@MessageTag(value = "JR:RecChatRoom", flag = 3)
public class RecChatRoomMessage extends MessageContent {

    private String groupId;
    private String groupHeader;
    private String groupName;
    private String groupProfile;
    private String extra;

    /**
     * Private, so outside code gets instances only through obtain or the two decoding
     * constructors.
     */
    private RecChatRoomMessage() {
    }

    public static RecChatRoomMessage obtain(String groupId, String groupHeader, String groupName, String groupProfile, String extra) {
        RecChatRoomMessage message = new RecChatRoomMessage();
        message.groupId = groupId;
        message.groupHeader = groupHeader;
        message.groupName = groupName;
        message.groupProfile = groupProfile;
        message.extra = extra;
        return message;
    }

    public RecChatRoomMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            // optString falls back to null for a missing key. encode drops null fields, because
            // Android's JSONObject.put removes the mapping for a null value, so a field sent as
            // null comes back as null.
            groupId = json.optString("groupId", null);
            groupHeader = json.optString("groupHeader", null);
            groupName = json.optString("groupName", null);
            groupProfile = json.optString("groupProfile", null);
            extra = json.optString("extra", null);
        } catch (UnsupportedEncodingException | JSONException e) {
            // On bad bytes the error is only printed, and every field not yet read stays null.
            e.printStackTrace();
        }
    }

    public RecChatRoomMessage(Parcel in) {
        // Reads must follow writeToParcel's order exactly, groupId through extra, or the values
        // shift into the wrong fields.
        groupId = ParcelUtils.readFromParcel(in);
        groupHeader = ParcelUtils.readFromParcel(in);
        groupName = ParcelUtils.readFromParcel(in);
        groupProfile = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
    }

    /**
     * The Parcelable machinery uses this to rebuild messages through the Parcel constructor.
     */
    public static final Creator<RecChatRoomMessage> CREATOR = new Creator<RecChatRoomMessage>() {
        @Override
        public RecChatRoomMessage createFromParcel(Parcel in) {
            return new RecChatRoomMessage(in);
        }

        @Override
        public RecChatRoomMessage[] newArray(int size) {
            return new RecChatRoomMessage[size];
        }
    };

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("groupId", groupId);
            json.put("groupHeader", groupHeader);
            json.put("groupName", groupName);
            json.put("groupProfile", groupProfile);
            json.put("extra", extra);
            return json.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
            // Returns null when encoding fails; the failure itself is only printed.
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, groupId);
        ParcelUtils.writeToParcel(dest, groupHeader);
        ParcelUtils.writeToParcel(dest, groupName);
        ParcelUtils.writeToParcel(dest, groupProfile);
        ParcelUtils.writeToParcel(dest, extra);
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupHeader() {
        return groupHeader;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupProfile() {
        return groupProfile;
    }

    public String getExtra() {
        return extra;
    }
}
