/*
 * A list of ArticleItemInfo rows with an int total, each read through a getter.
 */
package xst.ubz.rqw.info.promotion;

import java.util.List;

public class ArticleListInfo {
    private List<ArticleItemInfo> records;
    private int total;

    public List<ArticleItemInfo> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
