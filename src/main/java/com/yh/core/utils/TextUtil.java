package com.yh.core.utils;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

/**
 * Checks for names typed by the user.
 */
public class TextUtil {

    private static final Pattern LEGAL = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_]+$");

    /**
     * True when the text is made only of Chinese characters, letters, digits and underscores.
     */
    public static boolean isLegal(String text) {
        return text != null && LEGAL.matcher(text).matches();
    }

    /**
     * Display length: an ASCII character counts 1 and any other character 2, so a limit of 30
     * allows 30 letters or 15 Chinese characters.
     */
    public static int trueLength(String text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) < 0x80 ? 1 : 2;
        }
        return length;
    }

    /**
     * The text in GBK, where a Chinese character takes two bytes and an ASCII one byte.
     */
    public static byte[] getBytes(String text) {
        if (text == null) {
            return new byte[0];
        }
        try {
            return text.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            return text.getBytes();
        }
    }
}
