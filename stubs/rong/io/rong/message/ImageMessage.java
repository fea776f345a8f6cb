/* Stand-in for the RongCloud IM SDK (not served by any registry): an image message content (the picture's Uri). */
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

@MessageTag("IM:Image")
public class ImageMessage extends MessageContent {
    private Uri imageUri;

    public ImageMessage(byte[] data) {
        imageUri = Uri.parse(new String(data, StandardCharsets.UTF_8));
    }

    private ImageMessage(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public static ImageMessage obtain(Uri imageUri) {
        return new ImageMessage(imageUri);
    }

    @Override
    public byte[] encode() {
        return String.valueOf(imageUri).getBytes(StandardCharsets.UTF_8);
    }

    public Uri getImageUri() {
        return imageUri;
    }
}
