/*
 * Shows short toasts. getInstance creates a new wrapper on every call, so nothing is shared
 * between callers.
 */
package tsou.lib.util;

import android.content.Context;
import android.widget.Toast;

public class ToastShow {
    private final Context mContext;

    public ToastShow(Context context) {
        mContext = context;
    }

    public static ToastShow getInstance(Context context) {
        return new ToastShow(context);
    }

    public void show(String text) {
        // Toasts need a thread with a looper, so call this from the main thread, as the Async
        // listeners do.
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }
}
