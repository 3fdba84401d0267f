/*
 * Holds two constants: an int set to zero and a one-element int array.
 */
package pl.droidsonroids.gif;

public final class R$styleable {
    public static final int b = 0;
    public static final int[] a = {2130903867};
}
