/*
 * Defines a permission name as a nested string constant.
 */
package com.selmelix;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE=".permission.C2D_MESSAGE";
    }
}
