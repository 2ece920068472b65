package host;

import fcd.manCanConquerNature.base.BaseApplication;

/**
 * The host's part of the app's process, as the start command and the tests run the app (robolectric.properties
 * names it): Retrofit takes its Android platform, as on a device, so enqueued calls answer on the main thread. It
 * looks for the VM name "Dalvik" when first loaded.
 */
public class HostApplication extends BaseApplication {
    @Override
    public void onCreate() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        super.onCreate();
    }
}
