/*
 * Maps a row of KEYALIASES to a JPA entity pairing a key alias with an algorithm name, plus insert
 * and modify audit columns. The mapping annotations sit on the getters, so the provider uses
 * property access and reads and fills state through the getters and setters. The Keys entity
 * refers to this type through its ALIASID many-to-one link. equals and hashCode both cover all
 * seven properties, including the id and the audit values, so two instances match only when every
 * column holds the same value.
 */
package com.dorvizo.theschool.dataaccess.entities;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "KEYALIASES")
public class KeyAliase implements Serializable {

   private static final long serialVersionUID = 1807246256400900758L;
   private Integer id;
   private String keyAliase;
   private String algorithm;
   private Timestamp inserted;
   private String insertedby;
   private Timestamp lastmodified;
   private String lastmodifiedby;

   /**
    * JPA needs this no-argument constructor when it builds instances from query results.
    */
   public KeyAliase() {
   }

   /**
    * For a new row the id is normally passed as null, since the IDENTITY column supplies it on
    * insert.
    */
   public KeyAliase(Integer id, String keyAliase, String algorithm, Timestamp inserted,
         String insertedby, Timestamp lastmodified, String lastmodifiedby) {
      super();
      this.id = id;
      this.keyAliase = keyAliase;
      this.algorithm = algorithm;
      this.inserted = inserted;
      this.insertedby = insertedby;
      this.lastmodified = lastmodified;
      this.lastmodifiedby = lastmodifiedby;
   }

   /**
    * Under IDENTITY the database assigns the key when the row is inserted, so a new instance has a
    * null id until it is persisted.
    */
   @Id
   @GeneratedValue(strategy = GenerationType.IDENTITY)
   @Column(name = "ID", unique = true, nullable = false)
   public Integer getId() {
      return this.id;
   }

   public void setId(Integer id) {
      this.id = id;
   }

   @Column(name = "KEYALIAS", nullable = false, length = 100)
   public String getKeyAliase() {
      return this.keyAliase;
   }

   public void setKeyAliase(String keyAliase) {
      this.keyAliase = keyAliase;
   }

   @Column(name = "ALGORITHMTYPE", nullable = false, length = 100)
   public String getAlgorithm() {
      return this.algorithm;
   }

   public void setAlgorithm(String algorithm) {
      this.algorithm = algorithm;
   }

   @Column(name = "INSERTED", nullable = false, length = 26)
   public Timestamp getInserted() {
      return this.inserted;
   }

   public void setInserted(Timestamp inserted) {
      this.inserted = inserted;
   }

   @Column(name = "INSERTEDBY", nullable = false, length = 100)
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

   @Column(name = "LASTMODIFIEDBY", nullable = false, length = 100)
   public String getLastmodifiedby() {
      return this.lastmodifiedby;
   }

   public void setLastmodifiedby(String lastmodifiedby) {
      this.lastmodifiedby = lastmodifiedby;
   }

   /**
    * Each property is compared null-safely: the == test covers identical references and two nulls,
    * and equals is called only when both sides are non-null, so a null on one side alone makes the
    * objects unequal. Because the id takes part, a new instance with a null id never equals a
    * stored one, even when alias, algorithm and audit values all match.
    */
   @Override
   public boolean equals(Object other) {
      if ((this == other))
         return true;
      if ((other == null))
         return false;
      if (!(other instanceof KeyAliase))
         return false;
      KeyAliase castOther = (KeyAliase) other;

      return ((this.getId() == castOther.getId()) || (this.getId() != null
            && castOther.getId() != null && this.getId().equals(castOther.getId())))
            && ((this.getKeyAliase() == castOther.getKeyAliase())
                  || (this.getKeyAliase() != null && castOther.getKeyAliase() != null
                        && this.getKeyAliase().equals(castOther.getKeyAliase())))
            && ((this.getAlgorithm() == castOther.getAlgorithm())
                  || (this.getAlgorithm() != null
                        && castOther.getAlgorithm() != null
                        && this.getAlgorithm().equals(castOther.getAlgorithm())))
            && ((this.getInserted() == castOther.getInserted())
                  || (this.getInserted() != null
                        && castOther.getInserted() != null
                        && this.getInserted().equals(castOther.getInserted())))
            && ((this.getInsertedby() == castOther.getInsertedby())
                  || (this.getInsertedby() != null
                        && castOther.getInsertedby() != null
                        && this.getInsertedby().equals(castOther.getInsertedby())))
            && ((this.getLastmodified() == castOther.getLastmodified())
                  || (this.getLastmodified() != null
                        && castOther.getLastmodified() != null
                        && this.getLastmodified().equals(castOther.getLastmodified())))
            && ((this.getLastmodifiedby() == castOther.getLastmodifiedby())
                  || (this.getLastmodifiedby() != null
                        && castOther.getLastmodifiedby() != null && this
                        .getLastmodifiedby().equals(
                              castOther.getLastmodifiedby())));
   }

   /**
    * Hashes the same seven properties that equals compares, so equal instances share a hash.
    * Starting at 17, each step multiplies by 37 and adds the next property's hash, or 0 for null,
    * and int overflow simply wraps. For example, id 5 with all else null gives 37*17+5 = 634, then
    * 634*37 = 23458 after the null alias. Changing any property changes the hash, which matters
    * while the object sits in a hash-based collection.
    */
   @Override
   public int hashCode() {
      int result = 17;

      result = 37 * result + (getId() == null ? 0 : this.getId().hashCode());
      result = 37 * result
            + (getKeyAliase() == null ? 0 : this.getKeyAliase().hashCode());
      result = 37 * result
            + (getAlgorithm() == null ? 0 : this.getAlgorithm().hashCode());
      result = 37 * result
            + (getInserted() == null ? 0 : this.getInserted().hashCode());
      result = 37 * result
            + (getInsertedby() == null ? 0 : this.getInsertedby().hashCode());
      result = 37 * result
            + (getLastmodified() == null ? 0 : this.getLastmodified()
                  .hashCode());
      result = 37 * result
            + (getLastmodifiedby() == null ? 0 : this.getLastmodifiedby()
                  .hashCode());
      return result;
   }
}
