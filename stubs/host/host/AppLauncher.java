package host;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's run of the app: launches it as a device's launcher does, lets it start what it starts, then
 * prints the texts of the screen that is showing and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        Device.launch();
        Device.run(Long.getLong("host.run.millis", 8000));
        System.out.println("Showing: " + Device.top().getClass().getName());
        for (String text : Device.texts()) {
            System.out.println("  " + text.replace('\n', ' '));
        }
        Device.screenshot(new File("target/screen.png"));
        System.out.println("Screenshot: target/screen.png");
    }
}
