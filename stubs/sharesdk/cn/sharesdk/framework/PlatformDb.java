/* Stand-in for ShareSDK's stored sign-in of one platform (see Platform). */
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
    static final String USER_ID = "userID";
    static final String USER_NAME = "nickname";
    static final String USER_ICON = "icon";
    static final String USER_GENDER = "gender";
    static final String TOKEN = "token";

    /**
     * Values live only in memory here, unlike ShareSDK, which keeps them across app launches.
     */
    private final HashMap<String, String> mValues = new HashMap<>();

    public String get(String key) {
        return mValues.get(key);
    }

    public void put(String key, String value) {
        mValues.put(key, value);
    }

    void clear() {
        mValues.clear();
    }

    public String getUserId() {
        return get(USER_ID);
    }

    public String getUserName() {
        return get(USER_NAME);
    }

    public String getUserIcon() {
        return get(USER_ICON);
    }

    public String getUserGender() {
        return get(USER_GENDER);
    }

    public String getToken() {
        return get(TOKEN);
    }
}
