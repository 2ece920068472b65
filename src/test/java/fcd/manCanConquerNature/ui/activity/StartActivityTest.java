/*
 * Covers StartActivity. The first test launches a fresh device and finds the guide ViewPager. It
 * checks for three pages and a go-on button, the pager parent's third child, that stays hidden
 * until the last page; tapping it reaches LoginActivity. After a reset, a relaunch goes straight
 * to MainActivity. The second test sets BaseApplication's private static version-check field to an
 * empty VersionCheckModel by reflection, and then both a plain start and a start with a data URI
 * must reach MainActivity.
 */
package fcd.manCanConquerNature.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.model.VersionCheckModel;

import host.Device;

import java.lang.reflect.Field;

import org.junit.Test;

/** The first start shows the guide pages once; the last page's button goes on. */
public class StartActivityTest extends AppTest {
    @Test
    public void guidePagesShowOnceAndTheirLastButtonGoesOn() {
        Device.launch();
        View screen = waitFor(StartActivity.class).getWindow().getDecorView();
        // views lists the decor tree depth first, so this takes the first ViewPager found.
        ViewPager pager = (ViewPager) views(screen, v -> v instanceof ViewPager).get(0);
        // The button is found by position: the third child of the pager's parent.
        View go = ((ViewGroup) pager.getParent()).getChildAt(2);
        assertEquals(3, pager.getAdapter().getCount());
        assertFalse(go.isShown());
        // Only on the last of the three pages, index 2, may the button be tapped.
        pager.setCurrentItem(2);
        click(go);
        waitFor(LoginActivity.class);

        Device.reset();
        Device.launch();  // the next start shows no guide
        waitFor(MainActivity.class);
    }

    @Test
    public void aVersionCheckWithoutDataAndALinkWithoutClickTypeGoOn() throws Exception {
        Device.run(500);  // what an earlier start asked the server has come back
        Field check = BaseApplication.class.getDeclaredField("mVersionCheckBean");
        check.setAccessible(true);
        // Passing null as the target works because the field is static. The empty model replaces
        // whatever the earlier check stored.
        check.set(null, new VersionCheckModel());
        start();
        waitFor(MainActivity.class);
        // The URI carries no click type, and StartActivity must still go on to MainActivity.
        Device.start(new Intent(BaseApplication.getContext(), StartActivity.class).setData(Uri.parse("fcd://start")));
        waitFor(MainActivity.class);
    }
}
