package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Toasty library, which no registry here serves: a success toast is a plain
 * Toast with the text.
 */
public class Toasty {
    public static Toast success(Context context, CharSequence message) {
        return success(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        // Returned unshown, as with Toasty, so callers still call show().
        return Toast.makeText(context, message, duration);
    }
}
