/*
 * Parses share data from a JSON string with Gson, mapping the title key onto the title field.
 */
package com.brivivia.sdk.common.entity;

import com.google.gson.Gson;

/**
 * What a share carries; read from the JSON the web page hands over.
 */
public class ShareInfo {

    public String title;

    /**
     * @throws com.google.gson.JsonSyntaxException on malformed JSON
     */
    public static ShareInfo fromJson(String json) {
        // A new Gson is built on every call; keys other than title are dropped, and null input
        // gives null.
        return new Gson().fromJson(json, ShareInfo.class);
    }
}
