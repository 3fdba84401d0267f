package e.a.a.c;

/**
 * Told which item of the effect list was picked.
 */
public interface f_2 {
    void c(int position);
}
