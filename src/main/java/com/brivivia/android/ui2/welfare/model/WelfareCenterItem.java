/*
 * Holds a title and its entrances as a JsonParcelable, with the CREATOR Android unparcels through
 * built by the base helper. entranceList starts as an empty list until it is filled.
 */
package com.brivivia.android.ui2.welfare.model;

import com.brivivia.sdk.common.entity.JsonParcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One item of the welfare centre with its entrances.
 */
public class WelfareCenterItem extends JsonParcelable {
    public static final Creator<WelfareCenterItem> CREATOR = creator(WelfareCenterItem.class);

    private String title;
    private List<WelfareCenterEntrance> entranceList = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public List<WelfareCenterEntrance> getEntranceList() {
        return entranceList;
    }
}
