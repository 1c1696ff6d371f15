/*
 * Plain data holder for one drug or alcohol service: contact details, a DrugServiceAddress,
 * coverage and age text, an image name, and raw lists of health trusts and services. Setters store
 * the references they receive and getters return them, so a list passed in stays shared with the
 * caller.
 */
package com.syrerio.drugsandalcohol.object;

import java.util.List;

public class DrugServiceItem {
	private String mAccessReferral;
	/**
	 * Stays null until setAddress is called, because nothing here creates an address.
	 */
	private DrugServiceAddress mAddress;
	private String mAgeRange;
	private String mAreaCovered;
	private String mEmail;
	/**
	 * Raw list, so this class does not fix the element type.
	 */
	private List mHealthTrusts;
	private String mImageName;
	private String mPhoneNumber;
	private List mServices;
	private String mWebsite;
	private String mSummary;
	private String mTitle;
	
	public String getAccessReferral() {
		return mAccessReferral;
	}
	public DrugServiceAddress getAddress() {
		return mAddress;
	}
	public String getAgeRange() {
		return mAgeRange;
	}
	public String getAreaCovered() {
		return mAreaCovered;
	}
	public String getEmail() {
		return mEmail;
	}
	public List getHealthTrusts() {
		return mHealthTrusts;
	}
	public String getImageName() {
		return mImageName;
	}
	public String getPhoneNumber() {
		return mPhoneNumber;
	}
	public List getServices() {
		return mServices;
	}
	public String getSummary() {
		return mSummary;
	}
	public String getTitle() {
		return mTitle;
	}
	public String getWebsite() {
		return mWebsite;
	}
	public void setAccessReferral(String mAccessReferral) {
		this.mAccessReferral = mAccessReferral;
	}
	public void setAddress(DrugServiceAddress mAddress) {
		this.mAddress = mAddress;
	}
	public void setAgeRange(String mAgeRange) {
		this.mAgeRange = mAgeRange;
	}
	public void setAreaCovered(String mAreaCovered) {
		this.mAreaCovered = mAreaCovered;
	}
	public void setEmail(String mEmail) {
		this.mEmail = mEmail;
	}
	public void setHealthTrusts(List mHealthTrusts) {
		this.mHealthTrusts = mHealthTrusts;
	}
	public void setImageName(String mImageName) {
		this.mImageName = mImageName;
	}
	public void setPhoneNumber(String mPhoneNumber) {
		this.mPhoneNumber = mPhoneNumber;
	}
	public void setServices(List mServices) {
		this.mServices = mServices;
	}
	public void setSummary(String mSummary) {
		this.mSummary = mSummary;
	}
	public void setTitle(String mTitle) {
		this.mTitle = mTitle;
	}
	public void setWebsite(String mWebsite) {
		this.mWebsite = mWebsite;
	}

	/**
	 * Non-static inner class, so constructing a Service needs an enclosing DrugServiceItem
	 * instance.
	 */
	public class Service {
		private final String mService;

		public Service(String service) {
			mService = service;
		}

		/**
		 * Returns the wrapped text unchanged, so anything that displays an object through toString
		 * shows just that text.
		 */
		@Override
		public String toString() {
			return mService;
		}
	}
		
}
