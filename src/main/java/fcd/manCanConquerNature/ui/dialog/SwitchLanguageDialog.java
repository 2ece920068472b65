/*
 * Shows the language list in a RecyclerView. On confirm it applies each entry flagged as selected,
 * posts a language-switch event on the default EventBus and logs an AppsFlyer event carrying the
 * language code. The list from getLanguageList is shared state: the adapter and the confirm
 * handler hold the same objects. That shared list is how the tapped choice reaches the handler.
 */
package fcd.manCanConquerNature.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.LanguageType;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.bean.EventbusModel;
import fcd.manCanConquerNature.ui.adapter.LanguageSwitchRvAdapter;
import fcd.manCanConquerNature.utils.AppsFlyerEventUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists the app languages. Confirming applies the selected one and tells the open screens to
 * reload their texts.
 */
public class SwitchLanguageDialog extends BaseDialog {

    public SwitchLanguageDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_switch_language);
        List<LanguageType.LanguageModel> languages = LanguageType.getLanguageList(mContext);
        RecyclerView rv = findViewById(R.id.dialog_switch_language_rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter moves the selection flag inside languages as rows are tapped.
        rv.setAdapter(new LanguageSwitchRvAdapter(mContext, languages));
        ResourceUtils.batchSetString(new TextView[]{findViewById(R.id.dialog_tv_title), findViewById(R.id.dialog_btn_yes)},
                new int[]{R.string.setting_switch_language, R.string.dialog_confirm});
        findViewById(R.id.dialog_btn_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_btn_yes).setOnClickListener(v -> {
            // Every flagged entry is handled in list order. If none is flagged, nothing is
            // switched and the dialog just closes.
            for (LanguageType.LanguageModel model : languages) {
                if (model.isSelector()) {
                    LanguageType.switchLanguage(model.getCode(), mContext);
                    // The language is switched before the event is posted, so a subscriber that
                    // runs at posting time already reads the new language.
                    EventBus.getDefault().post(new EventbusModel(EventbusModel.TYPE_SWITCH_LAGUAGE, 0));
                    // String.format puts the language code into the SWITCH_LANGUAGE event-name
                    // pattern.
                    AppsFlyerEventUtil.eventAppsFlyer(mContext, String.format(AppsFlyerEventUtil.SWITCH_LANGUAGE, model.getCode()));
                }
            }
            dismiss();
        });
    }
}
