/*
 * Shows a progress dialog whose message is read from the fragment's arguments under the key
 * noti_text, so the text can be rebuilt whenever the dialog is recreated.
 */
package com.ixtatia.photocollage.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class ProgressDialogFragment extends DialogFragment {

  @Override public void show(FragmentManager manager, String tag) {
    super.show(manager, tag);
  }

  @Override public Dialog onCreateDialog(Bundle icicle) {
    // Arguments holding noti_text must be set before the dialog is shown, because getArguments()
    // returns null when none were set.
    String noti_text = getArguments().getString("noti_text");
    ProgressDialog dialog = new ProgressDialog(getActivity());
    dialog.setMessage(noti_text);
    return dialog;
  }
}
