package fcd.manCanConquerNature.base;

/**
 * The app's application as the host runs it (see AppTest): Retrofit takes its Android platform, as on
 * a device, so that the callbacks of enqueued calls arrive on the main thread. Retrofit tells Android
 * by the VM's name, which is "Dalvik" only while its platform class is first loaded here.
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
