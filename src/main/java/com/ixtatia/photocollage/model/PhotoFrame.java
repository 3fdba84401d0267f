/*
 * Holds a frame's pixel width and height and makes it Parcelable, so it can be passed in Intents
 * or Bundles.
 */
package com.ixtatia.photocollage.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoFrame implements Parcelable {

  private int width;

  private int height;

  public PhotoFrame(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The write order, width then height, must match the read order in the Parcel constructor.
   */
  @Override public void writeToParcel(Parcel dest, int i) {
    dest.writeInt(this.width);
    dest.writeInt(this.height);
  }

  protected PhotoFrame(Parcel in) {
    this.width = in.readInt();
    this.height = in.readInt();
  }

  /**
   * Android requires this static CREATOR field to rebuild PhotoFrame objects from a Parcel.
   */
  public static final Parcelable.Creator<PhotoFrame> CREATOR = new Parcelable.Creator<PhotoFrame>() {
    @Override public PhotoFrame createFromParcel(Parcel source) {
      return new PhotoFrame(source);
    }

    @Override public PhotoFrame[] newArray(int size) {
      return new PhotoFrame[size];
    }
  };
}
