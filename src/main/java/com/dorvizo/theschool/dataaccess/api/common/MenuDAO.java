/*
 * Declares storage operations for Menu records and the MenuAttachment records linked to them.
 * Menus are listed, saved, updated, deleted and found by id or URL. Menu attachments are found by
 * id, by file name, or as a list for one menu id, and can be saved, deleted or all listed.
 */
package com.dorvizo.theschool.dataaccess.api.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.entities.Menu;
import com.dorvizo.theschool.dataaccess.entities.MenuAttachment;

import java.util.List;

public interface MenuDAO {
	
	public List<Menu> getAllMenus() throws DataException;
	public void save(Menu menu) throws DataException;
	public Menu getById(Integer menuId) throws DataException;
	public Menu getByUrl(String menuUrl) throws DataException;
	public void update(Menu menu) throws DataException;
	public void delete(Menu menu) throws DataException;
	

	public MenuAttachment getMenuAttachmentById(Integer id) throws DataException;
	public List<MenuAttachment> getAllMenuAttachments()  throws DataException;
	public void deleteMenuAttachment(MenuAttachment attachment) throws DataException;
	public void saveMenuAttachment(MenuAttachment attachment) throws DataException;
	public MenuAttachment getMenuAttachmentByUrl(String fileName) throws DataException;
	public List<MenuAttachment> getMenuAttachmentsByMenuId(Integer menuId) throws DataException;
}
