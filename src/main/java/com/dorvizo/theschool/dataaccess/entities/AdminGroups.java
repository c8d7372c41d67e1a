/*
 * Maps one row of THE_SCHOOL.ADMIN_GROUPS as a JPA entity with a unique group name, description,
 * active flag and audit columns. Annotations sit on the fields, so the provider reads and writes
 * them directly and the accessors below are plain. Users belong to a group through UserLogin,
 * which owns the link this set is mapped from.
 */
package com.dorvizo.theschool.dataaccess.entities;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "ADMIN_GROUPS", schema = "THE_SCHOOL", uniqueConstraints = @UniqueConstraint(columnNames = "GROUP_NAME") )
public class AdminGroups  extends Generic implements Serializable {

	private static final long serialVersionUID = 1L;

	// Fields

	@Id
	@Column(name="GROUP_ID", unique=true, nullable=false)
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	private Integer groupId;
	@Column(name="GROUP_NAME", unique=true, nullable=false, length=200)
	private String groupName;
	@Column(name="GROUP_DESC", length=200)
	private String groupDesc;
	/**
	 * 1 marks an active group; LOAD_ALL_GROUPS in ManageUserDAO selects only rows with active = 1.
	 */
	@Column(name="ACTIVE" , nullable=false)
	private Integer active;
	@Column(name="INSERTED" , nullable=false,length=26)
	private Timestamp inserted;
	@Column(name="INSERTEDBY", length=200)
	private String insertedby;
	@Column(name="LASTMODIFIED" , nullable=false, length=26)
	private Timestamp lastmodified;
	@Column(name="LASTMODIFIEDBY" , length=200)
	private String lastmodifiedby;
	/**
	 * Inverse side of UserLogin.adminGroups: changes to this set are not written by themselves,
	 * and it loads lazily on first access in an open session.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "adminGroups")
	private Set<UserLogin> userLogins = new HashSet<UserLogin>(0);

	// Constructors

	/** default constructor */
	public AdminGroups() {
	}

	/** minimal constructor */
	public AdminGroups(Integer groupId) {
		this.groupId = groupId;
	}

	/** full constructor */
	public AdminGroups(Integer groupId, String groupName, String groupDesc,
			Integer active, Timestamp inserted, String insertedby,
			Timestamp lastmodified, String lastmodifiedby,
			Set<UserLogin> userLogins) {
		this.groupId = groupId;
		this.groupName = groupName;
		this.groupDesc = groupDesc;
		this.active = active;
		this.inserted = inserted;
		this.insertedby = insertedby;
		this.lastmodified = lastmodified;
		this.lastmodifiedby = lastmodifiedby;
		// Keeps the caller's set itself, not a copy, and a null argument replaces the empty
		// default set with null.
		this.userLogins = userLogins;
	}

	// Property accessors
	public Integer getGroupId() {
		return this.groupId;
	}

	/**
	 * The database assigns the id on insert through an identity column, so a new group's id stays
	 * null until it is written; set it only to refer to an existing group, as the one-argument
	 * constructor does.
	 */
	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return this.groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupDesc() {
		return this.groupDesc;
	}

	public void setGroupDesc(String groupDesc) {
		this.groupDesc = groupDesc;
	}

	public Integer getActive() {
		return this.active;
	}

	public void setActive(Integer active) {
		this.active = active;
	}

	public Timestamp getInserted() {
		return this.inserted;
	}

	public void setInserted(Timestamp inserted) {
		this.inserted = inserted;
	}

	public String getInsertedby() {
		return this.insertedby;
	}

	public void setInsertedby(String insertedby) {
		this.insertedby = insertedby;
	}

	public Timestamp getLastmodified() {
		return this.lastmodified;
	}

	public void setLastmodified(Timestamp lastmodified) {
		this.lastmodified = lastmodified;
	}

	public String getLastmodifiedby() {
		return this.lastmodifiedby;
	}

	public void setLastmodifiedby(String lastmodifiedby) {
		this.lastmodifiedby = lastmodifiedby;
	}

	public Set<UserLogin> getUserLogins() {
		return this.userLogins;
	}

	public void setUserLogins(Set<UserLogin> userLogins) {
		this.userLogins = userLogins;
	}

}
