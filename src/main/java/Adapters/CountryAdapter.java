/*
 * Lists Country items in rows built by ArrayAdapter from the resource passed to the constructor,
 * then overwrites the register_country_name text of each row. For caller types 3 and 4, nine known
 * country names are replaced by language names from string resources. Any other type, and any
 * unmatched name, shows the country name itself.
 */
package Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.kostas.iqtaxi.R;

import java.util.ArrayList;

import objects.Country;

public class CountryAdapter extends ArrayAdapter<Country> {
    /**
     * This is the same list given to super, so position indexes the items the base adapter binds.
     */
    private ArrayList<Country> countries;
    /**
     * Fixed for the adapter's life; the constructor unboxes an Integer into it, so a null
     * callerType throws NullPointerException there.
     */
    private int type;

    public CountryAdapter(Context context, int textViewResourceId, ArrayList<Country> countries, Integer callerType) {
        super(context, textViewResourceId, countries);
        this.countries = countries;
        this.type = callerType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        // The base adapter inflates or reuses the row and sets its text from the item; the code
        // below then replaces that label.
        v = super.getView(position, convertView, parent);
        Country c = countries.get(position);
        // A null item, or a row without register_country_name, is returned exactly as the base
        // adapter bound it.
        if (c != null) {
            TextView cName = v.findViewById(R.id.register_country_name);
            if (cName != null) {
                String name = c.getName();
                // Defaults to the raw name, so unmatched names and other types show it unchanged.
                CharSequence country = name;
                switch (type) {
                    case 3: {
                        // Matching lowercases the name first, so "Greece" and "GREECE" both show
                        // R.string.greek; a name such as "Great Britain" matches no case and stays
                        // as it is.
                        switch (name.toLowerCase()) {
                            case "greece": country = getContext().getResources().getText(R.string.greek); break;
                            case "united kingdom": country = getContext().getResources().getText(R.string.english); break;
                            case "united states": country = getContext().getResources().getText(R.string.englishUS); break;
                            case "saudi arabia": country = getContext().getResources().getText(R.string.arabian); break;
                            case "spain": country = getContext().getResources().getText(R.string.spanish); break;
                            case "romania": country = getContext().getResources().getText(R.string.romanian); break;
                            case "bulgaria": country = getContext().getResources().getText(R.string.bulgarian); break;
                            case "germany": country = getContext().getResources().getText(R.string.german); break;
                            case "turkey": country = getContext().getResources().getText(R.string.turkish); break;
                        }
                    }
                    break;
                    // Case 4 repeats the same nine mappings as case 3, so both types show
                    // identical text only while the two lists are edited together.
                    case 4: {
                        switch (name.toLowerCase()) {
                            case "greece": country = getContext().getResources().getText(R.string.greek); break;
                            case "united kingdom": country = getContext().getResources().getText(R.string.english); break;
                            case "united states": country = getContext().getResources().getText(R.string.englishUS); break;
                            case "saudi arabia": country = getContext().getResources().getText(R.string.arabian); break;
                            case "spain": country = getContext().getResources().getText(R.string.spanish); break;
                            case "romania": country = getContext().getResources().getText(R.string.romanian); break;
                            case "bulgaria": country = getContext().getResources().getText(R.string.bulgarian); break;
                            case "germany": country = getContext().getResources().getText(R.string.german); break;
                            case "turkey": country = getContext().getResources().getText(R.string.turkish); break;
                        }
                    }
                    break;
                    default:
                    break;

                }  // end switch
                // Set on every bind, so a recycled row never keeps a previous item's label.
                cName.setText(country);
            }
        }
        return v;
    }
}
