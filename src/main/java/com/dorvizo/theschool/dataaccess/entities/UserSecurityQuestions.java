/*
 * Maps one security question and its answer in USER_SECURITY_QUESTIONS to the UserLogin that owns
 * it, with audit columns. The annotations sit on the getters, so JPA uses property access: the
 * provider reads and writes state through each getter and setter pair, and any new mapping
 * annotation must also go on a getter. A question, an answer, an owning user and both audit names
 * are required, while the two timestamps may stay null.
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

/**
 * The persistent class for the USER_SECURITY_QUESTIONS database table.
 */
@Entity
@Table(name = "USER_SECURITY_QUESTIONS")
public class UserSecurityQuestions implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * A primitive int, so a new instance reports 0 until the provider generates the key on
	 * persist.
	 */
	private int securityQuestionId;
	private UserLogin userLogin;
	private String securityQuestion;
	private String securityAnswer;
	private Date inserted;
	private String insertedby;
	private Date lastmodified;
	private String lastmodifiedby;

	public UserSecurityQuestions() {
	}

	/**
	 * Sets no timestamps, leaving inserted and lastmodified null, which their nullable columns
	 * allow.
	 */
	public UserSecurityQuestions(int securityQuestionId, UserLogin userLogin,
			String securityQuestion, String securityAnswer, String insertedby,
			String lastmodifiedby) {
		this.securityQuestionId = securityQuestionId;
		this.userLogin = userLogin;
		this.securityQuestion = securityQuestion;
		this.securityAnswer = securityAnswer;
		this.insertedby = insertedby;
		this.lastmodifiedby = lastmodifiedby;
	}

	public UserSecurityQuestions(int securityQuestionId, UserLogin userLogin,
			String securityQuestion, String securityAnswer, Date inserted,
			String insertedby, Date lastmodified, String lastmodifiedby) {
		this.securityQuestionId = securityQuestionId;
		this.userLogin = userLogin;
		this.securityQuestion = securityQuestion;
		this.securityAnswer = securityAnswer;
		this.inserted = inserted;
		this.insertedby = insertedby;
		this.lastmodified = lastmodified;
		this.lastmodifiedby = lastmodifiedby;
	}

	/**
	 * Under property access the provider stores the generated key through setSecurityQuestionId,
	 * so that setter must keep writing this field.
	 */
	@Id
	@Column(name = "SECURITY_QUESTION_ID", unique = true, nullable = false)
	@GeneratedValue(strategy = GenerationType.AUTO)
	public int getSecurityQuestionId() {
		return this.securityQuestionId;
	}

	public void setSecurityQuestionId(int securityQuestionId) {
		this.securityQuestionId = securityQuestionId;
	}

	/**
	 * Lazy, so the UserLogin may be a proxy fetched on first use; USER_ID is non-null, so a
	 * question cannot be saved without its user.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "USER_ID", nullable = false)
	public UserLogin getUserLogin() {
		return this.userLogin;
	}

	public void setUserLogin(UserLogin userLogin) {
		this.userLogin = userLogin;
	}

	@Column(name = "SECURITY_QUESTION", nullable = false, length = 200)
	public String getSecurityQuestion() {
		return this.securityQuestion;
	}

	public void setSecurityQuestion(String securityQuestion) {
		this.securityQuestion = securityQuestion;
	}

	@Column(name = "SECURITY_ANSWER", nullable = false, length = 200)
	public String getSecurityAnswer() {
		return this.securityAnswer;
	}

	public void setSecurityAnswer(String securityAnswer) {
		this.securityAnswer = securityAnswer;
	}

	/**
	 * TIMESTAMP stores both the date and the time of day of this java.util.Date in the column.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "INSERTED", length = 26)
	public Date getInserted() {
		return this.inserted;
	}

	public void setInserted(Date inserted) {
		this.inserted = inserted;
	}

	/**
	 * Non-null at the database, while the matching INSERTED timestamp may be null; both
	 * constructors accept a null here and only the insert rejects it.
	 */
	@Column(name = "INSERTEDBY", nullable = false, length = 100)
	public String getInsertedby() {
		return this.insertedby;
	}

	public void setInsertedby(String insertedby) {
		this.insertedby = insertedby;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "LASTMODIFIED", length = 26)
	public Date getLastmodified() {
		return this.lastmodified;
	}

	public void setLastmodified(Date lastmodified) {
		this.lastmodified = lastmodified;
	}

	@Column(name = "LASTMODIFIEDBY", nullable = false, length = 100)
	public String getLastmodifiedby() {
		return this.lastmodifiedby;
	}

	public void setLastmodifiedby(String lastmodifiedby) {
		this.lastmodifiedby = lastmodifiedby;
	}

}
