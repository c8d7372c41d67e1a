/*
 * Data access for Address entities. Every operation comes from GenericAbstractDAOImpl, and
 * getDomainClass tells that base class which entity it works on.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import com.dorvizo.theschool.dataaccess.api.common.AddressDAO;
import com.dorvizo.theschool.dataaccess.api.common.GenericAbstractDAOImpl;
import com.dorvizo.theschool.dataaccess.entities.Address;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
public class AddressDAOImpl extends GenericAbstractDAOImpl<Address> implements AddressDAO {

	@Override
	protected Class<Address> getDomainClass(){
		return Address.class;
	}
	
}
