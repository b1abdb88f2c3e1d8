/*
 * Data class that RecommendApi.getRecommend maps the server's data onto; Gson fills fields by
 * name.
 */
package com.brivivia.android.common.entity;

/**
 * The game the server recommends in the pop-up.
 */
public class GameRecommendInfo {
    public String appName;
    public String intro;
}
