/*
 * Feeds the recommended-apps list three entries, makes one of them look installed in Robolectric's
 * package manager, and drives each row's button through open, download, install permission and
 * install. The second test calls DownloadAppManager directly: asking for the same download twice
 * before an answer must return the same info object. button reads rows by position in the server's
 * order, and lastOutside returns the latest intent sent outside the app.
 */
package fcd.manCanConquerNature.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.manager.DownloadAppManager;

import host.Device;

import java.lang.reflect.Field;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Recommended apps: a download offers the install through the FileProvider; an installed app opens; a second
 * tap while the download starts starts no other.
 */
public class RecommentAppsActivityTest extends AppTest {
    @Test
    public void appsDownloadAndInstallOrOpen() throws Exception {
        String files = string(R.string.host_url) + "files/";
        // The bundle ids built by app are app1 to app3, and only app2 gets a launcher activity
        // below.
        install("ads2", "[]", "apps", "[" + app(1, "Score Alerts", files + "other-app-1.apk") + ","
                + app(2, "Match Diary", files + "other-app-2.apk") + "," + app(3, "Broken Link", files + "missing.apk") + "]");
        ShadowPackageManager pm = shadowOf(BaseApplication.getContext().getPackageManager());
        ComponentName diary = new ComponentName("app2", "app2.Main");  // Match Diary is installed
        // An activity with a MAIN/LAUNCHER filter under package app2 is what makes Match Diary
        // count as installed and launchable.
        pm.addActivityIfNotPresent(diary);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(diary, launcher);
        launch();
        click(R.id.main_but_layout_my);
        waitText("Recommended apps");
        click(R.id.my_layout_recommend);
        waitFor(RecommentAppsActivity.class);
        waitText("Score Alerts");

        click(button(1));
        // The installed app's row opens it: the last outgoing intent targets its launcher
        // activity.
        assertEquals(diary, lastOutside().getComponent());

        // The first tap on a row that is not installed starts the download, and the button turns
        // to Install when it ends.
        click(button(0));
        waitText("Install");
        // Until setCanRequestPackageInstalls is true, the tap sends the user to the
        // unknown-sources settings instead of the installer.
        click(button(0));  // installing needs the user's leave first
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, lastOutside().getAction());
        pm.setCanRequestPackageInstalls(true);
        click(button(0));
        Intent installer = lastOutside();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The APK is handed over as a FileProvider content URI named by the app id: id 1 gives
        // download_apk/1.apk.
        assertEquals("content://fcd.manCanConquerNature.fileprovider/download_apk/1.apk", installer.getDataString());

        click(button(2));  // a failed download can be tried again
        // After a second of device time, the failed download has set the button back to Download
        // and no new intent has gone out since the installer.
        Device.run(1000);
        assertTrue(button(2).isShown());
        assertEquals("Download", button(2).getText());
        assertEquals(installer, lastOutside());

        Activity apps = Device.top();
        apps.finish();
        // mObserver is private and is read by reflection from the singleton, to check that the
        // finished activity is no longer held.
        waitFor(MainActivity.class);  // the download manager lets go of the closed screen
        Field observers = DownloadAppManager.class.getDeclaredField("mObserver");
        observers.setAccessible(true);
        assertFalse(((Set<?>) observers.get(DownloadAppManager.mDownloadAppManager)).contains(apps));
    }

    @Test
    public void aSecondTapBeforeTheAnswerStartsNoSecondDownload() {
        install("ads2", "[]");
        DownloadAppManager manager = DownloadAppManager.getInstance(launch());
        String url = string(R.string.host_url) + "files/other-app-1.apk";
        DownloadAppManager.DownloadInfoBean first = manager.loadApk(7, url);
        assertSame(first, manager.loadApk(7, url));  // the server has not answered yet
        assertEquals(0, manager.getDownloadInfoForPackName("app7").state);  // no download has this package
    }

    private static Intent lastOutside() {
        return Device.outside().get(Device.outside().size() - 1);
    }

    private static String app(int id, String name, String url) {
        // Builds one entry of the apps JSON; name and url are inserted without escaping, so they
        // must not hold quotes.
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"url\":\"" + url + "\",\"bundle_id\":\"app" + id + "\"}";
    }

    /** The download button of the row, in the server's order (Score Alerts, Match Diary, Broken Link). */
    private static TextView button(int row) {
        RecyclerView list = Device.top().findViewById(R.id.apps_rv);
        // getChildAt only sees rows that are laid out, so all three rows must fit on the screen.
        return list.getChildAt(row).findViewById(R.id.item_apps_recommend_btn_download);
    }
}
