/*
 * Shows the quiz of a QuizScreen as question text above a table of tappable answer rows, and
 * scores the choices when the quiz button is tapped. onCreateView inflates the layout and finds
 * the screen, using the host activity's screenContent when none was passed in. It then draws
 * either one question, or, when the task has more than one question, question 0 in the main area
 * and question 1 in a top area. Answer taps toggle rows through check and uncheck, which do
 * nothing once mAnswersAreLocked is set. checkAnswers locks the answers and scores the answer
 * tables through the task. It then either renders feedback or, for assessments, advances until
 * currentQuestionNumber is -1 and shows a summary.
 */
package com.syrerio.drugsandalcohol.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.syrerio.drugsandalcohol.ActivityScreenContent;
import com.syrerio.drugsandalcohol.R;
import com.syrerio.drugsandalcohol.object.QuizAnswer;
import com.syrerio.drugsandalcohol.object.QuizFeedback;
import com.syrerio.drugsandalcohol.object.QuizQuestion;
import com.syrerio.drugsandalcohol.object.QuizQuestion.QUESTION_TYPE;
import com.syrerio.drugsandalcohol.object.QuizScreen;
import com.syrerio.drugsandalcohol.object.QuizTask;
import com.syrerio.drugsandalcohol.object.Screen;
import com.syrerio.drugsandalcohol.richtext.ContentText;
import com.syrerio.drugsandalcohol.utility.QuizRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint check is turned off because the screen is passed to a constructor, not through fragment
 * arguments. A fragment rebuilt through the no-argument constructor takes the screen of its host.
 */
@SuppressLint("ValidFragment")
public class FragmentQuiz extends Fragment implements View.OnClickListener {

	/**
	 * Task taken from the QuizScreen in onCreateView; it holds the current question position and
	 * the correctAnswers tally that checkAnswers increments.
	 */
	private QuizTask mQuiz;
	/**
	 * Root view inflated in onCreateView; every view lookup below goes through it, so no other
	 * method may run before onCreateView.
	 */
	private View mQuizView;
	private TableLayout tableProgress;
	/**
	 * Set only by the one-argument constructor; when it is still null, onCreateView reads the
	 * screen from the host activity.
	 */
	private Screen mScreenContent = null;

	/**
	 * onClick treats a tapped view as an answer row only when its tag equals this string, so
	 * answer rows without this tag never toggle.
	 */
	private final String quizAnswerViewTag = "quiz_answer";

	public FragmentQuiz() {

	};

	public FragmentQuiz(Screen screen) {

		mScreenContent = screen;
	};

	/**
	 * Inflates one answer row without a parent, so the table supplies its layout params on
	 * addView, then sends the row's taps to onClick.
	 */
	private void addAnswer(QuizAnswer receivedAnswer, TableLayout tableQuizOptions) {
		View answerView = getActivity().getLayoutInflater().inflate(R.layout.partial_quiz_layout, null);
		TextView answerText = ((TextView) answerView.findViewById(R.id.quiz_content_text));
		answerText.setText(receivedAnswer.getText());
		answerView.setOnClickListener(this);
		tableQuizOptions.addView(answerView);

	}

	/**
	 * Set by checkAnswers and cleared by clearQuestion; while it is true, check, uncheck and
	 * uncheckAllItems change nothing, so the choices shown with feedback stay frozen.
	 */
	private boolean mAnswersAreLocked = false;

	/**
	 * Builds a row the same way as addAnswer; showDoubleQuestion uses it for question 0's answers
	 * in the main table.
	 */
	private void addAnswerBottom(QuizAnswer receivedAnswer, TableLayout tableQuizOptions) {
		View answerView = getActivity().getLayoutInflater().inflate(R.layout.partial_quiz_layout, null);
		TextView answerText = ((TextView) answerView.findViewById(R.id.quiz_content_text));
		answerText.setText(receivedAnswer.getText());
		answerView.setOnClickListener(this);
		tableQuizOptions.addView(answerView);
	}

	/**
	 * Uses the top-row layout; showDoubleQuestion uses it for question 1's answers in the top
	 * table.
	 */
	private void addAnswerTop(QuizAnswer receivedAnswer, TableLayout tableQuizOptions) {

		View answerView = getActivity().getLayoutInflater().inflate(R.layout.partial_quiz_top_row_layout, null);
		TextView answerText = ((TextView) answerView.findViewById(R.id.quiz_content_text));
		answerText.setText(receivedAnswer.getText());
		answerView.setOnClickListener(this);
		tableQuizOptions.addView(answerView);
	}

	/**
	 * For single-select questions the other rows of the same table are cleared first, so at most
	 * one row per table stays ticked. The CheckBox and the row's own checked state are set
	 * together so they stay in step.
	 */
	private void check(View item) {
		if (!mAnswersAreLocked) {
			if (this.mQuiz.getQuestionType() == QUESTION_TYPE.singleselect) {
				uncheckAllItems((TableLayout) item.getParent());
			}

			((CheckBox) item.findViewById(R.id.checkbox_answer)).setChecked(true);
			((QuizRelativeLayout) item).setChecked(true);
		}
	}

	/**
	 * Disables the quiz button first, so a second tap cannot score the same answers twice.
	 */
	private void checkAnswers() {
		mAnswersAreLocked = true;

		((ImageView) mQuizView.findViewById(R.id.quiz_button)).setEnabled(false);

		// One question: only the main answer table is scored. Assessments count a correct result
		// and move on; other quiz types show feedback and stay on the question, locked.
		if (mQuiz.getQuestionCount() < 2) {
			ViewGroup mAnswer = (ViewGroup) mQuizView.findViewById(R.id.quiz_layout_answer);
			QuizFeedback feedback = mQuiz.checkAnswers(mAnswer);

			if (mQuiz.getQuizType() == QuizTask.QUIZ_TYPE.assessment) {

				if (feedback.type() == QuizFeedback.FEEDBACK_TYPE.correct) {
					mQuiz.correctAnswers++;
				}
				showNextQuestionOrSummaryIfComplete();

			} else {
				showFeedback(feedback);
			}
		} else {

			// Question 0's answers are in the main table and question 1's in the top table; each
			// is scored and counted. Assessments then move on, other quizzes show both feedbacks.
			ViewGroup mAnswer = (ViewGroup) mQuizView.findViewById(R.id.quiz_layout_answer);
			QuizFeedback mQuizFeedback = mQuiz.checkAnswers(mAnswer);
			System.out.println("Here we should check the feedback for a double quiz item");
			// The task is advanced between the two checkAnswers calls, so the second call runs
			// with question 1 current against the top table.
			mQuiz.moveToNextQuestion();
			QuizFeedback mTopFeedback = mQuiz.checkAnswers((ViewGroup) mQuizView.findViewById(R.id.quiz_layout_answer_top));
			// Each correct result adds one, so two correct answers raise correctAnswers by 2 and
			// one correct answer raises it by 1.
			for (QuizFeedback feedback : new QuizFeedback[] { mQuizFeedback, mTopFeedback }) {
				if (feedback.type() == QuizFeedback.FEEDBACK_TYPE.correct) {
					mQuiz.correctAnswers++;
				}
			}
			if (mQuiz.getQuizType() == QuizTask.QUIZ_TYPE.assessment) {
				showNextQuestionOrSummaryIfComplete();
			} else {
				showFeedback(mQuizFeedback);
				showFeedback(mTopFeedback);
			}

		}

	}

	/**
	 * Empties the question, answer and feedback tables, unlocks the answers and re-enables the
	 * button; the top question and top answer tables are left as they are.
	 */
	private void clearQuestion() {
		((TableLayout) mQuizView.findViewById(R.id.quiz_layout_question)).removeAllViews();
		((TableLayout) mQuizView.findViewById(R.id.quiz_layout_answer)).removeAllViews();
		((TableLayout) mQuizView.findViewById(R.id.quiz_layout_feedback)).removeAllViews();
		mAnswersAreLocked = false;
		((ImageView) mQuizView.findViewById(R.id.quiz_button)).setEnabled(true);
	}

	/**
	 * Used by showFeedback when a feedback carries no list of its own.
	 */
	private List getSummaryFeedbackFromQuiz(QuizFeedback feedback) {
		return mQuiz.getSummaryFeedback(feedback);
	}

	/**
	 * The button is hidden but keeps its space; the progress background is removed. The summary
	 * reads correct answers out of question count, for example 3 and 5. Single-question quizzes
	 * add the summary feedback after it. Paired quizzes show only the count, and only while
	 * correctAnswers is 9 or fewer.
	 */
	private void showAssessmentSummary() {
		// Hide the button
		((ImageView) mQuizView.findViewById(R.id.quiz_button)).setVisibility(View.INVISIBLE);
		((ImageView) mQuizView.findViewById(R.id.quiz_progress_background)).setVisibility(View.GONE);
		QuizFeedback mFeedback = mQuiz.getAssessmentSummary();

		ContentText mSummary = new ContentText(this.getString(R.string.assessment_correct_answers, mQuiz.correctAnswers,
				mQuiz.getQuestionCount()));
		List items = new ArrayList();
		items.add(mSummary);

		// Example: a one-question assessment renders "1 of 1"-style summary text followed by the
		// summary feedback items.
		if (mQuiz.getQuestionCount() < 2) {
			items.addAll(mFeedback.getFeedback());
			((ActivityScreenContent) getActivity()).richTextRenderer.renderRichTextItems(items,
					(ViewGroup) mQuizView.findViewById(R.id.quiz_layout_feedback));
		} else {
			if (mQuiz.correctAnswers <= 9) {
				((ActivityScreenContent) getActivity()).richTextRenderer.renderRichTextItems(items,
						(ViewGroup) mQuizView.findViewById(R.id.quiz_layout_feedback));
			}
		}
	}

	/**
	 * Renders the feedback's own items, or, when that list is null, the task's summary items for
	 * that feedback, into the feedback table.
	 */
	private void showFeedback(QuizFeedback feedback) {
		List mFeedback = feedback.getFeedback();
		if (mFeedback == null) {
			mFeedback = getSummaryFeedbackFromQuiz(feedback);

		}
		((ActivityScreenContent) getActivity()).richTextRenderer.renderRichTextItems(mFeedback,
				(ViewGroup) mQuizView.findViewById(R.id.quiz_layout_feedback));

	}

	/**
	 * Clears first so the next question starts unlocked and empty. A currentQuestionNumber of -1
	 * means no question is left. In a paired quiz, checkAnswers has already advanced once, so this
	 * call advances a second time.
	 */
	private void showNextQuestionOrSummaryIfComplete() {
		clearQuestion();
		mQuiz.moveToNextQuestion();
		if (mQuiz.currentQuestionNumber() == -1) {

			showAssessmentSummary();
		} else {

			showQuestion();
		}
	}

	/**
	 * Unticks both the CheckBox and the row; this leaves the row's table with no choice if it was
	 * the only ticked row.
	 */
	private void uncheck(View item) {
		if (!mAnswersAreLocked) {
			((CheckBox) item.findViewById(R.id.checkbox_answer)).setChecked(false);
			((QuizRelativeLayout) item).setChecked(false);
		}
	}

	/**
	 * Clears the rows of one question's answer table, the one holding the tapped row. Every child
	 * of the table must be a QuizRelativeLayout, or the cast fails.
	 */
	private void uncheckAllItems(TableLayout mAnswerLayout) {
		if (!mAnswersAreLocked) {
			for (int i = 0; i < mAnswerLayout.getChildCount(); i++) {
				QuizRelativeLayout mItem = (QuizRelativeLayout) mAnswerLayout.getChildAt(i);
				mItem.setChecked(false);
				((CheckBox) mItem.findViewById(R.id.checkbox_answer)).setChecked(false);
			}
		}
	}

	/**
	 * The button check and the tag check are independent, so a view could match both.
	 */
	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.quiz_button) {
			checkAnswers();
		}

		// equals is called on the constant, so a view with a null tag simply fails the test.
		if (quizAnswerViewTag.equals(v.getTag())) {
			CheckBox correctCheckBox = (CheckBox) v.findViewById(R.id.checkbox_answer);

			// Tapping a ticked row unticks it, and tapping an unticked row ticks it.
			if (correctCheckBox.isChecked()) {
				uncheck(v);
			} else {
				check(v);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	};

	@Override
	public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {

		// Inflated without being attached; the framework attaches the returned view.
		mQuizView = inflator.inflate(R.layout.quiz_layout, container, false);

		// Get Quiz Object
		if (mScreenContent == null) {
			mScreenContent = ((ActivityScreenContent) getActivity()).screenContent;
		}

		// The screen must be a QuizScreen, or this cast throws ClassCastException.
		mQuiz = ((QuizScreen) this.mScreenContent).getQuiz();

		tableProgress = (TableLayout) mQuizView.findViewById(R.id.quiz_progress_table);
		
		// A question count above 1 picks the paired layout. Counts of 1 or less pick the single
		// layout.
		if (mQuiz.getQuestionCount() > 1) {
			this.showDoubleQuestion();

		} else {
			this.showQuestion();
		}


		return mQuizView;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Shows question 0 in the main question and answer area and question 1 in the top area.
	 */
	public void showDoubleQuestion() {

		// Only entries 0 and 1 of the question set are drawn, so the set must hold at least two
		// questions.
		tableProgress.removeAllViews();

		ImageView mQuizButton = (ImageView) mQuizView.findViewById(R.id.quiz_button);
		((ImageView) mQuizView.findViewById(R.id.quiz_progress_background)).setVisibility(View.VISIBLE);

		List mDoubleQuiz = mQuiz.getQuestionSet();

		ViewGroup mQuizBottomContent = (ViewGroup) mQuizView.findViewById(R.id.quiz_layout_question);
		((ActivityScreenContent) getActivity()).richTextRenderer.renderRichTextItems(
				((QuizQuestion) mDoubleQuiz.get(0)).getQuestionText(), mQuizBottomContent);

		TableLayout mTableQuizOptions = (TableLayout) mQuizView.findViewById(R.id.quiz_layout_answer);
		List<QuizAnswer> mAnswerList = ((QuizQuestion) mDoubleQuiz.get(0)).getAnswers();
		for (int i = 0; i < mAnswerList.size(); i++) {
			this.addAnswerBottom(mAnswerList.get(i), mTableQuizOptions);
		}

		ViewGroup mQuizTopContent = (ViewGroup) mQuizView.findViewById(R.id.quiz_layout_question_top);
		((ActivityScreenContent) getActivity()).richTextRenderer.renderRichTextItems(
				((QuizQuestion) mDoubleQuiz.get(1)).getQuestionText(), mQuizTopContent);

		TableLayout mTableQuizTopOptions = (TableLayout) mQuizView.findViewById(R.id.quiz_layout_answer_top);

		List<QuizAnswer> mAnswerListTop = ((QuizQuestion) mDoubleQuiz.get(1)).getAnswers();
		for (int i = 0; i < mAnswerListTop.size(); i++) {
			this.addAnswerTop(mAnswerListTop.get(i), mTableQuizTopOptions);

		}

		// The button is wired only after both answer tables are filled.
		mQuizButton.setClickable(true);
		mQuizButton.setOnClickListener(this);

	}

	/**
	 * Draws the task's current question into the main area; onCreateView calls it first, and
	 * showNextQuestionOrSummaryIfComplete calls it after each assessment step.
	 */
	public void showQuestion() {
		// Emptied on each call, so progress rows from an earlier question do not pile up.
		tableProgress.removeAllViews();

		((ImageView) mQuizView.findViewById(R.id.quiz_progress_background)).setVisibility(View.VISIBLE);
		// hide the image that is only shown for double questions
		((ImageView) mQuizView.findViewById(R.id.quiz_double_question_image)).setVisibility(View.GONE);

		ViewGroup mQuizContent = (ViewGroup) mQuizView.findViewById(R.id.quiz_layout_question);
		((ActivityScreenContent) getActivity()).richTextRenderer
				.renderRichTextItems(mQuiz.getQuestionText(), mQuizContent);

		TableLayout mTableQuizOptions = (TableLayout) mQuizView.findViewById(R.id.quiz_layout_answer);

		List<QuizAnswer> mAnswerList = mQuiz.getQuestionAnswers();

		for (int i = 0; i < mAnswerList.size(); i++) {
			this.addAnswer(mAnswerList.get(i), mTableQuizOptions);
		}


		ImageView mQuizButton = (ImageView) mQuizView.findViewById(R.id.quiz_button);
		mQuizButton.setClickable(true);
		mQuizButton.setOnClickListener(this);

	}

}
