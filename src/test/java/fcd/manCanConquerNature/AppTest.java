package fcd.manCanConquerNature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.base.C;
import fcd.manCanConquerNature.bean.UserInfoBean;
import fcd.manCanConquerNature.db.DBUtils;
import fcd.manCanConquerNature.model.BaseRetrofit;
import fcd.manCanConquerNature.ui.activity.MainActivity;
import fcd.manCanConquerNature.utils.Installation;

import host.Device;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the tests that run the app against the stub server: each test starts from a new process (a
 * new JVM per test class, see the pom) and closes the app's activities at its end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    protected static final String PASSWORD = "secret123";

    /** A new process holds no login in memory yet: no cookies but the stored ones, no user. */
    @Before
    public void newProcess() {
        BaseRetrofit.setBaseUrl(string(R.string.host_url));
        try {
            Field user = BaseApplication.class.getDeclaredField("mLoginUserInfo");
            user.setAccessible(true);
            user.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void closeApp() {
        Device.reset();
    }

    /** Ends the app's process and launches it again: what it stored (prefs, cookies) stays. */
    protected MainActivity restart() {
        Device.reset();
        newProcess();
        return launch();
    }

    /** Starts the app from its launcher icon and runs it until the main screen shows. */
    protected static MainActivity launch() {
        start();
        return waitFor(MainActivity.class);
    }

    /** Starts the app from its launcher icon as a user who has seen the guide pages of the first start. */
    protected static void start() {
        BaseApplication.getSpUtil().putBoolean(C.IS_FIRST_START_KEY, false);
        Device.launch();
    }

    /** Runs the app until an activity of this class is on top, and returns it. */
    protected static <T extends Activity> T waitFor(Class<T> cls) {
        assertTrue("expected " + cls.getSimpleName() + " on top, was " + Device.top(),
                Device.waitFor(() -> cls.isInstance(Device.top()), 15000));
        return cls.cast(Device.top());
    }

    /** Runs the app until the screen (or the dialog over it) shows a text that contains this one. */
    protected static void waitText(String text) {
        assertTrue("expected \"" + text + "\" on screen, was " + Device.texts(),
                Device.waitFor(() -> Device.texts().stream().anyMatch(t -> t.contains(text)), 15000));
    }

    /** Taps the view with this id on the top activity once it shows, then lets the app run briefly. */
    protected static void click(int id) {
        click(Device.top().findViewById(id));
    }

    protected static void click(View view) {
        assertTrue("not shown: " + view, Device.waitFor(view::isShown, 15000));
        view.performClick();
        Device.run(100);
    }

    /** Types this text into the field with this id on the top activity, in place of what it held. */
    protected static void enter(int id, String text) {
        ((EditText) Device.top().findViewById(id)).setText(text);
    }

    /** The text of the last toast the app showed, plain or in a view of its own. */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        while (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Runs the app until its last toast shows this text. */
    protected static void waitToast(String text) {
        assertTrue("expected toast \"" + text + "\", was " + toastText(),
                Device.waitFor(() -> text.equals(toastText()), 15000));
    }

    /** Records that an ad showed count times yesterday, with the date stored as the app's daily limits store it. */
    protected static void shownYesterday(int adId, String pic, int count) {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        new DBUtils(BaseApplication.getContext()).insertAdShowNum(adId, pic, count, yesterday.get(Calendar.YEAR) * 10000
                + (yesterday.get(Calendar.MONTH) + 1) * 100 + yesterday.get(Calendar.DAY_OF_MONTH));
    }

    /** Runs steps that leave a request under way, then the user leaves: no callback that comes after crashes. */
    protected static void assertNoCrashAfterLeaving(Runnable steps) {
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);       // where a callback's crash ends up
        steps.run();
        Device.reset();                                    // the user leaves before the answers come
        Device.run(3000);
        RxJavaPlugins.reset();
        assertEquals(new ArrayList<>(), crashes);
    }

    /** The views under root (itself included) that match. */
    protected static List<View> views(View root, Predicate<View> match) {
        List<View> found = new ArrayList<>();
        if (match.test(root)) {
            found.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) root).getChildAt(i), match));
        }
        return found;
    }

    /** Taps the view with this id on the dialog showing, then lets the app run briefly. */
    protected static void clickInDialog(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    protected static String string(int id) {
        return BaseApplication.getContext().getString(id);
    }

    /** Gives the stub server name, value pairs for this install alone (see StubServer); answers its values. */
    protected static JsonObject install(String... nameValues) {
        StringBuilder url = new StringBuilder(string(R.string.host_url)).append("stub/install?uuid=")
                .append(Installation.id(BaseApplication.getContext()));
        try {
            for (int i = 0; i < nameValues.length; i += 2) {
                url.append('&').append(nameValues[i]).append('=').append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
            }
            try (Scanner in = new Scanner(new URL(url.toString()).openStream(), "UTF-8")) {
                return JsonParser.parseString(in.useDelimiter("\\A").next()).getAsJsonObject().getAsJsonObject("data");
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** An ad of the server's /common/ad lists (see AdAlertViewModel), as JSON for install(). */
    protected static String ad(int id, int type, int position, String pic, int showSum, int showTime, int clickType,
                               int clickValueInt) {
        return String.format("{\"id\":%d,\"type\":%d,\"position\":%d,\"pic\":\"%s\",\"showSum\":%d,\"showTime\":\"%d\","
                + "\"endTime\":1924992000,\"clickType\":%d,\"clickValueInt\":%d,\"width\":600,\"height\":800}",
                id, type, position, pic, showSum, showTime, clickType, clickValueInt);
    }

    protected static String newEmail() {
        return "u" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
    }

    /** The last verification code the stub server mailed to this address. */
    protected static String mailedCode(String email) {
        try {
            List<String> lines = Files.readAllLines(Paths.get(System.getProperty("stub.server.mailbox", "target/stub-mailbox.log")));
            for (int i = lines.size() - 1; i >= 0; i--) {
                if (lines.get(i).startsWith(email + " ")) {
                    return lines.get(i).split(" ")[1];
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no mail to " + email);
    }

    /**
     * A new account registered with the server through the app's own ApiService, and logged in as the
     * app keeps a login (session cookie and stored user).
     */
    protected static UserInfoBean signedUpUser(String email) {
        BaseRetrofit.getRetrofit().sendVerifyEmail(email, 1).blockingFirst();
        UserInfoBean user = BaseRetrofit.getRetrofit()
                .registerEmail("/account/emailRegister", email, PASSWORD, mailedCode(email), 1).blockingFirst();
        BaseApplication.setUserInfo(user);
        return user;
    }

    /** A new account registered with the server through the app's ApiService, not logged in. */
    protected static void registeredUser(String email) {
        signedUpUser(email);
        BaseRetrofit.getRetrofit().logout().blockingFirst();
        BaseApplication.setUserInfo(null);
    }

    /** The body code of an email login with this password, through the app's ApiService. */
    protected static int loginCode(String email, String password) {
        Map<String, Object> form = new HashMap<>();
        form.put("loginType", 10);
        form.put("account", email);
        form.put("accessKey", password);
        form.put("token", "");
        return BaseRetrofit.getRetrofit().login(form).blockingFirst().getCode();
    }
}
