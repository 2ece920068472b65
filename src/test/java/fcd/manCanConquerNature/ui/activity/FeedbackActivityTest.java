/*
 * Sends feedback through the My tab's form and reads it back, with its reply, on the history page
 * of the same screen. openFeedback is reused after MainActivity is back on top. It waits for both
 * the entry and the submit button to be shown before returning, so text can be set right away.
 */
package fcd.manCanConquerNature.ui.activity;

import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.Screen;

import org.junit.Test;

/** Feedback from the My tab: the form and the history of what was sent, with the replies. */
public class FeedbackActivityTest extends AppTest {
    private static FeedbackActivity openFeedback() {
        // The My tab may still be laying out, so the entry is waited for before the tap.
        Screen.waitShown(R.id.my_layout_feedback);
        click(R.id.my_layout_feedback);
        FeedbackActivity feedback = waitFor(FeedbackActivity.class);
        Screen.waitShown(R.id.feedback_btn_submit);
        return feedback;
    }

    @Test
    public void sentFeedbackShowsInTheHistoryWithItsReply() {
        launch();
        click(R.id.main_but_layout_my);
        FeedbackActivity feedback = openFeedback();
        ((EditText) feedback.findViewById(R.id.feedback_edt_content)).setText("Tips load slowly");
        ((EditText) feedback.findViewById(R.id.feedback_edt_phone)).setText("me@example.com");
        click(R.id.feedback_btn_submit);
        // Submitting shows a confirmation dialog titled with feedback_submit_title, and its OK
        // button leads back to MainActivity.
        click(Screen.waitDialog(string(R.string.feedback_submit_title)).findViewById(R.id.dialog_hint_ok));
        waitFor(MainActivity.class);
        ((ViewPager) openFeedback().findViewById(R.id.feedback_view_pager)).setCurrentItem(1);
        waitText("Tips load slowly");
        waitText("Thank you for your feedback");
    }

    @Test
    public void anEmptyMessageIsRefusedWithTheServersReason() {
        launch();
        click(R.id.main_but_layout_my);
        openFeedback();
        // Nothing was typed, so the refusal comes back as a toast and the form stays open.
        click(R.id.feedback_btn_submit);
        Screen.waitToast("Please describe your problem");
        waitFor(FeedbackActivity.class);
    }

    @Test
    public void leavingBeforeTheAnswerComesDoesNotCrashTheApp() {
        assertNoCrashAfterLeaving(() -> {
            launch();
            click(R.id.main_but_layout_my);
            FeedbackActivity feedback = openFeedback();
            ((EditText) feedback.findViewById(R.id.feedback_edt_content)).setText("Tips load slowly");
            // performClick is called directly so the block ends while the request is still out;
            // the helper it runs in covers the leaving and the crash check.
            feedback.findViewById(R.id.feedback_btn_submit).performClick();
        });
    }
}
