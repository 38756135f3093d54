package b.a.a.a;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the outside message dialog, under the name and members that this app's code uses:
 * a(int) icon resource (0 for none), a(boolean) cancelable, b(int) title, a(String) message, and
 * a(int, c_3) one button whose listener gets the dialog.
 */
public class c_2 extends Dialog {

    public interface c_3 {
        void a(c_2 dialog);
    }

    private final TextView message;
    private final LinearLayout layout;

    public c_2(Context context) {
        super(context);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        message = new TextView(context);
        layout.addView(message);
        setContentView(layout);
    }

    public void a(int iconResource) {
        if (iconResource != 0) {
            message.setCompoundDrawablesWithIntrinsicBounds(iconResource, 0, 0, 0);
        }
    }

    public void a(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void b(int title) {
        setTitle(title);
    }

    public void a(String text) {
        message.setText(text);
    }

    public void a(int label, final c_3 listener) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.a(c_2.this);
            }
        });
        layout.addView(button);
    }
}
