/*
 * Maps one row of ADMIN_USER_ROLE_ACCESS, which links a UserLogin through USER_ID to an AdminRoles
 * through ROLE_ID, together with audit columns recording who inserted and last changed the row and
 * when. The @Id annotation sits on getId, so JPA uses property access. The provider reads state
 * through the annotated getters and writes it back through the matching setters. Each persistent
 * getter therefore needs its setter, and any new getter/setter pair would also be mapped as a
 * column unless it is excluded.
 */
package com.dorvizo.theschool.dataaccess.entities;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "ADMIN_USER_ROLE_ACCESS")
public class AdminUserRoleAccess implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The provider generates this under the AUTO strategy, so a new row is normally created with
	 * it left null.
	 */
	private Integer id;

	private UserLogin adminUserLogin;
	private AdminRoles adminRoles;

	private Timestamp inserted;
	private String insertedby;
	private Timestamp lastmodified;
	private String lastmodifiedby;

	public AdminUserRoleAccess() {
	}

	/**
	 * Leaves inserted and lastmodified null, but both columns are declared non-null, so callers
	 * must set them before the row is flushed.
	 */
	public AdminUserRoleAccess(Integer id, UserLogin adminUserLogin, AdminRoles adminRoles, String insertedby,
			String lastmodifiedby) {
		this.id = id;
		this.adminUserLogin = adminUserLogin;
		this.adminRoles = adminRoles;
		this.insertedby = insertedby;
		this.lastmodifiedby = lastmodifiedby;
	}

	public AdminUserRoleAccess(Integer id, UserLogin adminUserLogin, AdminRoles adminRoles, Timestamp inserted,
			String insertedby, Timestamp lastmodified, String lastmodifiedby) {
		this.id = id;
		this.adminUserLogin = adminUserLogin;
		this.adminRoles = adminRoles;
		this.inserted = inserted;
		this.insertedby = insertedby;
		this.lastmodified = lastmodified;
		this.lastmodifiedby = lastmodifiedby;
	}

	@Id
	@Column(name = "ID", unique = true, nullable = false)
	@GeneratedValue(strategy = GenerationType.AUTO)
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Loaded lazily: reading an access row does not fetch the login until this association is
	 * used, which needs an open persistence context.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "USER_ID", nullable = false)
	public UserLogin getAdminUserLogin() {
		return this.adminUserLogin;
	}

	public void setAdminUserLogin(UserLogin adminUserLogin) {
		this.adminUserLogin = adminUserLogin;
	}

	/**
	 * Fetched eagerly, so each loaded access row brings its role with it.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "ROLE_ID", nullable = false)
	public AdminRoles getAdminRoles() {
		return this.adminRoles;
	}

	public void setAdminRoles(AdminRoles adminRoles) {
		this.adminRoles = adminRoles;
	}

	@Column(name = "INSERTED", nullable = false, length = 26)
	public Timestamp getInserted() {
		return this.inserted;
	}

	public void setInserted(Timestamp inserted) {
		this.inserted = inserted;
	}

	@Column(name = "INSERTEDBY", length = 200)
	public String getInsertedby() {
		return this.insertedby;
	}

	public void setInsertedby(String insertedby) {
		this.insertedby = insertedby;
	}

	@Column(name = "LASTMODIFIED", nullable = false, length = 26)
	public Timestamp getLastmodified() {
		return this.lastmodified;
	}

	public void setLastmodified(Timestamp lastmodified) {
		this.lastmodified = lastmodified;
	}

	@Column(name = "LASTMODIFIEDBY", length = 200)
	public String getLastmodifiedby() {
		return this.lastmodifiedby;
	}

	public void setLastmodifiedby(String lastmodifiedby) {
		this.lastmodifiedby = lastmodifiedby;
	}

}
