package xst.ubz.rqw.info.answer;

/**
 * One option of a question.
 */
public class AnswerOptionInfo {
    String id;
    String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
