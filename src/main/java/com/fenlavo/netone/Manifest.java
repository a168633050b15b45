/*
 * Holds the app's custom permission name as a string constant.
 */
package com.fenlavo.netone;

public final class Manifest {

  public static final class permission {

    public static final String C2D_MESSAGE = "netone.ads.permission.C2D_MESSAGE";
  }
}
