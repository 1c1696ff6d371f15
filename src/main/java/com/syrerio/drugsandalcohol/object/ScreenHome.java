/*
 * ScreenHome is a Screen for an index-style page. It adds three ActivityItem slots and its own
 * navigation list, which it exposes through NavigationScreen. The seven-argument constructor
 * writes the inherited protected fields directly and never sets the screen id, title or type, so
 * those come only from the setters. GroupIndexBuilder uses the no-arg constructor and fills only
 * the id, type, title, start and end text and navigation items, so the three course items stay
 * null on that path.
 */
package com.syrerio.drugsandalcohol.object;

import java.util.List;

public class ScreenHome extends Screen implements NavigationScreen {
    private ActivityItem courseLearningOutcomeItem;
    private ActivityItem courseStartItem;
    private ActivityItem courseSummaryItem;
    /**
     * Separate from the inherited screenMenuItems; getScreenMenuItems does not return this list.
     */
    private List navigationItems;

    public ScreenHome() {}

    /**
     * The id, title and main content are not parameters and stay null unless set later.
     */
    public ScreenHome(String screenStartText,
                      String screenEndText,
                      ActivityItem courseSummaryItem,
                      ActivityItem courseStartItem,
                      ActivityItem courseLearningOutcomeItem,
                      List navigationItems,
                      List screenContentItems) {
        this.screenStartText = screenStartText;
        this.screenEndText = screenEndText;
        this.courseSummaryItem = courseSummaryItem;
        this.courseStartItem = courseStartItem;
        this.courseLearningOutcomeItem = courseLearningOutcomeItem;
        this.navigationItems = navigationItems;
        this.screenContentItems = screenContentItems;
    }

    /* GETTERS */

    public ActivityItem getCourseLearningOutcomeItem() { return courseLearningOutcomeItem; }
    public ActivityItem getCourseStartItem() { return courseStartItem; }
    public ActivityItem getCourseSummaryItem() { return courseSummaryItem; }
    /**
     * Satisfies NavigationScreen by returning the list stored here, not the inherited menu items.
     */
    @Override
    public List getNavigationItems() { return navigationItems; }

    /* SETTERS */
    public void setCourseLearningOutcomeItem(ActivityItem courseLearningOutcomeItem) { this.courseLearningOutcomeItem = courseLearningOutcomeItem; }
    public void setCourseStartItem(ActivityItem courseStartItem) { this.courseStartItem = courseStartItem; }
    public void setCourseSummaryItem(ActivityItem courseSummaryItem) { this.courseSummaryItem = courseSummaryItem; }
    @Override
    public void setNavigationItems(List navigationItems){this.navigationItems = navigationItems;}
}
