/*
 * Stand-in for ShareSDK (sign-in and share service, not served by any registry): one object per
 * platform name. showUser/authorize "sign in" at once with the identity given by the Java system
 * properties sharesdk.userId, sharesdk.userName, sharesdk.userIcon, sharesdk.userGender and
 * sharesdk.token; share() always succeeds. Listener callbacks are posted to the main Looper.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 3;

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 2;
    public static final int ACTION_SHARE = 3;

    private final String mName;
    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;
    private boolean mAuthValid;

    protected Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public PlatformDb getDb() {
        return mDb;
    }

    public boolean isClientValid() {
        // Always true in this stub, whereas ShareSDK reports whether the platform's client app is
        // installed.
        return true;
    }

    public boolean isAuthValid() {
        return mAuthValid;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /**
     * The flag is ignored in this stub, whereas ShareSDK uses it to turn client-app sign-in off or
     * on.
     */
    public void SSOSetting(boolean disable) {
    }

    public void authorize() {
        signIn(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        // The account is ignored in this stub, whereas ShareSDK fetches that account's profile.
        signIn(ACTION_USER_INFOR);
    }

    /** Signs out: the stored identity is dropped and isAuthValid turns false. */
    public void removeAccount(boolean removeCookie) {
        mDb.clear();
        mAuthValid = false;
    }

    public void share(ShareParams params) {
        // Nothing is sent and the result map is empty, unlike ShareSDK, which delivers the params
        // to the platform.
        complete(ACTION_SHARE, new HashMap<String, Object>());
    }

    private void signIn(int action) {
        String id = System.getProperty("sharesdk.userId", "wx-user-1");
        mDb.put(PlatformDb.USER_ID, id);
        mDb.put("unionid", id);
        mDb.put("openid", id);
        mDb.put(PlatformDb.USER_NAME, System.getProperty("sharesdk.userName", "WeChat user"));
        mDb.put(PlatformDb.USER_ICON, System.getProperty("sharesdk.userIcon", ""));
        mDb.put(PlatformDb.USER_GENDER, System.getProperty("sharesdk.userGender", "m"));
        mDb.put(PlatformDb.TOKEN, System.getProperty("sharesdk.token", "token-" + id));
        mAuthValid = true;
        HashMap<String, Object> user = new HashMap<>();
        user.put("unionid", id);
        user.put("openid", id);
        user.put("nickname", mDb.getUserName());
        user.put("headimgurl", mDb.getUserIcon());
        complete(action, user);
    }

    private void complete(final int action, final HashMap<String, Object> result) {
        final PlatformActionListener listener = mListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Platform.this, action, result);
            }
        });
    }

    /** What a share sends; kept as a map of named values. */
    public static class ShareParams {
        private final HashMap<String, Object> mValues = new HashMap<>();

        public Object get(String key) {
            return mValues.get(key);
        }

        public void setTitle(String title) {
            mValues.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            mValues.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            mValues.put("text", text);
        }

        public void setUrl(String url) {
            mValues.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            mValues.put("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            mValues.put("imagePath", imagePath);
        }

        public void setShareType(int shareType) {
            mValues.put("shareType", shareType);
        }
    }
}
