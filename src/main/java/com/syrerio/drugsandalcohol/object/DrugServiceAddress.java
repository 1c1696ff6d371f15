/*
 * Holds the parts of a service's postal address as separate strings and renders them through
 * toString as one multi-line block in a fixed order. The setters store values as given, with no
 * checking or trimming.
 */
package com.syrerio.drugsandalcohol.object;

public class DrugServiceAddress {
	private String mAdministrativeArea;
	private String mLocality;
	private String mOrganisationName;
	private String mPostalCode;
	private String mPremise;
	private String mThoroughfare;
	
	public String getAdministrativeArea() {
		return mAdministrativeArea;
	}

	public String getLocality() {
		return mLocality;
	}

	public String getOrganisationName() {
		return mOrganisationName;
	}

	public String getPostalCode() {
		return mPostalCode;
	}

	public String getPremise() {
		return mPremise;
	}

	public String getThoroughfare() {
		return mThoroughfare;
	}

	public void setAdministrativeArea(String mAdministrativeArea) {
		this.mAdministrativeArea = mAdministrativeArea;
	}

	public void setLocality(String mLocality) {
		this.mLocality = mLocality;
	}

	public void setOrganisationName(String mOrganisationName) {
		this.mOrganisationName = mOrganisationName;
	}

	public void setPostalCode(String mPostalCode) {
		this.mPostalCode = mPostalCode;
	}

	public void setPremise(String mPremise) {
		this.mPremise = mPremise;
	}

	public void setThoroughfare(String mThoroughfare) {
		this.mThoroughfare = mThoroughfare;
	}

	@Override
	public String toString() {
		StringBuilder address = new StringBuilder();
		// Uses the platform line separator, so the block breaks lines the way the running system
		// expects.
		String separator = System.getProperty("line.separator");
		
		// Every field must be non-null here, because equals is called on each one. An empty string
		// drops that line, so with only organisation and postal code set the result is the
		// organisation, one separator, then the postal code.
		if (!mOrganisationName.equals("")) {
			address.append(mOrganisationName + separator);
		} 
		
		if (!mThoroughfare.equals("")) {
		 address.append(mThoroughfare + separator);
		}
		
		if(!mPremise.equals("")) {
			address.append(mPremise + separator);
		}
		
		if (!mLocality.equals("")) { 
			address.append(mLocality + separator);
		}
		
		if (!mAdministrativeArea.equals("")) {
			address.append(mAdministrativeArea + separator);
		}
		
		// The postal code gets no separator after it. If the postal code is empty, the last
		// printed line keeps its trailing separator.
		if(!mPostalCode.equals("")) {
		address.append(mPostalCode);
		}
		return address.toString();
	}
	
	
	
}
