/*
 * Creates or fills TextViews in the layout of the Activity held since construction, finding each
 * target view by its resource id through that Activity.
 */
package com.syrerio.drugsandalcohol.utility;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TextViewHelper {

    private final Activity mActivity;

    public TextViewHelper(Activity activity) {
        mActivity = activity;
    }

    public void addTextItem(int container_layout_id, String textline) {
        TextView newTextView = new TextView(mActivity);
        newTextView.setText(textline);
        ((ViewGroup) mActivity.findViewById(container_layout_id)).addView(newTextView);
    }

    public void showTextOrHideView(int textview_id, String text) {
        TextView textView = ((TextView) mActivity.findViewById(textview_id));
        // Null or empty text hides the view with GONE; any other text is set, but a view hidden by
        // an earlier call is not made visible again.
        if (text == null || text.equals("")) textView.setVisibility(View.GONE);
        else textView.setText(text);
    }
}
