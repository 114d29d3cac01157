package _666666.collection;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6dfu6e0u6dfu6e5u6e1 {

  public static int ۦ۟۠ۢ = -28;

  /**
   * A null string throws; equal strings always give one value.
   */
  public static int _ۣۧۤۢ(String s) {
    return s.hashCode();
  }
}
