/*
 * Declares the custom JPUSH_MESSAGE permission name as a string constant.
 */
package com.lorvevio.xicheng;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.lorvevio.xicheng.permission.JPUSH_MESSAGE";
  }
}
