package com.yh.core.utils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds web links in a text.
 */
public class UrlUtil {

    private static final String LINK_MARKER = "#查看链接";

    private static final Pattern URL = Pattern.compile(
            "(?i)(?:https?://|www\\.)[a-z0-9\\-._~:/?#\\[\\]@!$&'*+,;=%]+");

    /**
     * Replaces every http(s):// or www. link in text with "#查看链接" and adds the links, in
     * order, to urls, so the n-th marker belongs to urls.get(n). Punctuation ending a sentence
     * right after a link stays in the text. A null text gives "".
     */
    public static String handleURLinString(String text, List<String> urls) {
        if (text == null) {
            return "";
        }
        Matcher matcher = URL.matcher(text);
        StringBuilder sb = new StringBuilder();
        int last = 0;
        while (matcher.find()) {
            int end = matcher.end();
            while (end > matcher.start() && ".,;:!?'".indexOf(text.charAt(end - 1)) >= 0) {
                end--;
            }
            String url = text.substring(matcher.start(), end);
            if (url.regionMatches(true, 0, "www.", 0, 4)) {
                url = "http://" + url;
            }
            urls.add(url);
            sb.append(text, last, matcher.start()).append(LINK_MARKER);
            last = end;
        }
        return sb.append(text, last, text.length()).toString();
    }
}
