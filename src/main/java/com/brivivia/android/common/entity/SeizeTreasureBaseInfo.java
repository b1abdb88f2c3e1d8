/*
 * Data class that Gson fills from one treasure-draw record; id and recordId are the values
 * AppNavigator.openTreasureDetail takes.
 */
package com.brivivia.android.common.entity;

/**
 * One treasure-draw record of the user (request 11401); result stays empty until the draw is
 * announced.
 */
public class SeizeTreasureBaseInfo {
    public int id;
    public int recordId;
    public String title;
    public String luckyCode;
    public String result;

    public int getId() {
        return id;
    }

    public int getRecordId() {
        return recordId;
    }
}
