/*
 * Shows a list of contact strings that all share one kind, set by the type given to the
 * constructor: 1 for phone numbers, 2 for web addresses, 3 for email addresses. getView sets each
 * row's text and icon by that type. It also attaches a row click listener that builds the matching
 * dial, view or sendto intent and starts it through a chooser, but only when some app can resolve
 * it.
 */
package Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kostas.iqtaxi.R;

import java.util.ArrayList;

/**
 * Adapter for the contact us array holding phones, websites and emails
 */
public class ContactUsAdapter extends ArrayAdapter {
    private ArrayList<String> text_array;
    /**
     * One type serves the whole adapter, so every row takes the same branch; values other than 1
     * to 3 set no text or icon, and clicks then do nothing.
     */
    private int type;

    public ContactUsAdapter(Context context, int textViewResourceId, ArrayList<String> text, int in_type) {
        super(context, textViewResourceId, text);
        this.text_array = text;
        type = in_type;
    }

    @Override
    public View getView(final int position, View row, ViewGroup parent) {
        // Final because the row's click listener captures it.
        final String text_i = text_array.get(position);
        View view = row;

        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.contact_us_row, parent, false);
        }

        TextView title = view.findViewById(R.id.contact_us_row_text);
        ImageView icon = view.findViewById(R.id.contact_us_row_photo);
        switch (type) {
            // A leading "00" is shown as "+", so "00302101234567" displays as "+302101234567";
            // "00" anywhere else is left alone, and the click still dials the unchanged string.
            case 1:
                // phones
                title.setText(text_i.indexOf("00") == 0 ? text_i.replaceFirst("00", "+"): text_i);
                icon.setImageResource(R.drawable.contact_us_phone_icon_d);
                break;
            case 2:
                // websites
                title.setText(text_i);
                icon.setImageResource(R.drawable.contact_us_website_icon_d);
                break;
            case 3:
                // emails
                title.setText(text_i);
                icon.setImageResource(R.drawable.contact_us_email_icon_d);
                break;
            default:
                break;
        }

        // The listener is replaced on each bind, so a recycled row acts on its current text.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               switch (type) {
                   case 1:
                       // phones
                       Log.i("IQTaxi", "Call: " + text_i);
                       // Switch cases share one scope, so i and chooser declared here are also
                       // assigned and used by the later cases without this case having run.
                       Intent i = new Intent();
                       i.setAction(Intent.ACTION_DIAL);
                       i.setData(Uri.parse("tel:" + text_i));
                       Intent chooser = Intent.createChooser(i, getContext().getString(R.string.choose_dialer));

                       if (i.resolveActivity(getContext().getPackageManager()) != null) {
                           getContext().startActivity(chooser);
                       }

                       break;
                   case 2:
                       // websites
                       Log.i("IQTaxi", "Website: " + text_i);
                       // The whole text is parsed as the URI, so its own scheme decides which apps
                       // can resolve the intent.
                       Intent websiteIntent = new Intent(Intent.ACTION_VIEW, Uri
                               .parse(text_i));
                       chooser = Intent.createChooser(websiteIntent, getContext().getString(R.string.choose_browser));
                        if (websiteIntent.resolveActivity(getContext().getPackageManager()) != null) {
                            getContext().startActivity(chooser);
                        }
                       break;
                   case 3:
                       // emails
                       Log.i("IQTaxi", "Email: " + text_i);
                       // ACTION_SENDTO with a mailto URI limits resolution to apps that handle
                       // mailto.
                       i = new Intent(Intent.ACTION_SENDTO);
                       i.setData(Uri.parse("mailto:" + text_i));
                       chooser = Intent.createChooser(i, getContext().getString(R.string.choose_mail_client));
                       if (i.resolveActivity(getContext().getPackageManager()) != null) {
                           getContext().startActivity(chooser);
                       }
                       break;
                   default:
                       break;
               }
            }
        });

        // Logged on every bind, whatever the type.
        Log.i("IQTaxi", "phone: " + text_i);

        return view;
    }
}
