/*
 * Measures itself as wide as the width spec allows and as tall as the drawable's height-to-width
 * ratio makes that width.
 */
package com.syrerio.drugsandalcohol.utility;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that takes the full width it is given and a height that keeps its image's aspect
 * ratio.
 */
public class DynamicImageView extends ImageView {

    public DynamicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable image = getDrawable();
        // No drawable, or one without a positive intrinsic width, falls back to the normal
        // measuring and keeps the division below from dividing by zero.
        if (image == null || image.getIntrinsicWidth() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer maths, truncating: a 200 by 120 image at width 1000 gives 1000 * 120 / 200 =
        // 600.
        int height = width * image.getIntrinsicHeight() / image.getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}
