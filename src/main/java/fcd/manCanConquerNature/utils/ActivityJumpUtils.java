/*
 * Turns an integer jump type, plus an optional id or URL, into navigation. A type either starts
 * one activity, or brings up the main screen and posts a fragment-switch string on EventBus. The
 * String-payload jump pulls the id or URL out of a JSON string and hands it to the five-argument
 * jump. That jump builds intents for the types that need a value and passes every other type to
 * the three-argument jump. With startMainActivityFirst set, MainActivity is started in a new task
 * before the target.
 */
package fcd.manCanConquerNature.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.ui.activity.AboutUsActivity;
import fcd.manCanConquerNature.ui.activity.BecomeMasterActivity;
import fcd.manCanConquerNature.ui.activity.BuyRecordActivity;
import fcd.manCanConquerNature.ui.activity.ExpertInfoActivity;
import fcd.manCanConquerNature.ui.activity.FeedbackActivity;
import fcd.manCanConquerNature.ui.activity.LoginActivity;
import fcd.manCanConquerNature.ui.activity.MainActivity;
import fcd.manCanConquerNature.ui.activity.ProjectDetailActivity;
import fcd.manCanConquerNature.ui.activity.ProtocolActivity;
import fcd.manCanConquerNature.ui.activity.RechargeActivity;
import fcd.manCanConquerNature.ui.activity.RechargeRecordActivity;
import fcd.manCanConquerNature.ui.activity.RecommentAppsActivity;
import fcd.manCanConquerNature.ui.activity.RecoveryPasswordActivity;
import fcd.manCanConquerNature.ui.activity.RouseActivity;
import fcd.manCanConquerNature.ui.activity.SettingActivity;
import fcd.manCanConquerNature.ui.activity.SignUpAccountActivity;
import fcd.manCanConquerNature.ui.activity.WebViewActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityJumpUtils {

    /**
     * Jump type codes. 9, 10, 11 and 12 switch a fragment by EventBus string instead of opening an
     * activity. 1, 3, 8 and 18 carry an id or URL and are handled only by the longer overloads. 23
     * depends on whether user info is present. The others each map to one activity in the
     * three-argument jump.
     */
    public final static int ACTIVITY_JUMP_TYPE_CURRENT = 9;
    public final static int ACTIVITY_JUMP_TYPE_HOME = 10;
    public final static int ACTIVITY_JUMP_TYPE_EXPERT_MAIN = -1;
    public final static int ACTIVITY_JUMP_TYPE_EXPERT_INFO = 1;
    public final static int ACTIVITY_JUMP_TYPE_PROJECT_DETAIL = 3;
    public final static int ACTIVITY_JUMP_TYPE_RECHARGE = 2;
    public final static int ACTIVITY_JUMP_TYPE_BUY_RECORD = 4;
    public final static int ACTIVITY_JUMP_TYPE_RECHARGE_RECORD = 5;
    public final static int ACTIVITY_JUMP_TYPE_LOGIN = 7;
    public final static int ACTIVITY_JUMP_TYPE_WEBVIEW = 8;
    public final static int ACTIVITY_JUMP_TYPE_EXPERT_LIST = 11;
    public final static int ACTIVITY_JUMP_TYPE_MY = 12;
    public final static int ACTIVITY_JUMP_TYPE_SETTING = 13;
    public final static int ACTIVITY_JUMP_TYPE_PROTOCOL_SERVICE = 14;
    public final static int ACTIVITY_JUMP_TYPE_PROTOCOL_PRIVACY = 15;
    public final static int ACTIVITY_JUMP_TYPE_PROTOCOL_ABOUT_US = 16;
    public final static int ACTIVITY_JUMP_TYPE_FEEDBACK = 17;
    public final static int ACTIVITY_JUMP_TYPE_WEB_SYSTEM = 18;
    public final static int ACTIVITY_JUMP_TYPE_APP_RECOMMEND = 19;
    public final static int ACTIVITY_JUMP_TYPE_SIGN_UP = 20;
    public final static int ACTIVITY_JUMP_TYPE_RETRIEVE_PASS = 21;
    public final static int ACTIVITY_JUMP_TYPE_BECOME_MASTER = 22;
    public final static int ACTIVITY_JUMP_TYPE_FIRST_FREE_BANNER = 23;

    /**
     * Same as the three-argument jump with startMainActivityFirst false, so fragment types go
     * through RouseActivity and no MainActivity is started first.
     */
    public static void jump(Context context, int type) {
        jump(context, type, false);
    }

    /**
     * Works in two passes. The first switch picks an activity intent for the plain activity types.
     * The second switch decides whether the type is instead a fragment switch ("pop"). A type
     * matched by neither, for example 1 or 3 passed here without an id, leaves intent null and pop
     * false, so nothing is started.
     */
    public static void jump(Context context, int type, boolean startMainActivityFirst) {
        try {
            Intent intent = null;
            // Types 9, 10, 11 and 12 have no case here on purpose of the flow: their intent stays
            // null and the second switch handles them.
            switch (type) {
                case ActivityJumpUtils.ACTIVITY_JUMP_TYPE_EXPERT_MAIN:
                    intent = new Intent(context, MainActivity.class);
                    break;
                case ActivityJumpUtils.ACTIVITY_JUMP_TYPE_BUY_RECORD:
                    intent = new Intent(context, BuyRecordActivity.class);
                    break;
                case ActivityJumpUtils.ACTIVITY_JUMP_TYPE_RECHARGE:
                    intent = new Intent(context, RechargeActivity.class);
                    break;
                case ACTIVITY_JUMP_TYPE_RECHARGE_RECORD:
                    intent = new Intent(context, RechargeRecordActivity.class);
                    break;
                case ACTIVITY_JUMP_TYPE_LOGIN:
                    intent = new Intent(context, LoginActivity.class);
                    break;
                case ACTIVITY_JUMP_TYPE_SETTING:
                    intent = new Intent(context, SettingActivity.class);
                    break;
                case ACTIVITY_JUMP_TYPE_PROTOCOL_SERVICE:
                    intent = new Intent(context, ProtocolActivity.class);
                    intent.putExtra("url", ProtocolActivity.SERVICE_PROTOCOL_URL);
                    break;
                case ACTIVITY_JUMP_TYPE_PROTOCOL_PRIVACY:
                    intent = new Intent(context, ProtocolActivity.class);
                    intent.putExtra("url", ProtocolActivity.PRIVACY_PROTOCOL_URL);
                    break;
                case ACTIVITY_JUMP_TYPE_PROTOCOL_ABOUT_US:
                    intent = new Intent(context, AboutUsActivity.class);
                    break;
                case ACTIVITY_JUMP_TYPE_FEEDBACK:
                    intent = new Intent(context, FeedbackActivity.class);
                    break;
                case ACTIVITY_JUMP_TYPE_APP_RECOMMEND:
                    intent = new Intent(context, RecommentAppsActivity.class);
                    break;
                case ACTIVITY_JUMP_TYPE_SIGN_UP:
                    intent = new Intent(context, SignUpAccountActivity.class);
                    break;
                case ACTIVITY_JUMP_TYPE_RETRIEVE_PASS:
                    intent = new Intent(context, RecoveryPasswordActivity.class);
                    break;
                case ACTIVITY_JUMP_TYPE_BECOME_MASTER:
                    intent = new Intent(context, BecomeMasterActivity.class);
                    break;
                case ACTIVITY_JUMP_TYPE_FIRST_FREE_BANNER:
                    // With no user info this opens LoginActivity. Otherwise the type is rewritten
                    // to 11, so the second switch posts "FRAGMENT_TYPE_EXPERT" instead of starting
                    // an activity.
                    if (BaseApplication.getUserInfo() == null) {
                        intent = new Intent(context, LoginActivity.class);
                    } else {
                        type = ACTIVITY_JUMP_TYPE_EXPERT_LIST;
                    }
                    break;
            }

            // pop starts true and only the default branch clears it, so exactly the four fragment
            // types (after the rewrite of 23) take the EventBus path.
            boolean pop = true;
            String fragmentAction = null;

            switch (type) {
                case ACTIVITY_JUMP_TYPE_CURRENT:
                    fragmentAction = "FRAGMENT_TYPE_CURRENT";
                    break;
                case ACTIVITY_JUMP_TYPE_HOME:
                    fragmentAction = "FRAGMENT_TYPE_HOME";
                    break;
                case ACTIVITY_JUMP_TYPE_MY:
                    fragmentAction = "FRAGMENT_TYPE_MY";
                    break;
                case ACTIVITY_JUMP_TYPE_EXPERT_LIST:
                    fragmentAction = "FRAGMENT_TYPE_EXPERT";
                    break;
                default:
                    pop = false;
                    break;
            }
            if (pop) {
                // MainActivity gets FLAG_ACTIVITY_NEW_TASK here. The other branch starts
                // RouseActivity with no extra flags before the event is posted.
                if (startMainActivityFirst) {
                    Intent main = new Intent(context, MainActivity.class);
                    main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(main);
                } else {
                    context.startActivity(new Intent(context, RouseActivity.class));
                }
                // Copied into a local because the lambda below needs an effectively final
                // variable, and fragmentAction is assigned in several branches.
                String action = fragmentAction;
                // A plain EventBus post reaches only subscribers registered at that moment. After
                // launching MainActivity fresh, the post is therefore delayed one second on the
                // main thread instead of being sent at once.
                if (startMainActivityFirst) {
                    Observable.timer(1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> EventBus.getDefault().post(action));
                } else {
                    EventBus.getDefault().post(action);
                }
            } else {
                // Reached for activity types. A null intent here means an unknown type, or 23
                // whose rewrite already went the pop way, and nothing is started.
                if (intent != null) {
                    if (startMainActivityFirst) {
                        Intent main = new Intent(context, MainActivity.class);
                        main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(main);
                    }
                    context.startActivity(intent);
                }
            }
        } catch (Exception ex) {
            // Any Exception from building or starting intents is printed and swallowed, so the
            // caller sees no failure.
            ex.printStackTrace();
        }
    }

    /**
     * Decodes the JSON payload by type before delegating. Type 1 reads int "uid" and type 3 reads
     * int "id" into activityActionId. Types 8 and 18 replace object with its "url" string. Other
     * types pass object through untouched with id 0.
     */
    public static void jump(Context context, int type, String object, boolean startMainActivityFirst) {
        int activityActionId = 0;
        switch (type) {
            case ACTIVITY_JUMP_TYPE_EXPERT_INFO:
                try {
                    // Example: type 1 with {"uid":42} gives 42, which the five-argument jump puts
                    // as ACTION_UID. If the key is missing or the JSON is malformed, the exception
                    // is printed and the id stays 0.
                    activityActionId = new JSONObject(object).getInt("uid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case ACTIVITY_JUMP_TYPE_PROJECT_DETAIL:
                try {
                    activityActionId = new JSONObject(object).getInt("id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case ACTIVITY_JUMP_TYPE_WEBVIEW:
            case ACTIVITY_JUMP_TYPE_WEB_SYSTEM:
                try {
                    // On a parse failure object keeps the raw JSON text, and that text is then
                    // used as the URL.
                    object = new JSONObject(object).getString("url");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        jump(context, type, activityActionId, object, startMainActivityFirst);
    }

    /**
     * Same as the five-argument jump with startMainActivityFirst false.
     */
    public static void jump(Context context, int type, int activityActionId, String object) {
        jump(context, type, activityActionId, object, false);
    }

    /**
     * Handles the four value-carrying types and starts their intent after MainActivity when asked.
     * Every other type is forwarded unchanged to the three-argument jump, and the method returns
     * straight away.
     */
    public static void jump(Context context, int type, int activityActionId, String object, boolean startMainActivityFirst) {
        try {
            Intent intent = null;
            switch (type) {
                case ActivityJumpUtils.ACTIVITY_JUMP_TYPE_EXPERT_INFO:
                    intent = new Intent(context, ExpertInfoActivity.class);
                    intent.putExtra("ACTION_UID", activityActionId);
                    break;
                case ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PROJECT_DETAIL:
                    intent = new Intent(context, ProjectDetailActivity.class);
                    intent.putExtra("ACTION_ID", activityActionId);
                    break;
                case ACTIVITY_JUMP_TYPE_WEBVIEW:
                    intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("URL_ACTION", object);
                    break;
                case ACTIVITY_JUMP_TYPE_WEB_SYSTEM:
                    // Type 18 builds an implicit ACTION_VIEW intent from the URL, so the platform
                    // chooses the handler. Type 8 opens WebViewActivity inside the app instead.
                    Uri uri = Uri.parse(object);
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    break;
                default:
                    // The three-argument jump starts MainActivity itself where it is asked to.
                    jump(context, type, startMainActivityFirst);
                    return;
            }
            // Each case above assigns an intent, so this branch starts it, after a new-task
            // MainActivity when startMainActivityFirst is set.
            if (intent != null) {
                if (startMainActivityFirst) {
                    Intent main = new Intent(context, MainActivity.class);
                    main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(main);
                }
                context.startActivity(intent);
            } else {
                if (startMainActivityFirst) {
                    Intent main = new Intent(context, MainActivity.class);
                    main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(main);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
