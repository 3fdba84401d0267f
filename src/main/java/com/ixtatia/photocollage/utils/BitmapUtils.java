/*
 * Resizes a bitmap to an exact size without distortion. It crops a centred region of the source
 * that has the target's aspect ratio, then scales that region into a new ARGB_8888 bitmap.
 */
package com.ixtatia.photocollage.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BitmapUtils {

  public static Bitmap centerCrop(Bitmap original, int width, int height) {
    // For null or recycled input, or a non-positive width or height, the same object is returned
    // and no new bitmap is made.
    if (original == null || original.isRecycled() || width <= 0 || height <= 0) return original;
    int sourceWidth = original.getWidth();
    int sourceHeight = original.getHeight();

    // Centred source region with the target's aspect ratio
    final Rect mSrcRect = new Rect(0, 0, sourceWidth, sourceHeight);

    float targetRatio = (float) width / (float) height;
    float srcRatio = (sourceWidth) / (float) sourceHeight;
    // A wider target trims the top and bottom: source 300x400 to target 200x100 gives a ratio of
    // 2, a crop height of 300/2 = 150, and top = (400-150)/2 = 125.
    if (targetRatio > srcRatio) {
      int srcRectHeight = (int) ((sourceWidth) * (1f / targetRatio));
      mSrcRect.top = (sourceHeight - (srcRectHeight )) / 2;
      mSrcRect.bottom = mSrcRect.top + srcRectHeight;
    } else if (targetRatio < srcRatio){
      int srcRectWidth = (int) ((sourceHeight) * targetRatio);
      mSrcRect.left = (sourceWidth - srcRectWidth) / 2;
      mSrcRect.right = mSrcRect.left + srcRectWidth;
    }
    final Bitmap dest = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(dest);

    canvas.drawBitmap(original, mSrcRect, new Rect(0,0,width,height), new Paint());
    return dest;
  }

}
