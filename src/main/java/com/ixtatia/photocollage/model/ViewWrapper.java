/*
 * Wraps one View, kept in a public field set by the constructor.
 */
package com.ixtatia.photocollage.model;

import android.graphics.Bitmap;
import android.view.View;

public class ViewWrapper {
  public View view;

  public ViewWrapper(View view, Bitmap image) {
    this.view = view;

  }

}
