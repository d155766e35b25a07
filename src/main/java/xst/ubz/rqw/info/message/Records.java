package xst.ubz.rqw.info.message;

import android.text.TextUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One system notice or notification. A message carrying custData uses the custom row (type 2),
 * any other the plain notice row (type 1).
 */
public class Records implements MultiItemEntity {
    private String title;
    private String content;
    private String publishTime;
    private int type;
    private String custData;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getType() {
        return type;
    }

    public String getCustData() {
        return custData;
    }

    @Override
    public int getItemType() {
        return TextUtils.isEmpty(custData) ? 1 : 2;
    }
}
