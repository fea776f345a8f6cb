package com.yh.jiran.utils.image;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.yh.jiran.R;

/**
 * Loads the app's images with Glide. The model is whatever Glide takes: a URL or path String, a
 * drawable resource id, a Uri or a File. An empty or failed load shows the placeholder of the
 * image's kind (image, user portrait, star). Loads for a finishing activity are skipped.
 */
public class GlideLoader {

    private static final int IMAGE = R.drawable.vector_place_holder;
    private static final int USER = R.drawable.ic_user_portrait_default;
    private static final int STAR = R.drawable.ic_default_star;
    private static final int ROUND_DP = 8;

    private static RequestOptions placeholder(int res) {
        return new RequestOptions().placeholder(res).error(res).fallback(res);
    }

    private static RequestOptions round(Context context, int res, int radiusDp) {
        int radius = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
        return placeholder(res).transforms(new CenterCrop(), new RoundedCorners(Math.max(1, radius)));
    }

    private static void into(Context context, Object model, ImageView imageView, RequestOptions options) {
        if (imageView == null) {
            return;
        }
        if (context == null) {
            context = imageView.getContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        Glide.with(context).load(model).apply(options).into(imageView);
    }

    /**
     * A plain image, scaled as the ImageView's scaleType says.
     */
    public static void load(Context context, Object model, ImageView imageView) {
        into(context, model, imageView, placeholder(IMAGE));
    }

    /**
     * An image cropped to a circle (group portraits and the like).
     */
    public static void loadCircle(Context context, Object model, ImageView imageView) {
        into(context, model, imageView, placeholder(IMAGE).circleCrop());
    }

    /**
     * The thumbnail of a shared link.
     */
    public static void loadLink(Context context, Object model, ImageView imageView) {
        into(context, model, imageView, placeholder(IMAGE).centerCrop());
    }

    /**
     * An image centre-cropped with corners rounded by 8dp.
     */
    public static void loadRound(Context context, Object model, ImageView imageView) {
        loadRound(context, model, imageView, ROUND_DP);
    }

    /**
     * An image centre-cropped with corners rounded by radiusDp.
     */
    public static void loadRound(Context context, Object model, ImageView imageView, int radiusDp) {
        if (imageView != null) {
            into(context, model, imageView, round(imageView.getContext(), IMAGE, radiusDp));
        }
    }

    /**
     * A star's image with rounded corners of 8dp and the star placeholder.
     */
    public static void loadRoundStar(Context context, Object model, ImageView imageView) {
        loadRoundStar(context, model, imageView, ROUND_DP);
    }

    /**
     * A star's image with corners rounded by radiusDp and the star placeholder.
     */
    public static void loadRoundStar(Context context, Object model, ImageView imageView, int radiusDp) {
        if (imageView != null) {
            into(context, model, imageView, round(imageView.getContext(), STAR, radiusDp));
        }
    }

    /**
     * A star's image, centre-cropped, with the star placeholder.
     */
    public static void loadStar(Context context, Object model, ImageView imageView) {
        into(context, model, imageView, placeholder(STAR).centerCrop());
    }

    /**
     * A user's portrait, centre-cropped, with the portrait placeholder.
     */
    public static void loadUser(Context context, Object model, ImageView imageView) {
        into(context, model, imageView, placeholder(USER).centerCrop());
    }

    /**
     * A user's portrait cropped to a circle, with the portrait placeholder.
     */
    public static void loadUserCircle(Context context, Object model, ImageView imageView) {
        into(context, model, imageView, placeholder(USER).circleCrop());
    }
}
