/*
 * One batch level choice, made of its name and a remark text.
 */
package xst.ubz.rqw.info.task;

public class ApplyBagInfo {
    private String name;
    private String remarker;

    public String getName() {
        return name;
    }

    public String getRemarker() {
        return remarker;
    }
}
