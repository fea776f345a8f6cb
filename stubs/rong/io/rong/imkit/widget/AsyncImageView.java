/* Stand-in for the RongCloud IM SDK (not served by any registry): an image view that loads a portrait by URL (with Glide) over a default image. */
package io.rong.imkit.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class AsyncImageView extends ImageView {

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows defaultResId (0: none), then the image at url when there is one. */
    public void setAvatar(String url, int defaultResId) {
        setImageResource(defaultResId);
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(this);
        }
    }
}
