/*
 * Opens each legal page from the settings screen and checks its title and the URL its WebView
 * loaded, returning to settings between the two. open takes the settings entry, the expected title
 * resource and the page path resource. Its back tap leaves SettingActivity on top for the next
 * call.
 */
package fcd.manCanConquerNature.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.Screen;

import org.junit.Test;

/** Terms of use and privacy policy from the settings: titled pages of the server. */
public class ProtocolActivityTest extends AppTest {
    private static void open(int entry, int title, int page) {
        click(entry);
        ProtocolActivity protocol = waitFor(ProtocolActivity.class);
        assertEquals(string(title), ((TextView) protocol.findViewById(R.id.tv_title)).getText().toString());
        // The expected URL is the protocol host string joined directly to the page string, and it
        // is read through Robolectric's WebView shadow.
        assertEquals(string(R.string.protocol_host_url) + string(page),
                shadowOf((WebView) protocol.findViewById(R.id.web_view)).getLastLoadedUrl());
        click(R.id.btn_back);
        waitFor(SettingActivity.class);
    }

    @Test
    public void termsAndPrivacyShowTheirTitleAndPage() {
        launch();
        click(R.id.main_but_layout_my);
        // The My tab may still be laying out, so the settings button is waited for before the tap.
        Screen.waitShown(R.id.my_btn_setting);
        click(R.id.my_btn_setting);
        waitFor(SettingActivity.class);
        open(R.id.setting_layout_terms_of_use, R.string.protocol_service_title, R.string.protocol_service);
        open(R.id.setting_layout_privacy, R.string.protocol_privacy_title, R.string.protocol_privacy);
    }
}
