package definitions;

import android.content.Context;

/**
 * keeps the data of the current call in the app's SharedPreferences
 */
public class CallDataHandler {

    public static void save_call_taxi_num(Context context, String taxi_num) {
        context.getSharedPreferences("call_data", Context.MODE_PRIVATE).edit()
                .putString("call_taxi_num", taxi_num).apply();
    }
}
