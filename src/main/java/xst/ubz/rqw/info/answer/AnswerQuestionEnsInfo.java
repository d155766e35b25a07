package xst.ubz.rqw.info.answer;

import java.util.List;

/**
 * The questions of the answer test and how many must be right.
 */
public class AnswerQuestionEnsInfo {
    List<AnswerInfo> questionEns;
    int szie;

    public List<AnswerInfo> getQuestionEns() {
        return questionEns;
    }

    public int getSzie() {
        return szie;
    }
}
