/*
 * Persistence contract for home page images: find one by id, name or unid, list them, and save,
 * update or delete one.
 */
package com.dorvizo.theschool.dataaccess.api.home;

import com.dorvizo.theschool.common.dto.HomePageImageSearch;
import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.entities.HomePageImage;

import java.util.List;

public interface HomePageImageDAO {
	HomePageImage findById(Integer id) throws DataException;
	HomePageImage findByName(String imageName) throws DataException;
	/**
	 * Filters by the search object, unlike loadAllHomePageImages, which takes no filter.
	 */
	List<HomePageImage> listAllHomePageImages(HomePageImageSearch data) throws DataException;
	void UpdateImage(HomePageImage image)throws DataException;
	void save(HomePageImage image)throws DataException;
	List<HomePageImage> loadAllHomePageImages()throws DataException;
	void deleteHomePageImage(HomePageImage image)throws DataException;
	HomePageImage findByUnid(String unid)throws DataException;
}
