package com.stepstone.apprating.listener;

/**
 * Stand-in for the outside rating dialog's listener, written from this app's calls. The activity
 * that shows the dialog implements it: onPositiveButtonClicked(stars, comment) on Submit,
 * onNegativeButtonClicked() on Cancel, onNeutralButtonClicked() on Later.
 */
public interface RatingDialogListener {
    void onPositiveButtonClicked(int stars, String comment);

    void onNegativeButtonClicked();

    void onNeutralButtonClicked();
}
