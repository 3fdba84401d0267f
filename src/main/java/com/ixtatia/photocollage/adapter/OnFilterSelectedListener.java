/*
 * Callback that FilterAdapter calls with the tapped effect's current position.
 */
package com.ixtatia.photocollage.adapter;

/**
 * Told which item of the effect list was picked.
 */
public interface OnFilterSelectedListener {
    void onFilterSelected(int position);
}
