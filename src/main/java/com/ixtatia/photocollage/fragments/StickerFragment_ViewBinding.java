/*
 * Assigns StickerFragment's rvSticker field from the rv_sticker view in the inflated layout.
 * ButterKnife.bind finds this class by the target's name, and findRequiredViewAsType throws if
 * that view is missing or of another type.
 */
package com.ixtatia.photocollage.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatia.photocollage.R;

 public class StickerFragment_ViewBinding implements Unbinder{
  public StickerFragment_ViewBinding(StickerFragment target, View source) {
    target.rvSticker = Utils.findRequiredViewAsType(source, R.id.rv_sticker, "field 'rvSticker'", RecyclerView.class);
  }

  @Override public void unbind() {
  }
}
