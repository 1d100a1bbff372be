/*
 * Holds the strings read from the "noshowlist" array of a JSON object in a serializable list.
 */
package com.calldorado.phone.data_models;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoShowList implements Serializable {

    public final ArrayList<String> noShowList = new ArrayList<String>();

    public static NoShowList fromJson(JSONObject json){

        NoShowList noShowList = new NoShowList();

        // A missing key or a bad element throws a JSONException, which is swallowed. Entries added
        // before the failure are kept, and a missing key gives an empty list.
        try {
            JSONArray jsonArray = json.getJSONArray("noshowlist");
            for (int i = 0; i < jsonArray.length(); i++) {
                noShowList.noShowList.add(jsonArray.getString(i));
            }
        }
        catch (JSONException e){}

        return noShowList;
    }

}
