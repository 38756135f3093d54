/*
 * Keeps one vertical layout holding the message; each setPositiveListener call appends a button
 * under it, and setTitleText goes through Dialog.setTitle.
 */
package cn.refactor.lib.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the outside message dialog, written from this app's calls: a dialog type, shown as
 * the platform's info icon for type 0 (info), the animation switch, a title, a content text, and one
 * positive button whose listener gets the dialog.
 */
public class PromptDialog extends Dialog {

    public interface OnPositiveListener {
        void onClick(PromptDialog dialog);
    }

    private final TextView message;
    private final LinearLayout layout;

    public PromptDialog(Context context) {
        super(context);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        message = new TextView(context);
        layout.addView(message);
        setContentView(layout);
    }

    public void setDialogType(int type) {
        if (type == 0) {
            message.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_dialog_info, 0, 0, 0);
        }
    }

    public void setAnimationEnable(boolean enable) {
        getWindow().setWindowAnimations(enable ? android.R.style.Animation_Dialog : 0);
    }

    public void setTitleText(int title) {
        setTitle(title);
    }

    public void setContentText(String text) {
        message.setText(text);
    }

    public void setPositiveListener(int label, final OnPositiveListener listener) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(PromptDialog.this);
            }
        });
        layout.addView(button);
    }
}
