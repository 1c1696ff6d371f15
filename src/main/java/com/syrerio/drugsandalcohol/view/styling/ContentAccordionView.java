package com.syrerio.drugsandalcohol.view.styling;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrerio.drugsandalcohol.R;
import com.syrerio.drugsandalcohol.RichTextRenderer;
import com.syrerio.drugsandalcohol.richtext.Card;
import com.syrerio.drugsandalcohol.richtext.ContentCardDeck;
import com.syrerio.drugsandalcohol.richtext.ContentItem;
import com.syrerio.drugsandalcohol.richtext.PlainCard;

import java.util.List;

public class ContentAccordionView implements ContentItemView {

	View view;
	LinearLayout linearLayout;
	Context mCtx;
	List cards;

	// The container is the linear layout that will hold all of our cards (Which is a special linear layout that opens up and stuff).
	private LinearLayout container;

	/**
	 * Closes cards through performClick rather than hiding them directly. That way each open
	 * card's own listener resets its tag, text colour and arrow together.
	 */
	final void closeAllOpenCards () {

		// Set all other cards to invisible.
		int childCount = this.container.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View c = this.container.getChildAt(i);
			// Only cards whose tag reads true are clicked. The card being opened still reads false
			// at this point, so it is not closed again.
			if (cardVisibility(c)) {
				// Perform the click function to reset positions correctly.
				c.performClick();

			}
		}
	}

	public void buildCardView (ContentItem item, final Context context) {

		/*** Create AutoCollapse Lists ***/
		final PlainCard card = (PlainCard)item;
		mCtx = context;
		
		// Get typeface
		Typeface font = Typeface.createFromAsset(mCtx.getAssets(), "fonts/HelveticaNeue.ttf");

		// Root layout for this view.
		final LinearLayout topLayout = new LinearLayout(mCtx);
		topLayout.setOrientation(LinearLayout.VERTICAL);
		topLayout.setBackgroundColor(Color.parseColor("#ffffff"));
		LinearLayout.LayoutParams topLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		topLayoutParams.setMargins(0, 5, 0 , 5);
		topLayout.setLayoutParams(topLayoutParams);
		topLayout.setPadding(0, 5, 0, 5);
		
		// Title layout.
		RelativeLayout titleLayout = new RelativeLayout(mCtx);
		titleLayout.setBackgroundColor(Color.parseColor("#EAEAEB"));
		RelativeLayout.LayoutParams  titleLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		titleLayoutParam.addRule(RelativeLayout.ALIGN_LEFT);
		titleLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
		titleLayout.setLayoutParams(titleLayoutParam);
		
		// Title text view.
		final TextView titleTextView = new TextView(mCtx);
		titleTextView.setPadding(20, 10, 20, 10);
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
		titleTextView.setTypeface(font, Typeface.BOLD);
		titleTextView.setTextColor(Color.parseColor("#58585B"));
		titleTextView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		titleTextView.setText(card.getTitle());
		titleTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_arrow_right, 0, 0, 0);
		
		titleLayout.addView(titleTextView);
		topLayout.addView(titleLayout);
		
		// Content layout.
		final LinearLayout contentLayout = new LinearLayout(mCtx);
		contentLayout.setTag(R.id.card_view_visibility, 1);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setBackgroundColor(Color.parseColor("#EAEAEB"));
		contentLayout.setPadding(0, 0, 0, 10);

		// Content text view.
		List rtItems = card.getCardContent();
		
		// Render the card content with the rich text renderer.
		ImageView subItem = new ImageView(mCtx);
		subItem.setPadding(20, 0, 20, 0);
		subItem.setImageResource(R.drawable.icon_arrow_right_card);
		contentLayout.addView(subItem);
		RichTextRenderer rtr = new RichTextRenderer(context);
		rtr.renderRichTextItems(rtItems, contentLayout);
		
		// Add listener to the card that controls the open close functionality.
		topLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The tag is read before it is flipped below. Both branches and the flip therefore
				// see the same pre-click state.
				if (cardVisibility(v)) {
					// Hide it.
					contentLayout.setVisibility(View.GONE);

					// Change the color of the text.
					titleTextView.setTextColor(Color.parseColor("#58585B"));
					titleTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_arrow_right, 0, 0, 0);

				} else {

					// Set all other cards to invisible.
					closeAllOpenCards();

					contentLayout.setVisibility(View.VISIBLE);

					// Color scheme change.
					titleTextView.setTextColor(Color.parseColor("#273996"));
					titleTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_arrow_down, 0, 0, 0);

				}

				// Flips the open state after the UI change. An untagged card (null) counts as
				// closed, so its first click opens it and stores TRUE.
				v.setTag(R.id.card_view_visibility, cardVisibility(v) ? Boolean.FALSE : Boolean.TRUE);

			}
		});

		topLayout.addView(contentLayout);
		// Content starts hidden to match the untagged, closed state read by cardVisibility.
		contentLayout.setVisibility(View.GONE);

		// container is created in buildView, so buildCardView must only run from there, after
		// container exists.
		container.addView(topLayout);

	}

	public void buildView (ContentItem item, final Context context) {

		/*** Create AutoCollapse Lists ***/
		ContentCardDeck cardDeck = (ContentCardDeck)item;
		// Every card must be a PlainCard, because buildCardView casts each one. An empty deck
		// yields an empty container.
		cards = cardDeck.getCards();

		// Define the linear layout for the container to be returned.
		container = new LinearLayout(context);

		// Set vertical linear layout.
		container.setOrientation(LinearLayout.VERTICAL);
		container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// Build up cards.
		for (Card card : (List<Card>)cards) {
			this.buildCardView(card, context);
		
		}

	}

	/**
	 * A view with no tag reads as closed. Any tag that is not a Boolean throws ClassCastException
	 * here.
	 */
	public boolean cardVisibility (View v) {
		Object tmp = v.getTag(R.id.card_view_visibility);
		if (tmp == null) {
			return false;

		}
		return (Boolean)tmp;

	}

	public View getView() {
		return container;

	}

	
}
