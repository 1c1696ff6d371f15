package com.syrerio.drugsandalcohol.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that can be checked, so that a state list drawable used
 * as its background can react to android:state_checked.
 * 
 * State XML:
 * <item android:state_checked="false" android:drawable="@drawable/pale_color" />
 * <item android:state_checked="false" android:state_pressed="true" android:drawable="@drawable/dark_color" />
 * <item android:state_checked="true" android:drawable="@drawable/dark_color" />
 * <item android:drawable="@android:color/transparent" />
 */
public class CheckableRelativeLayout extends RelativeLayout implements Checkable {
    
    /**
     * Merged into the drawable state only while checked, so a state list can match
     * android:state_checked.
     */
    private static final int[] CHECKED_STATE_SET = {
      android.R.attr.state_checked
  };
    
    private boolean mChecked = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    
    public interface OnCheckedChangeListener {
        public void onCheckedChanged(View view, boolean isChecked);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*
     * Override allocation of states, dependent on it being *checked* or not.
     * 
     * @see android.view.View#onCreateDrawableState(int)
     */
    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Get current states, and add the +1 for our own
        final int[] drawableState = super.onCreateDrawableState(extraSpace +1);
        
        // Fits only because one extra slot was reserved in the super call above. Adding another
        // state here needs that reserve raised to match.
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
     
        return drawableState;
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }
    
    @Override
    public void setChecked(boolean checked) {
        // Setting the current value again does nothing: no drawable refresh and no listener call.
        if (checked != this.mChecked) {
            mChecked = checked;
            // Makes the framework call onCreateDrawableState again, so the background picks up the
            // new checked state.
            refreshDrawableState();
             
            if (mOnCheckedChangeListener != null) {
                // Called after the field and drawable are updated, with the new value.
                mOnCheckedChangeListener.onCheckedChanged(this, mChecked);
            }
        }
    }

    /**
     * Register a callback to be invoked when the checked state of this Checkable
     * changes.
     *
     * @param listener the callback to call on checked state change
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
      // Passing null stops further callbacks.
      mOnCheckedChangeListener = listener;
    }

}
