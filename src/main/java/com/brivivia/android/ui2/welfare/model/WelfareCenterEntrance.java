/*
 * A JsonParcelable exposing a read-only title and target. Android unparcels it through the public
 * static CREATOR field, which is built by the base creator helper.
 */
package com.brivivia.android.ui2.welfare.model;

import com.brivivia.sdk.common.entity.JsonParcelable;
import com.brivivia.sdk.common.entity.JumpInfo;

/**
 * An entrance of a welfare centre item: a title and where a tap leads.
 */
public class WelfareCenterEntrance extends JsonParcelable {
    public static final Creator<WelfareCenterEntrance> CREATOR = creator(WelfareCenterEntrance.class);

    private String title;
    private JumpInfo target;

    public String getTitle() {
        return title;
    }

    public JumpInfo getTarget() {
        return target;
    }
}
