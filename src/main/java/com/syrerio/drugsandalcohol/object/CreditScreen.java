/*
 * Screen subclass that carries a raw List of sponsor images, stored and returned as given.
 */
package com.syrerio.drugsandalcohol.object;

import java.util.List;

public class CreditScreen extends Screen {
	private List sponsorImages;
	
		public List getSponsorImages() {
		return sponsorImages;
	}

	public void setSponsorImages(List sponsorImages) {
		this.sponsorImages = sponsorImages;
	}
	

}
