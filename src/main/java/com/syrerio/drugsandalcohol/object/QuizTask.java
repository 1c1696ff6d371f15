/*
 * Runs a quiz built from JSON: it parses all questions, shuffles them and keeps the first
 * question_count as the set to ask. It tracks the index of the current question, and checkAnswers
 * grades the ticked answer views against that question. correctAnswers and the assessment_summary
 * feedback decide the overall result, and a separately supplied summary list maps feedback types
 * to summary text. Callers read the current question through the getters, grade it, then call
 * moveToNextQuestion.
 */
package com.syrerio.drugsandalcohol.object;

import android.view.ViewGroup;
import android.widget.TextView;

import com.syrerio.drugsandalcohol.R;
import com.syrerio.drugsandalcohol.utility.QuizRelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuizTask {
	private int mAttemptsAllowed;
	private List mQuestionSet;
	private int mCurrentQuestion;
	private final int mQuestionCount;
	private List mQuestions;
	private List mSummaryFeedbackList;
	private List mAssessmentFeedbackList;


	/**
	 * Public, and nothing in this class increments it; getAssessmentSummary compares it with
	 * mQuestionCount.
	 */
	public int correctAnswers;
	private QUIZ_TYPE mQuizType;
	
	public QuizTask(JSONObject quizTask) {
		mCurrentQuestion=0;
		mAttemptsAllowed = quizTask.optInt("attempts_allowed", 1);
		mQuestionCount = quizTask.optInt("question_count", 1);
		mQuizType = QUIZ_TYPE.valueOf(quizTask.optString("quiz_type", QUIZ_TYPE.quiz.name()));
		correctAnswers = 0;
		// Questions must be extracted before the set is drawn, because generateQuestionSet
		// shuffles and slices mQuestions.
		extractQuestions(quizTask);
		generateQuestionSet();
		JSONArray assessmentFeedback = quizTask.optJSONArray("assessment_summary");
		extractAssessmentFeedback(assessmentFeedback);
	}

	private void extractAssessmentFeedback(JSONArray assessmentFeedback) {
		mAssessmentFeedbackList = new ArrayList();
		if (assessmentFeedback != null) {
			for (int i = 0; i < assessmentFeedback.length(); i++) {
				mAssessmentFeedbackList.add(new QuizFeedback(assessmentFeedback
						.optJSONObject(i)));
			}
		}
	}	
	
	private void extractQuestions(JSONObject quizTask) {
		JSONArray questions = quizTask.optJSONArray("questions");

		if (mQuestions == null) {
			mQuestions = new ArrayList();
		}
		// Requires a questions array in the JSON; without one, questions is null here and length()
		// throws NullPointerException.
		for (int i = 0; i < questions.length(); i++) {
			mQuestions.add(i, new QuizQuestion(questions.optJSONObject(i)));
		}
	}

	/**
	 * The shuffle reorders mQuestions in place, so getQuestionSet sees the shuffled order. The
	 * drawn set copies the first mQuestionCount entries. question_count must not exceed the number
	 * of questions, or subList throws IndexOutOfBoundsException.
	 */
	private void generateQuestionSet() {
		Collections.shuffle(mQuestions);
		mQuestionSet = new ArrayList(mQuestions.subList(0, mQuestionCount));
	}
	

	public QuizFeedback checkAnswers(ViewGroup involvedGroup) {
		int answerCount = involvedGroup.getChildCount();
		// Counts answers whose checked state matches whether they are correct
		int correctSelections = 0;
		QuizQuestion currentQuestionSet = (QuizQuestion) mQuestionSet
				.get(mCurrentQuestion);
		// Each child must be a QuizRelativeLayout whose text matches an answer of the current
		// question, because getAnswerWithText returns null when nothing matches. Each view is also
		// marked correct or incorrect, whether or not it was ticked.
		for (int x = 0; x < answerCount; x++) {
			QuizRelativeLayout answers = (QuizRelativeLayout) involvedGroup.getChildAt(x);
			String answerText = ((TextView) answers.findViewById(R.id.quiz_content_text)).getText().toString();
			if (currentQuestionSet.getAnswerWithText(answerText).isCorrect()) {
				if (answers.isChecked()) {
					correctSelections++;
				}
				answers.setCorrect(true);
			}
			if (currentQuestionSet.getAnswerWithText(answerText).isIncorrect()) {
				if (!answers.isChecked()) {
					correctSelections++;
				}
				answers.setIncorrect(true);
			}
		}

		QuizFeedback feedback;

		// A full count means every correct answer is ticked and every incorrect one is not. With
		// three answers, one correct and ticked, one incorrect and unticked, and one incorrect and
		// ticked, the count is 2 of 3 and incorrect feedback is returned.
		if (correctSelections == answerCount) {
			feedback = currentQuestionSet.getCorrectFeedback();
		} else if (correctSelections > 0) {
			feedback = currentQuestionSet.getIncorrectFeedback();
		} else {
			feedback = currentQuestionSet.getIncorrectFeedback();
		}
		return feedback;
	}

	public int currentQuestionNumber() {
		return mCurrentQuestion;
	}
	
	public QuizFeedback getAssessmentSummary() {


		// Only a perfect score counts as correct: with question_count 5, a score of 5 gives
		// correct and 4 gives incorrect. Returns the first assessment feedback of that type, or
		// null if there is none.
		QuizFeedback.FEEDBACK_TYPE feedbackType=correctAnswers==mQuestionCount? QuizFeedback.FEEDBACK_TYPE.correct:QuizFeedback.FEEDBACK_TYPE.incorrect;

		for(int i = 0; i < mAssessmentFeedbackList.size(); i++) {
			QuizFeedback feedback = (QuizFeedback)mAssessmentFeedbackList.get(i);
			if(feedback.type().equals(feedbackType)) {
				return feedback;
			}		
		}
		return null;

	}

	public List getQuestionAnswers() {
		return ((QuizQuestion) mQuestionSet.get(mCurrentQuestion)).getAnswers();
	}

	public int getQuestionCount() {
		return mQuestionCount;
	}

	public List getQuestionSet() {
		return mQuestions;
	}

	public List getQuestionText() {
		return ((QuizQuestion) mQuestionSet.get(mCurrentQuestion))
				.getQuestionText();
	}

	public QuizQuestion.QUESTION_TYPE getQuestionType() {
		return ((QuizQuestion) mQuestionSet.get(mCurrentQuestion))
				.getQuestionType();
	}

	public QUIZ_TYPE getQuizType() {
		return mQuizType;
	}


	/**
	 * setSummaryFeedback must be called first, because the list starts null. Returns the text of
	 * the first entry whose type matches, or null.
	 */
	public List getSummaryFeedback(QuizFeedback feedback) {
		for (int i = 0; i < mSummaryFeedbackList.size(); i++) {
			QuizFeedback match = (QuizFeedback) mSummaryFeedbackList.get(i);
			if(match.type().equals(feedback.type())) {
				return ((QuizFeedback)mSummaryFeedbackList.get(i)).getFeedback();
			}
		}
		return null;

	}

	public void moveToNextQuestion() {

		// With question_count 3 the index moves 0, 1, 2, then to -1 after the last question, which
		// marks the quiz as finished.
		if ((mCurrentQuestion + 1 < mQuestionCount)
				&& mCurrentQuestion < mQuestionSet.size()) {
			mCurrentQuestion++;
		} else {
			// Reset - the last question has been completed
			mCurrentQuestion = -1;
		}


	}

	public void setSummaryFeedback(List summaryFeedbackList) {
		mSummaryFeedbackList = summaryFeedbackList;
		
	}

	public enum QUIZ_TYPE {
		assessment,
		quiz
	}
	
}
