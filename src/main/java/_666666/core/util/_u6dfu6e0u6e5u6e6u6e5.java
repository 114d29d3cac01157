package _666666.core.util;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6dfu6e0u6e5u6e6u6e5 {

  public static int _۠ۨۢ = -17;

  /**
   * It has no body, so calling it changes nothing and cannot fail.
   */
  public static void _۠ۧۨۤ() {
  }
}
