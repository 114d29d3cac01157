package com.xoicn.appcore.recyclerview;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6e7u6e3u6e0u6e1 {

  public static int _ۤۥۤۥ = -98;

  /**
   * A null string throws; equal strings always give equal results.
   */
  public static int _۠ۨۢۢ(String s) {
    return s.hashCode();
  }
}
