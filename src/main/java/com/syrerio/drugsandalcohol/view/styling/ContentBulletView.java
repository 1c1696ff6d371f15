/*
 * Puts one bullet item into the item_bullet layout by having a ContentTextView render its rich
 * text and placing that view in the layout's text frame.
 */
package com.syrerio.drugsandalcohol.view.styling;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.syrerio.drugsandalcohol.R;
import com.syrerio.drugsandalcohol.richtext.ContentItem;

public class ContentBulletView implements ContentItemView {

	RelativeLayout bulletedItem;

	@Override
	public void buildView(ContentItem item, Context context) {

		// First get the rich text of the bullet item.
		ContentTextView cView = new ContentTextView();
		cView.buildView(item, context);

		// Get layout inflater.
		LayoutInflater linkInflater = ((Activity)context).getLayoutInflater();
		this.bulletedItem = (RelativeLayout)linkInflater.inflate(R.layout.item_bullet, null);

		FrameLayout contentHolder = ((FrameLayout) this.bulletedItem.findViewById(R.id.item_bullet_text_frame));
		// The bullet graphic comes from the inflated layout, and only the text is added here.
		contentHolder.addView(cView.getView());
		
	}

	@Override
	public View getView() {
		return this.bulletedItem;

	}

}
