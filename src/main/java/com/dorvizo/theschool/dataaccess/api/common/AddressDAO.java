/*
 * Declares no address-specific queries and only inherits the generic CRUD operations.
 */
package com.dorvizo.theschool.dataaccess.api.common;

public interface AddressDAO extends GenericAbstractDAO {
}
