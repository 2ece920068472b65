/*
 * Shows toast messages in three styles: a plain system toast reused across calls, a one-off toast
 * with a fixed-size custom view and a background chosen by the caller, and a cached custom toast
 * with padded white text on a rounded drawable. When notifications are turned off for the app, the
 * cached custom toast goes through showSystemToast. That method swaps Toast's static
 * notification-service reference for a reflective proxy that rewrites the package name on enqueue
 * calls. The swap is done once and the replaced field stays set afterwards.
 */
package fcd.manCanConquerNature.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import fcd.manCanConquerNature.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ToastUtil {
    /**
     * Reused so that a new message replaces the text of this toast instead of building another; it
     * keeps the Context from the first call.
     */
    private static Toast toast;
    private static Toast toast1Ios;
    private static TextView tvIos;
    private static Object iNotificationManagerObj;
    public static void showToast(Context context, String message) {
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    public static void showToastFollowed(Context context, String message,int bgRes) {
        // A new Toast is built on each call, so several can queue; the view is 290 by 60 dp,
        // converted to pixels through AutoSizeUtils.
        Toast toast = new Toast(context);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AutoSizeUtils.dp2px(context,290), AutoSizeUtils.dp2px(context,60));
        TextView textView = new TextView(context);
        // The text size is set in pixels after dp conversion, so it scales the same way as the
        // view size.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(context,16));

        textView.setTextColor(Color.WHITE);
        textView.setText(message);
        textView.setBackgroundResource(bgRes);
        textView.setGravity(Gravity.CENTER);
        relativeLayout.addView(textView,params);
        toast.setView(relativeLayout);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }


    public static void showToastByIOS(Context context, String message) {
        // Null is ignored, but an empty string still shows an empty toast.
        if (message==null){
            return;
        }
        // The view is built only once; later calls only change the tvIos text, so the first
        // caller's Context stays with this toast.
        if (toast1Ios == null) {
            toast1Ios = new Toast(context);
            RelativeLayout relativeLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tvIos = new TextView(context);
            int padding = AutoSizeUtils.dp2px(context,25);
            tvIos.setPadding(padding,padding,padding,padding);
            tvIos.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(context,16));

            tvIos.setTextColor(Color.WHITE);
            tvIos.setText(message);
            tvIos.setBackgroundResource(R.drawable.shape_black_toast_radius_y15);
            tvIos.setGravity(Gravity.CENTER);
            relativeLayout.addView(tvIos, params);
            toast1Ios.setView(relativeLayout);
            toast1Ios.setGravity(Gravity.CENTER, 0, 0);
        } else {
            tvIos.setText(message);
        }

        // When notifications are enabled the toast is shown normally; otherwise it goes through
        // the proxied path.
        if (NotificationSettingUtil.isNotificationEnabled(context)) {
            toast1Ios.show();
        }else {
            showSystemToast(toast1Ios);
        }
    }

    private static void showSystemToast(Toast toast) {
        try {
            Method getServiceMethod = Toast.class.getDeclaredMethod("getService");
            getServiceMethod.setAccessible(true);
            // hook INotificationManager
            if (iNotificationManagerObj == null) {
                // getService is static, so invoke takes null; the real service object is saved so
                // the proxy can forward calls to it.
                iNotificationManagerObj = getServiceMethod.invoke(null);
                Class<?> iNotificationManagerCls = Class.forName("android.app.INotificationManager");
                InvocationHandler invocationHandler = new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // Only the toast enqueue calls are altered: their first argument, the
                        // package name, becomes "android", and every other call passes through
                        // unchanged.
                        if ("enqueueToast".equals(method.getName()) || "enqueueToastEx".equals(method.getName())) {
                            args[0] = "android"; // 把包名替换成系统的
                        }
                        // Forwarding to the saved real object rather than to proxy keeps the call
                        // from looping back into this handler.
                        return method.invoke(iNotificationManagerObj, args);
                    }
                };

                //动态代理
                Object iNotificationManagerProxy = Proxy.newProxyInstance(toast.getClass().getClassLoader(),
                        new Class[]{iNotificationManagerCls}, invocationHandler);
                // Replacing the static sService field routes later Toast.show calls through the
                // proxy.
                Field iNotificationManagerField = Toast.class.getDeclaredField("sService");
                iNotificationManagerField.setAccessible(true);
                iNotificationManagerField.set(null, iNotificationManagerProxy);
            }
            toast.show();
        } catch (Exception e) {
            // Any reflection failure is printed, and the toast is then not shown.
            e.printStackTrace();
        }
    }

}
