/*
 * Holds one item made of two int codes and a title, url and value string, all given to the
 * constructor, plus a contentMd5 string that only setContentMd5 fills. Each field has its own
 * getter and setter, and no method derives one field from another.
 */
package xst.ubz.rqw.info.task;

public class TaskCheckPicsInfo {

    private int dtype;

    private int indexNo;

    private String title = "";

    private String url = "";

    private String value = "";

    private String contentMd5 = "";

    /**
     * Leaves contentMd5 at its "" default; passing null for title, url or value stores null and
     * replaces their "" initial values.
     */
    public TaskCheckPicsInfo(int dtype, int indexNo, String title, String url, String value) {
        this.dtype = dtype;
        this.indexNo = indexNo;
        this.title = title;
        this.url = url;
        this.value = value;
    }

    public String getContentMd5() {
        return contentMd5;
    }

    public int getDtype() {
        return dtype;
    }

    public int getIndexNo() {
        return indexNo;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getValue() {
        return value;
    }

    public void setContentMd5(String contentMd5) {
        this.contentMd5 = contentMd5;
    }

    public void setDtype(int dtype) {
        this.dtype = dtype;
    }

    public void setIndexNo(int indexNo) {
        this.indexNo = indexNo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
