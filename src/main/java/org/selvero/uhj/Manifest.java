package org.selvero.uhj;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission name built from the application package, as declared in the app manifest.
     */
    public static final String C2D_MESSAGE = "org.selvero.uhj.permission.C2D_MESSAGE";
  }
}
