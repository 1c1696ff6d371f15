/*
 * Data that a hosting activity gives directory section fragments, plus a way to record recently
 * viewed items.
 */
package com.syrerio.component.directory;

import java.util.List;

public interface DirectorySectionDataSource {

	List getDirectoryItems();

	List getCategoryItems(String listId);

	List getRecentItems();
	
	void addToRecents(DirectoryItem item);
	
}
