/*
 * A JPA entity that maps one row of USER_TRANSACTION_INFO, recording a user's login status, last
 * access, password history and expiry, plus audit columns for who inserted and last modified the
 * row. Each row points to one UserLogin through the USER_ID foreign key. All mapping annotations
 * sit on the getters, so Hibernate reads and writes the entity through its getters and setters.
 */
package com.dorvizo.theschool.dataaccess.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "USER_TRANSACTION_INFO")
public class UserTransactionInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private int id; 
	private UserLogin userLogin;
	private String loginStatusFlag;
	private Date lastAccessDate;
	private String passwordHistory;
	private Date passwordExpDate;
	private Date inserted;
	private String insertedby;
	private Date lastmodified;
	private String lastmodifiedby;

	public UserTransactionInfo() {
	}

	/**
	 * Sets only the properties whose columns are declared nullable=false besides the generated id:
	 * the user, the status flag and both audit user names. The date and password columns stay
	 * null.
	 */
	public UserTransactionInfo(int id, UserLogin userLogin,
			String loginStatusFlag, String insertedby, String lastmodifiedby) {
		super();
		this.id = id;
		this.userLogin = userLogin;
		this.loginStatusFlag = loginStatusFlag;
		this.insertedby = insertedby;
		this.lastmodifiedby = lastmodifiedby;
	}

	/**
	 * Sets every property. Use it when all column values are already known, for example when
	 * copying a loaded row.
	 */
	public UserTransactionInfo(int id, UserLogin userLogin,
			String loginStatusFlag, Date lastAccessDate,
			String passwordHistory, Date passwordExpDate, Date inserted,
			String insertedby, Date lastmodified, String lastmodifiedby) {
		super();
		this.id = id;
		this.userLogin = userLogin;
		this.loginStatusFlag = loginStatusFlag;
		this.lastAccessDate = lastAccessDate;
		this.passwordHistory = passwordHistory;
		this.passwordExpDate = passwordExpDate;
		this.inserted = inserted;
		this.insertedby = insertedby;
		this.lastmodified = lastmodified;
		this.lastmodifiedby = lastmodifiedby;
	}

	@Id
	@Column(name = "ID", unique = true, nullable = false)
	@GeneratedValue(strategy = GenerationType.AUTO)
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * LAZY means the UserLogin is fetched only when it is first used. Reaching it after the
	 * Hibernate session has closed raises Hibernate's LazyInitializationException. USER_ID may not
	 * be null, so a user must be set before the row is persisted.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "USER_ID", nullable = false)
	public UserLogin getUserLogin() {
		return userLogin;
	}

	public void setUserLogin(UserLogin userLogin) {
		this.userLogin = userLogin;
	}

	/**
	 * The column is one character wide, so the status is kept as a single-letter flag.
	 */
	@Column(name = "LOGIN_STATUS_FLAG", nullable = false, length = 1)
	public String getLoginStatusFlag() {
		return loginStatusFlag;
	}

	public void setLoginStatusFlag(String loginStatusFlag) {
		this.loginStatusFlag = loginStatusFlag;
	}

	/**
	 * TIMESTAMP keeps both the date and the time of day of the last access.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "LAST_ACCESS_DATE", length = 10)
	public Date getLastAccessDate() {
		return lastAccessDate;
	}

	public void setLastAccessDate(Date lastAccessDate) {
		this.lastAccessDate = lastAccessDate;
	}

	@Column(name = "PASSWORD_HISTORY")
	public String getPasswordHistory() {
		return passwordHistory;
	}

	public void setPasswordHistory(String passwordHistory) {
		this.passwordHistory = passwordHistory;
	}

	/**
	 * TemporalType.DATE stores only the calendar date. Any time of day set on passwordExpDate is
	 * lost when the row is saved and read back.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "PASSWORD_EXP_DATE", length = 10)
	public Date getPasswordExpDate() {
		return passwordExpDate;
	}

	public void setPasswordExpDate(Date passwordExpDate) {
		this.passwordExpDate = passwordExpDate;
	}

	/**
	 * The inserted date is nullable, but its matching insertedby column is not.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "INSERTED", length = 26)
	public Date getInserted() {
		return inserted;
	}

	public void setInserted(Date inserted) {
		this.inserted = inserted;
	}

	/**
	 * Required column: persisting fails when insertedby is null.
	 */
	@Column(name = "INSERTEDBY", nullable = false, length = 100)
	public String getInsertedby() {
		return insertedby;
	}

	public void setInsertedby(String insertedby) {
		this.insertedby = insertedby;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "LASTMODIFIED", length = 26)
	public Date getLastmodified() {
		return lastmodified;
	}

	public void setLastmodified(Date lastmodified) {
		this.lastmodified = lastmodified;
	}

	/**
	 * Required column, like INSERTEDBY: it must be set before both inserts and updates.
	 */
	@Column(name = "LASTMODIFIEDBY", nullable = false, length = 100)
	public String getLastmodifiedby() {
		return lastmodifiedby;
	}

	public void setLastmodifiedby(String lastmodifiedby) {
		this.lastmodifiedby = lastmodifiedby;
	}

}
