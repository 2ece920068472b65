/*
 * Walks from the My tab to the settings and then to About us, and waits for the screen title, the
 * app name and "Version 1.0.0".
 */
package fcd.manCanConquerNature.ui.activity;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.Screen;

import org.junit.Test;

/** About us from the settings. */
public class AboutUsActivityTest extends AppTest {
    @Test
    public void showsTheAppsNameAndVersion() {
        launch();
        click(R.id.main_but_layout_my);
        // The settings button is clicked only once it shows, after the My tab's data came.
        Screen.waitShown(R.id.my_btn_setting);
        click(R.id.my_btn_setting);
        waitFor(SettingActivity.class);
        click(R.id.setting_layout_about_us);
        waitFor(AboutUsActivity.class);
        waitText(string(R.string.setting_about_us));
        waitText(string(R.string.app_name));
        waitText("Version 1.0.0");
    }
}
