/*
 * Contract for content renderers: buildView makes the view from an item, then getView returns it.
 */
package com.syrerio.drugsandalcohol.view.styling;

import android.content.Context;
import android.view.View;

import com.syrerio.drugsandalcohol.richtext.ContentItem;

public interface ContentItemView {

	public void buildView (ContentItem item, Context context);

	public View getView ();

}
