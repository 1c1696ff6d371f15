/*
 * Builds a QuizScreen from a screen JSON object. It follows the same order as the checklist
 * parser: id and type, then common items, then intro content, then additional activities and links
 * through the ScreenParserGeneral helpers. After that it reads an optional quiz, which is handed
 * to QuizTask along with optional summary feedback entries handed to QuizFeedback. Every step
 * shares one try, so a JSONException is logged and the partly filled screen is returned.
 */
package com.syrerio.drugsandalcohol.parser;

import android.content.Context;

import com.syrerio.drugsandalcohol.object.QuizFeedback;
import com.syrerio.drugsandalcohol.object.QuizScreen;
import com.syrerio.drugsandalcohol.object.QuizTask;
import com.syrerio.drugsandalcohol.object.Screen;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizParser extends ScreenParserGeneral {
    @Override
    public Screen screenFromJSON(JSONObject jsonObject, Context context) {

        QuizScreen mScreen = new QuizScreen();

        try {
            // Fetched before anything is set, so without screen_content the returned screen has no
            // id either.
            JSONObject theContent = jsonObject.getJSONObject("screen_content");

            /* Screen */
            mScreen.setScreenId(jsonObject.getString("screen_id"));
            mScreen.setType(jsonObject.getString("screen_display_type"));

            // The helper is declared to return a Screen, so its result is cast back to reach the
            // quiz setters.
            mScreen = (QuizScreen) getCommonItemsFromJSON(mScreen, theContent);

            // Read with optJSONArray, so an absent quiz_intro_text gives RichTextParser.parse a
            // null instead of throwing here.
            List screenContentArr = RichTextParser.parse(theContent.optJSONArray("quiz_intro_text"));
            mScreen.setScreenContentItems(screenContentArr);

            mScreen = (QuizScreen) additionalActivitiesFromJSON(mScreen,theContent);
            mScreen = (QuizScreen) additionalLinksFromJSON(mScreen,theContent);

            QuizTask theQuiz = null;

            if(theContent.has("quiz")) {
                JSONObject theQuizTask = theContent.getJSONObject("quiz");
                // The whole quiz object is handed to QuizTask, which reads its own fields.
                theQuiz = new QuizTask(theQuizTask);


                // summary_text sits beside "quiz" in screen_content, not inside it, and it is read
                // only when a quiz exists.
                if(theContent.has("summary_text")) {
                    List<QuizFeedback> summaryArr = new ArrayList<QuizFeedback>();
                    JSONArray theFeedback = theContent.getJSONArray("summary_text");

                    for (int i = 0; i < theFeedback.length(); i++) {
                        JSONObject aFeedback = theFeedback.getJSONObject(i);
                        QuizFeedback aFeedbackItem = new QuizFeedback(aFeedback);
                        summaryArr.add(aFeedbackItem);
                    }

                    // theQuiz is always non-null here because this branch sits inside the quiz
                    // check.
                    theQuiz.setSummaryFeedback(summaryArr);
                }

                // Skipped if a feedback entry throws, so a bad summary leaves the screen with no
                // quiz at all.
                mScreen.setQuiz(theQuiz);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("XXX Error in ContentBuilder");
        }

        return mScreen;

    }

}
