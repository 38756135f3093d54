package styled.toast.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for the outside styled-toast library, written from this app's calls: a Toast whose view is
 * a padded text on a coloured background, dark grey for plain and green for success.
 */
public class StyledToast {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return make(context, text, duration, Color.rgb(0x42, 0x42, 0x42));
    }

    public static Toast makeSuccess(Context context, CharSequence text) {
        return make(context, text, Toast.LENGTH_SHORT, Color.rgb(0x38, 0x8E, 0x3C));
    }

    private static Toast make(Context context, CharSequence text, int duration, int background) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(background);
        view.setPadding(32, 16, 32, 16);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
        return toast;
    }
}
