/*
 * Feedback of one type with rich text parsed from JSON by RichTextParser, or an empty placeholder
 * that carries only a type.
 */
package com.syrerio.drugsandalcohol.object;

import com.syrerio.drugsandalcohol.exceptions.ApplicationException;
import com.syrerio.drugsandalcohol.parser.RichTextParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuizFeedback {
	
	private List mfeedbackText;
	private FEEDBACK_TYPE mType;
	
	public QuizFeedback(FEEDBACK_TYPE type) {
		// Text stays null; QuizQuestion hands out this placeholder when no feedback of the
		// requested type exists.
		mfeedbackText = null;
		mType = type;
	}

	public QuizFeedback(JSONObject feedback) {
		try {
			mfeedbackText = RichTextParser.parse(feedback.getJSONArray("feedback_text"));
		} catch (JSONException e1) {
			// Falls back to summary_text, so summary entries parse with the same class.
			// ApplicationException is thrown only if neither array is present.
			try {
				mfeedbackText = RichTextParser.parse(feedback.getJSONArray("summary_text"));
			} catch (JSONException e2) {
				throw new ApplicationException("Can't parse feedback, must be invalid json", e2);
			}
		}			
		
		try {
			// valueOf needs the exact lowercase name, such as partiallycorrect. Any other string
			// throws IllegalArgumentException, which is not wrapped.
			mType = FEEDBACK_TYPE.valueOf(feedback.getString("type"));
		} catch (JSONException e) {
			throw new ApplicationException("Can't parse feedback, must be invalid json", e);
		}
	}
	public List getFeedback() {
		return mfeedbackText;
	}
	
	public FEEDBACK_TYPE type() {
		return mType;
	}

	public enum FEEDBACK_TYPE {
		correct,
		incorrect, 
		partiallycorrect
	}
}
