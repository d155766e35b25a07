package xst.ubz.rqw.info.answer;

import java.util.List;

/**
 * One question: its title, whether it is single choice (1), the ids of the right options
 * (comma separated) and the options.
 */
public class AnswerInfo {
    String title;
    int single;
    String answers;
    List<AnswerOptionInfo> items;

    public String getTitle() {
        return title;
    }

    public int getSingle() {
        return single;
    }

    public String getAnswers() {
        return answers;
    }

    public List<AnswerOptionInfo> getItems() {
        return items;
    }
}
