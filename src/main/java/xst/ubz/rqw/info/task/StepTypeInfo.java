/*
 * Describes one step type. Its dtype, name and int icon are set when it is constructed, and the
 * index, title and two URL fields are filled later through setters.
 */
package xst.ubz.rqw.info.task;

public class StepTypeInfo {
    private int dtype, indexNo;
    String name;
    /**
     * rawUrl and url are separate fields, so setting one never changes the other.
     */
    private String rawUrl;
    private String title;
    private String url;
    int icon;

    /**
     * Sets only dtype, name and icon, so indexNo stays 0 and rawUrl, title and url stay null until
     * their setters run.
     */
    public StepTypeInfo(int dtype, String name, int icon) {
        this.dtype = dtype;
        this.name = name;
        this.icon = icon;
    }

    public int getDtype() {
        return this.dtype;
    }

    public int getIcon() {
        return icon;
    }

    public int getIndexNo() {
        return this.indexNo;
    }

    public String getName() {
        return this.name;
    }

    public String getRawUrl() {
        return this.rawUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setDtype(int dtype) {
        this.dtype = dtype;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setIndexNo(int indexNo) {
        this.indexNo = indexNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRawUrl(String rawUrl) {
        this.rawUrl = rawUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
