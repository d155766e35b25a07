package xst.ubz.rqw.info;

import java.util.List;

/**
 * JSON content of a form message (type 4/104): the text and the picture and video URLs.
 */
public class MessageModelInfo {
    String content;
    List<String> pics;
    List<String> videos;

    public String getContent() {
        return content;
    }

    public List<String> getPics() {
        return pics;
    }

    public List<String> getVideos() {
        return videos;
    }
}
