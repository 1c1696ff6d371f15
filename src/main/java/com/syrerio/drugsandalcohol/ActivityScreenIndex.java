/*
 * Shows an index screen: a ListView of navigation items under a header that holds the title, hero
 * image and intro text. onCreate sets the screen id from the intent, builds the list for that id,
 * then fills in the header pieces. A tap opens the tapped item's screen through
 * startActivityForMenuItem.
 */
package com.syrerio.drugsandalcohol;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.syrerio.drugsandalcohol.adapters.AdapterGroupIndex;
import com.syrerio.drugsandalcohol.object.ActivityItem;
import com.syrerio.drugsandalcohol.object.SubIndexScreen;
import com.syrerio.drugsandalcohol.view.factory.ApplicationManager;
import com.syrerio.filesystem.FileManager;

import java.util.ArrayList;
import java.util.List;

public class ActivityScreenIndex extends ActivityMaster implements OnItemClickListener {
    protected TableLayout tableLayout;
    private ListView listView;

    private void attachWidgets() {
        // Runs after the screen id is set, because the list content is fetched by that id.
        generateIndexScreenMenuList(getScreenContent());
    }

    private void generateIndexScreenMenuList(List list) {
        AdapterGroupIndex adapterGroupIndex = new AdapterGroupIndex(list, this);
        this.listView = (ListView) this.findViewById(android.R.id.list);
        View header = getLayoutInflater().inflate(R.layout.list_index_screen_heading_text, null);
        // The header is added before setAdapter, the order older ListView versions require;
        // passing false keeps the header from being selectable.
        this.listView.addHeaderView(header, null, false);
        this.listView.setAdapter(adapterGroupIndex);
        this.listView.setOnItemClickListener(this);
    }

    private List getScreenContent() {
        Context ctx = this.getApplicationContext();
        ApplicationManager applicationManager = new ApplicationManager();
        SubIndexScreen indexScreen = (SubIndexScreen) applicationManager
                .getScreenContentFromAssetFile(ctx, this.getScreenId());
        List items = new ArrayList();
        items.addAll(indexScreen.getNavigationItems());
        return items;
    }

    private void setRichText() {
        List contentItems = ((SubIndexScreen)screenContent).getIntroText();

        // Intro text is optional; when there is none, the header container stays empty.
        if (contentItems != null) {
            ViewGroup viewGroup = (TableLayout) findViewById(R.id.index_header_container);
            RichTextRenderer renderer = new RichTextRenderer(this);
            renderer.renderRichTextItems(contentItems, viewGroup);
        }
    }

    private void setScreenHeroImage() {
        // The image view is searched through listView, so it is found within the header rows added
        // there; this relies on attachWidgets having run first.
        ImageView heroImage = (ImageView) listView.findViewById(R.id.screen_main_hero_image);
        String heroImageName = screenContent.getScreenHeroImage();
        // An empty image name skips loading, and a missing bitmap leaves the image view unchanged.
        if (!heroImageName.equals("")) {
            FileManager fileManager = new FileManager(this.getApplicationContext());
            Bitmap bmp = fileManager.getBitmapFromDownloadedStorage(heroImageName);
            if (bmp != null)
                heroImage.setImageBitmap(bmp);
        }
    }

    private void setScreenTitle() {
        TextView title = (TextView) this.findViewById(R.id.index_screen_header_text);
        title.setText(this.screenContent.getScreenTitle());
    }

    @Override
    public void onBackPressed() {
        /* Close main menu if it is open */
        if (isMenuOpen) {
            // With the menu flag set, back only clears the flag; otherwise the activity finishes.
            isMenuOpen = false;
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateScreenLayoutIntoDrawerLayout(R.layout.activity_screen_index);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.setScreenId(extras.getString("screenID"));
        }

        attachWidgets();
        this.fetchScreenContent();
        this.generateMainSliderMenuList();
        setScreenTitle();
        setScreenHeroImage();
        setRichText();
        initActionBar();
        trackScreenInAnalytics("Android - " + screenID, screenContent.getScreenTitle());
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        // The AdapterView's adapter wraps the header, so position already counts the header row
        // and getItem returns the matching navigation item without an off-by-one.
        ActivityItem item = (ActivityItem) l.getAdapter().getItem(position);
        this.startActivityForMenuItem(item, this, false);
    }
}
