/*
 * Decides whether a DirectoryItem matches a match object that was set beforehand.
 */
package com.syrerio.component.directory;

public interface ItemFilter {
	public boolean isMatch(DirectoryItem item);

	public void setMatchObject(Object o);

}
