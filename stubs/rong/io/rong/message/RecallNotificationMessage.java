/* Stand-in for the RongCloud IM SDK (not served by any registry): what a recalled message's content becomes. */
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "IM:RecallNtf", flag = MessageTag.ISPERSISTED)
public class RecallNotificationMessage extends MessageContent {
    private String operatorId;
    private long recallTime;
    private String originalObjectName;

    public RecallNotificationMessage(String operatorId, long recallTime, String originalObjectName) {
        this.operatorId = operatorId;
        this.recallTime = recallTime;
        this.originalObjectName = originalObjectName;
    }

    public RecallNotificationMessage(byte[] data) {
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            operatorId = o.optString("operatorId", null);
            recallTime = o.optLong("recallTime");
            originalObjectName = o.optString("originalObjectName", null);
        } catch (JSONException e) {
            operatorId = null;
        }
    }

    @Override
    public byte[] encode() {
        try {
            // Only these three fields are encoded and decoded here; the SDK's recall notification
            // also encodes sender user info and further recall details, which this stub drops.
            return new JSONObject().put("operatorId", operatorId).put("recallTime", recallTime)
                    .put("originalObjectName", originalObjectName).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            return null;
        }
    }

    public String getOperatorId() {
        return operatorId;
    }

    public long getRecallTime() {
        return recallTime;
    }

    public String getOriginalObjectName() {
        return originalObjectName;
    }
}
