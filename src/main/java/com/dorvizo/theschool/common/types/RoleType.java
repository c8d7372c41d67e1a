package com.dorvizo.theschool.common.types;

/**
 * Role types as stored in ADMIN_ROLE_TYPES.ROLE_TYPE_NAME.
 */
public enum RoleType {
	PA, IA, USER
}
