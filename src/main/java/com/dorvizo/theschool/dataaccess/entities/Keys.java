/*
 * Maps a row of KEYS to a JPA entity holding a key value that belongs to one KeyAliase, through
 * ALIASID, and one KeyType, through TYPEID, together with insert and modify audit columns. The
 * annotations on the getters make the provider use property access for every column and both
 * links. Both join columns are declared not nullable, so a row can be written only once both
 * references are present. equals and hashCode use the id, the key value and the audit properties,
 * and leave out the two associations.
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
@Table(name = "KEYS")
public class Keys implements Serializable {

   private static final long serialVersionUID = -303271287875178137L;
   private Integer id;
   private KeyAliase keyAliase;
   private KeyType keyType;
   private String keyvalue;
   private Timestamp inserted;
   private String insertedby;
   private Timestamp lastmodified;
   private String lastmodifiedby;

   /**
    * JPA needs this constructor to instantiate the entity when loading rows.
    */
   public Keys() {
   }
   
   // aliaseId and typeId are not applied; the associations are set through the setters
   public Keys(Integer id, Integer aliaseId, Integer typeId, String keyvalue, Timestamp inserted,
         String insertedby, Timestamp lastmodified, String lastmodifiedby) {
      super();
      this.id = id;
      this.keyvalue = keyvalue;
      this.inserted = inserted;
      this.insertedby = insertedby;
      this.lastmodified = lastmodified;
      this.lastmodifiedby = lastmodifiedby;
   }

   /**
    * Generated by the database on insert under IDENTITY; the id is null until the entity is
    * persisted.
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
    * Lazy many-to-one: the KeyAliase behind ALIASID may not be loaded until first accessed, and
    * several keys can share one alias row.
    */
   @ManyToOne(fetch = FetchType.LAZY)
   @JoinColumn(name = "ALIASID", nullable = false)
   public KeyAliase getKeyAliase() {
      return this.keyAliase;
   }

   public void setKeyAliase(KeyAliase keyAliase) {
      this.keyAliase = keyAliase;
   }

   /**
    * Uses the same lazy many-to-one pattern as the alias link, here through TYPEID to the KEYTYPES
    * entity.
    */
   @ManyToOne(fetch = FetchType.LAZY)
   @JoinColumn(name = "TYPEID", nullable = false)
   public KeyType getKeyType() {
      return this.keyType;
   }

   public void setKeyType(KeyType keyType) {
      this.keyType = keyType;
   }

   /**
    * Stored as a string with no declared length, so the JPA default of 255 characters applies when
    * the schema is generated from this mapping.
    */
   @Column(name = "KEYVALUE", nullable = false)
   public String getKeyvalue() {
      return this.keyvalue;
   }

   public void setKeyvalue(String keyvalue) {
      this.keyvalue = keyvalue;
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
    * Compares the id, the key value and the four audit properties null-safely, in the same way as
    * KeyAliase and KeyType. The alias and type links are not consulted, so two keys with matching
    * columns but different alias or type objects still compare equal, and the comparison never
    * touches a lazy association.
    */
   @Override
   public boolean equals(Object other) {
      if ((this == other))
         return true;
      if ((other == null))
         return false;
      if (!(other instanceof Keys))
         return false;
      Keys castOther = (Keys) other;

      return ((this.getId() == castOther.getId()) || (this.getId() != null
            && castOther.getId() != null && this.getId().equals(
            castOther.getId())))
            && ((this.getKeyvalue() == castOther.getKeyvalue()) || (this
                  .getKeyvalue() != null
                  && castOther.getKeyvalue() != null && this.getKeyvalue()
                  .equals(castOther.getKeyvalue())))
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
    * Hashes the same six properties that equals compares, so equal keys hash alike. Starting from
    * 17, each property adds its hash, or 0 for null, after the running value is multiplied by 37.
    * For example, id 1 with all else null gives 37*17+1 = 630, then 630*37 = 23310 after the null
    * key value.
    */
   @Override
   public int hashCode() {
      int result = 17;

      result = 37 * result + (getId() == null ? 0 : this.getId().hashCode());
      result = 37
            * result
            + (getKeyvalue() == null ? 0 : this.getKeyvalue().hashCode());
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
