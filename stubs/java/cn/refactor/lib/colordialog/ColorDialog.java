/*
 * Builds its view in code, with an image, a message and a button row stacked vertically; each
 * listener call appends another button to that row.
 */
package cn.refactor.lib.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the outside confirm dialog, written from this app's calls: a title, a content text,
 * a content image, and a positive and a negative button, each handing the dialog to its listener.
 */
public class ColorDialog extends Dialog {

    public interface OnPositiveListener {
        void onClick(ColorDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(ColorDialog dialog);
    }

    private final LinearLayout layout;
    private final ImageView icon;
    private final TextView message;
    private final LinearLayout buttons;

    public ColorDialog(Context context) {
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

    public void setContentText(String text) {
        message.setText(text);
    }

    public void setContentImage(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public void setPositiveListener(String label, final OnPositiveListener listener) {
        addButton(label, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(ColorDialog.this);
            }
        });
    }

    public void setNegativeListener(String label, final OnNegativeListener listener) {
        addButton(label, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(ColorDialog.this);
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
