/*
 * Holds one comment notification as sixteen string fields and converts it between three forms: a
 * direct sixteen-argument construction, a UTF-8 JSON payload produced by encode and parsed back by
 * the byte[] constructor, and an Android Parcel written by writeToParcel and read back through
 * CREATOR and the Parcel constructor. The class annotation registers it with the RongCloud IM
 * library under the tag JR:Comment, flagged to be persisted and counted. The JSON form matches
 * fields by key, so key order does not matter. The Parcel form matches them by position, so its
 * read and write sequences must stay identical.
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
 * 评论
 */
@MessageTag(value = "JR:Comment", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)

public class SystemCommentMessage extends MessageContent {

    /**
     * Every field is a String with no default, so anything the chosen constructor or payload does
     * not supply stays null; isReply is also kept as text and never parsed here.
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
     * Takes all sixteen values by position, in the same order as the fields and the Parcel
     * sequence; since every parameter is a String, swapping two arguments still compiles and
     * silently stores each value in the wrong field.
     */
    public SystemCommentMessage(String content, String fromUserID, String fromUserName, String fromHeadImg, String toUserID, String toUserName, String toHeadImg,String dynamicImg,String commentText,String dynamicID,String dynamicType,
                                         String dynamicText,String sourceCommentID, String dynamicStarName, String sourceCommentText, String isReply) {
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




    public SystemCommentMessage(byte[] data) {
        String jsonStr = null;
        try {
            // Decoding and parsing happen before any field is touched, and optString cannot throw,
            // so a JSONException can only come from this parse; a malformed payload therefore
            // leaves all sixteen fields null rather than half filled.
            jsonStr = new String(data, "UTF-8");
            JSONObject jsonObj = new JSONObject(jsonStr);

            // Each has check keeps an absent key from overwriting the field, so a key that encode
            // dropped because its value was null decodes back to null; a present non-string value
            // is turned into text, so a number 3 becomes the string "3".
            if (jsonObj.has("content"))
                setContent(jsonObj.optString("content"));

            if (jsonObj.has("fromUserID"))
                setFromUserID(jsonObj.optString("fromUserID"));
            if (jsonObj.has("fromUserName"))
                setFromUserName(jsonObj.optString("fromUserName"));
            if (jsonObj.has("fromHeadImg"))
                setFromHeadImg(jsonObj.optString("fromHeadImg"));
            if (jsonObj.has("dynamicImg"))
                setDynamicImg(jsonObj.optString("dynamicImg"));
            if (jsonObj.has("toUserID"))
                setToUserID(jsonObj.optString("toUserID"));
            if (jsonObj.has("toUserName"))
                setToUserName(jsonObj.optString("toUserName"));
            if (jsonObj.has("toHeadImg"))
                setToHeadImg(jsonObj.optString("toHeadImg"));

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
            // Failures are only logged and the constructor still returns normally, so callers
            // receive an object whose fields may all be null, just as with an empty JSON object.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Serializes the sixteen fields into a JSON object whose keys match those read by the byte[]
     * constructor, then returns its UTF-8 bytes as the MessageContent payload.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key instead of storing JSON null, so
            // unset fields are simply absent from the payload; for example, a message with only
            // content set encodes to a single-key object.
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
        // Reached only when one of the caught exceptions occurs, in which case the caller gets
        // null instead of a byte array.
        return null;
    }

    /**
     * Zero means the Parcel form carries no file descriptors, which holds because every written
     * value is a String.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the sixteen strings back in exactly the order writeToParcel writes them; the Parcel
     * has no keys, so reordering either method alone shifts every later value into the wrong
     * field.
     */
    public SystemCommentMessage(Parcel in) {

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
     * Android looks up this static CREATOR by name to rebuild instances from a Parcel;
     * createFromParcel delegates to the Parcel constructor and newArray only allocates an empty
     * array of the requested size.
     */
    public static final Parcelable.Creator<SystemCommentMessage> CREATOR = new Parcelable.Creator<SystemCommentMessage>() {

        @Override
        public SystemCommentMessage createFromParcel(Parcel source) {
            return new SystemCommentMessage(source);
        }

        @Override
        public SystemCommentMessage[] newArray(int size) {
            return new SystemCommentMessage[size];
        }
    };

    /**
     * Writes each field through ParcelUtils in the fixed sequence the Parcel constructor expects;
     * flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
     * The accessors below are plain field reads and writes, but the byte[] and Parcel constructors
     * fill fields through the setters, so adding logic to a setter also changes how decoded
     * messages are populated.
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

    /**
     * Returns the stored text unchanged; nothing in this class converts it to a boolean or checks
     * its value.
     */
    public String getIsReply() {
        return isReply;
    }

    public void setIsReply(String isReply) {
        this.isReply = isReply;
    }
}
