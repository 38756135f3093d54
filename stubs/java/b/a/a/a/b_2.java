package b.a.a.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the outside confirm dialog, under the name and members that this app's code uses: a
 * title, a(String) message, a(Drawable) icon, and a yes (c_2) and a no (b_3) button, each handing
 * the dialog to its listener.
 */
public class b_2 extends Dialog {

    public interface c_2 {
        void a(b_2 dialog);
    }

    public interface b_3 {
        void a(b_2 dialog);
    }

    private final LinearLayout layout;
    private final ImageView icon;
    private final TextView message;
    private final LinearLayout buttons;

    public b_2(Context context) {
        super(context);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        icon = new ImageView(context);
        message = new TextView(context);
        buttons = new LinearLayout(context);
        layout.addView(icon);
        layout.addView(message);
        layout.addView(buttons);
        setContentView(layout);
    }

    public void a(String text) {
        message.setText(text);
    }

    public void a(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public void a(String label, final c_2 listener) {
        addButton(label, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.a(b_2.this);
            }
        });
    }

    public void a(String label, final b_3 listener) {
        addButton(label, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.a(b_2.this);
            }
        });
    }

    private void addButton(String label, View.OnClickListener onClick) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setOnClickListener(onClick);
        buttons.addView(button);
    }
}
