/*
 * Builds a tappable link row for an ActivityItem by inflating the itemactivitylink layout, giving
 * its first child the item's background drawable, labelling the button with the item's title and
 * adding a right-hand arrow when the item is expanded. Tapping the button passes the item back to
 * the hosting ActivityMaster. buildView must run before getView, which returns null until then.
 */
package com.syrerio.drugsandalcohol.view.styling;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;

import com.syrerio.drugsandalcohol.ActivityMaster;
import com.syrerio.drugsandalcohol.R;
import com.syrerio.drugsandalcohol.object.ActivityItem;

public class ActivityLinkView {

	private View mView;

	public void buildView(final ActivityItem item, final Context context) {

		LayoutInflater linkInflater = (LayoutInflater) context
				.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		FrameLayout tmpView = (FrameLayout) linkInflater.inflate(R.layout.itemactivitylink, null);

		// Amend the background.
		Drawable d = context.getResources().getDrawable(item.getBackground());
		// The background goes on the frame's first child, so the layout must have at least one
		// child inside the FrameLayout.
		tmpView.getChildAt(0).setBackground(d);

		// Button in layout.
		final Button btnLink = (Button)tmpView.findViewById(R.id.item_activity_link);

		// Check if already expanded.
		if (item.isExpanded()) {
			// Add arrow.
			int arrow = R.drawable.arrow_white;
			Drawable drawableArrow = context.getResources().getDrawable(arrow);
			btnLink.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableArrow, null);

		}

		btnLink.setText(item.getTitle());
		// The click casts the context to ActivityMaster, so buildView must get that activity and
		// not some other Context.
		btnLink.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				((ActivityMaster)context).startActivityForMenuItem(item, context, false);

			}
		});

		mView = tmpView;


	}

	public View getView() {
		return mView;

	}

}
