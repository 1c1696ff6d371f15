/*
 * Describes one styled range of text as a format, a start offset and a length. It applies that
 * range to a SpannableStringBuilder as an Android span.
 */
package com.syrerio.drugsandalcohol.richtext;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

public class ContentAttribute {

	/**
	 * Style formats applicable to each attribute
	 */
	enum StyleFormat {
		LISTITEM, BOLD, ITALIC, UNDERLINE
	}

	StyleFormat mFormat;
	int mStart;
	int mLength;
	
	public ContentAttribute() {
		
	}
	
	public ContentAttribute(StyleFormat format, int start, int length) {
		mFormat = format;
		mStart = start;
		mLength = length;
	}

	/**
	 * Covers characters from mStart up to but not including mStart + mLength, so start 4 with
	 * length 3 covers 4 to 6. A LISTITEM attribute adds no span and returns the builder unchanged.
	 * The range must lie within the text, or setSpan throws IndexOutOfBoundsException.
	 */
	public SpannableStringBuilder span(SpannableStringBuilder formattedText) {
		if (mFormat.equals(StyleFormat.BOLD)) {
			formattedText.setSpan(new StyleSpan(Typeface.BOLD), mStart, mStart + mLength, 0);
		} else if (mFormat.equals(StyleFormat.ITALIC)) {
			formattedText.setSpan(new StyleSpan(Typeface.ITALIC), mStart, mStart + mLength, 0);
		} else if (mFormat.equals(StyleFormat.UNDERLINE)) {
			formattedText.setSpan(new UnderlineSpan(), mStart, mStart + mLength, 0);
		}
		return formattedText;
	}
	
	
}
