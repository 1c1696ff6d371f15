/*
 * Holds four strings for a link (screen ID, text, icon and type) plus an expanded flag. The values
 * arrive through the constructor or setters, and the getters return them unchanged. The flag is
 * set from a string rather than a boolean.
 */
package com.syrerio.drugsandalcohol.richtext;

public class ContentActivityLink extends AttributedContentItem {
	
	private String activityLinkScreenID;
	private String activityLinkText;
	private String activityLinkIcon;
	private String activityLinkType;
	/**
	 * False unless setIsExpanded receives "expanded" in any letter case; both constructors leave
	 * it false.
	 */
	private boolean mExpanded;
	
	public ContentActivityLink() {
	}

	public ContentActivityLink(String activityLinkScreenID,
			String activityLinkText, String activityLinkIcon,
			String activityLinkType) {
		super();
		this.activityLinkScreenID = activityLinkScreenID;
		this.activityLinkText = activityLinkText;
		this.activityLinkIcon = activityLinkIcon;
		this.activityLinkType = activityLinkType;
	}

	public String getActivityLinkIcon() {
		return activityLinkIcon;
	}

	public String getActivityLinkScreenID() {
		return activityLinkScreenID;
	}

	public String getActivityLinkText() {
		return activityLinkText;
	}

	public String getActivityLinkType() {
		return activityLinkType;
	}
	
	public boolean isExpanded() {
		return mExpanded;
	}

	public void setActivityLinkIcon(String activityLinkIcon) {
		this.activityLinkIcon = activityLinkIcon;
	}

	public void setActivityLinkScreenID(String activityLinkScreenID) {
		this.activityLinkScreenID = activityLinkScreenID;
	}

	public void setActivityLinkText(String activityLinkText) {
		this.activityLinkText = activityLinkText;
	}

	public void setActivityLinkType(String activityLinkType) {
		this.activityLinkType = activityLinkType;
	}
	
	/**
	 * Any other value, such as "collapsed", clears the flag. A null argument throws
	 * NullPointerException, because equalsIgnoreCase is called on it.
	 */
	public void setIsExpanded(String expanded) {
		if (expanded.equalsIgnoreCase("expanded")) {
			mExpanded = true;
		} else {
			mExpanded = false;
		}
	}

}
