/*
 * Opens the recommended apps screen and sends package-added and package-removed broadcasts. An
 * unknown package changes no row. A listed package shows "Open" once it is installed in the shadow
 * package manager and announced. It loses "Open" once it is deleted and announced as removed.
 */
package fcd.manCanConquerNature.receiver;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.ui.activity.RecommentAppsActivity;

import host.Device;

import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** Installs and removals of other apps reach the recommended apps' rows while that screen is open. */
public class PackageReceiverTest extends AppTest {
    @Test
    public void rowsFollowInstallsAndRemovals() {
        // Every PackageReceiver registered so far is unregistered, so any row change later must
        // come from receivers registered after this point.
        Application app = RuntimeEnvironment.getApplication();
        // Since API 26 package broadcasts do not reach the manifest's receiver; Robolectric registers it.
        shadowOf(app).getRegisteredReceivers().stream().map(ShadowApplication.Wrapper::getBroadcastReceiver)
                .filter(r -> r instanceof PackageReceiver).collect(Collectors.toList()).forEach(app::unregisterReceiver);
        install("ads2", "[]");
        launch();
        click(R.id.main_but_layout_my);
        waitText("Recommended apps");
        click(R.id.my_layout_recommend);
        waitFor(RecommentAppsActivity.class);
        waitText("Score Alerts");

        send(Intent.ACTION_PACKAGE_ADDED, "com.example.other");  // not a recommended app
        // The unrelated package must not add an "Open" button to any row.
        assertFalse(Device.texts().contains("Open"));
        PackageInfo scoreAlerts = new PackageInfo();
        scoreAlerts.packageName = "com.example.scorealerts";
        // The package is put in the package manager before the broadcast, so the package already
        // counts as installed when the broadcast arrives.
        shadowOf(app.getPackageManager()).installPackage(scoreAlerts);
        send(Intent.ACTION_PACKAGE_ADDED, scoreAlerts.packageName);
        waitText("Open");
        // Deleted before the removed broadcast for the same reason.
        shadowOf(app.getPackageManager()).deletePackage(scoreAlerts.packageName);
        send(Intent.ACTION_PACKAGE_REMOVED, scoreAlerts.packageName);
        assertFalse(Device.texts().contains("Open"));
    }

    /**
     * Sends the action with a "package:" data URI, as package broadcasts carry. It then runs the
     * device for 200 ms so the receiver and rows update before the caller asserts.
     */
    private static void send(String action, String packageName) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action, Uri.parse("package:" + packageName)));
        Device.run(200);
    }
}
