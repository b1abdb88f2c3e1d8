/*
 * Holds the home dialog's data as read from the server answer: three entrance lists and the unread
 * reply count.
 */
package model;

import com.brivivia.sdk.common.entity.ServerEntranceInfo;

import java.util.List;

public class HomeDataBean {
    /**
     * No default list is set, so each of the three lists may be null.
     */
    private List<ServerEntranceInfo> serverEntranceList;
    private List<ServerEntranceInfo> appEntranceList;
    private List<ServerEntranceInfo> gameBoxEntranceList;
    /** Unread service replies, shown as the badge the next time the dialog opens. */
    private int unreadCount;

    public List<ServerEntranceInfo> getServerEntranceList() {
        return serverEntranceList;
    }

    public List<ServerEntranceInfo> getAppEntranceList() {
        return appEntranceList;
    }

    public List<ServerEntranceInfo> getGameBoxEntranceList() {
        return gameBoxEntranceList;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
