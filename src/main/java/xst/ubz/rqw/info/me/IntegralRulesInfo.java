package xst.ubz.rqw.info.me;

import java.util.List;

/**
 * 信誉 rules (/accout/score/rules): the levels with the score each needs, and what adds to or
 * takes from the score.
 */
public class IntegralRulesInfo {
    List<ScoreItemInfo> levels;
    List<IntegralRuleItem> addRules;
    List<IntegralRuleItem> reduceRules;

    public List<ScoreItemInfo> getLevels() {
        return levels;
    }

    public List<IntegralRuleItem> getAddRules() {
        return addRules;
    }

    public List<IntegralRuleItem> getReduceRules() {
        return reduceRules;
    }
}
