package _666666.gson.internal.bind.util;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6e0u6e6u6e2u6e0 {

  /**
   * Not final, so any write changes what every later reader gets.
   */
  public static int _ۧۢۢ۟ = -6;
}
