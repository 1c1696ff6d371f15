/*
 * Converts a JSON object holding a card_content array and a layout_type into a ContentCardDeck.
 * Each array entry is checked in turn. An entry whose type is "plain" becomes a PlainCard, an
 * entry carrying text_a or text_b becomes a PairedCard, and any other entry is skipped. Card text
 * arrays are turned into content through RichTextParser.parse. Any JSONException propagates to the
 * caller, so a single bad card yields no deck at all.
 */
package com.syrerio.drugsandalcohol.parser;

import com.syrerio.drugsandalcohol.richtext.ContentCardDeck;
import com.syrerio.drugsandalcohol.richtext.PairedCard;
import com.syrerio.drugsandalcohol.richtext.PlainCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardParser extends RichTextParser {
    public static ContentCardDeck parse(JSONObject jsonObject) throws JSONException {
        JSONArray cardContentArr = jsonObject.getJSONArray("card_content");
        // Read before the loop, so a missing layout_type fails before any card is parsed.
        String layoutType = jsonObject.getString("layout_type");
        List textItems = new ArrayList<>();
        List theCards = new ArrayList<>();
        String cardType;

        for (int i = 0; i < cardContentArr.length(); i++) {
            JSONObject cardContent = cardContentArr.getJSONObject(i);
            // Each entry needs a "type" key, even a paired card, because it is read before the
            // branch is chosen.
            cardType = cardContent.getString("type");

            if(cardType.equals("plain")) {
                //It's a plain card
                JSONArray plainText = cardContent.getJSONArray("card_text");

                PlainCard plainCard_ = new PlainCard();
                plainCard_.setTitle(cardContent.getString("title"));
                // The card's layout type is taken from its "type" value, which on this branch is
                // always "plain".
                plainCard_.setLayoutType(cardContent.getString("type"));
                plainCard_.setCardContent(RichTextParser.parse(plainText));

                theCards.add(plainCard_);
            }else if(cardContent.has("text_b") || cardContent.has("text_a")) {
                //It's a paired Card
                PairedCard pairedCard_ = new PairedCard();
                pairedCard_.setTitleA(cardContent.getString("title_a"));
                pairedCard_.setTitleB(cardContent.getString("title_b"));

                JSONArray linkedTextLeft = cardContent.getJSONArray("text_a");
                JSONArray linkedTextRight = cardContent.getJSONArray("text_b");

                List contentLeft = RichTextParser.parse(linkedTextLeft);
                List contentRight = RichTextParser.parse(linkedTextRight);

                pairedCard_.setTextA(contentLeft);
                pairedCard_.setTextB(contentRight);

                theCards.add(pairedCard_);
            }
        }

        ContentCardDeck curDeck = new ContentCardDeck();
        // The deck gets the top-level layout_type; the cards' own types do not affect it.
        curDeck.setType(layoutType);
        curDeck.setCards(theCards);

        return curDeck;
    }
}
