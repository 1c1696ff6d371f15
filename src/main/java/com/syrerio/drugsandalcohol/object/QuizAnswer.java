/*
 * Immutable answer read from JSON: its text, which defaults to "unset", and whether it is correct,
 * which defaults to false when is_correct is absent.
 */
package com.syrerio.drugsandalcohol.object;

import org.json.JSONObject;

public class QuizAnswer {
	private final String mAnswerText;
	private final boolean mAnswerCorrect;
	
	public QuizAnswer(JSONObject answer) {
		mAnswerText = answer.optString("answer_text", "unset");
		mAnswerCorrect = answer.optBoolean("is_correct", false);
	}
	
	public String getText() {
		return mAnswerText;
	}
	public boolean isCorrect() {
		return mAnswerCorrect;
	}
	public boolean isIncorrect() {
		return !isCorrect();
	}

}
