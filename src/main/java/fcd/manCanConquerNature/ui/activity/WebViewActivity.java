package fcd.manCanConquerNature.ui.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.bean.HomeBean;

/**
 * In-app web page. Shows a news item (extra ACTION_DATA_BEAN) with its title, or else loads the
 * url in URL_ACTION and takes the title from the page.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_web_view);
        TextView tvTitle = findViewById(R.id.tv_title);
        WebView webView = findViewById(R.id.web_view);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open inside this page instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());

        HomeBean.DataBean.NewsBean news = (HomeBean.DataBean.NewsBean) getIntent().getSerializableExtra("ACTION_DATA_BEAN");
        if (news != null) {
            tvTitle.setText(news.getTitle());
            webView.loadDataWithBaseURL(null, news.getContent(), "text/html", "utf-8", null);
        } else {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    tvTitle.setText(title);
                }
            });
            webView.loadUrl(getIntent().getStringExtra("URL_ACTION"));
        }
    }
}
