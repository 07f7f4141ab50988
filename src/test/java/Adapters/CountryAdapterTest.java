/*
 * checks the text CountryAdapter shows in each row for different type values, with the same three
 * countries each time.
 */
package Adapters;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.example.kostas.iqtaxi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import objects.Country;

@RunWith(RobolectricTestRunner.class)
public class CountryAdapterTest {
    private final Activity activity = Rows.activity();

    /**
     * each call lays out a new list that replaces the previous one in the activity; each row view
     * is itself the TextView checked.
     */
    private void check(int type, String... names) {
        ListView list = Rows.show(activity, new CountryAdapter(activity, R.layout.country_row, new ArrayList<>(Arrays.asList(
                new Country("Greece"), new Country("United States"), new Country("France"))), type));
        for (int row = 0; row < names.length; row++) {
            assertEquals(names[row], ((TextView) list.getChildAt(row)).getText().toString());
        }
    }

    @Test
    public void caller_types_3_and_4_show_languages_of_listed_countries() {
        // types 3 and 4 are expected to show a language for Greece and the United States but
        // France's name unchanged, while type 1 shows the names.
        check(3, "Greek", "English (US)", "France");
        check(4, "Greek", "English (US)", "France");
        check(1, "Greece", "United States", "France");
    }
}
