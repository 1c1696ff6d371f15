/*
 * Turns a plain rich-text item into a styled TextView for display. buildView creates, styles and
 * keeps the view, and getView returns it; before buildView runs, getView returns null.
 */
package com.syrerio.drugsandalcohol.view.styling;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.syrerio.drugsandalcohol.R;
import com.syrerio.drugsandalcohol.richtext.ContentItem;
import com.syrerio.drugsandalcohol.richtext.ContentText;

public class ContentTextView implements ContentItemView {
    private View view;

    @Override
    public void buildView(ContentItem item, final Context context) {
        TextView tv = new TextView(context);
        // Padding is given in raw pixels, while the text size below is in scaled pixels and
        // follows the user's font-size setting.
        tv.setPadding(20, 10, 20, 10);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        tv.setTextColor(context.getResources().getColor(R.color.text_colour));
        tv.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeue.ttf"));

        // The SPANNABLE buffer type lets any spans in the item's text keep their styling.
        tv.setText(((ContentText) item).getTextItem(), TextView.BufferType.SPANNABLE);

        view = tv;
    }

    @Override
    public View getView() {
        return view;
    }

}
