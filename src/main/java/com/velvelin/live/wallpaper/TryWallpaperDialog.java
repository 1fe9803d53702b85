package com.velvelin.live.wallpaper;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Invites the user to try a wallpaper; its button marks KEY_TRY_WALLPAPER so it is not shown again.
 */
public class TryWallpaperDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.try_title)
                .setMessage(R.string.try_message)
                .setPositiveButton(R.string.try_ok, (dialog, which) ->
                        Preferences.getInstance().putBoolean("KEY_TRY_WALLPAPER", true))
                .create();
    }
}
