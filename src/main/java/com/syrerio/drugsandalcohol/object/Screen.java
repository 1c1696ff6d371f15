/*
 * Screen is the data holder that the screen parsers fill for one content page. It stores the
 * page's ids, titles, text, rich-text items, menu items, child activities, links and a card deck.
 * The no-arg constructor and the setters are the normal route: a parser creates the object and
 * then sets only the parts its JSON carries. Subclasses write the protected fields directly from
 * their own constructors. activityItemForScreen turns a filled screen back into a navigation entry
 * that points at it.
 */
package com.syrerio.drugsandalcohol.object;

import com.syrerio.drugsandalcohol.richtext.ContentCardDeck;

import java.util.List;

public class Screen {

    /**
     * Protected so that ScreenHome and SubIndexScreen can set them directly; the other fields are
     * reached only through setters.
     */
    protected String additionalActivitiesTitle;
    /**
     * Exposed under the name "additional activities" by getAdditionalActivities and
     * setAdditionalActivities.
     */
    protected List screenChildActivities;
    private List additionalLinks;
    private String additionalLinksTitle;
    private ContentCardDeck mDeck;
    private List mCards;
    protected List screenContentItems;
    private String screenContent;
    private String screenHeroImage;
    private String screenId;

    private String screenLinkTitle;

    private List screenMenuItems;
    protected String screenStartText;
    protected String screenEndText;
    /**
     * Private, with only a setter (setType), so within this class it is read only by
     * activityItemForScreen.
     */
    private String screenType;
    private String screenTitle;

    /**
     * Leaves every field null; parsers fill the fields afterwards through the setters.
     */
    public Screen() {}

    /**
     * Sets seven fields. The type, hero image, links, activities, content items and deck stay null
     * until they are set.
     */
    public Screen(String screenId,
                  String screenTitle,
                  String screenContent,
                  String screenStartText,
                  String screenEndText,
                  List screenMenuItems,
                  String screenLinkTitle) {
        this.screenId = screenId;
        this.screenTitle = screenTitle;
        this.screenContent = screenContent;
        this.screenStartText = screenStartText;
        this.screenEndText = screenEndText;
        this.screenMenuItems = screenMenuItems;
        this.screenLinkTitle = screenLinkTitle;

    }


    /**
     * Returns a new ActivityItem on each call, carrying this screen's id, type and title. The
     * item's other fields keep whatever ActivityItem defaults to. If setType was never called, the
     * item's type is null.
     */
    public ActivityItem activityItemForScreen(){

        ActivityItem tmpScreen = new ActivityItem();
        tmpScreen.setScreenId(this.screenId);
        tmpScreen.setType(this.screenType);
        tmpScreen.setTitle(this.screenTitle);

        return tmpScreen;
    }

    /* GETTERS */
    public List getAdditionalActivities(){ return this.screenChildActivities; }
    public String getAdditionalActivitiesTitle() { return additionalActivitiesTitle; }
    public String getAdditionalLinksTitle() { return additionalLinksTitle; }
    public ContentCardDeck getDeck() { return mDeck; }
    /**
     * Returns the list stored by setAdditionalLinks.
     */
    public List getLinks() { return additionalLinks; }
    public String getScreenContent() { return screenContent; }
    public List getScreenContentItems() { return screenContentItems; }
    public String getScreenEndText() { return screenEndText; }
    public String getScreenHeroImage() { return screenHeroImage; }
    public String getScreenId() { return screenId; }
    public String getScreenLinkTitle() {return this.screenLinkTitle;}
    public List getScreenMenuItems() { return screenMenuItems; }
    public String getScreenStartText() { return screenStartText; }
    public String getScreenTitle() { return screenTitle; }

    /* SETTERS */

    public void setAdditionalActivities(List theScreenActivities){this.screenChildActivities = theScreenActivities;}
    public void setAdditionalActivitiesTitle(String additionalActivitiesTitle) { this.additionalActivitiesTitle = additionalActivitiesTitle; }
    public void setAdditionalLinks(List additionalLinks) { this.additionalLinks = additionalLinks; }
    public void setAdditionalLinksTitle(String additionalLinksTitle) { this.additionalLinksTitle = additionalLinksTitle; }
    public void setDeck(ContentCardDeck deck) { mDeck = deck; }
    public void setScreenContent(String screenContent) { this.screenContent = screenContent; }
    public void setScreenContentItems(List screenContentItems) { this.screenContentItems = screenContentItems; }
    public void setScreenEndText(String screenEndText) { this.screenEndText = screenEndText; }
    public void setScreenHeroImage(String screenHeroImage) { this.screenHeroImage = screenHeroImage; }
    public void setScreenId(String screenId) { this.screenId = screenId; }
    public void setScreenLinkTitle(String screenLinkTitle){this.screenLinkTitle = screenLinkTitle; }
    public void setScreenMenuItems(List screenMenuItems) { this.screenMenuItems = screenMenuItems; }
    public void setScreenStartText(String screenStartText) { this.screenStartText = screenStartText; }
    public void setScreenTitle(String screenTitle) { this.screenTitle = screenTitle; }
    /**
     * Named setType rather than setScreenType, and the only way to set screenType.
     */
    public void setType(String screenType) { this.screenType = screenType; }
}
