/*
 * Holds the single binding-property id, _all, registered as 0.
 */
package com.quabedor.checker.corrector;

public class BR {
    public static final int _all = 0;
}
