/*
 * Points the shared detail screen at the promotion detail endpoint with the extension_id extra;
 * only its page title differs from ExtensionradioActivity.
 */
package dhm.com.source.activity;

/**
 * An article promotion (extra extension_id).
 */
public class ExtensionarticleActivity extends DetailActivity {

    @Override
    protected String getPath() {
        return "/appapi/extension/extension_detail";
    }

    @Override
    protected String getIdName() {
        return "extension_id";
    }

    @Override
    protected String getScreenTitle() {
        return "文章推广";
    }
}
