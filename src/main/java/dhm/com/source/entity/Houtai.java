package dhm.com.source.entity;

/**
 * One collected place, sent as JSON in the collect_data parameter.
 */
public class Houtai {
    private String title;
    private String tel;
    private String snippet;
    private String source;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
