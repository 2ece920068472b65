package fcd.manCanConquerNature.model;

import static org.junit.Assert.assertTrue;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;

import host.Device;

import org.junit.Test;

/** The play types are fetched once (the main screen asks ahead) and then served from the cache. */
public class PlayTypeModelTest extends AppTest {
    @Test
    public void tipsFiltersComeFromTheCacheOnceFetched() {
        launch();
        assertTrue(Device.waitFor(() -> PlayTypeModel.mPlayTypeModel != null, 15000));
        BaseRetrofit.setBaseUrl("http://127.0.0.1:1/"); // the server can't be reached any more
        click(R.id.main_but_layout_current);
        waitText("1x2");           // football filters
        waitText("Total points");  // basketball filters
    }
}
