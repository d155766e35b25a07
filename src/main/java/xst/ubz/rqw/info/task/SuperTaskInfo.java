/*
 * Compact task record with a long amount, an id, a tag, a title, a type icon and a type name. Only
 * id and title have setters, so the other fields change only through direct field writes.
 */
package xst.ubz.rqw.info.task;

public class SuperTaskInfo {
    long amount;
    String id;
    String tagName;
    String title;
    String typeIcon;
    String typeName;

    public long getAmount() {
        return this.amount;
    }

    public String getId() {
        return this.id;
    }

    public String getTagName() {
        return this.tagName;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTypeIcon() {
        return this.typeIcon;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
