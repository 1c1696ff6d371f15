/*
 * Renders a ContentHeading as a single bold, dark-blue 18sp TextView with the HelveticaNeue font,
 * left-aligned and padded by 20 on each side. buildView must run before getView.
 */
package com.syrerio.drugsandalcohol.view.styling;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.syrerio.drugsandalcohol.R;
import com.syrerio.drugsandalcohol.richtext.ContentHeading;
import com.syrerio.drugsandalcohol.richtext.ContentItem;

public class ContentHeadingView implements ContentItemView {

	private View view;

	@SuppressWarnings("deprecation")
	@Override
	public void buildView(ContentItem item, Context context) {

		TextView textView = new TextView(context);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

		textView.setLayoutParams(new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT));
		textView.setTextColor(context.getResources().getColor(R.color.DarkBlue));
		// First the asset font is loaded. The next call applies the BOLD style on top of it,
		// because setTypeface with a style derives the bold face from the typeface passed in.
		textView.setTypeface(Typeface.createFromAsset(
				context.getAssets(), "fonts/HelveticaNeue.ttf"));
		textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
		textView.setGravity(Gravity.LEFT);
		// SPANNABLE keeps any spans in the heading text attached to the TextView.
		textView.setText(((ContentHeading)item).getTextItem(), BufferType.SPANNABLE);
		textView.setPadding(20, 20, 20, 20);

		this.view = textView;

	}

	@Override
	public View getView() {
		return this.view;

	}

}
