/*
 * Declares two parallel sets of operations with the same shape: one for Client records, found by
 * numeric id or by IP string, and one for Sessions records, found by numeric id or by session id
 * string. Each set has update, save, load-all and delete, and every call can throw DataException.
 */
package com.dorvizo.theschool.dataaccess.api.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.entities.Client;
import com.dorvizo.theschool.dataaccess.entities.Sessions;

import java.util.List;

public interface ClientDAO {
	public Client findById(Integer id) throws DataException;
	public Client findByIp(String ip) throws DataException;
	public void UpdateClient(Client client) throws DataException;
	public void save(Client client) throws DataException;
	public List<Client> loadAllClients() throws DataException;
	public void deleteClient(Client client) throws DataException;

	public Sessions findSessionById(Integer id) throws DataException;
	public Sessions findSessionBySessionId(String session) throws DataException;
	public void UpdateSession(Sessions session) throws DataException;
	public void saveSession(Sessions session) throws DataException;
	public List<Sessions> loadAllSession() throws DataException;
	public void deleteSession(Sessions session) throws DataException;
	
	
}
