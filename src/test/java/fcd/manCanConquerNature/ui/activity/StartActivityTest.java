package fcd.manCanConquerNature.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import fcd.manCanConquerNature.AppTest;

import host.Device;

import org.junit.Test;

/** The first start shows the guide pages once; the last page's button goes on. */
public class StartActivityTest extends AppTest {
    @Test
    public void guidePagesShowOnceAndTheirLastButtonGoesOn() {
        Device.launch();
        View screen = waitFor(StartActivity.class).getWindow().getDecorView();
        ViewPager pager = (ViewPager) views(screen, v -> v instanceof ViewPager).get(0);
        View go = ((ViewGroup) pager.getParent()).getChildAt(2);
        assertEquals(3, pager.getAdapter().getCount());
        assertFalse(go.isShown());
        pager.setCurrentItem(2);
        click(go);
        waitFor(LoginActivity.class);

        Device.reset();
        Device.launch();  // the next start shows no guide
        waitFor(MainActivity.class);
    }
}
