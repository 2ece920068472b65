/*
 * Registers a content provider under the "media" authority so that every media query is answered
 * with one row, the path in sNewest and the current time in seconds, and then drives the app
 * through it. A camera photo path is announced first and must leave MainActivity on top. A file
 * under Pictures/Screenshots must open ScreenShotShareActivity with that exact path. The test then
 * checks the system share intent and the Facebook share's success log. sNewest is the only state
 * the test and the provider share, so each announcement sets it before the change notice goes out.
 */
package fcd.manCanConquerNature.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.BaseApplication;

import host.Device;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;

/** A screenshot taken in the app opens the share screen with it; it shares to Facebook or the system. */
public class ScreenShotShareActivityTest extends AppTest {
    /**
     * Path the provider reports as the newest image. It is static because the provider instance is
     * created apart from the test instance. It is written by added and read by query.
     */
    private static String sNewest;

    @Test
    public void aShotOfTheScreenOpensTheShareScreenThatSharesIt() throws Exception {
        // Registered before launch so that the app's queries on the "media" authority are answered
        // by MediaStoreStandIn from its first observer onward.
        ShadowContentResolver.registerProviderInternal("media", new MediaStoreStandIn());
        MainActivity main = launch();
        waitText("Ace Tipster");
        added("/storage/emulated/0/DCIM/Camera/IMG_0001.jpg");   // a photo, not a screenshot
        Device.run(1000);
        assertTrue(Device.top() instanceof MainActivity);

        // Only a path inside a screenshot folder should open the share screen.
        String shot = imageAdded("Pictures/Screenshots/Screenshot_0001.png");
        ScreenShotShareActivity share = waitFor(ScreenShotShareActivity.class);
        // The share screen must get exactly the path the provider reported, under the ACTION_PATH
        // extra.
        assertEquals(shot, share.getIntent().getStringExtra(ScreenShotShareActivity.ACTION_PATH));
        ImageView preview = share.findViewById(R.id.dialog_screen_shot_share_iv_show);
        // The preview is filled asynchronously, so its background is polled for up to 5000 ms.
        assertTrue("the screenshot shows", Device.waitFor(() -> preview.getBackground() != null, 5000));
        click(R.id.dialog_screen_shot_share_model);
        waitFor(MainActivity.class);
        // The last intent that left the app is taken as the share just sent.
        Intent sent = Device.outside().get(Device.outside().size() - 1);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        assertEquals("content://fcd.manCanConquerNature.fileprovider",
                sent.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).toString().replaceAll("(//[^/]*)/.*", "$1"));

        // A second screenshot must open the share screen again after the first visit ended in
        // MainActivity.
        imageAdded("Pictures/Screenshots/Screenshot_0002.png");
        waitFor(ScreenShotShareActivity.class);
        click(R.id.dialog_screen_shot_share_fb);
        waitFor(MainActivity.class);
        // Facebook success is visible only as a log line under the tag "mytest", so the shadow log
        // is polled for up to 5000 ms.
        assertTrue(Device.waitFor(() -> ShadowLog.getLogsForTag("mytest").stream()
                .anyMatch(log -> log.msg.startsWith("FaceBookShare Succeed")), 5000));
    }

    /** The device saves an image of the screen under this name and tells the media store. */
    private static String imageAdded(String name) throws Exception {
        // The name holds a directory part, so getParentFile is not null, and mkdirs creates
        // Pictures/Screenshots under the cache directory when it is missing.
        File file = new File(BaseApplication.getContext().getCacheDir(), name);
        file.getParentFile().mkdirs();
        Device.screenshot(file);
        return added(file.getPath());
    }

    private static String added(String path) {
        // Set before notifyChange, because an observer may query as soon as it is told.
        sNewest = path;
        // A null observer argument means no observer is skipped, so every observer registered on
        // the external images URI is told.
        BaseApplication.getContext().getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        return path;
    }

    /** The device's media store: the newest image. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Ignores uri, selection, args and order, so every query gets the same single row.
         * MatrixCursor.addRow throws IllegalArgumentException unless the projection names exactly
         * two columns, which receive the path and the time in seconds.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{sNewest, System.currentTimeMillis() / 1000});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
