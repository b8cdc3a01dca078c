package com.ixlera.apps.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtil {

    /**
     * Parses a date written as yyyy-MM-dd, for example 1950-01-01.
     */
    public static Date parseStringToDate(String date) throws ParseException {
        // A new format is made on each call because SimpleDateFormat is not thread safe. It parses
        // in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").parse(date);
    }
}
