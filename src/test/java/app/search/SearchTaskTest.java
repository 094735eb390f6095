/*
 * Pins down the output of SearchTask's two static formatters. formatCount is checked at each unit
 * boundary, and timeAgo against times offset from now by whole days plus some hours.
 */
package app.search;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

public class SearchTaskTest {

    @Test
    public void formatCountTruncatesAtEachUnit() {
        // Values below 1000, including negatives, come back as plain digits.
        assertEquals("-5", SearchTask.formatCount(-5));
        assertEquals("999", SearchTask.formatCount(999));
        assertEquals("1K", SearchTask.formatCount(1_000));
        // Rounds down: 1999 stays 1K, not 2K.
        assertEquals("1K", SearchTask.formatCount(1_999));
        assertEquals("999K", SearchTask.formatCount(999_999));
        assertEquals("1M", SearchTask.formatCount(1_000_000));
        // 2,750,000 also truncates, to 2M.
        assertEquals("2M", SearchTask.formatCount(2_750_000));
        assertEquals("999M", SearchTask.formatCount(999_999_999));
        assertEquals("1B", SearchTask.formatCount(1_000_000_000));
    }

    /**
     * Adds extra hours to whole days so each case sits clearly inside a day bucket while the test
     * runs, for example 3 days 23 hours still counts as 3 whole days.
     */
    private static String daysAgo(long days, long extraHours) {
        return SearchTask.timeAgo(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(extraHours));
    }

    @Test
    public void timeAgoCountsWholeDays() {
        // A time in the future also gives New.
        assertEquals("New", SearchTask.timeAgo(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)));
        // Fewer than 4 whole days gives New, and 4 days 1 hour is the first value shown in days.
        assertEquals("New", daysAgo(3, 23));
        assertEquals("4 days ago", daysAgo(4, 1));
        assertEquals("6 days ago", daysAgo(6, 23));
        // The unit word stays plural at 1, giving "1 weeks ago".
        assertEquals("1 weeks ago", daysAgo(7, 1));
        assertEquals("4 weeks ago", daysAgo(29, 1));
        // 30 days is where months begin, and 364 days is still 12 months. Years start at 365 days.
        assertEquals("1 months ago", daysAgo(30, 1));
        assertEquals("12 months ago", daysAgo(364, 1));
        assertEquals("1 years ago", daysAgo(365, 1));
    }
}
