/*
 * Shows a ContentCardDeck of PairedCards one card at a time, each with two titled rich-text
 * columns, a "current / total" counter and previous/next image buttons. buildView inflates
 * widget_card_pager, and attachWidgets looks up the views, wires the buttons and shows the first
 * card. Each button changes cardPagerPosition and calls displayContent, which re-renders both
 * columns and plays a slide animation. During the animation the columns are pinned to their
 * earlier heights, and they are released when it ends.
 */
package com.syrerio.drugsandalcohol.view.styling;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrerio.drugsandalcohol.R;
import com.syrerio.drugsandalcohol.RichTextRenderer;
import com.syrerio.drugsandalcohol.richtext.ContentCardDeck;
import com.syrerio.drugsandalcohol.richtext.ContentItem;
import com.syrerio.drugsandalcohol.richtext.PairedCard;

import java.util.List;

public class ContentCardPagerView implements ContentItemView {

	/**
	 * Tells displayContent which animation to play: none, translate_rl for a step back, or
	 * translate_lr for a step forward.
	 */
	protected static final int MOVE_CARD_NO_ANIMATION = 0;
	protected static final int MOVE_CARD_LEFT = 1;
	protected static final int MOVE_CARD_RIGHT = 2;
	
	View view;
	LinearLayout linearLayoutContainer;
	Context mCtx;
	List cards;

	/**
	 * Zero-based index into cards, always kept between 0 and cards.size() - 1 by the two show
	 * methods.
	 */
	int cardPagerPosition = 0;

	ImageView buttonPrevious;
	ImageView buttonNext;
	TextView textViewCurrentPosition;
	TextView textViewTotalPositions;
	LinearLayout textALayout;
	LinearLayout textBLayout;

	Animation cardAnimation;

	/**
	 * Needs linearLayoutContainer to be inflated already. Its last step draws card 0, so the deck
	 * must hold at least one card.
	 */
	private void attachWidgets () {

		// Attach widgets.
		this.textALayout = (LinearLayout)this.linearLayoutContainer.findViewById(R.id.widget_card_pager_text_a);
		this.textBLayout = (LinearLayout)this.linearLayoutContainer.findViewById(R.id.widget_card_pager_text_b);
		this.textViewCurrentPosition = (TextView)this.linearLayoutContainer.findViewById(R.id.widget_card_pager_position_current);
		this.textViewTotalPositions = (TextView)this.linearLayoutContainer.findViewById(R.id.widget_card_pager_position_total);
		this.buttonPrevious = (ImageView)this.linearLayoutContainer.findViewById(R.id.widget_card_pager_nav_button_prev);
		this.buttonPrevious.setOnClickListener(new OnClickListener() {
		
			public void onClick(View v) {
				showPreviousCard();
			}
		});

		this.buttonNext = (ImageView)this.linearLayoutContainer.findViewById(R.id.widget_card_pager_nav_button_next);
		this.buttonNext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showNextCard();
			}
		});

		// Load up the content.
		this.displayContent(ContentCardPagerView.MOVE_CARD_NO_ANIMATION);

	}

	private void displayContent (int positionMove) {

		// Keep the current column height while the content is replaced.
		int heightCol1 = this.textALayout.getHeight();
		int heightCol2 = this.textBLayout.getHeight();

		// Remove children before adding them back in to update dimensions.
		this.textALayout.removeAllViews();
		this.textBLayout.removeAllViews();

		PairedCard pairedCard = (PairedCard)this.cards.get(this.cardPagerPosition);

		// Update the position texts.
		this.textViewCurrentPosition.setText(String.valueOf(this.cardPagerPosition + 1));
		this.textViewTotalPositions.setText(String.valueOf(this.cards.size()));

		// Update texts.
		((TextView)this.linearLayoutContainer.findViewById(R.id.widget_card_pager_title_a)).setText(pairedCard.getTitleA());
		((TextView)this.linearLayoutContainer.findViewById(R.id.widget_card_pager_title_b)).setText(pairedCard.getTitleB());
		
		// Update content using rich text renderer.
		RichTextRenderer rtr = new RichTextRenderer(mCtx);
		rtr.renderRichTextItems(pairedCard.getTextA(), this.textALayout);
		rtr.renderRichTextItems(pairedCard.getTextB(), this.textBLayout);
		
		// Correct the heights of both div columns.
		if (heightCol1 > 0) {
			this.textALayout.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, heightCol1));

		}
		if (heightCol2 > 0) {
			this.textBLayout.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, heightCol2));

		}
		
		// Animate the layout.
		LinearLayout animatedLayout = (LinearLayout)this.linearLayoutContainer.findViewById(R.id.widget_card_pager_text_container_holder);
		if (positionMove == ContentCardPagerView.MOVE_CARD_RIGHT) {
			// Attach animation.
			cardAnimation = AnimationUtils.loadAnimation(mCtx, R.anim.translate_lr);
			
		} else if (positionMove == ContentCardPagerView.MOVE_CARD_LEFT) {
			// Attach animation.
			cardAnimation = AnimationUtils.loadAnimation(mCtx, R.anim.translate_rl);
			
		}
		// cardAnimation stays null until the first move, so the initial display plays no
		// animation.
		if (cardAnimation != null) {
			cardAnimation.setAnimationListener(new AnimationListener() {

				// When the slide finishes, both columns go back to WRAP_CONTENT and resize to fit
				// the new card.
				@Override
				public void onAnimationEnd(Animation animation) {
					// Let both columns wrap their content again.
					textALayout.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
					textBLayout.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}

				@Override
				public void onAnimationStart(Animation animation) {

				}
				
			});
			animatedLayout.startAnimation(cardAnimation);

		}

		// Change opacity of buttons if first or last.
		if (this.cardPagerPosition == 0) {
			setImageViewAlpha(this.buttonPrevious, 128);
		} else {
			setImageViewAlpha(this.buttonPrevious, 255);

		}
		if (this.cardPagerPosition + 1 == this.cards.size()) {
			setImageViewAlpha(this.buttonNext, 128);
		} else {
			setImageViewAlpha(this.buttonNext, 255);

		}

	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void setImageViewAlpha (ImageView imgView, int alphaVal) {
		// Before Honeycomb, ImageView.setAlpha takes an int from 0 to 255. Later versions take a
		// float from 0 to 1, so 128 becomes 128 / 255 ≈ 0.5.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			imgView.setAlpha(alphaVal);
		} else {
			imgView.setAlpha((float)alphaVal / 255);
		}
	}

	/**
	 * With 3 cards, positions 1 and 2 are reachable, and a tap at position 2 does nothing because
	 * 2 < 2 is false.
	 */
	final void showNextCard () {
		// Check that we can.
		if (this.cardPagerPosition < (this.cards.size() - 1)) {
			this.cardPagerPosition++;
			this.displayContent(ContentCardPagerView.MOVE_CARD_RIGHT);

		}
	}
	
	/**
	 * At position 0 this does nothing, so the index never goes negative.
	 */
	final void showPreviousCard () {
		// Check that we can.
		if (this.cardPagerPosition > 0) {
			this.cardPagerPosition--;
			this.displayContent(ContentCardPagerView.MOVE_CARD_LEFT);
			
		}
	}

	@Override
	public void buildView(ContentItem item, Context context) {
		this.cards = ((ContentCardDeck)item).getCards();
		mCtx = context;

		// Get layout inflater and inflate layout.
		LayoutInflater linkInflater = ((Activity) mCtx).getLayoutInflater();
		// The cast to Activity means the context passed to buildView must be an Activity.
		this.linearLayoutContainer = (LinearLayout)linkInflater.inflate(R.layout.widget_card_pager, null);

		// Attach all elements to local scope.
		this.attachWidgets();

	}

	@Override
	public View getView() {
		return this.linearLayoutContainer;

	}

}
