package com.syrerio.drugsandalcohol.view.styling;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syrerio.drugsandalcohol.richtext.ContentImage;
import com.syrerio.drugsandalcohol.richtext.ContentItem;
import com.syrerio.drugsandalcohol.utility.DynamicImageView;
import com.syrerio.filesystem.FileManager;

public class ContentImageView implements ContentItemView {

	Context mCtx;
	View view;
	FileManager fileManager;

	/**
	 * Shows the image whole on a full-screen dialog; Back closes it.
	 */
	final void startImageZoomActivity (String imageURL) {
		ImageView zoomedImage = new ImageView(mCtx);
		zoomedImage.setImageBitmap(this.fileManager.getBitmapFromDownloadedStorage(imageURL));
		Dialog zoomDialog = new Dialog(mCtx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		zoomDialog.setContentView(zoomedImage);
		zoomDialog.show();
	}

	@Override
	public void buildView(ContentItem item, Context context) {

		// The item must be a ContentImage.
		ContentImage itemImage = (ContentImage)item;

		mCtx = context;

		fileManager = new FileManager(mCtx);

		// Create new image view.
		final ImageView image = new DynamicImageView(mCtx, null);

		System.out.println(itemImage.getImageURL());

		// The bitmap is read from downloaded storage by the item's URL, so the image must already
		// be downloaded to show anything.
		image.setImageBitmap(this.fileManager.getBitmapFromDownloadedStorage(itemImage.getImageURL()));
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		// Set the image tag to the image URL so we can pull it out on click.
		image.setTag(itemImage.getImageURL());
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setLayoutParams(rlp);

		// Make the image clickable for zooming.
		image.setClickable(true);
		image.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hand the image URL to the zoom handler.
				startImageZoomActivity(image.getTag().toString());
			}
		});

		this.view = image;

	}

	@Override
	public View getView() {
		return this.view;

	}

}
