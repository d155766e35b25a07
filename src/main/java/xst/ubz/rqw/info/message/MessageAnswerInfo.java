/*
 * One auto-answer choice with an id and the title shown for it.
 */
package xst.ubz.rqw.info.message;

public class MessageAnswerInfo {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
