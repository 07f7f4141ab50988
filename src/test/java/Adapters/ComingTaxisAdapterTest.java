/*
 * checks how ComingTaxisAdapter draws two answering taxis and what tapping a row's icons does.
 * Before each test a local HTTP server starts on a free port and the static driver-message URL is
 * pointed at it, so sent messages land in TaxiServer.messages; after each test the server stops
 * and the queue is emptied. Row 0 has a phone and row 1 has none.
 */
package Adapters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.kostas.iqtaxi.MapContainerFragment;
import com.example.kostas.iqtaxi.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import objects.CallResult;
import stubs.TaxiServer;

@RunWith(RobolectricTestRunner.class)
public class ComingTaxisAdapterTest {
    private final Activity activity = Rows.activity();
    private HttpServer server;
    private ListView list;

    @Before
    public void show() throws Exception {
        // port 0 lets the system pick a free port; the URL is static, so it must be set here
        // before any message is sent.
        server = TaxiServer.start(0);
        MapContainerFragment.taxi_server_url = "http://localhost:" + server.getAddress().getPort() + "/send_message";
        list = Rows.show(activity, new ComingTaxisAdapter(activity, R.layout.call_results_row, new ArrayList<>(Arrays.asList(
                new CallResult("12", "Unknown", "Sedan", "1.2 km", "6900000001", 3, "c1"),
                new CallResult("34", "ABC-1234", "Unknown van", "3 km", "", 1, "c2")))));
    }

    @After
    public void stop() {
        // messages is a static queue shared by all tests, so clearing it keeps one test's message
        // from satisfying another test's poll.
        server.stop(0);
        TaxiServer.messages.clear();
    }

    private <T extends View> T view(int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    /**
     * image is the resource id the drawable was created from and height is the tick's layout
     * height; the image and number views carry their tag with the row index appended, as in
     * coming_car_image1.
     */
    private void check_row(int row, String details, int image, int height, int number_visibility, int msg_icon, String msg_title) {
        assertEquals(details, this.<TextView>view(row, R.id.call_res_row_details).getText().toString());
        ImageView tick = view(row, R.id.call_res_row_image);
        assertEquals(image, shadowOf(tick.getDrawable()).getCreatedFromResId());
        assertEquals(height, tick.getLayoutParams().height);
        assertEquals("coming_car_image" + row, tick.getTag());
        TextView number = view(row, R.id.taxi_no);
        assertEquals(number_visibility, number.getVisibility());
        assertEquals("coming_car_number" + row, number.getTag());
        assertEquals(msg_icon, shadowOf(this.<ImageView>view(row, R.id.call_res_row_msg).getDrawable()).getCreatedFromResId());
        assertEquals(msg_title, this.<TextView>view(row, R.id.call_res_row_msg_title).getText().toString());
    }

    @Test
    public void rows_show_the_taxi_its_status_and_how_to_contact_it() {
        // the expected text drops the plate Unknown of row 0, leaving two spaces, and the type
        // Unknown van of row 1, which also has no phone line since its phone is empty.
        check_row(0, "Taxi: 12  Sedan\nDistance: 1.2 km\nPhone: 6900000001", R.drawable.tick_circle,
                (int) activity.getResources().getDimension(R.dimen.call_row_tick_height), View.INVISIBLE,
                R.drawable.phone_message, "Contact");
        check_row(1, "Taxi: 34 ABC-1234 \nDistance: 3 km", R.drawable.coming_taxi2x,
                ViewGroup.LayoutParams.MATCH_PARENT, View.VISIBLE, R.drawable.contact_call, "Message");
        // the adapter is expected to have saved row 1's taxi number, 34, under call_taxi_num.
        assertEquals("34", activity.getSharedPreferences("call_data", Context.MODE_PRIVATE).getString("call_taxi_num", null));
        // reusing row 0's view, whose number is invisible, for position 1 must make the number
        // visible again.
        View recycled = list.getAdapter().getView(1, list.getChildAt(0), list);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.taxi_no).getVisibility());
    }

    /**
     * idling the main looper runs the work the item click posted before the caller checks results.
     */
    private void choose(int item) {
        view(0, R.id.call_res_row_msg).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Call driver", dialog.getListView().getAdapter().getItem(0));
        shadowOf(dialog).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void with_a_phone_the_driver_is_called_or_sent_a_message() throws Exception {
        choose(1);
        // the message is sent from a background thread, so poll waits up to ten seconds for the
        // server to record it.
        assertArrayEquals(new String[]{"12", "c1", "0"}, TaxiServer.messages.poll(10, TimeUnit.SECONDS));
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:6900000001"));
        choose(0);
        // with no app registered for the dial intent, choosing Call driver starts nothing.
        assertNull("no dialer", Rows.chosen(activity));
        Rows.handle(activity, dial);
        choose(0);
        assertEquals(dial.getData(), Rows.chosen(activity).getData());
        view(0, R.id.call_res_row_phone).performClick();
        // the phone icon starts the dial intent itself, not a chooser.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals(dial.getData(), started.getData());
    }

    @Test
    public void without_a_phone_the_message_is_sent_at_once() throws Exception {
        view(1, R.id.call_res_row_msg).performClick();
        assertArrayEquals(new String[]{"34", "c2", "0"}, TaxiServer.messages.poll(10, TimeUnit.SECONDS));
        // no dialog is expected at all for a row without a phone.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
