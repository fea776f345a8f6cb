/*
 * Defines a custom instant-messaging message type, tagged "JR:TextMsg", that carries a single text
 * string. encode writes the text as a UTF-8 JSON object, and the byte[] constructor parses that
 * JSON back. writeToParcel and the Parcel constructor, reached through CREATOR, move the same text
 * across a Parcel. Both pairs must stay symmetric, so any new field has to be added to each side.
 */
package com.yh.jiran.module.im.hao.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "JR:TextMsg", flag = 3)
public class TestTextMessage extends MessageContent {

    //消息内容，最基本的文本内容
    private String text;
    public TestTextMessage(String text) {
        this.text = text;
    }

    /**
     * 初始化内容，这里随意
     *
     * @param data
     */
    public TestTextMessage(byte[] data) {

        // If the bytes are not valid JSON, the exception is only printed and text stays null.
        try {
            String jsonStr = new String(data, "UTF-8");
            JSONObject jsonObj = new JSONObject(jsonStr);

            // A payload without a "text" key leaves text null rather than empty.
            if (jsonObj.has("text")) {
                setText(jsonObj.optString("text"));
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public TestTextMessage(Parcel in) {

        // Reads the one string that writeToParcel writes; any added field must be read here in the
        // same order it is written.
        setText(ParcelUtils.readFromParcel(in));

    }

    @Override
    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();

        try {

            //这里可以自定义消息内容，这里添加了内容
            jsonObj.put("text", getText());
            // For example, text "hi" becomes the bytes of {"text":"hi"}, which the byte[]
            // constructor reads back as "hi".
            return jsonObj.toString().getBytes("UTF-8");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when encoding fails, so callers get null instead of bytes.
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //这里可继续增加你消息的属性
        ParcelUtils.writeToParcel(dest, getText());
    }

    public static final Creator<TestTextMessage> CREATOR = new Creator<TestTextMessage>() {
        @Override
        public TestTextMessage createFromParcel(Parcel source) {
            return new TestTextMessage(source);
        }

        @Override
        public TestTextMessage[] newArray(int size) {
            return new TestTextMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
