/*
 * One 信誉 rule as listed by IntegralRulesInfo under its add or reduce rules, with a name, amount,
 * funit, remark and a scores value.
 */
package xst.ubz.rqw.info.me;

public class IntegralRuleItem {
    private String name;
    private long amout;
    private int funit;
    private String remarker;
    private int scores;

    public String getName() {
        return name;
    }

    public long getAmout() {
        return amout;
    }

    public int getFunit() {
        return funit;
    }

    public String getRemarker() {
        return remarker;
    }

    public int getScores() {
        return scores;
    }
}
