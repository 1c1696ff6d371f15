/*
 * A text item whose LISTITEM attributes mark ranges of its text as separate bullets.
 * getCountOfListitems collects those ranges, and getTextForListItem returns the styled slice for
 * one of them. getCountOfListitems must run first, because getTextForListItem reads the list it
 * builds.
 */
package com.syrerio.drugsandalcohol.richtext;

import android.text.SpannableStringBuilder;

import com.syrerio.drugsandalcohol.exceptions.ApplicationException;

import java.util.ArrayList;
import java.util.List;

/**
 * List item for use in containers
 *
 */
public class ContentListitem extends ContentText {
	
	/**
	 * Cached LISTITEM attributes in their original order. The list is built once, so later
	 * attribute changes are not seen.
	 */
	private List mBulletAttributes;
	
	/**
	 * @return the number of {@link ContentAttribute} items marked as having format LISTITEM
	 */
	public int getCountOfListitems() {
		if (mBulletAttributes != null) {
			return mBulletAttributes.size();
		}
		
		mBulletAttributes = new ArrayList();
		// Requires mAttributes to be set; if it is null, this line throws NullPointerException.
		for (int i = 0; i < mAttributes.size(); i++) {
			if (mAttributes.get(i).mFormat == ContentAttribute.StyleFormat.LISTITEM) {
				mBulletAttributes.add(mAttributes.get(i));
			}
		}
		
		return mBulletAttributes.size();
	}

	public SpannableStringBuilder getTextForListItem(int listIndex) {
		if (listIndex < mBulletAttributes.size()) {
			ContentAttribute attribute = (ContentAttribute) mBulletAttributes.get(listIndex);
			SpannableStringBuilder formattedText = getTextItem();
			// Slices the styled text from getTextItem and keeps the bold, italic and underline
			// spans inside the range. For example, start 10 with length 5 gives characters 10 to
			// 14.
			return (SpannableStringBuilder) formattedText.subSequence(attribute.mStart, attribute.mStart + attribute.mLength);
		} else {
			throw new ApplicationException("Trying to access a list item that doesn't exist");
		}
	}

}
