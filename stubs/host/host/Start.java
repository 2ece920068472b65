package host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start command's main: starts the stub server, then runs the app under Robolectric (AppLauncher). */
public final class Start {
    public static void main(String[] args) throws Exception {
        stubserver.StubServer.main(args);
        Result result = JUnitCore.runClasses(AppLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
