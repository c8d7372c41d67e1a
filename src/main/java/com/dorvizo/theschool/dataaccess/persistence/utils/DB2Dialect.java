package com.dorvizo.theschool.dataaccess.persistence.utils;

/**
 * The dialect PersistentUtil names; Hibernate's DB2 dialect already registers every function the
 * queries use.
 */
public class DB2Dialect extends org.hibernate.dialect.DB2Dialect {
}
