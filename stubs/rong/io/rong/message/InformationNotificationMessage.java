/* Stand-in for the RongCloud IM SDK (not served by any registry): a small grey notice shown in a conversation; stored, not counted as unread. */
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "IM:InfoNtf", flag = MessageTag.ISPERSISTED)
public class InformationNotificationMessage extends MessageContent {
    private String message;
    private String extra;

    /**
     * Only "message" and "extra" are read. The SDK's class also restores the sender's user info
     * from the data, which this stub drops.
     */
    public InformationNotificationMessage(byte[] data) {
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            message = o.optString("message", null);
            extra = o.optString("extra", null);
        } catch (JSONException e) {
            message = null;
        }
    }

    private InformationNotificationMessage(String message) {
        this.message = message;
    }

    public static InformationNotificationMessage obtain(String message) {
        return new InformationNotificationMessage(message);
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("message", message).put("extra", extra).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            return null;
        }
    }

    public String getMessage() {
        return message;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
