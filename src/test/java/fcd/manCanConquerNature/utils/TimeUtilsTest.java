package fcd.manCanConquerNature.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The countdown texts, such as the one a prediction's page shows until betting closes. */
public class TimeUtilsTest {
    @Test
    public void aCountdownAtZeroShowsAZeroClock() {
        assertEquals("00:00:00", TimeUtils.countdownTime(0));
        assertEquals("Ends in 00时00分", TimeUtils.countdownTime("Ends in ", 0));
    }
}
