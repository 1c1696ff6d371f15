/*
 * Robolectric tests for the quiz screens: single choice, multiple choice, assessment, two
 * questions at once, and a screen rebuilt by recreation. Answer rows are found by their shown
 * text, tapped by click or by a real touch sent through the window, then read back through their
 * tick state and background colour. Pressing quiz_button is expected to mark each ticked row
 * correct or incorrect, recolour it, show feedback and, for assessments, end with a score.
 */
package com.syrerio.drugsandalcohol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.syrerio.drugsandalcohol.utility.QuizRelativeLayout;
import com.syrerio.filesystem.FileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /** The answer row under the given table whose text is one of the given texts. */
    private static QuizRelativeLayout row(Activity screen, int table, String... texts) {
        // Returns the first row whose shown texts all appear among the given texts, so one call
        // can match whichever of several known answers the screen shows; it returns null when no
        // row matches, and a row with no visible text matches any texts.
        ViewGroup rows = (ViewGroup) screen.findViewById(table);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Arrays.asList(texts).containsAll(Screens.visibleText(rows.getChildAt(i)))) {
                return (QuizRelativeLayout) rows.getChildAt(i);
            }
        }
        return null;
    }

    /** A finger's tap on the middle of the view, through the window. */
    private static void touch(Activity screen, View view) {
        // Centre of the view in window coordinates, e.g. a view at (40, 100) sized 200 by 60 is
        // touched at (140, 130).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = screen.getWindow().getDecorView();
        // Both events go to the decor view, so the window's hit testing decides which view gets
        // them, as it would for a finger; the up comes 50 ms after the down.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs work the touch posted to the main looper, such as click handling, before the
        // caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean ticked(QuizRelativeLayout row) {
        // A row counts as ticked only when both the row and its inner checkbox report checked, so
        // the two states cannot drift apart unnoticed.
        return row.isChecked() && ((CheckBox) row.findViewById(R.id.checkbox_answer)).isChecked();
    }

    private static int shade(View row) {
        // getCurrent picks the drawable for the row's current state; the cast expects a plain
        // colour for each state.
        return ((ColorDrawable) row.getBackground().getCurrent()).getColor();
    }

    private static List<String> feedback(Activity screen) {
        return Screens.visibleText(screen.findViewById(R.id.quiz_layout_feedback));
    }

    @Test
    public void singleSelectKeepsOneAnswerAndSubmitMarksRowsAndShowsFeedback() {
        Activity screen = Screens.open("quiz");
        assertEquals(Arrays.asList("How many units are in a 25 ml single measure of 40% spirit?"),
                Screens.visibleText(screen.findViewById(R.id.quiz_layout_question)));
        assertEquals(Arrays.asList("1 unit", "2 units", "3 units"),
                Screens.visibleText(screen.findViewById(R.id.quiz_layout_answer)));
        QuizRelativeLayout right = row(screen, R.id.quiz_layout_answer, "1 unit");
        QuizRelativeLayout wrong = row(screen, R.id.quiz_layout_answer, "2 units");

        wrong.performClick();
        // The touch lands on the checkbox, yet the row must end up ticked and the other row
        // unticked, so single choice still holds.
        touch(screen, right.findViewById(R.id.checkbox_answer)); // the row, not its box, takes it
        assertTrue(ticked(right) && !ticked(wrong));
        assertEquals(screen.getColor(R.color.quiz_checked), shade(right));

        screen.findViewById(R.id.quiz_button).performClick();
        assertTrue(right.isCorrect() && wrong.isIncorrect());
        assertEquals(screen.getColor(R.color.quiz_correct), shade(right));
        assertEquals(screen.getColor(R.color.quiz_incorrect), shade(wrong));
        assertEquals(Arrays.asList("Correct: 25 ml x 40% = 10 ml of pure alcohol, 1 unit."), feedback(screen));
        // After submit, the button is disabled and a further click on another row must not change
        // the selection.
        assertFalse(screen.findViewById(R.id.quiz_button).isEnabled());
        wrong.performClick();
        assertTrue(ticked(right) && !ticked(wrong));
    }

    @Test
    public void aRecreatedQuizScreenShowsItsQuizOnce() {
        // recreate destroys and rebuilds the activity from the same intent; the container must
        // then hold one child, not a second copy of the quiz.
        Activity screen = Robolectric.buildActivity(ActivityScreenContent.class, Screens.open("quiz").getIntent())
                .setup().recreate().get();
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.fragment_container)).getChildCount());
        assertEquals(Arrays.asList("1 unit", "2 units", "3 units"),
                Screens.visibleText(screen.findViewById(R.id.quiz_layout_answer)));
    }

    /**
     * Both rows stay ticked in multiple choice; one wrong pick makes the feedback the summary
     * text, not per-answer text.
     */
    @Test
    public void multiSelectKeepsSeveralAndWrongAnswerShowsSummaryText() {
        Activity screen = Screens.open("quiz_multi");
        QuizRelativeLayout eating = row(screen, R.id.quiz_layout_answer, "Eating before and while drinking");
        QuizRelativeLayout coffee = row(screen, R.id.quiz_layout_answer, "Drinking coffee to sober up");
        eating.performClick();
        coffee.performClick();
        assertTrue(ticked(eating) && ticked(coffee));

        screen.findViewById(R.id.quiz_button).performClick();
        assertTrue(eating.isCorrect() && coffee.isIncorrect());
        assertEquals(Arrays.asList("Not quite: coffee and cold showers do not lower the alcohol in your blood."
                + " Eating and alternating with water do help."), feedback(screen));
    }

    @Test
    public void assessmentCountsCorrectAnswerAndEndsWithScoreAndSummary() {
        Activity screen = Screens.open("assessment");
        // The three texts cover whichever question the assessment shows, so this clicks the
        // correct answer of that question.
        row(screen, R.id.quiz_layout_answer, "No more than 14 units a week", "About one hour",
                "Put them in the recovery position and get medical help").performClick();
        screen.findViewById(R.id.quiz_button).performClick();

        // Once the last question is answered, the answer table is emptied, the button hidden and
        // the feedback shows a score of 1 of 1 followed by the summary.
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.quiz_layout_answer)).getChildCount());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.quiz_button).getVisibility());
        assertEquals(Arrays.asList(screen.getString(R.string.assessment_correct_answers, 1, 1),
                "Great: you know the key facts."), feedback(screen));
    }

    @Test
    public void doubleQuizShowsBothQuestionsKeepsEachAnswerAndScoresBoth() throws Exception {
        Activity screen = Screens.open("quiz_double");
        List<String> questions = Screens.visibleText(screen.findViewById(R.id.quiz_layout_question));
        questions.addAll(Screens.visibleText(screen.findViewById(R.id.quiz_layout_question_top)));
        assertTrue(questions.containsAll(Arrays.asList("Is it safer to mix alcohol with other drugs?",
                "Can you tell how strong a pill is by looking at it?")));
        // The double layout has a second question and answer table suffixed "_top", and its image
        // is expected to be shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.quiz_double_question_image).getVisibility());

        String[] right = {"No, mixing raises the risks", "No, strength varies"};
        QuizRelativeLayout first = row(screen, R.id.quiz_layout_answer, right);
        // Each table is searched with both correct texts, since either question can appear in
        // either table.
        QuizRelativeLayout top = row(screen, R.id.quiz_layout_answer_top, right);
        assertNotNull(top);
        first.performClick();
        top.performClick();
        assertTrue(ticked(first) && ticked(top));

        screen.findViewById(R.id.quiz_button).performClick();
        assertTrue(first.isCorrect() && top.isCorrect());
        assertEquals(2, feedback(screen).size());
        // Each question gets its own feedback line, both starting "Correct: ".
        assertTrue(feedback(screen).get(0).startsWith("Correct: ") && feedback(screen).get(1).startsWith("Correct: "));

        // A paired assessment counts both answers and ends with its score.
        String assessment = new String(Files.readAllBytes(Paths.get("src/main/assets/assessment.json")), "UTF-8");
        new FileManager(screen).storeAsFile(assessment.replace("\"question_count\": 1", "\"question_count\": 2"), "assessment");
        Activity paired = Screens.open("assessment");
        String[] answers = {"No more than 14 units a week", "About one hour",
                "Put them in the recovery position and get medical help"};
        row(paired, R.id.quiz_layout_answer, answers).performClick();
        row(paired, R.id.quiz_layout_answer_top, answers).performClick();
        paired.findViewById(R.id.quiz_button).performClick();
        assertEquals(paired.getString(R.string.assessment_correct_answers, 2, 2), feedback(paired).get(0));
    }
}
