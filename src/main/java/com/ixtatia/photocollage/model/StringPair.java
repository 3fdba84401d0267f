/*
 * Holds an immutable pair of strings, set only through the constructor and read back through the
 * getters.
 */
package com.ixtatia.photocollage.model;

public class StringPair {
  private String first;
  private String second;
  public StringPair(String first,String second) {
    this.second = second;
    this.first = first;
  }
  public String getFirst() {
    return first;
  }
  public String getSecond() {
    return second;
  }
}
