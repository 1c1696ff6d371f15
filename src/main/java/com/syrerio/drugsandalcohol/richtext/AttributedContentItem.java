/*
 * Stores a list of style attributes for a content item. The list is either parsed from a JSON
 * array by initialiseAttributes or supplied directly by setAttributes. The text subclasses read
 * mAttributes to style their strings.
 */
package com.syrerio.drugsandalcohol.richtext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Abstraction for content items that contain attributes
 */

public class AttributedContentItem implements ContentItem {
	
	/**
	 * Null until initialiseAttributes or setAttributes runs; the text subclasses check for null
	 * before using it.
	 */
	protected List<ContentAttribute> mAttributes;

	public AttributedContentItem() {
	}

	/* The supplied lists are not used */
	public AttributedContentItem(List listA, List listB, List listC) {
	}

	public List<ContentAttribute> getAttributes() {
		return mAttributes;
	}
	
	public void initialiseAttributes(JSONArray jsonAttributes) {
		mAttributes = new ArrayList<ContentAttribute>();
		JSONObject jsonAttribute;
		for (int i = 0; i < jsonAttributes.length(); i++) {
			jsonAttribute = jsonAttributes.optJSONObject(i);
			// Each format string is upper-cased and mapped to a StyleFormat, so "bold" becomes
			// BOLD. A missing format gives an empty string, and valueOf rejects it with
			// IllegalArgumentException. A missing start or length defaults to 0.
			mAttributes.add(new ContentAttribute(ContentAttribute.StyleFormat.valueOf(jsonAttribute.optString("format", "").toUpperCase()), jsonAttribute.optInt("start", 0), jsonAttribute.optInt("length", 0)));
		}
	}

	public void setAttributes(List<ContentAttribute> attributes) {
		this.mAttributes = attributes;
	}
}
