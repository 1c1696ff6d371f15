/*
 * Screen that records a home screen and a navigation screen, each by ID and type. It implements
 * Parcelable so it can be written to and rebuilt from an Android Parcel, and only these four
 * strings travel through the parcel. The constructor that takes general Screen fields passes them
 * to the superclass and leaves the four strings unset.
 */
package com.syrerio.drugsandalcohol.object;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

@SuppressWarnings("rawtypes")
public class ManifestScreen extends Screen implements Parcelable {
	/**
	 * Required by Parcelable; it rebuilds an instance through the Parcel constructor and sizes
	 * arrays for typed parcel reads.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public ManifestScreen createFromParcel(Parcel in) {
			return new ManifestScreen(in);
		}

		public ManifestScreen[] newArray(int size) {
			return new ManifestScreen[size];
		}
	};
	private String homeScreenID;
	private String homeScreenType;
	private String navigationID;
	private String navigationType;

	/**
	 * Reads the four strings in the same order writeToParcel writes them. Changing one order
	 * without the other swaps fields.
	 */
	public ManifestScreen(Parcel in) {
		homeScreenID = in.readString();
		homeScreenType = in.readString();
		navigationID = in.readString();
		navigationType = in.readString();
	}

	public ManifestScreen() {
	}

	public ManifestScreen(String homeScreenID, String homeScreenType,
			String navigationID, String navigationType) {
		this.homeScreenID = homeScreenID;
		this.homeScreenType = homeScreenType;
		this.navigationID = navigationID;
		this.navigationType = navigationType;

	}

	public ManifestScreen (String screenId, String screenTitle, String screenContent,
			String screenStartText, String screenEndText, List screenMenuItems, String screenLinkTitle) {
		super(screenId, screenTitle, screenContent, screenStartText, screenEndText, screenMenuItems, screenLinkTitle);
	}
	
	@Override
	public int describeContents() {
		// Zero declares that the parcel holds no special objects such as file descriptors.
		return 0;
	}

	public String getHomeScreenID() {
		return homeScreenID;
	}

	public String getHomeScreenType() {
		return homeScreenType;
	}

	public String getNavigationID() {
		return navigationID;
	}

	public String getNavigationType() {
		return navigationType;
	}

	public void setHomeScreenID(String homeScreenID) {
		this.homeScreenID = homeScreenID;
	}

	public void setHomeScreenType(String homeScreenType) {
		this.homeScreenType = homeScreenType;
	}

	public void setNavigationID(String navigationID) {
		this.navigationID = navigationID;
	}

	public void setNavigationType(String navigationType) {
		this.navigationType = navigationType;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order must match the Parcel constructor's read order.
		dest.writeString(homeScreenID);
		dest.writeString(homeScreenType);
		dest.writeString(navigationID);
		dest.writeString(navigationType);
	}

}
