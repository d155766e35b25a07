package xst.ubz.rqw.info.task;

import java.io.Serializable;

/**
 * A picture: an uploaded image url, or a check picture of a task with its title.
 */
public class CheckPics implements Serializable {
    private String url;
    private String title;

    public CheckPics(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
