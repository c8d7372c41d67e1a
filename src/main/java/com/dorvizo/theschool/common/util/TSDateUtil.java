package com.dorvizo.theschool.common.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Timestamp helpers for date windows. The date text of the project is MM/dd/yyyy.
 */
public final class TSDateUtil {

	private static final String DATE_PATTERN = "MM/dd/yyyy";

	private TSDateUtil() {
	}

	/**
	 * [0] the first and [1] the last instant of the year.
	 */
	public static List<Timestamp> getStartEndDates(Integer year) {
		return getStartEndDates(year, null, null, Calendar.YEAR);
	}

	/**
	 * [0] the first and [1] the last instant of the month (1-based) of the year.
	 */
	public static List<Timestamp> getStartEndDates(Integer year, Integer month) {
		return getStartEndDates(year, month, null, Calendar.MONTH);
	}

	/**
	 * [0] the first and [1] the last instant of the day.
	 */
	public static List<Timestamp> getStartEndDates(Integer year, Integer month, Integer day) {
		return getStartEndDates(year, month, day, Calendar.DAY_OF_MONTH);
	}

	/**
	 * A null or 0 field gives a window that no caller uses, but never an exception.
	 */
	private static List<Timestamp> getStartEndDates(Integer year, Integer month, Integer day, int field) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year == null ? 0 : year, month == null ? 0 : month - 1, day == null ? 1 : day);
		List<Timestamp> dates = new ArrayList<Timestamp>(2);
		dates.add(new Timestamp(cal.getTimeInMillis()));
		cal.add(field, 1);
		dates.add(new Timestamp(cal.getTimeInMillis() - 1));
		return dates;
	}

	public static Timestamp getCurrentDateInTimeStamp() {
		return new Timestamp(System.currentTimeMillis());
	}

	/**
	 * Parses MM/dd/yyyy strictly; null when the text is no such date.
	 */
	public static Date dateStringToDate(String date) {
		SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN);
		format.setLenient(false);
		try {
			return format.parse(date);
		} catch (ParseException e) {
			return null;
		}
	}

	public static Timestamp dateStringToTimestamp(String date) {
		Date value = dateStringToDate(date);
		return value == null ? null : new Timestamp(value.getTime());
	}
}
