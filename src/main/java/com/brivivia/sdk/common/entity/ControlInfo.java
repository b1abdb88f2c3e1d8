/*
 * A read-only set of twelve values, carried through a Parcel as JSON by JsonParcelable, so every
 * field survives the trip without any per-field code. Numbers left out of the JSON read as 0 and
 * missing strings as null. Nothing in the code here gives these values a meaning; callers
 * interpret them.
 */
package com.brivivia.sdk.common.entity;

public class ControlInfo extends JsonParcelable {
    public static final Creator<ControlInfo> CREATOR = creator(ControlInfo.class);

    /**
     * Private and without setters, so values come only from JSON.
     */
    private int state;
    private String label;
    private String tip;
    private String text;
    private String url;
    private String notice;
    private int timeout;
    private int defaultLevel;
    private int count;
    private int option;
    private int level;
    private int mode;

    public int getState() {
        return state;
    }

    public String getLabel() {
        return label;
    }

    public String getTip() {
        return tip;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getNotice() {
        return notice;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getDefaultLevel() {
        return defaultLevel;
    }

    public int getCount() {
        return count;
    }

    public int getOption() {
        return option;
    }

    public int getLevel() {
        return level;
    }

    public int getMode() {
        return mode;
    }
}
