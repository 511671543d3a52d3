/*
 * Binds the shared detail screen to the article endpoint: it reads the article_id extra, sends it
 * under that name and titles the page 文章详情.
 */
package dhm.com.source.activity;

/**
 * An industry article (extras article_id, coverImg).
 */
public class ArticleActivity extends DetailActivity {

    @Override
    protected String getPath() {
        return "/appapi/information/article_detail";
    }

    @Override
    protected String getIdName() {
        return "article_id";
    }

    @Override
    protected String getScreenTitle() {
        return "文章详情";
    }
}
