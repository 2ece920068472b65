/*
 * Shows a protocol page in a WebView. The caller passes a url extra, which is matched against the
 * two public constants to choose the title and the address actually loaded, both built from string
 * resources. initWebView configures the WebView before any load, and a WebViewClient hides the
 * view while a page loads and shows it again when loading finishes. The back button closes the
 * screen.
 */
package fcd.manCanConquerNature.ui.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.ResourceUtils;

/**
 * 描述：协议界面
 */
public class ProtocolActivity extends BaseActivity {

    @BindView(R.id.web_view) WebView mWebView;
    @BindView(R.id.tv_title) TextView mTvTitle;
    /**
     * These act as keys: callers put one of them in the url extra and onCreate compares against
     * it, but the page actually loaded comes from resources instead.
     */
    public static final String PRIVACY_PROTOCOL_URL = "http://203.0.113.10:7790/static/html/privacy.html";
    public static final String SERVICE_PROTOCOL_URL = "http://203.0.113.10:7790/static/html/service.html";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come after setContentView so the bound views exist, and
        // initWebView relies on mWebView already being set.
        fullScreen(this,true);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        initWebView();
        // The extra must be present, because switching on a null String throws
        // NullPointerException. Any other value matches no case, so it is loaded as given and the
        // title keeps whatever the layout sets.
        String url = getIntent().getStringExtra("url");
        switch (url){
            //隐私
            case PRIVACY_PROTOCOL_URL:
                mTvTitle.setText(ResourceUtils.hcString(R.string.protocol_privacy_title));
                // For example, the privacy case loads the protocol_host_url string followed
                // directly by the protocol_privacy string, with no separator added between them.
                url = ResourceUtils.hcString(R.string.protocol_host_url) + ResourceUtils.hcString(R.string.protocol_privacy);
                break;
            //服务
            case SERVICE_PROTOCOL_URL:
                mTvTitle.setText(ResourceUtils.hcString(R.string.protocol_service_title));
                url = ResourceUtils.hcString(R.string.protocol_host_url) + ResourceUtils.hcString(R.string.protocol_service);
                break;
        }
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Hiding the view from page start to page finish keeps partly rendered content off
                // screen, and each new navigation hides it again.
                mWebView.setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mWebView.setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);
            }
        });
    }

    /** * 防止webView 加载http与https的问题 */ private void initWebView() {
        // The third-party cookie setting exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        // Also limited to Lollipop and later; older versions keep their default mixed-content
        // handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    /**
     * Bound through ProtocolActivity_ViewBinding, which calls this no-argument form, so the
     * signature must stay parameterless.
     */
    @OnClick(R.id.btn_back) public void onViewClicked() {
        finish();
    }
}
