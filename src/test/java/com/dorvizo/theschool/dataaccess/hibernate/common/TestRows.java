package com.dorvizo.theschool.dataaccess.hibernate.common;

import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Small helpers for the DAO tests of this package: ids of rows, and timestamps from short text. */
final class TestRows {

	private TestRows() {
	}

	/** The ids of the given rows, in their order. */
	static List<Object> ids(Object... rows) {
		return ids(Arrays.asList(rows));
	}

	static List<Object> ids(List<?> rows) {
		List<Object> ids = new ArrayList<Object>();
		try {
			for (Object row : rows) {
				Method getId = row.getClass().getMethod("getId");
				ids.add(getId.invoke(row));
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return ids;
	}

	/** "2012-03-01" or "2012-03-01 23:59:59.999". */
	static Timestamp ts(String time) {
		return Timestamp.valueOf(time.length() == 10 ? time + " 00:00:00" : time);
	}
}
