/*
 * Holds a card's title, layout type string and untyped content list. All three are set by the
 * constructor or setters and returned as stored.
 */
package com.syrerio.drugsandalcohol.richtext;

import java.util.List;

/**
 * Content container item that holds details of a plain card
 *
 */
public class PlainCard extends Card {
	
	private String title;
	private String layoutType;
	private List cardContent;

	public PlainCard() {
		
	}
	
	public PlainCard(String title, String layoutType, List cardContent) {
		super();
		this.title = title;
		this.layoutType = layoutType;
		this.cardContent = cardContent;
	}

	public List getCardContent() {
		return cardContent;
	}

	public String getLayoutType() {
		return layoutType;
	}

	public String getTitle() {
		return title;
	}

	public void setCardContent(List cardContent) {
		this.cardContent = cardContent;
	}

	public void setLayoutType(String layoutType) {
		this.layoutType = layoutType;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		// The content list is printed through its own toString, so each item's output depends on
		// that element's toString.
		return "PlainCard [title=" + title + ", layoutType=" + layoutType
				+ ", cardContent=" + cardContent + "]";
	}
}
