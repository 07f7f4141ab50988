/*
 * checks that ContactUsAdapter shows each entry with the text and icon of its type, 1 for phone, 2
 * for website and 3 for email, and that tapping a row opens a chooser for the matching intent once
 * some app can handle it.
 */
package Adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.kostas.iqtaxi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ContactUsAdapterTest {
    private final Activity activity = Rows.activity();

    private ListView list(int type, String... texts) {
        return Rows.show(activity, new ContactUsAdapter(activity, R.layout.contact_us_row,
                new ArrayList<>(Arrays.asList(texts)), type));
    }

    /**
     * the first click comes before any handler is registered and must start nothing; after
     * Rows.handle the same click must start a chooser wrapping an intent with the expected action
     * and data.
     */
    private void check(ListView list, int row, String text, int icon, Intent intent) {
        TextView title = list.getChildAt(row).findViewById(R.id.contact_us_row_text);
        ImageView photo = list.getChildAt(row).findViewById(R.id.contact_us_row_photo);
        assertEquals(text, title.getText().toString());
        assertEquals(icon, shadowOf(photo.getDrawable()).getCreatedFromResId());
        list.getChildAt(row).performClick();
        assertNull("no app handles it", Rows.chosen(activity));
        Rows.handle(activity, intent);
        list.getChildAt(row).performClick();
        Intent chosen = Rows.chosen(activity);
        assertEquals(intent.getAction(), chosen.getAction());
        assertEquals(intent.getData(), chosen.getData());
    }

    @Test
    public void each_type_shows_its_text_and_icon_and_opens_its_app() {
        ListView phones = list(1, "00302101234567", "2101234567");
        // a leading 00 is expected to show as +, so 00302101234567 shows as +302101234567, while
        // the dial URI keeps the number as given.
        check(phones, 0, "+302101234567", R.drawable.contact_us_phone_icon_d,
                new Intent(Intent.ACTION_DIAL, Uri.parse("tel:00302101234567")));
        check(phones, 1, "2101234567", R.drawable.contact_us_phone_icon_d,
                new Intent(Intent.ACTION_DIAL, Uri.parse("tel:2101234567")));
        // a website opens with ACTION_VIEW on the address itself and an email with ACTION_SENDTO
        // on a mailto URI.
        check(list(2, "https://taxi.example.com"), 0, "https://taxi.example.com",
                R.drawable.contact_us_website_icon_d,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://taxi.example.com")));
        check(list(3, "info@taxi.example.com"), 0, "info@taxi.example.com",
                R.drawable.contact_us_email_icon_d,
                new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:info@taxi.example.com")));
    }
}
