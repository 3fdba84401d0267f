package f.a.a;

import android.content.Context;
import android.widget.Toast;

/**
 * Builds the toast that the caller shows; duration 1 is Toast.LENGTH_LONG.
 */
public class e_2 {
    public static Toast a(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
