/*
 * Directory filter that keeps an item when the drug-service screen fetched by the item's id lists
 * the chosen health trust. That screen must be a DrugServiceScreen, or the cast throws.
 */
package com.syrerio.drugsandalcohol;

import android.content.Context;

import com.syrerio.component.directory.DirectoryItem;
import com.syrerio.component.directory.ItemFilter;
import com.syrerio.drugsandalcohol.object.DrugServiceScreen;
import com.syrerio.drugsandalcohol.view.factory.ApplicationManager;

public class DrugServiceHealthTrustFilter implements ItemFilter {
    public final Context mCtx;
    public String mMatchString;

    public DrugServiceHealthTrustFilter(Context ctx) {
        mCtx = ctx;
    }

    public boolean isMatch (DirectoryItem item) {
        ApplicationManager am = new ApplicationManager();
        DrugServiceScreen screen = (DrugServiceScreen) am.getScreenContentFromAssetFile(mCtx, item.getId());
        // setMatchObject must run first, because until then mMatchString is null. Each call does a
        // fresh screen lookup for the item.
        return screen.getDrugServiceDetail().getHealthTrusts().contains(mMatchString);
    }

    public void setMatchObject(Object matchObject ) {
        mMatchString = matchObject.toString();
    }
}
