/*
 * Detail screen for a poster, configured only by its request path, id extra name and title.
 */
package dhm.com.source.activity;

/**
 * An industry poster (extra poster_id).
 */
public class PosterActivity extends DetailActivity {

    @Override
    protected String getPath() {
        return "/appapi/poster/poster_detail";
    }

    @Override
    protected String getIdName() {
        return "poster_id";
    }

    @Override
    protected String getScreenTitle() {
        return "海报详情";
    }
}
