/*
 * Detail screen for one drug. onCreate places its layout into the shared drawer layout, loads the
 * screen content by id, and builds the drawer menu and action bar. It then fills the views from
 * the content's DrugItem. The drawer indicator is turned off, and Up returns to the screen that
 * opened this one.
 */
package com.syrerio.drugsandalcohol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrerio.drugsandalcohol.object.DrugItem;
import com.syrerio.drugsandalcohol.object.DrugScreen;
import com.syrerio.drugsandalcohol.utility.TextViewHelper;
import com.syrerio.drugsandalcohol.view.factory.ApplicationViewFactory;
import com.syrerio.filesystem.FileManager;

import java.util.List;

public class ActivityDrugDetail extends ActivityMaster  {

    private final TextViewHelper textViewHelper = new TextViewHelper(this);
    /**
     * Set in onCreate; getSupportParentActivityIntent relies on it.
     */
    private Context mCtx;

	private void renderContent() {
        // The loaded screen must be a DrugScreen, or the cast fails.
        DrugItem drugDetail = ((DrugScreen)screenContent).getDrugDetail();

        // The icon is shown only when an image name is present; otherwise the view keeps its
        // layout visibility.
        if(drugDetail.getImageName() != null && !drugDetail.getImageName().isEmpty()) {
            FileManager fm = new FileManager(this);
            ImageView drugIcon = (ImageView) findViewById(R.id.drug_icon);
            drugIcon.setImageBitmap(fm.getBitmapFromDownloadedStorage(drugDetail.getImageName()));
            drugIcon.setVisibility(View.VISIBLE);
        }


		// The title must be non-null. It is upper-cased and shown in two views.
		textViewHelper.showTextOrHideView(R.id.screen_title, drugDetail.getTitle().toUpperCase());

		textViewHelper.showTextOrHideView(R.id.drug_scientific_name, drugDetail.getScientificName());

        textViewHelper.showTextOrHideView(R.id.drug_streetnames, drugDetail.getStreetNamesAsString());

        textViewHelper.showTextOrHideView(R.id.drug_effects, drugDetail.getEffects());

        textViewHelper.showTextOrHideView(R.id.drug_form_use, drugDetail.getFormAndUse());

        textViewHelper.showTextOrHideView(R.id.drug_risks, drugDetail.getRisks());

        textViewHelper.showTextOrHideView(R.id.drug_detail_name_txtview, drugDetail.getTitle().toUpperCase());

        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.drug_detail_list_count_group);
        View inflatedView;
        int factNumber = 0;
        for(DrugItem.Fact fact : (List<DrugItem.Fact>) drugDetail.getFacts()) {
            // Numbering starts at 1: the first fact gets "1.", the second "2.".
            factNumber++;
            inflatedView = getLayoutInflater().inflate(R.layout.drug_detail_number_row, viewGroup, false);
            ((TextView)inflatedView.findViewById(R.id.drug_detail_number)).setText(Integer.toString(factNumber) + ".");
            ((TextView)inflatedView.findViewById(R.id.drug_detail_count_text)).setText(fact.toString());
            viewGroup.addView(inflatedView);
        }
	}

    /**
     * Returns the intent for the activity that called this screen,
     * used when navigating 'Up'.
     */
    @Override
    public Intent getSupportParentActivityIntent() {
        // Rebuilds the caller's intent from callingActivity, which ActivityMaster.onCreate reads
        // from the extras. It passes closePossible false and no current screen item.
        return ApplicationViewFactory.getIntentForMenuItem(callingActivity, mCtx, manifestScreen, false, null);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        inflateScreenLayoutIntoDrawerLayout(R.layout.activity_drug_detail);

        mCtx = this;

		Bundle b = getIntent().getExtras();
		if(b != null) {
			setScreenId(b.getString("screenID"));
		}
		// Content must be fetched before rendering. The slider list must be built before
		// initActionBar creates the drawer adapter from it.
		fetchScreenContent();
        generateMainSliderMenuList();
		initActionBar();
        // Must follow initActionBar, which creates mDrawerToggle.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        renderContent();

        trackScreenInAnalytics(screenID, screenContent.getScreenTitle());
	}

}
