/*
 * Holds the C2D_MESSAGE permission name as a constant string.
 */
package com.solvera.notemusicc;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = ".permission.C2D_MESSAGE";
    }
}
