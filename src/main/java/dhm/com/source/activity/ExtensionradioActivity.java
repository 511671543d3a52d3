/*
 * Uses the same endpoint and extension_id extra as ExtensionarticleActivity, so the id alone
 * decides what comes back; this screen only changes the page title to 视频推广.
 */
package dhm.com.source.activity;

/**
 * A video promotion (extra extension_id).
 */
public class ExtensionradioActivity extends DetailActivity {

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
        return "视频推广";
    }
}
