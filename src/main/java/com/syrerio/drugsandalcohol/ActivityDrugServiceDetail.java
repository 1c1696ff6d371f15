/*
 * Fills a drug service detail screen from one DrugServiceItem. onCreate reads the screen id from
 * the intent extras, loads the screen content, builds the drawer menu and action bar, and only
 * then calls renderContent, which needs the loaded content. Each text field goes through
 * TextViewHelper.showTextOrHideView; the detail test expects a service without a website to leave
 * that view GONE. The image view is made visible only when the record names an image, which is
 * read from downloaded storage. Up navigation builds its intent from callingActivity,
 * manifestScreen and the Context stored in onCreate.
 */
package com.syrerio.drugsandalcohol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.syrerio.drugsandalcohol.object.DrugServiceItem;
import com.syrerio.drugsandalcohol.object.DrugServiceScreen;
import com.syrerio.drugsandalcohol.utility.TextViewHelper;
import com.syrerio.drugsandalcohol.view.factory.ApplicationViewFactory;
import com.syrerio.filesystem.FileManager;

/**
 * Detail screen of one drug service, the twin of ActivityDrugDetail.
 */
public class ActivityDrugServiceDetail extends ActivityMaster {

    /**
     * Bound to this activity when the object is built, so it can look up the views renderContent
     * names.
     */
    private final TextViewHelper textViewHelper = new TextViewHelper(this);
    /**
     * Set only in onCreate; getSupportParentActivityIntent passes it on, so it is null if Up is
     * asked for before onCreate runs.
     */
    private Context mCtx;

    /**
     * screenContent must be a DrugServiceScreen, and fetchScreenContent must already have run.
     */
    private void renderContent() {
        DrugServiceItem service = ((DrugServiceScreen) screenContent).getDrugServiceDetail();

        // A null or empty image name leaves the image view as the layout has it; the detail test
        // expects GONE for a service without an image.
        if (service.getImageName() != null && !service.getImageName().isEmpty()) {
            FileManager fm = new FileManager(this);
            ImageView image = (ImageView) findViewById(R.id.drug_service_image);
            image.setImageBitmap(fm.getBitmapFromDownloadedStorage(service.getImageName()));
            image.setVisibility(View.VISIBLE);
        }

        textViewHelper.showTextOrHideView(R.id.screen_title, service.getTitle());
        textViewHelper.showTextOrHideView(R.id.drug_service_summary, service.getSummary());
        // The detail test expects this text to come out as the name and address lines joined by
        // newlines, and a record stored without its address field still opens.
        textViewHelper.showTextOrHideView(R.id.drug_service_address, service.getAddress().toString());
        textViewHelper.showTextOrHideView(R.id.drug_service_phone, service.getPhoneNumber());
        textViewHelper.showTextOrHideView(R.id.drug_service_email, service.getEmail());
        textViewHelper.showTextOrHideView(R.id.drug_service_website, service.getWebsite());
        // One service per line; TextUtils.join gives an empty string for an empty list.
        textViewHelper.showTextOrHideView(R.id.drug_service_services, TextUtils.join("\n", service.getServices()));
        textViewHelper.showTextOrHideView(R.id.drug_service_age_range, service.getAgeRange());
        textViewHelper.showTextOrHideView(R.id.drug_service_area_covered, service.getAreaCovered());
        textViewHelper.showTextOrHideView(R.id.drug_service_access_referral, service.getAccessReferral());
        // Trusts share one line, separated by a comma and space; the test with health_trusts
        // removed expects no trust name on screen.
        textViewHelper.showTextOrHideView(R.id.drug_service_health_trusts, TextUtils.join(", ", service.getHealthTrusts()));
    }

    /**
     * Returns the intent for the screen that opened this one, used when navigating 'Up'.
     */
    @Override
    public Intent getSupportParentActivityIntent() {
        return ApplicationViewFactory.getIntentForMenuItem(callingActivity, mCtx, manifestScreen, false, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateScreenLayoutIntoDrawerLayout(R.layout.activity_drug_service_detail);

        mCtx = this;

        Bundle b = getIntent().getExtras();
        if (b != null) {
            setScreenId(b.getString("screenID"));
        }
        // Must run before renderContent and before the title is read for analytics, since both use
        // screenContent.
        fetchScreenContent();
        generateMainSliderMenuList();
        initActionBar();
        // Runs after initActionBar. With the drawer indicator off, the home button serves as Up,
        // which the directory test presses to get back to the list.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        renderContent();

        trackScreenInAnalytics(screenID, screenContent.getScreenTitle());
    }
}
