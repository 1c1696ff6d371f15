/*
 * Builds a DrugServiceScreen from a service record JSON object. The screen id and display type are
 * required; if either is missing, a ProgrammerMistake escapes to the caller, while the title is
 * optional. The service details come from screen_content.service_data: the text fields are read
 * with optString, the address goes through extractAddress, and the trust and service arrays go
 * through the list helpers, which all tolerate absent keys. Only a missing screen_content or
 * service_data skips the details, and that error is logged rather than thrown.
 */
package com.syrerio.drugsandalcohol.parser;

import android.content.Context;

import com.syrerio.drugsandalcohol.ProgrammerMistake;
import com.syrerio.drugsandalcohol.object.DrugServiceAddress;
import com.syrerio.drugsandalcohol.object.DrugServiceItem;
import com.syrerio.drugsandalcohol.object.DrugServiceScreen;
import com.syrerio.drugsandalcohol.object.Screen;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrugServiceRecordBuilder extends ScreenParserGeneral {

    /**
     * Every address part is optional; absent ones, or all of them when the address is absent,
     * become empty strings.
     */
    private DrugServiceAddress extractAddress(JSONObject addressJSON) {
        // Substituting an empty object lets the same six optString calls run unchanged instead of
        // branching on null.
        if (addressJSON == null) {
            addressJSON = new JSONObject();
        }
        DrugServiceAddress address = new DrugServiceAddress();
        address.setAdministrativeArea(addressJSON.optString("administrative_area"));
        address.setLocality(addressJSON.optString("locality"));
        address.setOrganisationName(addressJSON.optString("organisation_name"));
        address.setPostalCode(addressJSON.optString("postal_code"));
        address.setPremise(addressJSON.optString("premise"));
        address.setThoroughfare(addressJSON.optString("thoroughfare"));
        return address;
    }


    /**
     * Copies each entry as a string. Unreadable entries are logged and skipped, so the list can be
     * shorter than the array; an absent array gives an empty list.
     */
    private List extractHealthTrusts(DrugServiceItem item, JSONArray jsonArray) {
        if (jsonArray == null) {
            return new ArrayList();
        }
        // Sized to the array length, which is the most entries it can receive.
        List<String> trusts = new ArrayList<>(jsonArray.length());
        for (int i=0; i < jsonArray.length(); i++) {
            try {
                trusts.add(jsonArray.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return trusts;
    }

    /**
     * Service is an inner class, so each one is created on the given item. Bad entries and an
     * absent array are handled as in extractHealthTrusts.
     */
    private List extractServices(DrugServiceItem item, JSONArray jsonArray) {
        if (jsonArray == null) {
            return new ArrayList();
        }
        List<DrugServiceItem.Service> services = new ArrayList<>(jsonArray.length());
        for (int i=0; i < jsonArray.length(); i++) {
            try {
                DrugServiceItem.Service s = item.new Service(jsonArray.getString(i));
                services.add(s);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return services;
    }


    @Override
    public Screen screenFromJSON(JSONObject jsonObject, Context context) {
        DrugServiceScreen mDrugServiceScreen = new DrugServiceScreen();

        try {
            // The id is checked first, so a record missing both the id and the type reports the
            // id.
            mDrugServiceScreen.setScreenId(jsonObject.getString("screen_id"));
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ProgrammerMistake("This Service Record JSON doesn't have a Screen ID");
        }

        try {
            // The method declares no checked exceptions, so ProgrammerMistake must be unchecked
            // and ends the parse for the caller.
            mDrugServiceScreen.setType(jsonObject.getString("screen_display_type"));
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ProgrammerMistake("This Service Record JSON doesn't have a type");
        }

        // optString gives an empty string when screen_title is absent, so the title is never null.
        String title = jsonObject.optString("screen_title");

        mDrugServiceScreen.setScreenTitle(title);

        DrugServiceItem drugServiceItem = new DrugServiceItem();

        try {
            // Both lookups are required; if either fails, setDrugServiceDetail is skipped and the
            // screen keeps only its id, type and title.
            JSONObject sc = jsonObject.getJSONObject("screen_content");
            JSONObject serviceData = sc.getJSONObject("service_data");
            drugServiceItem.setAccessReferral(serviceData.optString("access_referral"));
            // optJSONObject returns null when address_field is absent or not an object, and
            // extractAddress turns that into an all-empty address.
            drugServiceItem.setAddress(extractAddress(serviceData.optJSONObject("address_field")));
            drugServiceItem.setAgeRange(serviceData.optString("age_range"));
            drugServiceItem.setAreaCovered(serviceData.optString("area_covered"));
            drugServiceItem.setEmail(serviceData.optString("email"));
            // optJSONArray returns null for an absent or non-array value, which the helper turns
            // into an empty list.
            drugServiceItem.setHealthTrusts(extractHealthTrusts(drugServiceItem, serviceData.optJSONArray("health_trusts")));
            drugServiceItem.setPhoneNumber(serviceData.optString("phone_number"));
            // Services are created on drugServiceItem, the same item the list is stored on.
            drugServiceItem.setServices(extractServices(drugServiceItem, serviceData.optJSONArray("services_list")));
            drugServiceItem.setSummary(serviceData.optString("summary"));
            drugServiceItem.setTitle(serviceData.optString("title"));
            drugServiceItem.setWebsite(serviceData.optString("website"));
            drugServiceItem.setImageName(serviceData.optString("image"));

            // Reached whenever both lookups succeed, because none of the field reads above can
            // throw.
            mDrugServiceScreen.setDrugServiceDetail(drugServiceItem);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mDrugServiceScreen;
    }
}
