/*
 * Empty serializable base class that the security question entity extends.
 */
package com.dorvizo.theschool.dataaccess.entities;

import java.io.Serializable;

public class Generic implements Serializable {

   private static final long serialVersionUID = 1L;
}
