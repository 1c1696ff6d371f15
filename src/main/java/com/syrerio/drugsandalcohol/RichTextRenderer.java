/*
 * Renders a list of rich-text content items into a ViewGroup. renderRichTextItems walks the list
 * in order, and renderRichTextItem picks a styling view by each item's runtime type. Each display
 * method builds that view with the stored context and appends it, so list order is on-screen
 * order. List items are expanded into one bullet view per entry.
 */
package com.syrerio.drugsandalcohol;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syrerio.drugsandalcohol.object.ActivityItem;
import com.syrerio.drugsandalcohol.richtext.ContentActivityLink;
import com.syrerio.drugsandalcohol.richtext.ContentHeading;
import com.syrerio.drugsandalcohol.richtext.ContentImage;
import com.syrerio.drugsandalcohol.richtext.ContentItem;
import com.syrerio.drugsandalcohol.richtext.ContentLink;
import com.syrerio.drugsandalcohol.richtext.ContentListitem;
import com.syrerio.drugsandalcohol.richtext.ContentText;
import com.syrerio.drugsandalcohol.view.styling.ActivityLinkView;
import com.syrerio.drugsandalcohol.view.styling.ContentActivityLinkView;
import com.syrerio.drugsandalcohol.view.styling.ContentBulletView;
import com.syrerio.drugsandalcohol.view.styling.ContentHeadingView;
import com.syrerio.drugsandalcohol.view.styling.ContentImageView;
import com.syrerio.drugsandalcohol.view.styling.ContentLinkInlineIconView;
import com.syrerio.drugsandalcohol.view.styling.ContentLinkView;
import com.syrerio.drugsandalcohol.view.styling.ContentTextView;

import java.util.Iterator;
import java.util.List;

public class RichTextRenderer {
    /**
     * Passed to every styling view's buildView; subclasses can read it too.
     */
    protected Context mCtx;

    public RichTextRenderer(Context ctx) {
        this.mCtx = ctx;
    }

    /**
     * Protected display methods can be overridden by a subclass to restyle one content type while
     * keeping the dispatch in renderRichTextItem.
     */
    protected void displayBulletedItem(ContentText contentText, ViewGroup tableLayout) {

        ContentBulletView bulletView = new ContentBulletView();
        bulletView.buildView(contentText, this.mCtx);
        View view = bulletView.getView();
        tableLayout.addView(view);

    }

    void displayContentlist(ContentListitem contentListitem, ViewGroup viewGroup) {
        // Each entry becomes its own ContentText that shares the list item's attributes, then gets
        // a bullet view. Example: a list item with three entries appends three bullet rows in
        // entry order, and a count of 0 appends nothing.
        int countOfListitems = contentListitem.getCountOfListitems();
        for (int i = 0; i < countOfListitems; i++) {
            ContentText text = new ContentText();
            text.setFormattedText(contentListitem.getTextForListItem(i));
            text.setAttributes(contentListitem.getAttributes());
            this.displayBulletedItem(text, viewGroup);
        }
    }

    protected void displayHeaderItem(ContentHeading contentText, ViewGroup tableLayout) {
        ContentHeadingView headingView = new ContentHeadingView();
        headingView.buildView(contentText, this.mCtx);
        View view = headingView.getView();
        tableLayout.addView(view);
    }

    protected void displayImageItem(ContentImage contentImage, ViewGroup tableLayout) {
        ContentImageView contentImageView = new ContentImageView();
        contentImageView.buildView(contentImage, this.mCtx);
        View view = contentImageView.getView();
        tableLayout.addView(view);
    }

    void displayInLineActivityLink(ContentActivityLink contentActivityLink,
                                   ViewGroup tableLayout) {
        ContentActivityLinkView ad = new ContentActivityLinkView();
        ad.buildView(contentActivityLink, mCtx);
        tableLayout.addView(ad.getView());
    }

    void displayInlineActivityItem(ActivityItem item, ViewGroup tableLayout) {
        ActivityLinkView activityLinkView = new ActivityLinkView();
        activityLinkView.buildView(item, this.mCtx);
        tableLayout.addView(activityLinkView.getView());
    }

    protected void displayInlineLinkItem(ContentLink contentLink, ViewGroup tableLayout) {
        ContentLinkInlineIconView inlineIconView = new ContentLinkInlineIconView();
        inlineIconView.buildView(contentLink, this.mCtx);
        View view = inlineIconView.getView();
        tableLayout.addView(view);
    }

    protected void displayLinkItem(ContentLink contentLink, ViewGroup tableLayout) {
        ContentLinkView inlineIconView = new ContentLinkView();
        inlineIconView.buildView(contentLink, this.mCtx);
        View view = inlineIconView.getView();
        tableLayout.addView(view);
    }

    protected void displayTextItem(ContentText contentText, ViewGroup tableLayout) {

        ContentTextView textView = new ContentTextView();
        textView.buildView(contentText, this.mCtx);
        View view = textView.getView();
        tableLayout.addView(view);

    }

    /**
     * Public, so callers can append a single item without wrapping it in a list.
     */
    public void renderRichTextItem(ViewGroup layoutRef, ContentItem item) {
        // ContentListitem is tested before ContentText, so an item matching both is rendered as a
        // bulleted list. ContentLink items get the inline-icon link view, and an item of any
        // unmatched type adds no view.
        if (item instanceof ContentListitem) {
            displayContentlist((ContentListitem) item, layoutRef);
        } else if (item instanceof ContentText) {
            this.displayTextItem((ContentText) item, layoutRef);
        } else if (item instanceof ContentImage) {
            this.displayImageItem((ContentImage) item, layoutRef);
        } else if (item instanceof ContentLink) {
            this.displayInlineLinkItem((ContentLink) item, layoutRef);
        } else if (item instanceof ActivityItem) {
            this.displayInlineActivityItem((ActivityItem) item, layoutRef);
        } else if (item instanceof ContentHeading) {
            this.displayHeaderItem((ContentHeading) item, layoutRef);
        } else if (item instanceof ContentActivityLink) {
            this.displayInLineActivityLink((ContentActivityLink) item, layoutRef);
        }

    }

    public void renderRichTextItems(List richTextItems, ViewGroup layoutRef) {
        // A null list renders nothing, and every element must be a ContentItem or the cast throws.
        if (richTextItems != null) {
            Iterator itr = richTextItems.iterator();
            while (itr.hasNext()) {
                // Elements are appended one by one in iteration order; an exception from one item
                // stops the rest from being added.
                ContentItem item = (ContentItem) itr.next();
                renderRichTextItem(layoutRef, item);
            }
        }
    }
}
