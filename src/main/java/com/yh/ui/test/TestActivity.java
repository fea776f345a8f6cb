/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.yh.ui.test;

public class TestActivity {
}
