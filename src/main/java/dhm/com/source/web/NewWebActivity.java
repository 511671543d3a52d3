/*
 * Shows a web page full-screen. initView binds the views, turns on JavaScript and installs a
 * client that copies each finished page's title into the header. initData then loads the address
 * passed in the "url" intent extra, and the back control finishes the screen.
 */
package dhm.com.source.web;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dhm.com.source.R;
import dhm.com.source.base.BaseActivity;

/**
 * A WebView that loads the "url" extra; links open inside it and the page title becomes the
 * screen title.
 */
public class NewWebActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.web)
    WebView web;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_web;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initView() {
        ButterKnife.bind(this);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String pageTitle = view.getTitle();
                // An untitled page leaves the previous header text in place instead of blanking
                // it.
                if (pageTitle != null && !pageTitle.equals("")) {
                    title.setText(pageTitle);
                }
            }
        });
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        // Without a "url" extra nothing is loaded and the view stays blank.
        if (url != null) {
            web.loadUrl(url);
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
