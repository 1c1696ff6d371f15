/*
 * Turns a ContentCardDeck into either an accordion view or a paged card view and appends it to a
 * given ViewGroup. A single card can also be shown as one accordion entry.
 */
package com.syrerio.drugsandalcohol;

import android.content.Context;
import android.view.ViewGroup;

import com.syrerio.drugsandalcohol.richtext.Card;
import com.syrerio.drugsandalcohol.richtext.ContentCardDeck;
import com.syrerio.drugsandalcohol.view.styling.ContentAccordionView;
import com.syrerio.drugsandalcohol.view.styling.ContentCardPagerView;

public class CardRenderer {
    private final Context mCtx;

    public CardRenderer(Context context) {
        this.mCtx = context;
    }

    private void displayAccordionDeck(ContentCardDeck deck, ViewGroup tableLayout) {
        ContentAccordionView ac = new ContentAccordionView();
        ac.buildView(deck, mCtx);
        tableLayout.addView(ac.getView());
    }

    void displayAccordionItem(Card card, ViewGroup layoutRef) {
        ContentAccordionView ac = new ContentAccordionView();
        // buildCardView builds the view for one card, not for a whole deck.
        ac.buildCardView(card, mCtx);
        layoutRef.addView(ac.getView());
    }

    void displaySliderDeck(ContentCardDeck deck, ViewGroup layoutRef) {
        ContentCardPagerView ac = new ContentCardPagerView();
        ac.buildView(deck, mCtx);
        layoutRef.addView(ac.getView());
    }

    public void renderDeck(ViewGroup vgRef, ContentCardDeck deck) {
        // The type is matched exactly and case-sensitively. Any value other than "accordion" or
        // "slider" adds nothing, and a null type throws from equals.
        if (deck.getType().equals("accordion")) {
            displayAccordionDeck(deck, vgRef);
        } else if (deck.getType().equals("slider")) {
            displaySliderDeck(deck, vgRef);
        }
    }

}
