/*
 * Carries a group dynamic notice as a Rong IM message content of tag JR:ChatroomDynamic, holding
 * twenty String fields and converting them to and from two forms. encode turns the fields into a
 * UTF-8 JSON object, and the byte[] constructor parses that back by key name. writeToParcel and
 * the Parcel constructor copy the same fields by position, so those two must keep one identical
 * order. CREATOR lets Android rebuild the object from a Parcel through the Parcel constructor.
 * Both decoders fill fields only through the setters.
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
 * 作用： 群动态消息
 */
@MessageTag(value = "JR:ChatroomDynamic", flag = 3)
public class SystemGroupDynamicMessage extends MessageContent {

    /**
     * Each field is a plain String whose JSON key is its own name; a field added here must also be
     * added to encode, the byte[] constructor, writeToParcel and the Parcel constructor, the last
     * two at the same position.
     */
    private String type;
    private String content;
    private String id;
    private String dynamicType;
    private String createUserImg;
    private String createUserName;
    private String dynamicText;
    private String dynamicImgs;
    private String linkUrl;
    private String linkImage;
    private String linkContent;
    private String sourceUserName;
    private String sourceStarName;
    private String sourceDynamicText;
    private String sourceDynamicImgs;
    private String sourceLinkUrl;
    private String sourceLinkImage;
    private String sourceLinkContent;
    private String dynamicStar;
    private String createUser;

    /**
     * Decodes the JSON that encode produces. A missing key leaves its field null, while a present
     * key is read with optString, which turns non-string values into text, so a numeric id 42 is
     * stored as "42". If the charset is unsupported or the text is not valid JSON, the exception
     * is printed and swallowed. The object then keeps whatever fields were set before the failure,
     * all null if parsing itself failed.
     */
    public SystemGroupDynamicMessage(byte[] data) {
        String jsonStr = null;
        try {
            // The bytes are read as UTF-8, the same charset encode writes with.
            jsonStr = new String(data, "UTF-8");
            JSONObject jsonObj = new JSONObject(jsonStr);
            // The has check keeps absent keys null instead of letting optString substitute its
            // empty-string fallback.
            if (jsonObj.has("type"))
                setType(jsonObj.optString("type"));
            if (jsonObj.has("content"))
                setContent(jsonObj.optString("content"));
            if (jsonObj.has("id"))
                setId(jsonObj.optString("id"));
            if (jsonObj.has("dynamicType"))
                setDynamicType(jsonObj.optString("dynamicType"));
            if (jsonObj.has("createUserImg"))
                setCreateUserImg(jsonObj.optString("createUserImg"));
            if (jsonObj.has("createUserName"))
                setCreateUserName(jsonObj.optString("createUserName"));
            if (jsonObj.has("dynamicText"))
                setDynamicText(jsonObj.optString("dynamicText"));
            if (jsonObj.has("dynamicImgs"))
                setDynamicImgs(jsonObj.optString("dynamicImgs"));
            if (jsonObj.has("linkUrl"))
                setLinkUrl(jsonObj.optString("linkUrl"));
            if (jsonObj.has("linkImage"))
                setLinkImage(jsonObj.optString("linkImage"));
            if (jsonObj.has("linkContent"))
                setLinkContent(jsonObj.optString("linkContent"));
            if (jsonObj.has("sourceUserName"))
                setSourceUserName(jsonObj.optString("sourceUserName"));
            if (jsonObj.has("sourceStarName"))
                setSourceStarName(jsonObj.optString("sourceStarName"));
            if (jsonObj.has("sourceDynamicText"))
                setSourceDynamicText(jsonObj.optString("sourceDynamicText"));
            if (jsonObj.has("sourceDynamicImgs"))
                setSourceDynamicImgs(jsonObj.optString("sourceDynamicImgs"));
            if (jsonObj.has("sourceLinkUrl"))
                setSourceLinkUrl(jsonObj.optString("sourceLinkUrl"));
            if (jsonObj.has("sourceLinkImage"))
                setSourceLinkImage(jsonObj.optString("sourceLinkImage"));
            if (jsonObj.has("sourceLinkContent"))
                setSourceLinkContent(jsonObj.optString("sourceLinkContent"));
            if (jsonObj.has("dynamicStar"))
                setDynamicStar(jsonObj.optString("dynamicStar"));
            if (jsonObj.has("createUser"))
                setCreateUser(jsonObj.optString("createUser"));
        } catch (UnsupportedEncodingException e) {
            // Printing the stack trace is the only handling, and the constructor still returns
            // normally, so callers cannot tell a failed decode from a message that had none of
            // these keys.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Android's Parcelable factory: createFromParcel delegates to the Parcel constructor, and
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<SystemGroupDynamicMessage> CREATOR = new Creator<SystemGroupDynamicMessage>() {
        @Override
        public SystemGroupDynamicMessage createFromParcel(Parcel in) {
            return new SystemGroupDynamicMessage(in);
        }

        @Override
        public SystemGroupDynamicMessage[] newArray(int size) {
            return new SystemGroupDynamicMessage[size];
        }
    };

    /**
     * Serializes all twenty fields into one JSON object and returns its UTF-8 bytes. org.json's
     * put removes the key when the value is null, so unset fields are absent from the output and
     * the byte[] constructor leaves them null again. Key order here differs from the Parcel order
     * (linkImage precedes linkUrl), which does not matter because JSON is read by key. If put or
     * the encoding fails, the stack trace is printed and null is returned.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("type", getType());
            jsonObj.put("content", getContent());
            jsonObj.put("id", getId());
            jsonObj.put("dynamicType", getDynamicType());
            jsonObj.put("createUserImg", getCreateUserImg());
            jsonObj.put("createUserName", getCreateUserName());
            jsonObj.put("dynamicText", getDynamicText());
            jsonObj.put("dynamicImgs", getDynamicImgs());
            jsonObj.put("linkImage", getLinkImage());
            jsonObj.put("linkUrl", getLinkUrl());
            jsonObj.put("linkContent", getLinkContent());
            jsonObj.put("sourceUserName", getSourceUserName());
            jsonObj.put("sourceStarName", getSourceStarName());
            jsonObj.put("sourceDynamicText", getSourceDynamicText());
            jsonObj.put("sourceDynamicImgs", getSourceDynamicImgs());
            jsonObj.put("sourceLinkUrl", getSourceLinkUrl());
            jsonObj.put("sourceLinkImage", getSourceLinkImage());
            jsonObj.put("sourceLinkContent", getSourceLinkContent());
            jsonObj.put("dynamicStar", getDynamicStar());
            jsonObj.put("createUser", getCreateUser());
            return jsonObj.toString().getBytes("UTF-8");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only after a caught exception, so callers of encode receive null rather than an
        // empty array.
        return null;
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. ParcelUtils reads by
     * position, so reordering either method without the other shifts every later value into the
     * wrong field.
     */
    public SystemGroupDynamicMessage(Parcel in) {
        setType(ParcelUtils.readFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
        setId(ParcelUtils.readFromParcel(in));
        setDynamicType(ParcelUtils.readFromParcel(in));
        setCreateUserImg(ParcelUtils.readFromParcel(in));
        setCreateUserName(ParcelUtils.readFromParcel(in));
        setDynamicText(ParcelUtils.readFromParcel(in));
        setDynamicImgs(ParcelUtils.readFromParcel(in));
        setLinkUrl(ParcelUtils.readFromParcel(in));
        setLinkImage(ParcelUtils.readFromParcel(in));
        setLinkContent(ParcelUtils.readFromParcel(in));
        setSourceUserName(ParcelUtils.readFromParcel(in));
        setSourceStarName(ParcelUtils.readFromParcel(in));
        setSourceDynamicText(ParcelUtils.readFromParcel(in));
        setSourceDynamicImgs(ParcelUtils.readFromParcel(in));
        setSourceLinkUrl(ParcelUtils.readFromParcel(in));
        setSourceLinkImage(ParcelUtils.readFromParcel(in));
        setSourceLinkContent(ParcelUtils.readFromParcel(in));
        setDynamicStar(ParcelUtils.readFromParcel(in));
        setCreateUser(ParcelUtils.readFromParcel(in));
    }

    /**
     * Writes each field through ParcelUtils in declaration order, which the Parcel constructor
     * mirrors; flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getType());
        ParcelUtils.writeToParcel(dest, getContent());
        ParcelUtils.writeToParcel(dest, getId());
        ParcelUtils.writeToParcel(dest, getDynamicType());
        ParcelUtils.writeToParcel(dest, getCreateUserImg());
        ParcelUtils.writeToParcel(dest, getCreateUserName());
        ParcelUtils.writeToParcel(dest, getDynamicText());
        ParcelUtils.writeToParcel(dest, getDynamicImgs());
        ParcelUtils.writeToParcel(dest, getLinkUrl());
        ParcelUtils.writeToParcel(dest, getLinkImage());
        ParcelUtils.writeToParcel(dest, getLinkContent());
        ParcelUtils.writeToParcel(dest, getSourceUserName());
        ParcelUtils.writeToParcel(dest, getSourceStarName());
        ParcelUtils.writeToParcel(dest, getSourceDynamicText());
        ParcelUtils.writeToParcel(dest, getSourceDynamicImgs());
        ParcelUtils.writeToParcel(dest, getSourceLinkUrl());
        ParcelUtils.writeToParcel(dest, getSourceLinkImage());
        ParcelUtils.writeToParcel(dest, getSourceLinkContent());
        ParcelUtils.writeToParcel(dest, getDynamicStar());
        ParcelUtils.writeToParcel(dest, getCreateUser());
    }

    /**
     * Returns 0 because the object holds only Strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Plain accessors with no validation. The decoders and encoders above go through them rather
     * than touching the fields, so any logic added to a setter also runs during decoding.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(String dynamicType) {
        this.dynamicType = dynamicType;
    }

    public String getCreateUserImg() {
        return createUserImg;
    }

    public void setCreateUserImg(String createUserImg) {
        this.createUserImg = createUserImg;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getDynamicText() {
        return dynamicText;
    }

    public void setDynamicText(String dynamicText) {
        this.dynamicText = dynamicText;
    }

    public String getDynamicImgs() {
        return dynamicImgs;
    }

    public void setDynamicImgs(String dynamicImgs) {
        this.dynamicImgs = dynamicImgs;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkImage() {
        return linkImage;
    }

    public void setLinkImage(String linkImage) {
        this.linkImage = linkImage;
    }

    public String getLinkContent() {
        return linkContent;
    }

    public void setLinkContent(String linkContent) {
        this.linkContent = linkContent;
    }

    public String getSourceUserName() {
        return sourceUserName;
    }

    public void setSourceUserName(String sourceUserName) {
        this.sourceUserName = sourceUserName;
    }

    public String getSourceStarName() {
        return sourceStarName;
    }

    public void setSourceStarName(String sourceStarName) {
        this.sourceStarName = sourceStarName;
    }

    public String getSourceDynamicText() {
        return sourceDynamicText;
    }

    public void setSourceDynamicText(String sourceDynamicText) {
        this.sourceDynamicText = sourceDynamicText;
    }

    public String getSourceDynamicImgs() {
        return sourceDynamicImgs;
    }

    public void setSourceDynamicImgs(String sourceDynamicImgs) {
        this.sourceDynamicImgs = sourceDynamicImgs;
    }

    public String getSourceLinkUrl() {
        return sourceLinkUrl;
    }

    public void setSourceLinkUrl(String sourceLinkUrl) {
        this.sourceLinkUrl = sourceLinkUrl;
    }

    public String getSourceLinkImage() {
        return sourceLinkImage;
    }

    public void setSourceLinkImage(String sourceLinkImage) {
        this.sourceLinkImage = sourceLinkImage;
    }

    public String getSourceLinkContent() {
        return sourceLinkContent;
    }

    public void setSourceLinkContent(String sourceLinkContent) {
        this.sourceLinkContent = sourceLinkContent;
    }

    public String getDynamicStar() {
        return dynamicStar;
    }

    public void setDynamicStar(String dynamicStar) {
        this.dynamicStar = dynamicStar;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    /**
     * Builds a readable dump for logging, quoting each value, so a null field prints as 'null'. It
     * lists fields from type through sourceLinkContent in declaration order, and dynamicStar and
     * createUser do not appear.
     */
    @Override
    public String toString() {
        return "SystemGroupDynamicMessage{" +
                "type='" + type + '\'' +
                ", content='" + content + '\'' +
                ", id='" + id + '\'' +
                ", dynamicType='" + dynamicType + '\'' +
                ", createUserImg='" + createUserImg + '\'' +
                ", createUserName='" + createUserName + '\'' +
                ", dynamicText='" + dynamicText + '\'' +
                ", dynamicImgs='" + dynamicImgs + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", linkImage='" + linkImage + '\'' +
                ", linkContent='" + linkContent + '\'' +
                ", sourceUserName='" + sourceUserName + '\'' +
                ", sourceStarName='" + sourceStarName + '\'' +
                ", sourceDynamicText='" + sourceDynamicText + '\'' +
                ", sourceDynamicImgs='" + sourceDynamicImgs + '\'' +
                ", sourceLinkUrl='" + sourceLinkUrl + '\'' +
                ", sourceLinkImage='" + sourceLinkImage + '\'' +
                ", sourceLinkContent='" + sourceLinkContent + '\'' +
                '}';
    }
}
