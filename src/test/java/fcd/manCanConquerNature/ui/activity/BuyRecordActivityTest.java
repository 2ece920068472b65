package fcd.manCanConquerNature.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.model.BaseRetrofit;

import org.junit.Test;

/** Purchase history from the My tab: the bought predictions, each opening its detail. */
public class BuyRecordActivityTest extends AppTest {
    @Test
    public void listsTheBoughtPredictionAndOpensItsDetail() {
        signedUpUser(newEmail());
        BaseRetrofit.getRetrofit().buyExpertPredict(101).blockingFirst();   // the first one is free
        launch();
        click(R.id.main_but_layout_my);
        click(R.id.my_layout_buy_record);
        BuyRecordActivity records = waitFor(BuyRecordActivity.class);
        waitText("Northbridge FC");
        waitText("Eastport United");
        RecyclerView rows = records.findViewById(R.id.buy_record_rv);
        click(rows.getChildAt(0));
        waitFor(ProjectDetailActivity.class);
        waitText("Northbridge FC to win");   // shown unlocked
    }
}
