package com.stepstone.apprating;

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

import com.stepstone.apprating.listener.RatingDialogListener;

/**
 * Stand-in for the outside rating dialog, written from this app's calls; colours are colour resource
 * ids. Builder.create(activity) and then show() give a dialog with the title, the description, a
 * 5-star bar at the default stars, the note for the chosen stars, the comment box and the buttons
 * Submit, Cancel and Later, which call the activity's RatingDialogListener.
 */
public class AppRatingDialog {

    public static class Builder {
        private String positiveText, negativeText, neutralText, title, description, defaultComment, hint;
        private List<String> notes;
        private int defaultStars, starColor, noteColor, titleColor, descriptionColor, hintColor, commentColor,
                commentBackgroundColor, windowAnimation;
        private boolean commentEnabled, canceledOnTouchOutside = true, cancelable = true;

        public Builder setPositiveButtonText(String text) { positiveText = text; return this; }
        public Builder setNegativeButtonText(String text) { negativeText = text; return this; }
        public Builder setNeutralButtonText(String text) { neutralText = text; return this; }
        public Builder setNoteDescriptions(List<String> noteDescriptions) { notes = noteDescriptions; return this; }
        public Builder setDefaultRating(int stars) { defaultStars = stars; return this; }
        public Builder setTitle(String text) { title = text; return this; }
        public Builder setDescription(String text) { description = text; return this; }
        public Builder setCommentInputEnabled(boolean enabled) { commentEnabled = enabled; return this; }
        public Builder setDefaultComment(String text) { defaultComment = text; return this; }
        public Builder setHint(String text) { hint = text; return this; }
        public Builder setStarColor(int color) { starColor = color; return this; }
        public Builder setNoteDescriptionTextColor(int color) { noteColor = color; return this; }
        public Builder setTitleTextColor(int color) { titleColor = color; return this; }
        public Builder setDescriptionTextColor(int color) { descriptionColor = color; return this; }
        public Builder setHintTextColor(int color) { hintColor = color; return this; }
        public Builder setCommentTextColor(int color) { commentColor = color; return this; }
        public Builder setCommentBackgroundColor(int color) { commentBackgroundColor = color; return this; }
        public Builder setWindowAnimation(int style) { windowAnimation = style; return this; }
        public Builder setCancelable(boolean value) { cancelable = value; return this; }
        public Builder setCanceledOnTouchOutside(boolean value) { canceledOnTouchOutside = value; return this; }

        public AppRatingDialog create(Activity activity) {
            return new AppRatingDialog(activity, this);
        }
    }

    private final Activity activity;
    private final Builder builder;

    private AppRatingDialog(Activity activity, Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    public void show() {
        // The listener here is always the showing activity, so an activity that does not implement
        // RatingDialogListener makes this cast throw ClassCastException.
        final RatingDialogListener listener = (RatingDialogListener) activity;
        final Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        layout.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.black));
        layout.addView(text(builder.title, builder.titleColor));
        layout.addView(text(builder.description, builder.descriptionColor));
        final RatingBar stars = new RatingBar(activity);
        stars.setNumStars(5);
        stars.setStepSize(1);
        stars.setRating(builder.defaultStars);
        stars.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, builder.starColor)));
        layout.addView(stars, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        final TextView note = text(noteFor(builder.defaultStars), builder.noteColor);
        layout.addView(note);
        stars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                note.setText(noteFor((int) rating));
            }
        });
        final EditText comment = new EditText(activity);
        comment.setText(builder.defaultComment);
        comment.setHint(builder.hint);
        comment.setHintTextColor(ContextCompat.getColor(activity, builder.hintColor));
        comment.setTextColor(ContextCompat.getColor(activity, builder.commentColor));
        comment.setBackgroundColor(ContextCompat.getColor(activity, builder.commentBackgroundColor));
        comment.setVisibility(builder.commentEnabled ? View.VISIBLE : View.GONE);
        layout.addView(comment);
        layout.addView(button(builder.positiveText, dialog, new Runnable() {
            public void run() { listener.onPositiveButtonClicked((int) stars.getRating(), comment.getText().toString()); }
        }));
        layout.addView(button(builder.negativeText, dialog, new Runnable() {
            public void run() { listener.onNegativeButtonClicked(); }
        }));
        layout.addView(button(builder.neutralText, dialog, new Runnable() {
            public void run() { listener.onNeutralButtonClicked(); }
        }));
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        dialog.setCancelable(builder.cancelable);
        dialog.getWindow().setWindowAnimations(builder.windowAnimation);
        dialog.show();
    }

    private String noteFor(int stars) {
        return stars >= 1 && builder.notes != null && stars <= builder.notes.size() ? builder.notes.get(stars - 1) : "";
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
