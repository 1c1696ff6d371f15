/*
 * Builds a content screen from the loaded screen content, in the order onCreate calls the steps:
 * title, start text, then rich text, any card deck and credit sponsor images all in one container,
 * then the checklist or quiz fragment, the additional activities, the links and the end text or a
 * hidden footer. The checklist fragment reports its tick count back through setTextViewProgress,
 * and the quiz fragment renders through the public richTextRenderer. A fragment is added only on a
 * fresh start; on recreation the fragment manager brings back the one already there.
 */
package com.syrerio.drugsandalcohol;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrerio.drugsandalcohol.fragments.FragmentChecklist;
import com.syrerio.drugsandalcohol.fragments.FragmentQuiz;
import com.syrerio.drugsandalcohol.object.CheckListTickScreen;
import com.syrerio.drugsandalcohol.object.CreditScreen;
import com.syrerio.drugsandalcohol.object.QuizScreen;
import com.syrerio.drugsandalcohol.richtext.ContentImage;

/**
 * Content screen for content, card, credit, checklist, quiz and unknown screen types. It shows the
 * title, start text, rich text content, the card deck, sponsor images, the checklist or quiz
 * fragment, the activities and links sections and the end text.
 */
public class ActivityScreenContent extends ActivityMaster {

    /**
     * Public because the quiz fragment renders its questions and feedback through it.
     */
    public final RichTextRenderer richTextRenderer = new RichTextRenderer(this);

    private void displayScreenContent() {
        // Rich text, cards and sponsor images all go into this one container, in that order, so
        // sponsors always follow the deck.
        ViewGroup contentLayout = (ViewGroup) findViewById(R.id.additional_home_content_table_layout);
        richTextRenderer.renderRichTextItems(screenContent.getScreenContentItems(), contentLayout);
        if (screenContent.getDeck() != null) {
            new CardRenderer(this).renderDeck(contentLayout, screenContent.getDeck());
        }
        if (screenContent instanceof CreditScreen) {
            // Each sponsor entry is cast to String and rendered as a ContentImage with only a
            // name; the credit test expects one image view with a drawable for each of its two
            // sponsors.
            for (Object imageName : ((CreditScreen) screenContent).getSponsorImages()) {
                richTextRenderer.renderRichTextItem(contentLayout, new ContentImage((String) imageName, null, null));
            }
        }
    }

    /**
     * Checklist screens get the checklist fragment, quiz screens with a quiz the quiz fragment. A
     * screen that is recreated gets back the fragment it had.
     */
    private void displayTaskFragment() {
        // Any other screen type, and a quiz screen whose quiz is null, gets no fragment and leaves
        // fragment_container empty.
        Fragment fragment = null;
        if (screenContent instanceof CheckListTickScreen) {
            fragment = new FragmentChecklist(screenContent);
        } else if (screenContent instanceof QuizScreen && ((QuizScreen) screenContent).getQuiz() != null) {
            fragment = new FragmentQuiz(screenContent);
        }
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    /**
     * Called by the checklist fragment with the number of ticked items.
     */
    public void setTextViewProgress(int numberOfChecks) {
        TextView progress = (TextView) findViewById(R.id.textViewProgress);
        // The count fills the checklist_progress format; the tests read "2 ticked" after two taps.
        progress.setText(getString(R.string.checklist_progress, numberOfChecks));
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateScreenLayoutIntoDrawerLayout(R.layout.activity_screen_content);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            setScreenId(extras.getString("screenID"));
        }

        fetchScreenContent();
        generateMainSliderMenuList();
        mTitle = screenContent.getScreenTitle();
        showTextView(R.id.screen_title, mTitle);
        displayStartText();
        displayScreenContent();
        // A non-null state means the activity is being recreated and its fragment is restored for
        // it; adding another would show two checklists, which the recreate check in the checklist
        // test rules out.
        if (savedInstanceState == null) {
            displayTaskFragment();
        }
        displayAdditionalActivities();
        displayLinkContent();
        // A null end text hides the footer view instead of leaving it blank.
        if (screenContent.getScreenEndText() != null) {
            displayEndText();
        } else {
            findViewById(R.id.home_footer_text).setVisibility(View.GONE);
        }
        initActionBar();
        trackScreenInAnalytics(screenID, screenContent.getScreenTitle());
    }
}
