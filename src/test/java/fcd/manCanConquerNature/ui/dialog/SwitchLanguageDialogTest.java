/*
 * Opens settings from the My tab, picks the second row of the language dialog and confirms it.
 * Both the settings screen and the MainActivity below it must then show Vietnamese text. A
 * separate OkHttpClient built with BaseRetrofit's HttpInterceptor must then send lang=vi-VN. This
 * shows the choice is stored where the interceptor reads it, not only applied to the open screens.
 */
package fcd.manCanConquerNature.ui.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.Screen;
import fcd.manCanConquerNature.model.BaseRetrofit;
import fcd.manCanConquerNature.ui.activity.MainActivity;
import fcd.manCanConquerNature.ui.activity.SettingActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;

/** Switching the language from the settings. */
public class SwitchLanguageDialogTest extends AppTest {
    @Test
    public void vietnameseIsSavedShownOnOpenScreensAndSentWithRequests() throws Exception {
        launch();
        click(R.id.main_but_layout_my);
        Screen.waitShown(R.id.my_btn_setting);
        click(R.id.my_btn_setting);
        waitFor(SettingActivity.class);
        click(R.id.setting_layout_switch_language);
        // Waiting for the "Tiếng Việt" text ensures the dialog's list has rows before one is
        // picked.
        Dialog dialog = Screen.waitDialog("Tiếng Việt");
        RecyclerView languages = dialog.findViewById(R.id.dialog_switch_language_rv);
        // Picks by position: the second child of the list.
        click(languages.getChildAt(1));
        click(dialog.findViewById(R.id.dialog_btn_yes));
        waitText("Cài đặt");                        // the settings screen
        click(R.id.btn_back);
        waitFor(MainActivity.class);
        waitText("Trang chủ");                      // the main screen below it

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new BaseRetrofit.HttpInterceptor()).build();
        // request() on the response gives the request as it finally went out through the
        // interceptor, with any query parameters the interceptor added.
        Request sent = client.newCall(new Request.Builder().url(string(R.string.host_url) + "common/index").build())
                .execute().request();
        assertEquals("vi-VN", sent.url().queryParameter("lang"));   // the saved choice
    }
}
