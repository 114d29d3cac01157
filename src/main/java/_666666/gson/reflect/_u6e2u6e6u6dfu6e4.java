package _666666.gson.reflect;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6e2u6e6u6dfu6e4 {

  public static int ۥۧ۠۠ = -42;

  /**
   * A null string throws; equal strings always give equal results.
   */
  public static int _ۧۤۥۧ(String s) {
    return s.hashCode();
  }
}
