/*
 * Carries a like notice as a Rong IM message content of tag JR:Praise, holding sixteen String
 * fields. The all-fields constructor sets them directly, and the byte[] constructor parses the
 * UTF-8 JSON that encode produces. The Parcel constructor reads what writeToParcel wrote, and
 * CREATOR is Android's entry point to that path. JSON is matched by key, but the Parcel is read by
 * position, so writeToParcel and the Parcel constructor must list the fields in the same order.
 * The byte[] constructor, encode, the Parcel constructor and writeToParcel each write a debug line
 * under the log tag HaoIM.
 */
package com.yh.jiran.module.im.hao.message;

import android.os.Parcel;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用：点赞消息
 */
@MessageTag(value = "JR:Praise", flag = 3)
public class SystemLikeMessage extends MessageContent {

    /**
     * All fields are Strings named after their JSON keys. That includes isReply, which keeps
     * whatever text the JSON held (a JSON true becomes "true") rather than a boolean. A new field
     * must be added to the all-fields constructor, both decoders, encode and writeToParcel.
     */
    private String content;
    private String fromUserID;
    private String fromUserName;
    private String fromHeadImg;
    private String toUserID;
    private String toUserName;
    private String toHeadImg;
    private String dynamicImg;
    private String commentText;
    private String dynamicID;
    private String dynamicType;
    private String dynamicText;
    private String sourceCommentID;
    private String dynamicStarName;
    private String sourceCommentText;
    private String isReply;

    /**
     * Assigns the sixteen arguments straight to the fields in declaration order. Every parameter
     * is a String, so two arguments passed in swapped positions still compile, and callers must
     * follow this exact order. No validation is done: null arguments stay null, and encode later
     * leaves them out of its JSON.
     */
    public SystemLikeMessage(String content, String fromUserID, String fromUserName, String fromHeadImg, String toUserID, String toUserName, String toHeadImg, String dynamicImg, String commentText, String dynamicID, String dynamicType, String dynamicText, String sourceCommentID, String dynamicStarName, String sourceCommentText, String isReply) {
        this.content = content;
        this.fromUserID = fromUserID;
        this.fromUserName = fromUserName;
        this.fromHeadImg = fromHeadImg;
        this.toUserID = toUserID;
        this.toUserName = toUserName;
        this.toHeadImg = toHeadImg;
        this.dynamicImg = dynamicImg;
        this.commentText = commentText;
        this.dynamicID = dynamicID;
        this.dynamicType = dynamicType;
        this.dynamicText = dynamicText;
        this.sourceCommentID = sourceCommentID;
        this.dynamicStarName = dynamicStarName;
        this.sourceCommentText = sourceCommentText;
        this.isReply = isReply;
    }

    /**
     * Decodes JSON bytes key by key. A missing key leaves its field null, and optString turns
     * non-string values into text, so a dynamicID sent as the number 7 is stored as "7". A failure
     * is printed and swallowed, and the returned object has fields set only up to the point of
     * failure.
     */
    public SystemLikeMessage(byte[] data) {
        Log.d("HaoIM", "SystemLikeMessage:构造方法byte[] data");

        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            JSONObject jsonObj = new JSONObject(jsonStr);

            // Checking has first keeps absent keys null rather than taking optString's
            // empty-string fallback.
            if (jsonObj.has("content"))
                setContent(jsonObj.optString("content"));
            if (jsonObj.has("fromUserID"))
                setFromUserID(jsonObj.optString("fromUserID"));
            if (jsonObj.has("fromUserName"))
                setFromUserName(jsonObj.optString("fromUserName"));
            if (jsonObj.has("fromHeadImg"))
                setFromHeadImg(jsonObj.optString("fromHeadImg"));
            if (jsonObj.has("toUserID"))
                setToUserID(jsonObj.optString("toUserID"));
            if (jsonObj.has("toUserName"))
                setToUserName(jsonObj.optString("toUserName"));
            if (jsonObj.has("toHeadImg"))
                setToHeadImg(jsonObj.optString("toHeadImg"));
            if (jsonObj.has("dynamicImg"))
                setDynamicImg(jsonObj.optString("dynamicImg"));
            if (jsonObj.has("commentText"))
                setCommentText(jsonObj.optString("commentText"));
            if (jsonObj.has("dynamicID"))
                setDynamicID(jsonObj.optString("dynamicID"));
            if (jsonObj.has("dynamicType"))
                setDynamicType(jsonObj.optString("dynamicType"));
            if (jsonObj.has("dynamicText"))
                setDynamicText(jsonObj.optString("dynamicText"));
            if (jsonObj.has("sourceCommentID"))
                setSourceCommentID(jsonObj.optString("sourceCommentID"));
            if (jsonObj.has("dynamicStarName"))
                setDynamicStarName(jsonObj.optString("dynamicStarName"));
            if (jsonObj.has("sourceCommentText"))
                setSourceCommentText(jsonObj.optString("sourceCommentText"));
            if (jsonObj.has("isReply"))
                setIsReply(jsonObj.optString("isReply"));

        } catch (UnsupportedEncodingException e) {
            // The constructor still completes normally, so a caller cannot tell a failed decode
            // from a message whose JSON had none of these keys.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Android's Parcelable factory: createFromParcel logs and then delegates to the Parcel
     * constructor, and newArray allocates an array of nulls of the requested size.
     */
    public static final Creator<SystemLikeMessage> CREATOR = new Creator<SystemLikeMessage>() {
        @Override
        public SystemLikeMessage createFromParcel(Parcel in) {
            Log.d("HaoIM", "SystemLikeMessage:createFromParcel");

            return new SystemLikeMessage(in);
        }

        @Override
        public SystemLikeMessage[] newArray(int size) {
            return new SystemLikeMessage[size];
        }
    };

    /**
     * Puts every field into a JSON object and returns its UTF-8 bytes, the format the byte[]
     * constructor reads. put drops null fields, so they come back as null after decoding rather
     * than as empty strings. On a JSON or charset failure, the trace is printed and null is
     * returned.
     */
    @Override
    public byte[] encode() {
        Log.d("HaoIM", "SystemLikeMessage:encode");

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("content", getContent());
            jsonObj.put("fromUserID", getFromUserID());
            jsonObj.put("fromUserName", getFromUserName());
            jsonObj.put("fromHeadImg", getFromHeadImg());
            jsonObj.put("toUserID", getToUserID());
            jsonObj.put("toUserName", getToUserName());
            jsonObj.put("toHeadImg", getToHeadImg());
            jsonObj.put("dynamicImg", getDynamicImg());
            jsonObj.put("commentText", getCommentText());
            jsonObj.put("dynamicID", getDynamicID());
            jsonObj.put("dynamicType", getDynamicType());
            jsonObj.put("dynamicText", getDynamicText());
            jsonObj.put("sourceCommentID", getSourceCommentID());
            jsonObj.put("dynamicStarName", getDynamicStarName());
            jsonObj.put("sourceCommentText", getSourceCommentText());
            jsonObj.put("isReply", getIsReply());
            return jsonObj.toString().getBytes("UTF-8");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only through a caught exception, so callers get null instead of bytes.
        return null;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. ParcelUtils reads by
     * position, so changing one order without the other shifts every later value into the wrong
     * field.
     */
    public SystemLikeMessage(Parcel in) {
        Log.d("HaoIM", "SystemLikeMessage:构造方法：Parcel in");

        setContent(ParcelUtils.readFromParcel(in));
        setFromUserID(ParcelUtils.readFromParcel(in));
        setFromUserName(ParcelUtils.readFromParcel(in));
        setFromHeadImg(ParcelUtils.readFromParcel(in));
        setToUserID(ParcelUtils.readFromParcel(in));
        setToUserName(ParcelUtils.readFromParcel(in));
        setToHeadImg(ParcelUtils.readFromParcel(in));
        setDynamicImg(ParcelUtils.readFromParcel(in));
        setCommentText(ParcelUtils.readFromParcel(in));
        setDynamicID(ParcelUtils.readFromParcel(in));
        setDynamicType(ParcelUtils.readFromParcel(in));
        setDynamicText(ParcelUtils.readFromParcel(in));
        setSourceCommentID(ParcelUtils.readFromParcel(in));
        setDynamicStarName(ParcelUtils.readFromParcel(in));
        setSourceCommentText(ParcelUtils.readFromParcel(in));
        setIsReply(ParcelUtils.readFromParcel(in));
    }

    /**
     * Writes the fields in declaration order, matching the Parcel constructor; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Log.d("HaoIM", "SystemLikeMessage:writeToParcel");

        ParcelUtils.writeToParcel(dest, getContent());
        ParcelUtils.writeToParcel(dest, getFromUserID());
        ParcelUtils.writeToParcel(dest, getFromUserName());
        ParcelUtils.writeToParcel(dest, getFromHeadImg());
        ParcelUtils.writeToParcel(dest, getToUserID());
        ParcelUtils.writeToParcel(dest, getToUserName());
        ParcelUtils.writeToParcel(dest, getToHeadImg());
        ParcelUtils.writeToParcel(dest, getDynamicImg());
        ParcelUtils.writeToParcel(dest, getCommentText());
        ParcelUtils.writeToParcel(dest, getDynamicID());
        ParcelUtils.writeToParcel(dest, getDynamicType());
        ParcelUtils.writeToParcel(dest, getDynamicText());
        ParcelUtils.writeToParcel(dest, getSourceCommentID());
        ParcelUtils.writeToParcel(dest, getDynamicStarName());
        ParcelUtils.writeToParcel(dest, getSourceCommentText());
        ParcelUtils.writeToParcel(dest, getIsReply());
    }

    /**
     * Returns 0 since only Strings are stored, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Plain accessors without checks. The decoders and encoders call them rather than touching the
     * fields, so any logic added here also runs during decoding and encoding.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFromUserID() {
        return fromUserID;
    }

    public void setFromUserID(String fromUserID) {
        this.fromUserID = fromUserID;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getFromHeadImg() {
        return fromHeadImg;
    }

    public void setFromHeadImg(String fromHeadImg) {
        this.fromHeadImg = fromHeadImg;
    }

    public String getToUserID() {
        return toUserID;
    }

    public void setToUserID(String toUserID) {
        this.toUserID = toUserID;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getToHeadImg() {
        return toHeadImg;
    }

    public void setToHeadImg(String toHeadImg) {
        this.toHeadImg = toHeadImg;
    }

    public String getDynamicImg() {
        return dynamicImg;
    }

    public void setDynamicImg(String dynamicImg) {
        this.dynamicImg = dynamicImg;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public String getDynamicID() {
        return dynamicID;
    }

    public void setDynamicID(String dynamicID) {
        this.dynamicID = dynamicID;
    }

    public String getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(String dynamicType) {
        this.dynamicType = dynamicType;
    }

    public String getDynamicText() {
        return dynamicText;
    }

    public void setDynamicText(String dynamicText) {
        this.dynamicText = dynamicText;
    }

    public String getSourceCommentID() {
        return sourceCommentID;
    }

    public void setSourceCommentID(String sourceCommentID) {
        this.sourceCommentID = sourceCommentID;
    }

    public String getDynamicStarName() {
        return dynamicStarName;
    }

    public void setDynamicStarName(String dynamicStarName) {
        this.dynamicStarName = dynamicStarName;
    }

    public String getSourceCommentText() {
        return sourceCommentText;
    }

    public void setSourceCommentText(String sourceCommentText) {
        this.sourceCommentText = sourceCommentText;
    }

    public String getIsReply() {
        return isReply;
    }

    public void setIsReply(String isReply) {
        this.isReply = isReply;
    }
}
