/*
 * Parses one quiz question from JSON into rich question text, an ordered list of QuizAnswer
 * objects and an optional list of QuizFeedback entries. It offers lookups by answer index, by
 * answer text and by feedback type. JSON errors in the answers or the feedback become an
 * ApplicationException.
 */
package com.syrerio.drugsandalcohol.object;

import com.syrerio.drugsandalcohol.exceptions.ApplicationException;
import com.syrerio.drugsandalcohol.parser.RichTextParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizQuestion  {

	private final List mAnswers;
	private final List mFeedback;
	private final QUESTION_TYPE mQuestionType;

	private List mQuestionText;
	
	public QuizQuestion(JSONObject questionObject) {
		mAnswers = new ArrayList();
		mFeedback = new ArrayList();
		// Defaults to multiselect. An unknown name makes valueOf throw IllegalArgumentException,
		// which happens outside the JSON try block.
		mQuestionType = QUESTION_TYPE.valueOf(questionObject.optString("question_type", "multiselect"));
		try {
			mQuestionText = RichTextParser.parse(questionObject.optJSONArray("question_text"));
			// answers is required, so a missing array throws JSONException, rethrown as
			// ApplicationException. The feedback array below may be absent.
			JSONArray answers = questionObject.getJSONArray("answers");
			for(int i=0; i < answers.length(); i++) {
				mAnswers.add(new QuizAnswer(answers.getJSONObject(i)));
			}
			
			JSONArray feedback = questionObject.optJSONArray("feedback");
			if(feedback != null) {
				for(int i=0; i < feedback.length(); i++) {
					mFeedback.add(new QuizFeedback(feedback.getJSONObject(i)));
				}
			}
			
		} catch (JSONException e) {
			throw new ApplicationException("Invalid JSON provided", e);
		}
	}
	
	/**
	 * Returns the first feedback of the given type in JSON order, or a new placeholder whose text
	 * is null, so the three public feedback getters never return null.
	 */
	private QuizFeedback getQuizFeedback(QuizFeedback.FEEDBACK_TYPE type) {
		for(int i = 0; i < mFeedback.size(); i++) {
			QuizFeedback feedback = (QuizFeedback)mFeedback.get(i);
			if(feedback.type().equals(type)) {
				return feedback;
			}		
		}
		
		return new QuizFeedback(type);
	}
	
	public QuizAnswer getAnswer(int index) {
		return (QuizAnswer)mAnswers.get(index);
	}
	
	/**
	 * Uses an exact, case-sensitive comparison; when two answers share the same text, the first
	 * one wins.
	 */
	public QuizAnswer getAnswerWithText(String answerText) {
		for(int i = 0; i < mAnswers.size(); i++) {
			if(((QuizAnswer)mAnswers.get(i)).getText().equals(answerText)) {
				return (QuizAnswer) mAnswers.get(i);
			}
		}
		
		// Return null if we can't find what it is looking for
		return null;
	}
	
	public List getAnswers() {
		return mAnswers;
	}

	public QuizFeedback getCorrectFeedback() {
		return getQuizFeedback(QuizFeedback.FEEDBACK_TYPE.correct);
	}

	public QuizFeedback getIncorrectFeedback() {
		return getQuizFeedback(QuizFeedback.FEEDBACK_TYPE.incorrect);
	}
	
	public QuizFeedback getPartiallyCorrectFeedback() {
		return getQuizFeedback(QuizFeedback.FEEDBACK_TYPE.partiallycorrect);
	}
	
	public List getQuestionText() {
		return mQuestionText;
	}
	
	public QUESTION_TYPE getQuestionType() {
		return mQuestionType;
	}

	public enum QUESTION_TYPE {
		multiselect, 
		singleselect
	}
}
