package fcd.manCanConquerNature.ui.activity;

import fcd.manCanConquerNature.AppTest;

import org.junit.Test;

/** Launching the app shows the splash, then the home tab filled from the server. */
public class StartAppTest extends AppTest {
    @Test
    public void launchShowsTheHomeTabFromTheServer() {
        launch();
        waitText("Ace Tipster");          // top experts
        waitText("7 of last 10 won");     // hot picks
        waitText("Title race tightens");  // news
    }
}
