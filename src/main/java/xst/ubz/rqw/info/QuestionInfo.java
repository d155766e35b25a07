package xst.ubz.rqw.info;

/**
 * One questionnaire entry of the list (QuestionnaireListActivity): its title, the reward text and
 * the page that holds it.
 */
public class QuestionInfo {
    private String id;
    private String title;
    private String reward;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getReward() {
        return reward;
    }

    public String getUrl() {
        return url;
    }
}
