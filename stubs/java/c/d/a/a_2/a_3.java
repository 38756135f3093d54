package c.d.a.a_2;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import c.d.a.i.b_2;

/**
 * Stand-in for the outside rating dialog's builder, under the name and setters that this app's code
 * uses; colours are colour resource ids. a(activity) and then a() show a dialog with the title, the
 * description, a 5-star bar at the default stars, the note for the chosen stars, the comment box and
 * the buttons Submit, Cancel and Later, which call the activity's b_2 listener.
 */
public class a_3 {
    private String positiveText, negativeText, neutralText, title, description, defaultComment, hint;
    private List<String> notes;
    private int defaultStars, starColor, noteColor, titleColor, descriptionColor, hintColor, commentColor,
            commentBackgroundColor, windowAnimation;
    private boolean commentEnabled, canceledOnTouchOutside = true, cancelable = true;
    private Activity activity;

    public a_3 f(String text) { positiveText = text; return this; }
    public a_3 d(String text) { negativeText = text; return this; }
    public a_3 e(String text) { neutralText = text; return this; }
    public a_3 a(List<String> noteDescriptions) { notes = noteDescriptions; return this; }
    public a_3 c(int stars) { defaultStars = stars; return this; }
    public a_3 g(String text) { title = text; return this; }
    public a_3 b(String text) { description = text; return this; }
    public a_3 c(boolean enabled) { commentEnabled = enabled; return this; }
    public a_3 a(String text) { defaultComment = text; return this; }
    public a_3 c(String text) { hint = text; return this; }
    public a_3 g(int color) { starColor = color; return this; }
    public a_3 f(int color) { noteColor = color; return this; }
    public a_3 h(int color) { titleColor = color; return this; }
    public a_3 d(int color) { descriptionColor = color; return this; }
    public a_3 e(int color) { hintColor = color; return this; }
    public a_3 b(int color) { commentColor = color; return this; }
    public a_3 a(int color) { commentBackgroundColor = color; return this; }
    public a_3 i(int style) { windowAnimation = style; return this; }
    public a_3 a(boolean value) { canceledOnTouchOutside = value; return this; }
    public a_3 b(boolean value) { cancelable = value; return this; }

    public a_3 a(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void a() {
        final b_2 listener = (b_2) activity;
        final Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        layout.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.black));
        layout.addView(text(title, titleColor));
        layout.addView(text(description, descriptionColor));
        final RatingBar stars = new RatingBar(activity);
        stars.setNumStars(5);
        stars.setStepSize(1);
        stars.setRating(defaultStars);
        stars.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, starColor)));
        layout.addView(stars, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        final TextView note = text(noteFor(defaultStars), noteColor);
        layout.addView(note);
        stars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                note.setText(noteFor((int) rating));
            }
        });
        final EditText comment = new EditText(activity);
        comment.setText(defaultComment);
        comment.setHint(hint);
        comment.setHintTextColor(ContextCompat.getColor(activity, hintColor));
        comment.setTextColor(ContextCompat.getColor(activity, commentColor));
        comment.setBackgroundColor(ContextCompat.getColor(activity, commentBackgroundColor));
        comment.setVisibility(commentEnabled ? View.VISIBLE : View.GONE);
        layout.addView(comment);
        layout.addView(button(positiveText, dialog, new Runnable() {
            public void run() { listener.a((int) stars.getRating(), comment.getText().toString()); }
        }));
        layout.addView(button(negativeText, dialog, new Runnable() {
            public void run() { listener.h(); }
        }));
        layout.addView(button(neutralText, dialog, new Runnable() {
            public void run() { listener.e(); }
        }));
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setCancelable(cancelable);
        dialog.getWindow().setWindowAnimations(windowAnimation);
        dialog.show();
    }

    private String noteFor(int stars) {
        return stars >= 1 && notes != null && stars <= notes.size() ? notes.get(stars - 1) : "";
    }

    private TextView text(String value, int color) {
        TextView view = new TextView(activity);
        view.setText(value);
        view.setTextColor(ContextCompat.getColor(activity, color));
        return view;
    }

    private Button button(String label, final Dialog dialog, final Runnable action) {
        Button button = new Button(activity);
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                action.run();
            }
        });
        return button;
    }
}
