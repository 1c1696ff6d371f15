/*
 * Holds an image location together with its width and height as strings. The location setter
 * ensures the location has a .png or .jpg ending.
 */
package com.syrerio.drugsandalcohol.richtext;

public class ContentImage extends AttributedContentItem {
	
	private String imageURL;
	private String imageWidth;
	private String imageHeight;
	
	public ContentImage() {
		
	}
	
	public ContentImage(String imageURL, String imageWidth, String imageHeight) {
		super();
		this.imageURL = imageURL;
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
	}

	public String getImageHeight() {
		return imageHeight;
	}

	public String getImageURL() {
		return imageURL;
	}

	public String getImageWidth() {
		return imageWidth;
	}

	public void setImageHeight(String imageHeight) {
		this.imageHeight = imageHeight;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
		// Appends .png when neither ending is present, so "icons/logo" becomes "icons/logo.png"
		// while "a.jpg" is kept. The check is case-sensitive, so "A.PNG" becomes "A.PNG.png". The
		// constructor skips this step.
		if (!(imageURL.endsWith(".png") || imageURL.endsWith(".jpg")))
			this.imageURL = this.imageURL + ".png";
	}

	public void setImageWidth(String imageWidth) {
		this.imageWidth = imageWidth;
	}

	@Override
	public String toString() {
		return "ContentImage [imageURL=" + imageURL + ", imageWidth="
				+ imageWidth + ", imageHeight=" + imageHeight + "]";
	}
}
