/*
 * Holds a title, a description and an asset path for a label. Title is a public field with no
 * setter, while the path can come from the constructor or from setPath.
 */
package com.ixtatia.photocollage.model;

public class LabelInfo {
  public String title;
  private String description;
  private String path;

  public LabelInfo() {}

  public String getTitle() {
    return title;
  }
  public String getDescription() {
    return description;
  }

  public String getPath() {
    return path;
  }

  public LabelInfo(String path) {
    this.path = path;
  }

  public void setDescription(String description) {
    this.description = description;
  }
  public void setPath(String path) {
    this.path = path;
  }
}
