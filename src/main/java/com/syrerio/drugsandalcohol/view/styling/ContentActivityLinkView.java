/*
 * Renders a ContentActivityLink as the same inflated link button that menu items use. The label
 * comes from the link text, and an arrow is added on the right for expanded links. A tap turns the
 * link into an ActivityItem and starts it through the hosting ActivityMaster. Call buildView
 * first, because getView returns the stored view or null.
 */
package com.syrerio.drugsandalcohol.view.styling;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syrerio.drugsandalcohol.ActivityMaster;
import com.syrerio.drugsandalcohol.R;
import com.syrerio.drugsandalcohol.object.ActivityItem;
import com.syrerio.drugsandalcohol.richtext.ContentActivityLink;
import com.syrerio.drugsandalcohol.richtext.ContentItem;

public class ContentActivityLinkView implements ContentItemView {

	View mView;

	@Override
	public void buildView(final ContentItem item, final Context context) {

		LayoutInflater linkInflater = (LayoutInflater) context
				.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		FrameLayout tmpView = (FrameLayout) linkInflater.inflate(R.layout.itemactivitylink, null);

		// Button in layout.
		final Button btnLink = (Button)tmpView.findViewById(R.id.item_activity_link);

		// Check if already expanded.
		if (((ContentActivityLink)item).isExpanded()) {
			// Add arrow.
			int arrow = R.drawable.arrow_white;
			Drawable drawableArrow = context.getResources().getDrawable(arrow);
			btnLink.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableArrow, null);

		}

		// SPANNABLE makes the button keep a Spannable copy of the text, so any styling spans in
		// the link text stay attached.
		btnLink.setText(((ContentActivityLink)item).getActivityLinkText(), TextView.BufferType.SPANNABLE);
		btnLink.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Only the link type and screen ID come from the item, and the other constructor
				// arguments are fixed constants, so the new ActivityItem can be opened like a menu
				// entry.
				ActivityItem itemVersion = new ActivityItem(((ContentActivityLink)item).getActivityLinkType(), ((ContentActivityLink)item).getActivityLinkScreenID(), "", 0, false);
				((ActivityMaster)context).startActivityForMenuItem(itemVersion, context, false);

			}
		});

		mView = tmpView;

	}

	@Override
	public View getView() {
		return mView;

	}

}
