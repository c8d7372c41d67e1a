/*
 * Maps one login account in USER_LOGIN_TYPE: a unique user name, a password, a unid, a status and
 * a user type, with audit columns and two sets of related transaction-info and security-question
 * rows. Every association is fetched eagerly, so loading one account also loads its status, its
 * type and both sets. The two sets are the inverse side of relations owned by a userLoginType
 * attribute in the element classes, so the database link is written from the element side. @Id on
 * a field gives field access.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

/**
 * The persistent class for the USER_LOGIN_TYPE database table.
 * 
 */
@Entity
@Table(name = "USER_LOGIN_TYPE", uniqueConstraints = @UniqueConstraint(columnNames = "USER_NAME"))
public class UserLoginType extends Generic implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until persist, when the provider assigns it under AUTO.
	 */
	@Id
	@Column(name = "ID", unique = true, nullable = false)
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Integer id;

	// bi-directional many-to-one association to UserStatus
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "STATUS_CODE", nullable = false)
	private UserStatus userStatus;

	/**
	 * The table's unique constraint covers this column, so a schema built from this mapping
	 * rejects a second account with the same user name.
	 */
	@Column(name = "USER_NAME", nullable = false, length = 200)
	private String userName;

	@Column(name = "UNID", length = 26)
	private String unid;

	// many-to-one association to AdminUserTypes
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "USER_TYPE_ID", nullable = false)
	private AdminUserTypes userTypes;

	/**
	 * Non-null and up to 1000 characters; this class stores whatever string it is given.
	 */
	@Column(name = "PASSWORD", nullable = false, length = 1000)
	private String password;

	/**
	 * This non-null timestamp is set by neither the no-argument constructor nor any default, so it
	 * must be supplied before insert, and LASTMODIFIED is the same.
	 */
	@Column(name = "INSERTED", nullable = false, length = 26)
	private Timestamp inserted;

	@Column(name = "INSERTEDBY", length = 200)
	private String insertedby;

	@Column(name = "LASTMODIFIED", nullable = false, length = 26)
	private Timestamp lastmodified;

	@Column(name = "LASTMODIFIEDBY", length = 200)
	private String lastmodifiedby;

	/**
	 * Starts as an empty set, so a new account returns an empty set here rather than null. Adding
	 * an element to this set does not store the link, because the mappedBy side is not written;
	 * the element's userLoginType must be set too.
	 */
	@OneToMany(fetch = FetchType.EAGER, mappedBy = "userLoginType")
	private Set<GeneralUserTransactionInfo> genuserTransactionInfos = new HashSet<GeneralUserTransactionInfo>(
			0);

	/**
	 * Mapped and initialised the same way as genuserTransactionInfos, and only the element's own
	 * userLoginType decides the stored link.
	 */
	@OneToMany(fetch = FetchType.EAGER, mappedBy = "userLoginType")
	private Set<GeneralUserSecurityQuestions> genUserSecurityQuestionses = new HashSet<GeneralUserSecurityQuestions>(
			0);

	/**
	 * JPA needs this constructor to create instances, and both sets start empty.
	 */
	public UserLoginType() {
		super();
	}

	/**
	 * Both sets keep their empty defaults, because field initialisers run before this constructor
	 * body.
	 */
	public UserLoginType(Integer id, UserStatus userStatus, String userName,
			String unid, AdminUserTypes userTypes, String password,
			Timestamp inserted, String insertedby, Timestamp lastmodified,
			String lastmodifiedby) {
		super();
		this.id = id;
		this.userStatus = userStatus;
		this.userName = userName;
		this.unid = unid;
		this.userTypes = userTypes;
		this.password = password;
		this.inserted = inserted;
		this.insertedby = insertedby;
		this.lastmodified = lastmodified;
		this.lastmodifiedby = lastmodifiedby;
	}

	/**
	 * Replaces both default sets with the ones passed in, so passing null makes the matching
	 * getter return null.
	 */
	public UserLoginType(Integer id, UserStatus userStatus, String userName,
			String unid, AdminUserTypes userTypes, String password,
			Timestamp inserted, String insertedby, Timestamp lastmodified,
			String lastmodifiedby,
			Set<GeneralUserTransactionInfo> genuserTransactionInfos,
			Set<GeneralUserSecurityQuestions> genUserSecurityQuestionses) {
		super();
		this.id = id;
		this.userStatus = userStatus;
		this.userName = userName;
		this.unid = unid;
		this.userTypes = userTypes;
		this.password = password;
		this.inserted = inserted;
		this.insertedby = insertedby;
		this.lastmodified = lastmodified;
		this.lastmodifiedby = lastmodifiedby;
		this.genuserTransactionInfos = genuserTransactionInfos;
		this.genUserSecurityQuestionses = genUserSecurityQuestionses;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public UserStatus getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(UserStatus userStatus) {
		this.userStatus = userStatus;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUnid() {
		return unid;
	}

	public void setUnid(String unid) {
		this.unid = unid;
	}

	public AdminUserTypes getUserTypes() {
		return userTypes;
	}

	public void setUserTypes(AdminUserTypes userTypes) {
		this.userTypes = userTypes;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Timestamp getInserted() {
		return inserted;
	}

	public void setInserted(Timestamp inserted) {
		this.inserted = inserted;
	}

	public String getInsertedby() {
		return insertedby;
	}

	public void setInsertedby(String insertedby) {
		this.insertedby = insertedby;
	}

	public Timestamp getLastmodified() {
		return lastmodified;
	}

	public void setLastmodified(Timestamp lastmodified) {
		this.lastmodified = lastmodified;
	}

	public String getLastmodifiedby() {
		return lastmodifiedby;
	}

	public void setLastmodifiedby(String lastmodifiedby) {
		this.lastmodifiedby = lastmodifiedby;
	}

	public Set<GeneralUserTransactionInfo> getGenuserTransactionInfos() {
		return this.genuserTransactionInfos;
	}

	/**
	 * Swaps the whole collection reference; because of mappedBy this changes nothing in the
	 * database unless each element's userLoginType is also updated.
	 */
	public void setGenuserTransactionInfos(
			Set<GeneralUserTransactionInfo> genuserTransactionInfos) {
		this.genuserTransactionInfos = genuserTransactionInfos;
	}

	public Set<GeneralUserSecurityQuestions> getGenUserSecurityQuestionses() {
		return this.genUserSecurityQuestionses;
	}

	public void setGenUserSecurityQuestionses(
			Set<GeneralUserSecurityQuestions> genUserSecurityQuestionses) {
		this.genUserSecurityQuestionses = genUserSecurityQuestionses;
	}
}
