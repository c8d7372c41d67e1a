package com.dorvizo.theschool.dataaccess.api.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.entities.Menu;

import java.util.List;

public interface GeneralDAO {
  /**
   * A one-letter type code is passed as a string, so callers choose which table's years are listed.
   */
  public List<Integer> getYearsList(String type) throws DataException;
  public List<Menu> getMenuList() throws DataException;
}
