package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Stand-in for the device's launcher and activity manager, the host's part of running the app under
 * Robolectric: it starts the launcher activity as a launcher does, starts each activity the app asks for
 * on top of the others, destroys the ones that finish and resumes the one below, and runs the main
 * looper in step with the real clock so that the app's network answers and timers arrive.
 */
public final class Device {
    private static final List<ActivityController<? extends Activity>> sStack = new ArrayList<>();
    private static final List<Intent> sOutside = new ArrayList<>();

    private Device() {
    }

    /** Starts the app's launcher activity and runs until the app has started what it starts. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        run(300);
        return top();
    }

    /**
     * Starts the activity the intent names on top of the others, as the activity manager does. An intent
     * for a screen outside the app (the browser, a system screen) is only kept in {@link #outside()}.
     */
    public static Activity start(Intent intent) {
        Class<? extends Activity> cls = appActivity(intent);
        if (cls == null) {
            sOutside.add(intent);
            return top();
        }
        if (!sStack.isEmpty()) {
            sStack.get(sStack.size() - 1).pause().stop();
        }
        sStack.add(Robolectric.buildActivity(cls, intent).setup());
        return top();
    }

    private static Class<? extends Activity> appActivity(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        String name = null;
        if (intent.getComponent() != null) {
            name = intent.getComponent().getClassName();
        } else {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info != null && app.getPackageName().equals(info.activityInfo.packageName)) {
                name = info.activityInfo.name;
            }
        }
        try {
            return name == null ? null : Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** The intents the app sent to screens outside it, oldest first. */
    public static List<Intent> outside() {
        return sOutside;
    }

    /** The activity on top, the one the user sees. */
    public static Activity top() {
        return sStack.isEmpty() ? null : sStack.get(sStack.size() - 1).get();
    }

    /** Runs the app for about the given time. */
    public static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the app until the condition holds; false when it did not within the time. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            step();
        }
        return true;
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Robolectric hands out the newest started intent first; start them in the order the app did.
        List<Intent> started = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(0, next);
        }
        started.forEach(Device::start);
        for (int i = sStack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = sStack.get(i);
            if (controller.get().isFinishing()) {
                boolean wasTop = i == sStack.size() - 1;
                sStack.remove(i);
                if (wasTop) {
                    controller.pause().stop();
                }
                controller.destroy();
                if (wasTop && !sStack.isEmpty()) {
                    sStack.get(sStack.size() - 1).restart().resume();
                }
            }
        }
    }

    /** The texts that show on the top activity and on the dialog over it. */
    public static List<String> texts() {
        List<String> texts = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        if (top() != null) {
            collect(top().getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Writes a PNG of what the top activity shows. */
    public static void screenshot(File file) throws IOException {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Closes every activity, as when the app's process ends. */
    public static void reset() {
        for (int i = sStack.size() - 1; i >= 0; i--) {
            sStack.get(i).pause().stop().destroy();
        }
        sStack.clear();
        sOutside.clear();
    }
}
