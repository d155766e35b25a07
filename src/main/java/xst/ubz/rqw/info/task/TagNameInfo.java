/*
 * Tag made of an id, a name and an int named repeated. name and repeated can be changed with
 * setters, while id has only a getter.
 */
package xst.ubz.rqw.info.task;

public class TagNameInfo {
    String id;
    String name;
    int repeated;

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getRepeated() {
        return this.repeated;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRepeated(int repeated) {
        this.repeated = repeated;
    }
}
