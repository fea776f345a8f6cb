package com.yh.jiran.utils;

/**
 * App-wide constants.
 */
public class Consts {

    /**
     * Primary key of the single local Account row that holds the signed-in user.
     */
    public static final long CURRENT_ACCOUNT_ID = 1L;
}
