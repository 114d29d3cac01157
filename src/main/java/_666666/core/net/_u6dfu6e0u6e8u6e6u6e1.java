package _666666.core.net;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6dfu6e0u6e8u6e6u6e1 {

  public static int _ۣۨ۠ۤ = 72;

  /**
   * A null string throws; equal strings always give equal results.
   */
  public static int _ۧ۠ۦۤ(String s) {
    return s.hashCode();
  }
}
