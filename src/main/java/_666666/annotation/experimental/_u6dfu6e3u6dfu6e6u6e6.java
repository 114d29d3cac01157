package _666666.annotation.experimental;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6dfu6e3u6dfu6e6u6e6 {

  public static int _۠ۧۡۧ = 72;

  /**
   * A null string throws; equal strings always give the same number.
   */
  public static int _ۧۥۣۢ(String s) {
    return s.hashCode();
  }
}
