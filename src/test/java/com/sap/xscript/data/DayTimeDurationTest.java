/*
 * Tests DayTimeDuration's text round trip, normalization, equality, ordering, parsing of bad input
 * and casting. Each case goes through parse, which returns null for malformed text.
 */
package com.sap.xscript.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DayTimeDurationTest {
    private static DayTimeDuration parse(String the_text) {
        return DayTimeDuration.parse(the_text);
    }

    @Test
    public void parseAndToStringKeepTheComponents() {
        for (String text : new String[] {"P1D", "PT30S", "PT90M", "PT1H30M", "-P2DT3H4M5.5S", "PT0.000000001S"}) {
            assertEquals(text, parse(text).toString());
        }
        // A negative zero duration loses its sign, and getSign reports 0.
        assertEquals("PT0S", parse("-PT0S").toString());
        assertEquals(0, parse("-PT0S").getSign());
        // 62 minutes carry into an hour, and 25 hours into a day, giving 1 day, 1 hour, 2 minutes
        // and 5 seconds.
        assertEquals("-P1DT1H2M5S", parse("-PT24H62M5S").normalize().toString());
    }

    @Test
    public void orderFollowsNormalizationAndSign() {
        // Values that normalize to the same length are equal and hash alike.
        assertTrue(DayTimeDuration.equal(parse("PT90M"), parse("PT1H30M")));
        assertEquals(parse("PT90M").hashCode(), parse("PT1H30M").hashCode());
        assertTrue(DayTimeDuration.equal(null, null));
        assertFalse(DayTimeDuration.equal(parse("PT1S"), null));
        assertTrue(parse("-PT2H").compareTo(parse("-PT1H")) < 0);
        assertTrue(parse("-PT1H").compareTo(parse("PT0S")) < 0);
        assertTrue(parse("PT0.5S").compareTo(parse("PT1S")) < 0);
        // P1D is 24 hours, one minute more than PT23H59M.
        assertTrue(parse("P1D").compareTo(parse("PT23H59M")) > 0);
    }

    @Test
    public void malformedTextGivesNull() {
        // A fraction needs at least one digit and at most nine, so a ten-digit fraction is
        // refused.
        for (String text : new String[] {"", "P", "1D", "PT", "P1DT", "PT1.S", "PT1H2X", "PT1.5", "P1D2", "PT1.0123456789S"}) {
            assertNull(text, parse(text));
        }
    }

    @Test
    public void castsTakeOnlyDurations() {
        assertNull(DayTimeDuration.castOptional(null));
        try {
            // A StringValue makes castRequired throw ClassCastException; only then is a real
            // duration passed through.
            DayTimeDuration.castRequired(StringValue.of("PT1S"));
            throw new AssertionError();
        }
        catch (ClassCastException e) {
            assertEquals(parse("PT1S"), DayTimeDuration.castRequired(parse("PT1S")));
        }
    }
}
