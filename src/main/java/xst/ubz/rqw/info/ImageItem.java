package xst.ubz.rqw.info;

/**
 * A picked image waiting to be shown or uploaded. path "default_add" marks the add button cell;
 * isSimple hides the delete mark of a cell.
 */
public class ImageItem {
    public String path;
    public boolean isSimple;

    public void setPath(String path) {
        this.path = path;
    }
}
