/*
 * Data class that Gson fills from one question entry; id and appId are the two values
 * AppNavigator.openQaDetail takes.
 */
package com.brivivia.android.common.entity;

/**
 * One question the user asked, or one the user answered (request 11301).
 */
public class QaInfo {
    public int id;
    public int appId;
    public String gameName;
    public String title;
    public String answer;

    public int getId() {
        return id;
    }

    public int getAppId() {
        return appId;
    }
}
