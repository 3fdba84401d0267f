/*
 * Shows the image files in the app's emoji asset folder in a dialog. When one is tapped, it closes
 * the dialog and hands the host activity an open stream to that asset. onAttach casts the host to
 * OnStickerLoadedListener. onCreateView binds rvSticker through ButterKnife and then fills it. The
 * adapter calls onStickerClick with a position into stickers. The back key and the home menu item
 * both dismiss the dialog.
 */
package com.ixtatia.photocollage.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixtatia.photocollage.R;
import com.ixtatia.photocollage.adapter.StickerAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StickerFragment extends DialogFragment implements StickerAdapter.OnStickerClickListener {
  RecyclerView rvSticker;
  /**
   * Positions in this list match the adapter's positions, because the adapter receives the same
   * list object.
   */
  private List<String> stickers = new ArrayList<>();

  private OnStickerLoadedListener listener;

  private void loadStickers() {
    try {
      // list() returns names relative to the emoji folder, so the "emoji/" prefix is added back
      // here for the adapter and again in onStickerClick.
      String[] files = getActivity().getAssets().list("emoji");
      stickers = new ArrayList<>(Arrays.asList(files));
      StickerAdapter adapter = new StickerAdapter(getActivity(), stickers, "emoji/");
      rvSticker.setAdapter(adapter);
      adapter.notifyDataSetChanged();
      adapter.setOnStickerClickListener(this);
    } catch (IOException e1) {
      e1.printStackTrace();
    }
  }

  public static StickerFragment newInstance() {
    return new StickerFragment();
  }

  @Override public void onResume() {
    super.onResume();
    if (getView() == null) {
      return;
    }
    // The root view must be focusable and focused to receive key events; without this the back-key
    // listener would never fire.
    getView().setFocusableInTouchMode(true);
    getView().requestFocus();
    getView().setOnKeyListener(new View.OnKeyListener() {
      @Override public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Only ACTION_UP is handled, so one press dismisses once; returning true consumes the key.
        if (event.getAction() == KeyEvent.ACTION_UP  && keyCode == KeyEvent.KEYCODE_BACK){
          dismiss();
          return true;
        }
        return false;
      }
    });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_sticker, container, false);
    // Binding must come before loadStickers, since it is what assigns rvSticker.
    ButterKnife.bind(this, v);
    loadStickers();
    return v;
  }
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      dismiss();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onAttach(Context activity) {
    super.onAttach(activity);
    try {
      // Fails fast at attach time if the host activity does not implement the callback.
      listener = (OnStickerLoadedListener) activity;
    }
    catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement OnStickerLoadedListener");
    }
  }

  @Override public void onStickerClick(int index) {
    dismiss();
    try {
      // The stream is handed over still open; this method never closes it.
      listener.onStreamReady(getActivity().getAssets().open("emoji/" + stickers.get(index)));
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public interface OnStickerLoadedListener {
    void onStreamReady(InputStream stream);
  }
}
