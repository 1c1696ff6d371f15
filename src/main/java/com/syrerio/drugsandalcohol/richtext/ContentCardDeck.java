/*
 * Holds an untyped list of cards and a type string for a deck. Both are set by the constructor or
 * setters and returned as stored.
 */
package com.syrerio.drugsandalcohol.richtext;

import java.util.List;

	public class ContentCardDeck extends AttributedContentItem {
	
	private List cards;
	/**
	 * Only setType assigns this; both constructors leave it null.
	 */
	private String mType;
	
	public ContentCardDeck() {
		
	}

	public ContentCardDeck(List cards) {
		this.cards = cards;
	}

	public List getCards() {
		return cards;
	}

	public String getType() {
		return mType;
	}
	
	public void setCards(List cards) {
		this.cards = cards;
	}

	public void setType(String type) {
		mType = type;
	}
}
