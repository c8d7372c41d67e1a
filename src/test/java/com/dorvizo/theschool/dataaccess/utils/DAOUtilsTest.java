/*
 * Checks the static helpers that DAOUtils offers to query code. It covers turning search text into
 * LIKE patterns, deciding which search fields count as given, validating years and dates, and
 * parsing dates strictly as month/day/year. It also covers joining where conditions, extending a
 * date to the last instant of its day, and copying bean properties.
 */
package com.dorvizo.theschool.dataaccess.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dorvizo.theschool.common.dto.UserSearch;
import com.dorvizo.theschool.common.types.RoleType;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class DAOUtilsTest {

	@Test
	public void searchInputBecomesALikePatternAndBlankFieldsCountAsNotGiven() {
		// Null or blank input becomes "%", which matches everything.
		assertEquals("%", DAOUtils.processSearchInput(null));
		assertEquals("%", DAOUtils.processSearchInput("  "));
		// " Ab*C " is trimmed, lower-cased and has * turned into %, giving "ab%c"; the WithCase
		// variant keeps the case, giving "Ab%".
		assertEquals("ab%c", DAOUtils.processSearchInput(" Ab*C "));
		assertEquals("%", DAOUtils.processSearchInputWithCase(""));
		assertEquals("Ab%", DAOUtils.processSearchInputWithCase(" Ab* "));

		assertFalse(DAOUtils.isValidSearchField((String) null));
		assertFalse(DAOUtils.isValidSearchField(" "));
		assertTrue(DAOUtils.isValidSearchField("a"));
		assertFalse(DAOUtils.isValidSearchField((Date) null));
		assertTrue(DAOUtils.isValidSearchField(new Date()));
		// A selection of 0 counts as not chosen, like null, and the String and Integer overloads
		// agree.
		assertFalse(DAOUtils.isValidSearchFieldSelection("0"));
		assertFalse(DAOUtils.isValidSearchFieldSelection((String) null));
		assertTrue(DAOUtils.isValidSearchFieldSelection("3"));
		assertFalse(DAOUtils.isValidSearchFieldSelection(Integer.valueOf(0)));
		assertFalse(DAOUtils.isValidSearchFieldSelection((Integer) null));
		assertTrue(DAOUtils.isValidSearchFieldSelection(Integer.valueOf(3)));
		// These return true for input that should be rejected: a space and a tab are whitespace,
		// while rejectIfNull accepts an empty string.
		assertTrue(DAOUtils.rejectIfEmptyOrWhitespace(" \t"));
		assertTrue(DAOUtils.rejectIfEmptyOrWhitespace(null));
		assertFalse(DAOUtils.rejectIfEmptyOrWhitespace("x"));
		assertTrue(DAOUtils.rejectIfNull(null));
		assertFalse(DAOUtils.rejectIfNull(""));
	}

	@Test
	public void aYearFieldIsExactlyFourDigits() {
		// A year needs exactly four digits; " 201" has four characters but fails because of the
		// space.
		assertTrue(DAOUtils.isValidYearField("2010"));
		assertFalse(DAOUtils.isValidYearField("20a0"));
		assertFalse(DAOUtils.isValidYearField("201"));
		assertFalse(DAOUtils.isValidYearField("20100"));
		assertFalse(DAOUtils.isValidYearField(" 201"));
		assertFalse(DAOUtils.isValidYearField("    "));
		assertFalse(DAOUtils.isValidYearField(null));
	}

	@Test
	public void datesAreMonthDayYearTextParsedStrictly() {
		// The text must be MM/dd/yyyy: "13/01/2010" fails on month 13, and "02/30/2010" returns
		// null instead of rolling over into March.
		assertEquals(day(2010, 1, 13), DAOUtils.getDate("01/13/2010"));
		assertNull(DAOUtils.getDate("13/01/2010"));
		assertNull(DAOUtils.getDate("02/30/2010"));
		assertNull(DAOUtils.getDate("2010-01-13"));

		Calendar afternoon = new GregorianCalendar(2010, Calendar.JANUARY, 13, 15, 30, 20);
		afternoon.set(Calendar.MILLISECOND, 123);
		// The Date overload drops the time of day, so 15:30:20.123 becomes midnight of the same
		// day.
		assertEquals(day(2010, 1, 13), DAOUtils.getDate(afternoon.getTime()));
	}

	@Test
	public void aDateNeedsAYearAMonthOneToTwelveAndADayInThatMonth() {
		// 2012 is a leap year, so February 29 is valid; month and day may each be null, but a day
		// without a month, or a missing year, is invalid.
		assertTrue(DAOUtils.isValidDate(2012, 2, 29));
		assertFalse(DAOUtils.isValidDate(2011, 2, 29));
		assertTrue(DAOUtils.isValidDate(2011, 12, 31));
		assertFalse(DAOUtils.isValidDate(2011, 13, 1));
		assertFalse(DAOUtils.isValidDate(2011, 0, 1));
		assertFalse(DAOUtils.isValidDate(2011, 1, 0));
		assertTrue(DAOUtils.isValidDate(2011, 4, null));
		assertTrue(DAOUtils.isValidDate(2011, null, null));
		assertFalse(DAOUtils.isValidDate(2011, null, 5));
		assertFalse(DAOUtils.isValidDate(null, 1, 1));
	}

	@Test
	public void addWhereConditionPrefixesAndOnlyAfterAnEarlierCondition() {
		StringBuilder where = new StringBuilder();
		// With an empty builder the condition comes back unchanged; otherwise it gets an " and "
		// prefix, and the builder is never changed, so the caller appends the result.
		assertEquals("a=1", DAOUtils.addWhereCondition(where, "a=1"));
		where.append("a=1");
		assertEquals(" and b=2", DAOUtils.addWhereCondition(where, "b=2"));
		assertEquals("a=1", where.toString());
	}

	@Test
	public void appendMaxTimestampToDateGivesTheDaysLastInstant() {
		Calendar morning = new GregorianCalendar(2010, Calendar.MARCH, 5, 8, 15, 0);
		Date end = DAOUtils.appendMaxTimestampToDate(morning.getTime());
		// The result is the next midnight minus 1 ms, so March 5 08:15 becomes March 5
		// 23:59:59.999.
		assertEquals(day(2010, 3, 6).getTime() - 1, end.getTime());
		assertNull(DAOUtils.appendMaxTimestampToDate(null));
	}

	@Test
	public void copyPropertiesCopiesFromTheFirstBeanToTheSecond() throws Exception {
		UserSearch src = new UserSearch();
		src.setUserName("alice");
		src.setLoginUserRoleType(RoleType.IA);
		src.setLoginUserGroupId(7);
		UserSearch dest = new UserSearch();
		// Properties are copied from the first argument to the second, and the source's unset
		// group stays null.
		DAOUtils.copyProperties(src, dest);
		assertEquals("alice", dest.getUserName());
		assertSame(RoleType.IA, dest.getLoginUserRoleType());
		assertEquals(Integer.valueOf(7), dest.getLoginUserGroupId());
		assertNull(src.getGroup());

		try {
			DAOUtils.copyProperties(null, dest);
			fail();
		} catch (Exception e) {
			// A null source produces a plain Exception whose message is copied from its cause.
			assertSame(Exception.class, e.getClass());
			assertNotNull(e.getCause());
			assertEquals(e.getCause().getMessage(), e.getMessage());
		}
	}

	private static Date day(int year, int month, int day) {
		// Calendar months start at zero, so the 1-based month is reduced by one.
		return new GregorianCalendar(year, month - 1, day).getTime();
	}
}
