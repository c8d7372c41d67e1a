/*
 * Declares the storage operations for site content and its two related record types, content
 * categories and attachments, and each call can throw DataException. Content can be fetched by id,
 * URL, name, category, or year and month, or for menu and archive views. Some queries return raw
 * Object[] rows instead of entities. Categories and attachments have their own find, save, delete
 * and list calls, and an attachment can also be looked up within a category or within one content
 * item.
 */
package com.dorvizo.theschool.dataaccess.api.common;

import com.dorvizo.theschool.common.dto.MenuContent;
import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.entities.Attachment;
import com.dorvizo.theschool.dataaccess.entities.Content;
import com.dorvizo.theschool.dataaccess.entities.ContentCategory;

import java.util.List;

public interface ContentDAO {
	
	public List<Content> getActiveContents(Integer size) throws DataException;
	/**
	 * Returns untyped Object[] rows, so callers must know each row's column order and cast each
	 * element themselves.
	 */
	public List<Object[]> getAllContents() throws DataException;
	public void save(Content contentObj) throws DataException;
	public Content getById(Integer contentId) throws DataException;
	public Content getByUrl(String contentUrl) throws DataException;
	public Content getByName(String contentName) throws DataException;
	public void update(Content contentObj) throws DataException;
	public void delete(Content contentObj) throws DataException;
	/**
	 * Returns MenuContent DTOs from the common package rather than entities.
	 */
	public List<MenuContent> getContentListForMenu() throws DataException;
	public Content getByCategoryAndContentName(String categoryUrl, String contentUrl) throws DataException;
	public List<Content> getActiveContentsForMenu() throws DataException;
	
	/**
	 * Category operations follow; isCategoryNameAvailable checks a category URL string, not a
	 * display name.
	 */
	public ContentCategory findCategoryById(Integer id) throws DataException;
	public void UpdateCategory(ContentCategory category) throws DataException;
	public void saveCategory(ContentCategory category) throws DataException;
	public void deleteCategory(ContentCategory category) throws DataException;
	public ContentCategory findCategoryByUrl(String categoryUrl) throws DataException;
	public List<ContentCategory> listAllContentCategories() throws DataException;
	public List<Content> getContentsByCategoryUrl(String categoryUrl) throws DataException;
	public List<Content> getContentsByCategoryId(Integer categoryId) throws DataException;
	public boolean isCategoryNameAvailable(String categoryUrl) throws DataException;
	/**
	 * Year and month are passed as strings, so callers must format them to match what the
	 * implementation compares against.
	 */
	public List<Content> getContentsByYrAndMonth(String year,String month)throws DataException;
	/**
	 * Declared without public, but interface methods are public anyway; finds one content by URL
	 * within the given yearMonth string.
	 */
	Content getContentsByYrMonthAndUrl(String contentUrl,String yearMonth)throws DataException;
	/**
	 * Also returns raw Object[] rows, whose layout is set by the implementation's query.
	 */
	public List<Object[]> getForArchiveYrMonthList()throws DataException;
	public List<ContentCategory> getAllActiveCategories() throws DataException;
	
	/**
	 * Attachment operations follow; lookups take a numeric id, a file name, a category id or URL,
	 * a content id, or a unid string.
	 */
	public Attachment getAttachmentById(Integer id) throws DataException;
	public List<Attachment> getAllAttachments()  throws DataException;
	public void deleteAttachment(Attachment attachment) throws DataException;
	public void saveAttachment(Attachment attachment) throws DataException;
	public Attachment getAttachmentByUrl(String fileName) throws DataException;
	public List<Attachment> getAttachmentsByCategoryId(Integer categoryId) throws DataException;
	public List<Attachment> getAttachmentsByContentId(Integer contentId) throws DataException;
	/**
	 * Compares categoryUrl with the category url and attachmentUrl with the attachment url.
	 */
	public Attachment getByCategoryAndAttachmentName(String categoryUrl, String attachmentUrl) throws DataException;
	public Attachment getByCategoryIdAndAttachmentName(Integer categoryId, String attachmentUrl) throws DataException;
	/**
	 * Matches attachmentUrl within the given content id.
	 */
	public Attachment getByContentIdAndAttachmentName(Integer contentId,String attachmentUrl)throws DataException;
	public Attachment getAttachmentByUnid(String unid) throws DataException;
}
