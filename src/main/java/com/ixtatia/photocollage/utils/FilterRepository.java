/*
 * Keeps the effect names as constants and, after load, in one shared list whose index is the
 * position FilterAdapter reports.
 */
package com.ixtatia.photocollage.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The effects that the image editor lists, by name, in the order shown.
 */
public class FilterRepository {
    public static final String ORIGINAL = "Original";
    public static final String GRAYSCALE = "Grayscale";
    public static final String SEPIA = "Sepia";
    public static final String INVERT = "Invert";
    public static final String SKETCH = "Sketch";
    public static final String VIGNETTE = "Vignette";

    public static class FilterSource {
        /**
         * Empty until load runs; FilterAdapter reads its size and order directly.
         */
        public static final List<String> filters = new ArrayList<>();
    }

    /**
     * Fills FilterSource.filters once; later calls keep the list as it is.
     */
    public static void load() {
        if (FilterSource.filters.isEmpty()) {
            FilterSource.filters.addAll(Arrays.asList(ORIGINAL, GRAYSCALE, SEPIA, INVERT, SKETCH, VIGNETTE));
        }
    }
}
