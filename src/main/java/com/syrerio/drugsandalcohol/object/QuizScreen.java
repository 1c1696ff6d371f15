/*
 * A Screen subclass that carries one QuizTask.
 */
package com.syrerio.drugsandalcohol.object;

public class QuizScreen extends Screen {
	private QuizTask mQuiz;

	public QuizTask getQuiz() {
		return mQuiz;
	}

	public void setQuiz(QuizTask mQuiz) {
		this.mQuiz = mQuiz;
	}

}
