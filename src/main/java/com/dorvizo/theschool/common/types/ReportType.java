package com.dorvizo.theschool.common.types;

/**
 * Report types as stored in ADMIN_REPORTS.REPORT_TYPE.
 */
public enum ReportType {
	USER, COMMON
}
