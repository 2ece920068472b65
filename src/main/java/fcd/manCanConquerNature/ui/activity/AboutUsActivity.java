/*
 * Builds the about screen: a transparent status bar with dark text, a back button that closes it,
 * the title and app name, and a version line filled with BaseApplication.getVersition().
 */
package fcd.manCanConquerNature.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.base.ResourceUtils;

/**
 * Shows the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_about_us);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        // Ids and string resources are given in matching order.
        ResourceUtils.batchSetString(this, new int[]{R.id.tv_title, R.id.about_us_tv_name},
                new int[]{R.string.setting_about_us, R.string.app_name});
        ((TextView) findViewById(R.id.about_us_tv_version)).setText(
                ResourceUtils.hcString(R.string.about_us_version, BaseApplication.getVersition()));
    }
}
