/*
 * SubIndexScreen is a Screen that adds a navigation list, exposed through NavigationScreen, and an
 * optional list of intro text. The three-argument constructor leaves the intro text null. The
 * four-argument one builds on it and then fills the intro text.
 */
package com.syrerio.drugsandalcohol.object;

import java.util.List;

public class SubIndexScreen extends Screen implements NavigationScreen {
    private List introText;
    private List navigationItems;

    public SubIndexScreen() {}

    public SubIndexScreen(String screenStartText,
                          String screenEndText,
                          List navigationItems) {
        this.screenStartText = screenStartText;
        this.screenEndText = screenEndText;
        this.navigationItems = navigationItems;

        // Explicitly null, so a screen built without intro text reports null rather than an empty
        // list.
        this.introText = null;
    }

    /**
     * Delegates to the three-argument constructor first, then replaces the null intro text with
     * the given list.
     */
    public SubIndexScreen(String screenStartText,
                          String screenEndText,
                          List navigationItems,
                          List introText) {
        this(screenStartText,screenEndText,navigationItems);
        this.introText = introText;
    }

    /* GETTERS */
    public List getIntroText() { return introText; }
    @Override
    public List getNavigationItems() { return navigationItems; }

    /* SETTERS */
    public void setIntroText(List introText) { this.introText = introText; }
    @Override
    public void setNavigationItems(List navigationItems) { this.navigationItems = navigationItems; }
}
