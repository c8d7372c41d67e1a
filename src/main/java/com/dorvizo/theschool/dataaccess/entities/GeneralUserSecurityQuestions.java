/*
 * Maps a row of GEN_USER_SECURITY_QUESTIONS to a JPA entity holding one security question and its
 * answer for a user, plus who created and last changed the row and when. Because @Id sits on a
 * field, the provider reads and writes the fields directly and does not go through the accessors.
 * The user is a lazy many-to-one link through USER_ID, so several question rows can point to the
 * same UserLoginType. Neither this class nor Generic overrides equals or hashCode, so instances
 * compare by reference.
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
@Table(name = "GEN_USER_SECURITY_QUESTIONS")
public class GeneralUserSecurityQuestions extends Generic implements Serializable {

   private static final long serialVersionUID = 1L;
   /**
    * The AUTO strategy lets the provider choose how keys are generated; the id stays null on a new
    * instance until it is persisted, unless a caller supplies one.
    */
   @Id
   @Column(name = "SECURITY_QUESTION_ID", unique = true, nullable = false)
   @GeneratedValue(strategy = GenerationType.AUTO)
   private Integer id;
   /**
    * The UserLoginType may not be loaded until it is first accessed; USER_ID is declared not
    * nullable, so it must be set before the row is written.
    */
   @ManyToOne(fetch = FetchType.LAZY)
   @JoinColumn(name = "USER_ID", nullable = false)
   private UserLoginType userLoginType;
   @Column(name = "SECURITY_QUESTION", nullable = false, length = 200)
   private String securityQuestion;
   /**
    * Held exactly as set, within the same 200-character column as the question; the class does no
    * transformation or comparison of the answer.
    */
   @Column(name = "SECURITY_ANSWER", nullable = false, length = 200)
   private String securityAnswer;
   @Column(name = "INSERTED", nullable = false, length = 26)
   private Timestamp inserted;
   @Column(name = "INSERTEDBY", length = 200)
   private String insertedby;
   @Column(name = "LASTMODIFIED", nullable = false, length = 26)
   private Timestamp lastmodified;
   @Column(name = "LASTMODIFIEDBY", length = 200)
   private String lastmodifiedby;

   /**
    * JPA needs this no-argument constructor to instantiate the entity when loading rows; all
    * fields start as null.
    */
   public GeneralUserSecurityQuestions(){
      
   }
   
   /**
    * Copies every value as given without checks; a null id leaves key assignment to the generator.
    */
   public GeneralUserSecurityQuestions(Integer id, UserLoginType userLoginType, String securityQuestion, String securityAnswer, Timestamp inserted, String insertedby, Timestamp lastmodified, String lastmodifiedby) {
      this.id = id;
      this.userLoginType = userLoginType;
      this.securityQuestion = securityQuestion;
      this.securityAnswer = securityAnswer;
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

   public String getSecurityQuestion() {
      return this.securityQuestion;
   }

   public void setSecurityQuestion(String securityQuestion) {
      this.securityQuestion = securityQuestion;
   }

   public String getSecurityAnswer() {
      return this.securityAnswer;
   }

   public void setSecurityAnswer(String securityAnswer) {
      this.securityAnswer = securityAnswer;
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
