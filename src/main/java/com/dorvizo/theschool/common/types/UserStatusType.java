package com.dorvizo.theschool.common.types;

/**
 * User statuses as stored in USER_STATUS.STATUS_DESC.
 */
public enum UserStatusType {
	ACTIVE, LOCKED
}
