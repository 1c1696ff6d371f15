/*
 * Holds the cached views of one list row and the image name last bound to it.
 */
package com.syrerio.component.directory;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	ImageView image;
	String imageName;
	TextView title;
	TextView subtitle;
}
