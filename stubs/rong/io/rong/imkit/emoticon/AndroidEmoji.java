/* Stand-in for the RongCloud IM SDK (not served by any registry): emoji rendering; text is shown as it is (the platform draws emoji itself). */
package io.rong.imkit.emoticon;

public class AndroidEmoji {

    public static CharSequence ensure(CharSequence text) {
        return text;
    }
}
