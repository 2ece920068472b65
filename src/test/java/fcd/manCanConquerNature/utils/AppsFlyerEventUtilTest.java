/*
 * Starts the app twice, with Device.reset between them as a process end, and counts the trackEvent
 * lines logged under the AppsFlyerLib tag. Each expected line ends with the install id from
 * Installation.id. First start is logged once, app open and the splash ad success twice, and the
 * profile menu click once.
 */
package fcd.manCanConquerNature.utils;

import static org.junit.Assert.assertEquals;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.BaseApplication;

import host.Device;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The events the app tracks reach the attribution stand-in, with the install's id. */
public class AppsFlyerEventUtilTest extends AppTest {
    @Test
    public void trackedEventsReachTheAttributionStandIn() {
        launch();  // each start shows a splash ad of the server
        click(R.id.main_but_layout_my);
        Device.reset();
        launch();

        List<String> events = ShadowLog.getLogsForTag("AppsFlyerLib").stream().map(l -> l.msg)
                .filter(m -> m.startsWith("trackEvent ")).collect(Collectors.toList());
        // For an id X the suffix is " {uuid=X}", so a line only matches when it carries this
        // install's id.
        String uuid = " {uuid=" + Installation.id(BaseApplication.getContext()) + "}";
        assertEquals(1, Collections.frequency(events, "trackEvent FIRST_START_APP" + uuid));
        assertEquals(2, Collections.frequency(events, "trackEvent OPEN_APP" + uuid));
        assertEquals(2, Collections.frequency(events, "trackEvent AD_START_SHOW_SUCCESS_LOCAL" + uuid));
        assertEquals(1, Collections.frequency(events, "trackEvent CLICK_MENU_PROFILE" + uuid));
    }
}
