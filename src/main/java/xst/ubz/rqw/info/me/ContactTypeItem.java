package xst.ubz.rqw.info.me;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Row of the contact and question lists: item type 0 is a question type, 1 the QQ group row
 * that ContactServiceActivity adds itself.
 */
public class ContactTypeItem implements MultiItemEntity {
    private String id;
    private String name;
    private String question;
    private String answer;
    private String remarker;
    private int itemType;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getRemarker() {
        return remarker;
    }

    public void setRemarker(String remarker) {
        this.remarker = remarker;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
