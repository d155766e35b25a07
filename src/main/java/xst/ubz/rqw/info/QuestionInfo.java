package xst.ubz.rqw.info;

/**
 * One questionnaire entry. No caller reads a field of it.
 */
public class QuestionInfo {
}
