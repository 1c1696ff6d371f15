package com.syrerio.drugsandalcohol.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import com.syrerio.drugsandalcohol.R;

/**
 * Checkable RelativeLayout for a quiz answer item. Besides the checked state
 * it adds the custom drawable states state_quiz_correct and state_quiz_incorrect,
 * so a state list drawable used as its background can show the result.
 * Correct and incorrect exclude each other.
 * 
 * @see CheckableRelativeLayout
 */
public class QuizRelativeLayout extends RelativeLayout implements Checkable {
    
    private static final int[] CHECKED_STATE_SET = {
      android.R.attr.state_checked
    };
    
    private static final int[] QUIZ_CORRECT_STATE = {
        R.attr.state_quiz_correct     
    };
    
    private static final int[] QUIZ_INCORRECT_STATE = {
        R.attr.state_quiz_incorrect     
    };
    
    /*
     * Cache real values of these states
     */
    private boolean mChecked = false;
    /**
     * mCorrect and mIncorrect are never both true, because each setter clears the other flag. Both
     * may be false.
     */
    private boolean mCorrect = false;
    private boolean mIncorrect = false;
    
    private OnCheckedChangeListener mOnCheckedChangeListener;
    
    public interface OnCheckedChangeListener {
        public void onCheckedChanged(View view, boolean isChecked);
    }

    public QuizRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*
     * Override allocation of states, dependent on whether this
     * View should be some new custom state.
     * 
     * @see android.view.View#onCreateDrawableState(int)
     */
    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        
        // Get current states, and add the +X, where X is count of
        // states *this* method wants to add
        final int[] drawableState = super.onCreateDrawableState(extraSpace +3);
        
        // The three optional states fit the three slots reserved above. A fourth state needs the
        // reserve raised to 4.
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        
        if (isCorrect()) {
            mergeDrawableStates(drawableState, QUIZ_CORRECT_STATE);
        }
        
        if (isIncorrect()) {
            mergeDrawableStates(drawableState, QUIZ_INCORRECT_STATE);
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
    
    public boolean isCorrect() {
        return mCorrect;
    }
    
    public boolean isIncorrect() {
        return mIncorrect;
    }
    
    @Override
    public void setChecked(boolean checked) {
        // Setting the current value again neither refreshes nor calls the listener.
        if (checked != mChecked) {
            mChecked = checked;
            refreshDrawableState();
             
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(this, mChecked);
            }
        }
    }
    
    public void setCorrect(boolean correct) {
        if (correct != mCorrect) {
            mCorrect = correct;
            // Only a true value clears incorrect. Passing false leaves incorrect as it was.
            if (mCorrect) {
                mIncorrect = false;
            }
            
            // Correct and incorrect changes refresh the background but never call the checked
            // listener.
            refreshDrawableState();
        }
    }
    
    /**
     * true also clears correct; false only clears incorrect.
     */
    public void setIncorrect(boolean incorrect) {
        if (incorrect != mIncorrect) {
            mIncorrect = incorrect;
            if (mIncorrect) {
                mCorrect = false;
            }
            
            refreshDrawableState();
        }
    }

    /**
     * Register a callback to be invoked when the checked state of this Checkable
     * changes.
     *
     * @param listener the callback to call on checked state change
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
      mOnCheckedChangeListener = listener;
    }

}
