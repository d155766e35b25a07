package xst.ubz.rqw.info.promotion;

/**
 * Contact details of an article. payed 0: not paid yet, artiClePrice then holds the price to see them.
 */
public class ArticleConcatInfo {
    private int payed;
    private ArticlePriceInfo artiClePrice;
    private ConcatInfo articleConcat;
    private String mobile;
    private String qq;
    private String wx;

    public int getPayed() {
        return payed;
    }

    public ArticlePriceInfo getArtiClePrice() {
        return artiClePrice;
    }

    public ConcatInfo getArticleConcat() {
        return articleConcat;
    }

    public String getMobile() {
        return mobile;
    }

    public String getQq() {
        return qq;
    }

    public String getWx() {
        return wx;
    }
}
