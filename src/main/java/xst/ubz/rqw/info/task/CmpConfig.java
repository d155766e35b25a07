package xst.ubz.rqw.info.task;

/**
 * Top and recommend fees per hour in cents; level 2 pays the raw fees.
 */
public class CmpConfig {
    private int levelId;
    private int topFee;
    private int recommendFee;
    private Long rawTopFee;
    private Long rawRecommendFee;

    public int getLevelId() {
        return levelId;
    }

    public int getTopFee() {
        return topFee;
    }

    public int getRecommendFee() {
        return recommendFee;
    }

    public Long getRawTopFee() {
        return rawTopFee;
    }

    public Long getRawRecommendFee() {
        return rawRecommendFee;
    }
}
