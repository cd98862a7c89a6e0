/*
 * Checks that Converter maps Date to epoch milliseconds and back, and that null maps to null both
 * ways.
 */
package com.pelsalin.photodit.data.room.converters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;

import org.junit.Test;

public class ConverterTest {
    @Test
    public void nullStaysNullAndDatesAreMillis() {
        assertNull(Converter.fromTimestamp(null));
        assertNull(Converter.dateToTimestamp(null));
        assertEquals(new Date(1234L), Converter.fromTimestamp(1234L));
        assertEquals(Long.valueOf(1234L), Converter.dateToTimestamp(new Date(1234L)));
    }
}
