/*
 * Holds two titled content halves, A and B. Each half is a title string and an untyped list,
 * stored and returned as given.
 */
package com.syrerio.drugsandalcohol.richtext;

import java.util.List;

/**
 * Data model to hold and display content for 2 paired cards in the 
 * application's content provider.
 */
public class PairedCard extends Card {

	private String titleA;
	/**
	 * Package-private, unlike the titles, so other classes in this package can read the lists
	 * directly.
	 */
	List textA;
	private String titleB;
	List textB;

	public PairedCard() {
		
	}

	public PairedCard(String titleA, String titleB, List textA, List textB) {
		super();
		this.titleA = titleA;
		this.titleB = titleB;
		this.textA = textA;
		this.textB = textB;
	}

	public List getTextA() {
		return textA;
	}

	public List getTextB() {
		return textB;
	}

	public String getTitleA() {
		return titleA;
	}

	public String getTitleB() {
		return titleB;
	}

	public void setTextA(List textA) {
		this.textA = textA;
	}

	public void setTextB(List textB) {
		this.textB = textB;
	}

	public void setTitleA(String titleA) {
		this.titleA = titleA;
	}

	public void setTitleB(String titleB) {
		this.titleB = titleB;
	}
}
