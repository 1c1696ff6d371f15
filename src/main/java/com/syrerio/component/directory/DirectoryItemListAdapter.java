/*
 * List adapter that draws DirectoryItems into rows and supports fast scrolling by first letter. At
 * construction it maps each uppercase first letter of the titles to the position of the first item
 * with that letter, then sorts the letters into the section array; getPositionForSection looks up
 * through both. getView reuses rows through a ViewHolder tag, sets the text at once and loads the
 * image from downloaded storage on a background task. It then shows the image plainly or rounded,
 * or hides the image view when nothing loads.
 */
package com.syrerio.component.directory;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.syrerio.drugsandalcohol.R;
import com.syrerio.drugsandalcohol.utility.RoundedImageDrawable;
import com.syrerio.filesystem.FileManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class DirectoryItemListAdapter extends ArrayAdapter implements
		SectionIndexer {
	private Context mContext;
	private int mResource;
	private List mObjects;
	private LayoutInflater mInflater;
	final FileManager mFileManager;
	private boolean mRoundedIcons;
	private String[] mSections;

	/**
	 * Maps an uppercase first letter to the lowest list position whose title starts with it.
	 */
	private final HashMap alphaIndexer;

	public DirectoryItemListAdapter(Context context, int resource, List objects) {
		super(context, resource, objects);
		mFileManager = new FileManager(context);
		alphaIndexer = new HashMap();
		init(context, resource, objects);
	}

	public DirectoryItemListAdapter(Context context, int resource,
			List objects, boolean roundedIcons) {
		// roundedIcons is set after init, which never reads it.
		this(context, resource, objects);
		this.mRoundedIcons = roundedIcons;
	}

	private void init(Context ctx, int resource, List objects) {
		this.mContext = ctx;
		mInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mResource = resource;
		this.mObjects = objects;
		// Every title must have at least one character, because substring(0, 1) is taken. For
		// example, Alcohol, amphetamine and Cannabis at positions 0, 1 and 2 give A at 0 and C at
		// 2, because the backward walk overwrites A with the smaller index.
		int size = objects.size();
		for (int i = size - 1; i >= 0; i--) {
			// We store the first letter of the word, and its index.
			String firstLetter = ((DirectoryItem) mObjects.get(i)).getTitle()
					.substring(0, 1).toUpperCase();
			// Walks backwards, so each letter keeps the index of its first item.
			alphaIndexer.put(firstLetter, i);
		}
		//Need to set the sections
		Set sectionLetters = alphaIndexer.keySet();
         
        // create a list from the set to sort
        ArrayList sectionList = new ArrayList(sectionLetters);
         
        Collections.sort(sectionList);
         
        // Sections come out in String sort order, for example [A, C], so section 1 maps back to
        // position 2.
        mSections = new String[sectionList.size()];
         
        sectionList.toArray(mSections);

	}

	@Override
	public int getPositionForSection(int section) {
		// section must be between 0 and mSections.length minus 1.
		return (Integer) alphaIndexer.get(mSections[section]);
	}

	@Override
	public int getSectionForPosition(int position) {
		return 1;
	}

	@Override
	public Object[] getSections() {
		return mSections;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Child views are looked up only when a new row is inflated; recycled rows reuse the views
		// stored in the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(mResource, parent, false);
			ViewHolder holder = new ViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.list_item_image);
			holder.title = (TextView) convertView
					.findViewById(R.id.directory_item_text);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.header_item_text);

			convertView.setTag(holder);
		}
		final ViewHolder holder = (ViewHolder) convertView.getTag();
		final DirectoryItem item = (DirectoryItem) getItem(position);
		holder.title.setText(item.getTitle());
		holder.subtitle.setText(item.getSubTitle());
		holder.imageName = item.getImage();
		// A reused row drops its last item's image until this item's has loaded.
		holder.image.setImageDrawable(null);
		// Captures the flag's value at bind time so the task uses it.
		final boolean roundedIcons = mRoundedIcons;
		// Load the image off the UI thread, then show or hide it.
		new AsyncTask<ViewHolder, Void, Bitmap>() {
			ViewHolder viewHolder;

			@Override
			protected Bitmap doInBackground(ViewHolder... holder) {
				Bitmap b = null;
				viewHolder = holder[0];
				// A name that is empty or the text "null" skips the storage lookup and returns no
				// bitmap, which hides the image.
				if (!viewHolder.imageName.equals("null")
						&& !viewHolder.imageName.isEmpty()) {
					b = mFileManager
							.getBitmapFromDownloadedStorage(viewHolder.imageName);
				}
				return b;
			}

			@Override
			protected void onPostExecute(Bitmap b) {
				super.onPostExecute(b);
				if (b != null) {
					viewHolder.image.setVisibility(View.VISIBLE);
					if (roundedIcons) {
						// Passes half the bitmap's width, for example 32.0f for an image 64 pixels
						// wide.
						viewHolder.image.setImageDrawable(new RoundedImageDrawable(b,
								b.getWidth() / 2.0f, 5));
					} else {
						viewHolder.image.setImageBitmap(b);
						// Plain bitmaps are scaled to fit inside the view.
						viewHolder.image
								.setScaleType(ImageView.ScaleType.FIT_CENTER);
					}
				} else {
					// GONE removes the image's space from the row; a later successful load makes
					// it VISIBLE again.
					viewHolder.image.setVisibility(View.GONE);
				}
			}
		}.execute(holder);
		return convertView;

	}

}
