package com.pelsalin.photodit.data.room.converters;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Room type converter: dates are stored as epoch milliseconds, null stays null.
 */
public class Converter {

    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
