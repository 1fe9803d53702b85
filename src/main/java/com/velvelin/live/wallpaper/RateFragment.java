/*
 * Builds an AlertDialog with two buttons. Only the positive button runs code; the negative button
 * has a null listener, so it only dismisses the dialog.
 */
package com.velvelin.live.wallpaper;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks for a rating; rating opens the store page and marks KEY_MAIN_UI_RATED.
 */
public class RateFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_ok, (dialog, which) -> {
                    // The flag is saved before the store page opens. It stays set even when no
                    // store app exists and openFeedbackPage only shows a toast.
                    Preferences.getInstance().putBoolean("KEY_MAIN_UI_RATED", true);
                    NavigationHelper.openFeedbackPage((BaseActivity) requireActivity());
                })
                .setNegativeButton(R.string.rate_later, null)
                .create();
    }
}
