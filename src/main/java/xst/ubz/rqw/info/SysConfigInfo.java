/*
 * Holds the parsed system config, read through getters only: the lowest bond and a set of page
 * URLs.
 */
package xst.ubz.rqw.info;

/**
 * System config: the lowest bond (cents) and the URLs of the rule and help pages.
 */
public class SysConfigInfo {
    /**
     * A boxed Long, so it is null when the answer lacks it. Assigning that null to a long throws
     * NullPointerException, so a caller must check it first.
     */
    Long lowBond;
    String activityUrl;
    String agreementUrl;
    String bondsUrl;
    String contactUrl;
    String dailyRuleUrl;
    String helpUrl;
    /**
     * Two invite rule URLs, named as they stand; the lower-case "url" differs from the other
     * fields and has to match the JSON key.
     */
    String inviteRuleurl;
    String inviteRuleurl2;
    String principleUrl;
    String receiptUrl;
    String signRuleUrl;
    String taskTypeUrl;

    public Long getLowBond() {
        return lowBond;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public String getBondsUrl() {
        return bondsUrl;
    }

    public String getContactUrl() {
        return contactUrl;
    }

    public String getDailyRuleUrl() {
        return dailyRuleUrl;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public String getInviteRuleurl() {
        return inviteRuleurl;
    }

    public String getInviteRuleurl2() {
        return inviteRuleurl2;
    }

    public String getPrincipleUrl() {
        return principleUrl;
    }

    public String getReceiptUrl() {
        return receiptUrl;
    }

    public String getSignRuleUrl() {
        return signRuleUrl;
    }

    public String getTaskTypeUrl() {
        return taskTypeUrl;
    }
}
