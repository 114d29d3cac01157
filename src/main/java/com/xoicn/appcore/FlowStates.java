package com.xoicn.appcore;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class FlowStates {

  public static int seed = 78;

  /**
   * Plain String.hashCode: stateOf("a") is 97, and null throws.
   */
  public static int stateOf(String s) {
    return s.hashCode();
  }
}
