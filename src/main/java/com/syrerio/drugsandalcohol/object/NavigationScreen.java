/*
 * Contract for screens that expose a settable raw list of navigation items.
 */
package com.syrerio.drugsandalcohol.object;

import java.util.List;

@SuppressWarnings("rawtypes")
public interface NavigationScreen {

	public List getNavigationItems();
	public void setNavigationItems(List menuNavItems);
}
