/*
 * Filter choices for articles: pay and settle methods as lists of TaskTimeModel, plus an int
 * realNamed flag.
 */
package xst.ubz.rqw.info.promotion;

import app.model.task.TaskTimeModel;
import java.util.List;

public class ArticleFilterInfo {
    private List<TaskTimeModel> payMethods;
    private List<TaskTimeModel> settleMethod;
    private int realNamed;

    public List<TaskTimeModel> getPayMethods() {
        return payMethods;
    }

    public List<TaskTimeModel> getSettleMethod() {
        return settleMethod;
    }

    public int getRealNamed() {
        return realNamed;
    }
}
