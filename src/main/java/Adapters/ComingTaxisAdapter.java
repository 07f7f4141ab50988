/*
 * Fills each list row with one coming taxi from a list of CallResult items. Each row shows a
 * details text built from the taxi number, plate, type and distance, plus the driver's phone when
 * there is one. Its image and layout are chosen by taxi status. The message button opens a
 * two-choice dialog (dial or send message) when a phone number exists; otherwise it sends a
 * message straight away through MapContainerFragment.send_message_to_driver with the row's taxi
 * number and call id.
 */
package Adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.kostas.iqtaxi.MapContainerFragment;
import com.example.kostas.iqtaxi.R;

import definitions.CallDataHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import objects.CallResult;

/**
 * the adapter for the coming taxis to fill the listview
 */

public class ComingTaxisAdapter extends ArrayAdapter {
    private static final String TAG = "ComingTaxisAdapter";
    /**
     * Held weakly so that the adapter alone does not keep the activity from being collected.
     */
    private final WeakReference<Activity> activity;
    /**
     * This is the same list handed to super, so positions read here match the items and count the
     * base adapter uses.
     */
    private ArrayList<CallResult> car_details;

    /**
     * id goes to ArrayAdapter as the row resource, but getView inflates call_results_row itself
     * whenever it gets no view to reuse.
     */
    public ComingTaxisAdapter(Activity context, int id, ArrayList<CallResult> items) {
        super(context, id, items);
        car_details = items;
        activity = new WeakReference<>(context);
    }

    /**
     * Reads every field of the item at position once, reuses or inflates the row, then sets every
     * widget in both branches so a recycled row keeps nothing from the item it showed before.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        String taxi_no = car_details.get(position).getTaxi_no();
        String plate_no = car_details.get(position).getPlate_no();
        String taxi_type = car_details.get(position).getTaxi_type();
        String distance = car_details.get(position).getDistance();
        // Final because the click listeners below capture it, and every later length() call needs
        // it to be non-null.
        final String PhoneNumber = car_details.get(position).getDriver_phone();
        debug("getDriver_phone: " + PhoneNumber);
        Integer taxi_status = car_details.get(position).getTaxi_status();
        final String taxi_call_id = car_details.get(position).getTaxi_call_id();
        // The check uses contains, not equals, so any value holding "Unknown" is blanked. For
        // example, taxi 12, plate "Unknown" and type "Sedan" give "<taxi_word>: 12  Sedan" with a
        // double space.
        String plate_d = plate_no.contains("Unknown") ? "" : plate_no;
        String type = taxi_type.contains("Unknown") ? "" : taxi_type;
        String c_row = String.format(Locale.US, "%s: %s %s %s",
                getContext().getResources().getString(R.string.taxi_word), taxi_no, plate_d, type);

        // Runs on every bind of this position, so it repeats each time the row is redrawn or
        // scrolled back into view.
        CallDataHandler.save_call_taxi_num(getContext(), taxi_no);

        // Reuses the row the list offers when there is one, which is why visibility, images and
        // layout params are set explicitly below instead of relying on the layout's defaults.
        View v = view;
        if (v == null) {
            LayoutInflater mInflater = LayoutInflater.from(getContext());
            v = mInflater.inflate(R.layout.call_results_row, parent, false);
        }
        TextView details = v.findViewById(R.id.call_res_row_details);
        TextView taxiNo = v.findViewById(R.id.taxi_no);
        ImageView tick = v.findViewById(R.id.call_res_row_image);
        // Position-suffixed tags are reassigned on each bind; for row 3 they are
        // "coming_car_image3" and "coming_car_number3". A recycled view therefore carries the tags
        // of the row it currently shows.
        tick.setTag("coming_car_image" + position);
        taxiNo.setText(taxi_no);
        taxiNo.setTag("coming_car_number" + position);
        LinearLayout buttons = v.findViewById(R.id.call_res_row_buttons);
        ImageView msg = v.findViewById(R.id.call_res_row_msg);
        TextView msgTitle = v.findViewById(R.id.call_res_row_msg_title);
        LinearLayout phoneLayout = v.findViewById(R.id.phoneLayout);
        ImageView phone = v.findViewById(R.id.call_res_row_phone);
        TextView phoneTitle = v.findViewById(R.id.call_res_row_phone_title);
        // A non-empty phone gives the message button the phone_message icon and the contact label,
        // and an empty one gives the contact_call icon and the message label. phoneLayout is made
        // invisible in both branches.
        if (PhoneNumber.length() > 0) {
            phoneLayout.setVisibility(View.INVISIBLE);
            msg.setImageResource(R.drawable.phone_message);
            msgTitle.setText(R.string.contact_word);
        } else {
            phoneLayout.setVisibility(View.INVISIBLE);
            msg.setImageResource(R.drawable.contact_call);
            msgTitle.setText(R.string.message_word);
        }
        // These statuses show the tick at a fixed height and hide the taxi number. All other
        // statuses show the taxi image at full row height and the taxi number.
        if (taxi_status == 3 || taxi_status == 254 || taxi_status == 8 || taxi_status == 9) {
            tick.setImageResource(R.drawable.tick_circle);
            // getDimension returns pixels as a float, and the cast truncates it; the fresh
            // LayoutParams replace any left on a recycled view.
            int tickHeight = (int) getContext().getResources().getDimension(R.dimen.call_row_tick_height);
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, tickHeight);
            tick.setLayoutParams(rlp);
            taxiNo.setVisibility(View.INVISIBLE);
        } else {
            tick.setImageResource(R.drawable.coming_taxi2x);
            // MATCH_PARENT restores full row height on a view that an earlier bind may have set to
            // the tick height.
            tick.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            taxiNo.setVisibility(View.VISIBLE);
        }
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call; this
        // path starts it without a chooser or a resolve check.
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_DIAL);
                i.setData(Uri.parse("tel:" + PhoneNumber));
                getContext().startActivity(i);

            }
        });
        msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PhoneNumber is a captured final, so this click-time test sees the value from the
                // bind that created the listener.
                if (PhoneNumber.length() > 0) {
                    // The order of the adds defines which: index 0 dials the driver and index 1
                    // sends a message.
                    final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
                    arrayAdapter.add(getContext().getString(R.string.call_driver));
                    arrayAdapter.add(getContext().getString(R.string.send_message));
                    AlertDialog.Builder builderSingle = new AlertDialog.Builder(getContext());
                    builderSingle.setTitle("")
                            .setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case 0:
                                            Intent i = new Intent();
                                            i.setAction(Intent.ACTION_DIAL);
                                            i.setData(Uri.parse("tel:" + PhoneNumber));
                                            Intent chooser = Intent.createChooser(i, getContext().getString(R.string.choose_dialer));

                                            // The chooser starts only when some activity can
                                            // handle the dial intent; otherwise picking this item
                                            // does nothing.
                                            if (i.resolveActivity(getContext().getPackageManager()) != null) {
                                                getContext().startActivity(chooser);
                                            }
                                            break;
                                        case 1:
                                            // Uses the taxi number and call id captured from this
                                            // row's item, not a lookup by position at click time.
                                            MapContainerFragment.send_message_to_driver(taxi_no, taxi_call_id, "0");
                                            break;
                                        default:
                                    }
                                }
                            })
                            .setNegativeButton(getContext().getResources().getString(R.string.Cancel),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            debug("Clicked Cancel");
                                        }
                                    })
                            .setCancelable(false)
                            .create().show();
                } else {
                    debug("Msg to " + position);
                    MapContainerFragment.send_message_to_driver(taxi_no, taxi_call_id, "0");
                }
            }
        });

        // The final text has the taxi line, then the distance line, then a third
        // "<contact_us_phone>: <number>" line only when the phone is non-empty.
        String distance_text = String.format(Locale.US, "%s: %s",
                getContext().getResources().getString(R.string.distance_word), distance);
        String alltext = String.format(Locale.US, "%s\n%s", c_row, distance_text);

        alltext = PhoneNumber.length() > 0 ?
                String.format(Locale.US, "%s\n%s", alltext,
                        String.format(Locale.US, "%s: %s",
                                getContext().getResources().getString(R.string.contact_us_phone), PhoneNumber)) :
                alltext;

        details.setText(alltext);
        return v;
    }


    private void debug(String msg) {
    }
}
