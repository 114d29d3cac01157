package _666666.gson.internal.reflect;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6e1u6e0u6e0u6e7 {

  /**
   * A null string throws; equal strings always give equal results.
   */
  public static int _ۤ۠ۧۢ(String s) {
    return s.hashCode();
  }
}
