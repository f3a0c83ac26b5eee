/*
 * Checks DateUtils against times built with java.time in the system zone, so the expected values
 * hold in any time zone.
 */
package com.zalrara.lookforaccount.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.time.ZoneId;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void millisFormatPrintsMilliseconds() {
        long at = LocalDateTime.of(2016, 4, 1, 9, 5, 7, 123_000_000).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals("2016-04-01 09:05:07:123", DateUtils.getTime(at, DateUtils.DEFAULT_DATE_MILLIS_FORMAT));
        assertEquals("2016-04-01 09:05:07", DateUtils.getTime(at));
    }

    @Test
    public void voiceTimesRoundToSecondsAndSplitPastAMinute() {
        // 90400 ms rounds to 90 s, which is over a minute, giving 1'30''. Exactly 60000 stays 60''
        // and is not split, while 120000 gives 2' with no seconds part.
        assertEquals("1'30''", DateUtils.formatVoiceTime(90400));
        assertEquals("60''", DateUtils.formatVoiceTime(60000));
        assertEquals("2'", DateUtils.formatVoiceTime(120000));
    }

    @Test
    public void dateStringsBecomeSecondsAndIntervalsTruncate() {
        long expected = LocalDateTime.of(2016, 4, 1, 12, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        assertEquals(expected, DateUtils.convert2long("2016-04-01 12:00:00"));
        long now = DateUtils.getCurrentUnixTimeInLong();
        // An empty or unparseable string falls back to the current time in seconds, and the ±1
        // allows for a second ticking over.
        assertTrue(Math.abs(DateUtils.convert2long("") - now) <= 1);
        assertTrue(Math.abs(DateUtils.convert2long("not a date") - now) <= 1);

        // 259199 s is 2.99 days and truncates to 2. 7199 s is 1.99 h and truncates to 1. Both
        // results are positive even though the larger argument comes first in one call and second
        // in the other.
        assertEquals(2, DateUtils.getIntervalDays(172800 + 86399, 0));
        assertEquals(1, DateUtils.getIntervalHours(0, 7199));
    }

    @Test
    public void secondClickWithinASecondIsFast() throws InterruptedException {
        // The first call records the click time, the second comes within a second of it, and the 1
        // s sleep closes that window.
        assertFalse(DateUtils.isFastDoubleClick());
        assertTrue(DateUtils.isFastDoubleClick());
        Thread.sleep(1000);
        assertFalse(DateUtils.isFastDoubleClick());
    }
}
