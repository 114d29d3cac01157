package com.xoicn.appyz.recyclerview.widget;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class u6e6u6e4u6e2u6e2 {

  public static int _ۨۡۧۤ = 0;

  public static void ۦۣۨ۟() {
  }

  /**
   * A null string throws; equal strings always give equal results.
   */
  public static int _ۤۥ۠ۤ(String s) {
    return s.hashCode();
  }
}
