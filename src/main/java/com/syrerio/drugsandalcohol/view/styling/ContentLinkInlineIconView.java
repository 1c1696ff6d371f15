/*
 * Renders a ContentLink as a horizontal row with a type-specific icon followed by bold,
 * link-coloured link text. Tapping the text hands the link to the inherited linkViewClick handler,
 * and the finished row is stored in the inherited mView. It replaces the parent's buildView, and
 * only the text is wired for clicks.
 */
package com.syrerio.drugsandalcohol.view.styling;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.syrerio.drugsandalcohol.R;
import com.syrerio.drugsandalcohol.richtext.ContentItem;
import com.syrerio.drugsandalcohol.richtext.ContentLink;

public class ContentLinkInlineIconView extends ContentLinkView {

	@Override
	public void buildView(final ContentItem item, final Context context) {

		final TextView textView = new TextView(context);
		textView.setPadding(5, 10, 0, 10);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		textView.setTextColor(context.getResources().getColor(R.color.LinkHighlight));

		textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeue.ttf"));
		// The params object is used only by the outer row, and the icon and text share lparams.
		TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
			     TableRow.LayoutParams.WRAP_CONTENT);

		TableRow.LayoutParams lparams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		textView.setLayoutParams(lparams);

		textView.setText(((ContentLink)item).getLinkText());
		textView.setTypeface(textView.getTypeface(), Typeface.BOLD);

		textView.setGravity(Gravity.CENTER_VERTICAL);

		// Inline icon chosen by the link type.
		ImageView inlineIcon = new ImageView(context);
		// The match ignores case, so "Document" or "DOCUMENT" gets the PDF icon, and every other
		// type, including an empty one, gets the web icon.
		if (((ContentLink)item).getLinkType().equalsIgnoreCase("document")) {
			inlineIcon.setImageResource(R.drawable.icon_link_pdf);
			
		} else {
			inlineIcon.setImageResource(R.drawable.icon_link_web);

		}

		inlineIcon.setLayoutParams(lparams);

		// The href is stored as the text view's tag, next to the click handler that uses this
		// view.
		textView.setTag(((ContentLink)item).getLinkHref());

		// Open the link on click of the text.
		textView.setClickable(true);
		// Only the text view listens for clicks, so a tap on the icon or the row padding opens
		// nothing.
		textView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hand the click to the link handler.
				linkViewClick(context, textView, (ContentLink)item);

			}
		});

		// Add everything to our linear layout.
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setLayoutParams(params);
		layout.setPadding(20, 10, 20, 10);
		layout.addView(inlineIcon);
		layout.addView(textView);

		mView = layout;

	}

}
