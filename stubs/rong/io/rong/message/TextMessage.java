/* Stand-in for the RongCloud IM SDK (not served by any registry): plain text message content. */
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag("IM:Text")
public class TextMessage extends MessageContent {
    private String content;
    private String extra;

    public TextMessage(byte[] data) {
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = o.optString("content", null);
            extra = o.optString("extra", null);
        } catch (JSONException e) {
            content = null;
        }
    }

    private TextMessage(String content) {
        this.content = content;
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    @Override
    public byte[] encode() {
        try {
            // Only content and extra are written here; the SDK's TextMessage also encodes sender
            // user info and mention info when they are set.
            return new JSONObject().put("content", content).put("extra", extra).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            return null;
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
