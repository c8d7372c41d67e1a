/*
 * Maps a row of GEN_USER_TRANSACTION_INFO to a JPA entity recording a user's login state: a
 * one-character status flag, the last access time, a password history string and a password expiry
 * time, along with insert and modify audit columns. It uses field access because @Id is on a
 * field, and links lazily to UserLoginType through USER_ID, so one user can have several rows.
 * Nothing in the class interprets the flag or the history; it only carries the values between
 * callers and the table. It does not override equals or hashCode, so instances compare by
 * reference.
 */
package com.dorvizo.theschool.dataaccess.entities;

import java.io.Serializable;
import java.sql.Timestamp;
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

@Entity
@Table(name = "GEN_USER_TRANSACTION_INFO")
public class GeneralUserTransactionInfo implements Serializable {

   private static final long serialVersionUID = 1L;
   /**
    * AUTO leaves key generation to the persistence provider; the id is null on new instances until
    * persisted.
    */
   @Id
   @Column(name = "ID", unique = true, nullable = false)
   @GeneratedValue(strategy = GenerationType.AUTO)
   private Integer id;
   @ManyToOne(fetch = FetchType.LAZY)
   @JoinColumn(name = "USER_ID", nullable = false)
   private UserLoginType userLoginType;
   /**
    * The column holds one character, so the flag is expected to be a single character; the class
    * itself does not check the value.
    */
   @Column(name = "LOGIN_STATUS_FLAG", nullable = false, length = 1)
   private String loginStatusFlag;
   @Column(name = "LAST_ACCESS_DATE", nullable = false, length = 26)
   private Timestamp lastAccessDate;
   /**
    * No length is declared, so the JPA default string length of 255 applies when the schema is
    * generated from this mapping.
    */
   @Column(name = "PASSWORD_HISTORY")
   private String passwordHistory;
   @Column(name = "PASSWORD_EXP_DATE", length = 10)
   private Timestamp passwordExpDate;
   @Column(name = "INSERTED", nullable = false, length = 26)
   private Timestamp inserted;
   @Column(name = "INSERTEDBY", length = 200)
   private String insertedby;
   @Column(name = "LASTMODIFIED", nullable = false, length = 26)
   private Timestamp lastmodified;
   @Column(name = "LASTMODIFIEDBY", length = 200)
   private String lastmodifiedby;

   public GeneralUserTransactionInfo() {
      
   }
   
   /**
    * Copies all ten values as given; nothing checks the columns declared not nullable, so missing
    * values only surface when the row is written.
    */
   public GeneralUserTransactionInfo(Integer id, UserLoginType userLoginType, String loginStatusFlag,
         Timestamp lastAccessDate, String passwordHistory, Timestamp passwordExpDate, 
         Timestamp inserted, String insertedby, Timestamp lastmodified, String lastmodifiedby) {
      this.id = id;
      this.userLoginType = userLoginType;
      this.loginStatusFlag = loginStatusFlag;
      this.lastAccessDate = lastAccessDate;
      this.passwordHistory = passwordHistory;
      this.passwordExpDate = passwordExpDate;
      this.inserted = inserted;
      this.insertedby = insertedby;
      this.lastmodified = lastmodified;
      this.lastmodifiedby = lastmodifiedby;
   }

   public Integer getId() {
      return this.id;
   }

   public void setId(Integer id) {
      this.id = id;
   }

   public UserLoginType getUserLoginType() {
      return this.userLoginType;
   }

   public void setUserLoginType(UserLoginType userLoginType) {
      this.userLoginType = userLoginType;
   }

   public String getLoginStatusFlag() {
      return this.loginStatusFlag;
   }

   public void setLoginStatusFlag(String loginStatusFlag) {
      this.loginStatusFlag = loginStatusFlag;
   }

   public Timestamp getLastAccessDate() {
      return this.lastAccessDate;
   }

   public void setLastAccessDate(Timestamp lastAccessDate) {
      this.lastAccessDate = lastAccessDate;
   }

   public String getPasswordHistory() {
      return this.passwordHistory;
   }

   public void setPasswordHistory(String passwordHistory) {
      this.passwordHistory = passwordHistory;
   }

   /**
    * Returns the stored Timestamp under its supertype Date; callers that need the nanosecond part
    * can cast the result back to Timestamp.
    */
   public Date getPasswordExpDate() {
      return this.passwordExpDate;
   }

   /**
    * Takes a Timestamp, so a plain Date obtained elsewhere has to be converted before it is passed
    * in.
    */
   public void setPasswordExpDate(Timestamp passwordExpDate) {
      this.passwordExpDate = passwordExpDate;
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
}
