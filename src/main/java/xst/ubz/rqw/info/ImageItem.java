package xst.ubz.rqw.info;

import java.io.Serializable;

/**
 * A picked image waiting to be shown or uploaded. path "default_add" marks the add button cell;
 * isSimple hides the delete mark of a cell. Serializable, as the chat screens deep-copy lists of them.
 */
public class ImageItem implements Serializable {
    public String path;
    public boolean isSimple;

    public void setPath(String path) {
        this.path = path;
    }
}
