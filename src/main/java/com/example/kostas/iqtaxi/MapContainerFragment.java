package com.example.kostas.iqtaxi;

import android.app.Fragment;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * the map screen's fragment; here only its message to the driver of a call
 */
public class MapContainerFragment extends Fragment {
    private static final String TAG = "MapContainerFragment";
    // the taxi server's address; by default the stand-in in stubs/ on this machine
    public static String taxi_server_url = "http://localhost:8089/send_message";

    /**
     * sends the message to the driver of taxi_no through the taxi server, off the main thread
     */
    public static void send_message_to_driver(final String taxi_no, final String taxi_call_id, final String message) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(taxi_server_url + "?taxi_no=" + URLEncoder.encode(taxi_no, "UTF-8")
                            + "&call_id=" + URLEncoder.encode(taxi_call_id, "UTF-8")
                            + "&message=" + URLEncoder.encode(message, "UTF-8"));
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    Log.i(TAG, "send_message_to_driver: " + connection.getResponseCode());
                    connection.disconnect();
                } catch (Exception e) {
                    Log.e(TAG, "send_message_to_driver", e);
                }
            }
        }).start();
    }
}
