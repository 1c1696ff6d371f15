/*
 * Keeps a raw text string and builds a styled copy on demand by applying each non-LISTITEM
 * attribute as a span. The styled copy is cached until setRawTextItem replaces the raw string.
 */
package com.syrerio.drugsandalcohol.richtext;

import android.text.SpannableStringBuilder;

/**
 * Basic text item for the content provider framework
 *
 */
public class ContentText extends AttributedContentItem {

	protected String rawTextString;
	private SpannableStringBuilder mFormattedText;
	
	public ContentText() {
		
	}
	
	public ContentText(String textItem) {
		super();
		this.rawTextString = textItem;
	}
	
	/**
	 * Return styled text value
	 */
	public SpannableStringBuilder getTextItem() {
		// Attributes are applied in list order. LISTITEM entries are skipped here because they
		// mark bullet ranges, which ContentListitem reads instead.
		if (mFormattedText == null) {
			mFormattedText = new SpannableStringBuilder(rawTextString);
			if (mAttributes != null) {
				ContentAttribute currentAttribute;
				for (int i = 0; i < mAttributes.size(); i++) {
					currentAttribute = mAttributes.get(i);
					if (!currentAttribute.mFormat.equals(ContentAttribute.StyleFormat.LISTITEM)) {
						mFormattedText = currentAttribute.span(mFormattedText);
					}
				}
			}
		}
		return mFormattedText;
	}

	/**
	 * getTextItem returns a value set here as it is, with no attributes applied, until
	 * setRawTextItem clears it.
	 */
	public void setFormattedText(SpannableStringBuilder formattedText) {
		this.mFormattedText = formattedText;
	}
	
	public void setRawTextItem(String textItem) {
		this.rawTextString = textItem;
		// Drops the cache so the next getTextItem call rebuilds the styled text from the new
		// string and the current attributes.
		this.mFormattedText = null;
	}

	@Override
	public String toString() {
		return "ContentText [textItem=" + rawTextString + "]";
	}
}
