/*
 * Builds the on-screen row for a rich-text link item and opens the link when it is tapped.
 * buildView inflates the link layout, fills its text view from the ContentLink and keeps the
 * result in mView, which getView then returns, so buildView must run first. A tap goes to
 * linkViewClick. That method opens "document" links as a local file shared through a FileProvider,
 * and sends every other link to whatever app handles its href.
 */
package com.syrerio.drugsandalcohol.view.styling;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.syrerio.drugsandalcohol.R;
import com.syrerio.drugsandalcohol.richtext.ContentItem;
import com.syrerio.drugsandalcohol.richtext.ContentLink;

import java.io.File;

public class ContentLinkView implements ContentItemView {

    /**
     * Set only by buildView, so it is null until that has run.
     */
    protected View mView;

    @Override
    public void buildView(final ContentItem item, final Context context) {

        View v = ((LayoutInflater) context
                  .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                 .inflate(R.layout.layout_link, null);

        // The divider stays visible only for footer links; every other placement hides it.
        if (((ContentLink) item).getPlacement() != ContentLink.LinkPlacement.FOOTER) {
            v.findViewById(R.id.hr).setVisibility(View.GONE);
        }

        TextView tv = (TextView) v.findViewById(R.id.linkText);
        tv.setText(((ContentLink) item).getLinkText());
        tv.setTypeface(null, Typeface.BOLD);
        // The href is stored on the view's tag so that the non-document branch of linkViewClick
        // can read it back.
        tv.setTag(((ContentLink) item).getLinkHref());
        tv.setClickable(true);

        final TextView textView = tv;
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkViewClick(context, textView, (ContentLink) item);
            }
        });

        mView = v;

    }

    @Override
    public View getView() {
        return mView;
    }

    /**
     * A document is looked for in the app's files directory under the last path segment of its
     * href, so ".../docs/guide.pdf" maps to files/guide.pdf. The file is not checked to exist
     * before it is opened.
     */
    protected void linkViewClick(Context context, TextView tv, ContentLink link) {
        if (link.getLinkType().equalsIgnoreCase("document")) {
            String url = link.getLinkHref();
            String filename = url.substring(url.lastIndexOf('/') + 1);

            File destFile = new File(context.getFilesDir(), filename);

            String authorityName = context.getResources().getString(R.string.authorityName);
            Uri uri = FileProvider.getUriForFile(context,
                      authorityName, destFile);

            context.grantUriPermission(authorityName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
            // The MIME type comes from the extension of the content URI, which has the same file
            // name as the local file; an extension the map does not know gives a null type.
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            intent.setDataAndType(uri, mimetype);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);

        } else {
            // The tag holds the href that buildView stored, so the link's own href and the tag
            // agree.
            String url = tv.getTag().toString();
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
