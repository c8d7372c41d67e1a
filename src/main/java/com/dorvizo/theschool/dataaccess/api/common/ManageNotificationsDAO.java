/*
 * Manages Notifications records: active or full listings, save, update, delete, and single lookups
 * by numeric id or by an alias URL string, each able to throw DataException.
 */
package com.dorvizo.theschool.dataaccess.api.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.entities.Notifications;

import java.util.List;

public interface ManageNotificationsDAO {
	public List<Notifications> getActiveNotifications() throws DataException;
	public List<Notifications> getAllNotifications() throws DataException;
	public void save(Notifications notification) throws DataException;
	public Notifications getById(Integer notificationId) throws DataException;
	public void update(Notifications notification) throws DataException;
	public void delete(Notifications notification) throws DataException;
	public Notifications getByUrl(String aliasUrl) throws DataException;
}
