/*
 * Holds a link's target, type, text and image as strings, plus a placement fixed at construction
 * as inline or footer. The no-argument constructor picks FOOTER; the full constructor stores
 * whatever placement it is given, including null. Setters can change the strings later, but not
 * the placement, which is final and has no setter.
 */
package com.syrerio.drugsandalcohol.richtext;

public class ContentLink extends AttributedContentItem {

	/**
	 * Where a link is placed relative to the body of text
	 */
	public enum LinkPlacement {
		
		INLINE, FOOTER
		
	}
	
	private String linkHref;
	private String linkType;
	private String linkText;
	private String linkImage;

	/* Default is for LINK item to be interpreted as a footer item */
	private final LinkPlacement mPlacement;

	public ContentLink() {
		mPlacement = LinkPlacement.FOOTER;
	}

	public ContentLink(String linkHref, String linkType, String linkText,
			String linkImage, LinkPlacement placement) {
		super();
		this.linkHref = linkHref;
		this.linkType = linkType;
		this.linkText = linkText;
		this.linkImage = linkImage;
		this.mPlacement = placement;
	}

	public String getLinkHref() {
		return linkHref;
	}

	public String getLinkImage() {
		return linkImage;
	}

	public String getLinkText() {
		return linkText;
	}

	public String getLinkType() {
		return linkType;
	}

	public LinkPlacement getPlacement() {
		return mPlacement;
	}
	
	public void setLinkHref(String linkHref) {
		this.linkHref = linkHref;
	}

	public void setLinkImage(String linkImage) {
		this.linkImage = linkImage;
	}

	public void setLinkText(String linkText) {
		this.linkText = linkText;
	}

	public void setLinkType(String linkType) {
		this.linkType = linkType;
	}

	@Override
	public String toString() {
		// The placement is left out of the string form.
		return "ContentLink [linkHref=" + linkHref + ", linkType=" + linkType
				+ ", linkText=" + linkText + ", linkImage=" + linkImage + "]";
	}
}
