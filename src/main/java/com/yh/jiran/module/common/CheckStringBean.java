package com.yh.jiran.module.common;

/**
 * A text row that can be checked, for single-choice lists (SimpleCheckAdapter).
 */
public class CheckStringBean {

    private String text;
    private boolean checked;

    public CheckStringBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
