/* Stand-in for the RongCloud IM SDK (not served by any registry): a voice message content (the recording's Uri and length in seconds). */
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

@MessageTag("IM:Voice")
public class VoiceMessage extends MessageContent {
    private Uri uri;
    private int duration;

    public VoiceMessage(byte[] data) {
        String s = new String(data, StandardCharsets.UTF_8);
        int cut = s.indexOf(' ');
        duration = Integer.parseInt(s.substring(0, cut));
        uri = Uri.parse(s.substring(cut + 1));
    }

    private VoiceMessage(Uri uri, int duration) {
        this.uri = uri;
        this.duration = duration;
    }

    public static VoiceMessage obtain(Uri uri, int duration) {
        return new VoiceMessage(uri, duration);
    }

    @Override
    public byte[] encode() {
        return (duration + " " + uri).getBytes(StandardCharsets.UTF_8);
    }

    public Uri getUri() {
        return uri;
    }

    public int getDuration() {
        return duration;
    }
}
