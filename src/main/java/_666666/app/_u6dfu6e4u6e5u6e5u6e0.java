package _666666.app;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6dfu6e4u6e5u6e5u6e0 {

  public static int _۟ۧۧ۟ۨ = 21;

  /**
   * A null string throws; equal strings always give equal results.
   */
  public static int _ۣۥۤ۠(String s) {
    return s.hashCode();
  }
}
