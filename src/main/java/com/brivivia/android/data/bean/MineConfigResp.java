/*
 * Carries the page links read from the config answer. The outer object holds only the Setting
 * group, whose four getters return the URL strings as received.
 */
package com.brivivia.android.data.bean;

/**
 * The mine and setting pages' config (requests MINE_CONFIG and SETTING_CONFIG).
 */
public class MineConfigResp {
    private Setting setting;

    public Setting getSetting() {
        return setting;
    }

    /**
     * Any link absent from the answer stays null, and so does setting itself when the group is
     * missing.
     */
    public static class Setting {
        private String guideUrl;
        private String statementUrl;
        private String introductionUrl;
        private String platRuleUrl;

        public String getGuideUrl() {
            return guideUrl;
        }

        public String getStatementUrl() {
            return statementUrl;
        }

        public String getIntroductionUrl() {
            return introductionUrl;
        }

        public String getPlatRuleUrl() {
            return platRuleUrl;
        }
    }
}
