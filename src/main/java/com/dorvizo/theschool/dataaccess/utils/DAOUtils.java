package com.dorvizo.theschool.dataaccess.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.beanutils.BeanUtils;
import org.springframework.util.StringUtils;

public final class DAOUtils {
	
	private static final String STAR = "*";

	private static final String PERCENT = "%";

	/**
	 * An utility method that replaces '*' wildcards in an input with '%'; an
	 * empty input becomes '%'. Also the input is converted to lower case for
	 * case-insensitive SQL lookups.
	 * 
	 * @param value
	 *            An input string.
	 * @return the processed search value
	 */
	public static String processSearchInput(String value) {
		// Null or blank input becomes "%", which matches everything. Steps run replace, trim,
		// lower case, e.g. " Ab*C " -> "ab%c".
		value = (value == null || value.trim().length() == 0) ? STAR : value;
		value = value.replace(STAR, PERCENT);
		value = value.trim();
		value = value.toLowerCase();
		return value;
	}

	public static String processSearchInputWithCase(String value) {
		// Same as processSearchInput without lower-casing, e.g. " Ab* " -> "Ab%".
		value = (value == null || value.trim().length() == 0) ? STAR : value;
		value = value.replace(STAR, PERCENT);
		value = value.trim();
		return value;
	}

	/**
	 * Returns true when the value should be rejected: null, empty or whitespace only.
	 */
	public static boolean rejectIfEmptyOrWhitespace(String value) {
		if (value == null || !StringUtils.hasText(value))
			return true;
		else
			return false;
	}

	public static boolean rejectIfNull(Object value) {
		if (value == null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Checks if a search field is valid
	 * 
	 * @param value
	 *            A search field
	 * @return true if a search field is valid, false otherwise
	 */
	public static boolean isValidSearchField(final String value) {
		return value == null || value.trim().length() == 0 ? false : true;
	}

	public static boolean isValidYearField(final String value) {
		// Accepts exactly four digits, counted without trimming, e.g. "2010".
		return value == null || value.trim().length() == 0 ? false : !value
				.matches("[0-9]{4}") ? false : true;
	}

	/**
	 * Checks if a selection is valid by comparing to predefined value.
	 * 
	 * @param value
	 *            A registered selection
	 * @return true if a selection is valid, false otherwise
	 */
	public static boolean isValidSearchFieldSelection(final String value) {
		// "0" counts as no selection.
		return ((value != null) && !"0".equals(value));
	}

	public static boolean isValidSearchFieldSelection(final Integer value) {
		return ((value != null) && (0 != value));
	}

	/**
	 * Checks if a date is valid
	 * 
	 * @param value
	 *            A search field
	 * @return true if a date is valid, false otherwise
	 */
	public static boolean isValidSearchField(final Date value) {
		return (value != null);
	}

	/**
	 * Converts a string in MM/dd/yyyy format to a Date.
	 * 
	 * @param date
	 * @return the parsed date, or null if the string cannot be parsed
	 */
	public static Date getDate(String date) {
		Date dateValue = null;
		SimpleDateFormat sdfSource = new SimpleDateFormat("MM/dd/yyyy");
		sdfSource.setLenient(false);
		try {
			// Parsing is strict, so "13/01/2010" does not parse. A ParseException is printed and
			// null is returned.
			dateValue = sdfSource.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return dateValue;
	}

	/**
	 * Formats a date with the MM/dd/yyyy pattern and parses the result with
	 * the same pattern, which drops the time of day.
	 * 
	 * @param date
	 * @return the parsed date, or null if parsing fails
	 */
	public static Date getDate(Date date) {
		Date dateValue = null;
		SimpleDateFormat destFormat = new SimpleDateFormat("MM/dd/yyyy");
		try {
			dateValue = destFormat.parse(destFormat.format(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return dateValue;
	}

	/**
	 * Does not modify whereCriteria. Empty criteria gives "a=1", non-empty gives " and a=1".
	 */
	public static String addWhereCondition(StringBuilder whereCriteria,
			String query) {
		StringBuilder andString = new StringBuilder(" and ");
		String newQuery = new String();
		newQuery = newQuery.concat(andString.toString()).concat(query);
		return whereCriteria.toString().length() > 0 ? newQuery : query;
	}

	public static Date appendMaxTimestampToDate(Date date) {
		if (null != date) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			// Moves the date to 23:59:59.999 of the same day in the default time zone.
			cal.set(Calendar.HOUR_OF_DAY, 23);
			cal.set(Calendar.MINUTE, 59);
			cal.set(Calendar.SECOND, 59);
			cal.set(Calendar.MILLISECOND, 999);
			date = cal.getTime();
		}
		return date;
	}

	/**
	 * Checks is the date combination of year - month - day is valid
	 * 
	 * @param year
	 * @param month
	 * @param day
	 * @return true if the given combination of year-month-day represents a
	 *         valid date
	 */
	public static boolean isValidDate(final Integer year, final Integer month,
			final Integer day) {
		// A null year gives false, and a null month gives true unless a day is given. Otherwise
		// the month must be 1 to 12 and the day fit the month, e.g. (2012,2,29) is true and
		// (2011,2,29) is false.
		boolean valid = false;
		if (null != year) {
			int numDays;
			if (null != month) {
				if (month >= 1 && month <= 12) {
					Calendar cal = Calendar.getInstance();
					// Note: Months are 0 based in Calendar
					cal.set(year, month - 1, 1, 0, 0, 0);
					numDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
					if (null != day) {
						if (day >= 1 && day <= numDays) {
							valid = true;
						} else {
							valid = false;
						}
					} else {
						valid = true;
					}
				} else {
					valid = false;
				}
			} else {
				valid = (null == day);
			}
		}
		return valid;
	}

	public static void copyProperties(Object src, Object dest) throws Exception {
		try {
			// BeanUtils takes (dest, src), so the order is swapped here. Failures are rethrown as
			// a checked Exception with the same message and cause.
			BeanUtils.copyProperties(dest, src);
		} catch (Exception e) {
			throw new Exception(e.getMessage(), e);
		}
	}

}
