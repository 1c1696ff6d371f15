/*
 * Holds the content of one drug entry: title, scientific name, image name, street names, effects,
 * risks, description and a list of facts. Values go in through setters and come out through
 * getters. The description is read back through getFormAndUse rather than a matching getter. Fact
 * and StreetName each wrap one string, and their toString returns that string.
 */
package com.syrerio.drugsandalcohol.object;

import android.text.TextUtils;

import java.util.List;

public class DrugItem {
	private String mTitle;
	private String mScientificName;
	private String mImageName;
	private List mStreetNames;
	private String mEffects;
	private String mRisks;
	private String mDescription;
	private List mFacts;

	public String getEffects() {
		return this.mEffects;
	}

	public List getFacts() {
		return this.mFacts;
	}

	public String getFormAndUse() {
		return this.mDescription;
	}

	public String getImageName() {
		return this.mImageName;
	}

	public String getRisks() {
		return this.mRisks;
	}

	public String getScientificName() {
		return this.mScientificName;
	}

	/**
	 * Joins the elements' toString values with a comma and a space, so entries "x" and "y" give
	 * "x, y".
	 */
	public String getStreetNamesAsString() {
		return TextUtils.join(", ", mStreetNames);
	}

	public String getTitle() {
		return this.mTitle;
	}

	public void setDescription(String mDescription) {
		this.mDescription = mDescription;
	}

	public void setEffects(String mEffects) {
		this.mEffects = mEffects;
	}

	public void setFacts(List mFacts) {
		this.mFacts = mFacts;
	}

	public void setImageName(String mImageName) {
		this.mImageName = mImageName;
	}

	public void setRisks(String mRisks) {
		this.mRisks = mRisks;
	}

	public void setScientificName(String mScientificName) {
		this.mScientificName = mScientificName;
	}

	public void setStreetNames(List mStreetNames) {
		this.mStreetNames = mStreetNames;
	}

	public void setTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	/**
	 * Non-static inner class, so a Fact can only be created through an enclosing DrugItem
	 * instance; StreetName below works the same way.
	 */
	public class Fact {

		private final String mFact;

		public Fact(String passedFact) {
			this.mFact = passedFact;
		}

		@Override
		public String toString() {
			return mFact;
		}
	}

	public class StreetName {

		private final String mStreetName;

		public StreetName(String passedStreetName) {
			this.mStreetName = passedStreetName;
		}

		@Override
		public String toString() {
			return mStreetName;
		}
	}

}
