/*
 * Maps a row of KEYTYPES to a JPA entity holding a key type name with insert and modify audit
 * columns, and is the target of the TYPEID link in Keys. The annotations are on the getters, so
 * the provider uses property access and populates and reads state through the setters and getters.
 * Equality is value-based: equals and hashCode both cover all six properties, including the
 * generated id and the audit timestamps and names.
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
@Table(name = "KEYTYPES")
public class KeyType implements Serializable {

   private static final long serialVersionUID = -303271287875178137L;
   private Integer id;
   private String keyType;
   private Timestamp inserted;
   private String insertedby;
   private Timestamp lastmodified;
   private String lastmodifiedby;

   /**
    * JPA needs this constructor to create instances before filling them through the setters.
    */
   public KeyType() {
   }
   
   /**
    * Sets all six properties as given; a null id lets the IDENTITY column supply one on insert.
    */
   public KeyType(Integer id, String keyType, Timestamp inserted,
         String insertedby, Timestamp lastmodified, String lastmodifiedby) {
      super();
      this.id = id;
      this.keyType = keyType;
      this.inserted = inserted;
      this.insertedby = insertedby;
      this.lastmodified = lastmodified;
      this.lastmodifiedby = lastmodifiedby;
   }

   /**
    * The database generates the key on insert, so it is null on a fresh instance until persisted.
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

   /**
    * No length is declared here, so the JPA default length of 255 applies when the schema is
    * generated from the mapping.
    */
   @Column(name = "KEYTYPE", nullable = false)
   public String getKeyType() {
      return this.keyType;
   }

   public void setKeyType(String keyType) {
      this.keyType = keyType;
   }

   /**
    * This class does not fill audit values itself; callers must set both timestamps and both user
    * names, all of which are declared not nullable.
    */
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
    * Two KeyType objects are equal only when every property matches, with two nulls counting as a
    * match and a null against a non-null as a mismatch. Two loads of the same row therefore
    * compare equal, but a new instance with a null id never equals a persisted one.
    */
   @Override
   public boolean equals(Object other) {
      if ((this == other))
         return true;
      if ((other == null))
         return false;
      if (!(other instanceof KeyType))
         return false;
      KeyType castOther = (KeyType) other;

      return ((this.getId() == castOther.getId()) || (this.getId() != null
            && castOther.getId() != null && this.getId().equals(
            castOther.getId())))
            && ((this.getKeyType() == castOther.getKeyType()) || (this
                  .getKeyType() != null
                  && castOther.getKeyType() != null && this.getKeyType()
                  .equals(castOther.getKeyType())))
            && ((this.getInserted() == castOther.getInserted()) || (this
                  .getInserted() != null
                  && castOther.getInserted() != null && this.getInserted()
                  .equals(castOther.getInserted())))
            && ((this.getInsertedby() == castOther.getInsertedby()) || (this
                  .getInsertedby() != null
                  && castOther.getInsertedby() != null && this.getInsertedby()
                  .equals(castOther.getInsertedby())))
            && ((this.getLastmodified() == castOther.getLastmodified()) || (this
                  .getLastmodified() != null
                  && castOther.getLastmodified() != null && this
                  .getLastmodified().equals(castOther.getLastmodified())))
            && ((this.getLastmodifiedby() == castOther.getLastmodifiedby()) || (this
                  .getLastmodifiedby() != null
                  && castOther.getLastmodifiedby() != null && this
                  .getLastmodifiedby()
                  .equals(castOther.getLastmodifiedby())));
   }

   /**
    * Uses the same six properties as equals, so equal instances hash alike: starting at 17, each
    * property's hash, or 0 for null, is added after multiplying by 37. For an instance whose only
    * non-null property is an id of 2, the first step gives 37*17+2 = 631, and each null that
    * follows only multiplies by 37.
    */
   @Override
   public int hashCode() {
      int result = 17;

      result = 37 * result + (getId() == null ? 0 : this.getId().hashCode());
      result = 37
            * result
            + (getKeyType() == null ? 0 : this.getKeyType().hashCode());
      result = 37 * result
            + (getInserted() == null ? 0 : this.getInserted().hashCode());
      result = 37 * result
            + (getInsertedby() == null ? 0 : this.getInsertedby().hashCode());
      result = 37
            * result
            + (getLastmodified() == null ? 0 : this.getLastmodified()
                  .hashCode());
      result = 37
            * result
            + (getLastmodifiedby() == null ? 0 : this.getLastmodifiedby()
                  .hashCode());
      return result;
   }
}
