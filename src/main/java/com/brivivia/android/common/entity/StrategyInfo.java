/*
 * Data class for one strategy; its id is what AppNavigator.openStrategyDetail takes.
 */
package com.brivivia.android.common.entity;

/**
 * One strategy of the strategy list (request 10901).
 */
public class StrategyInfo {
    public int id;
    public String title;
    public String gameName;

    public int getId() {
        return id;
    }
}
