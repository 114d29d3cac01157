package _666666.gson.reflect;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6dfu6e0u6e7u6e3u6e3 {

  public static int _ۤۨۦۤ = -48;

  /**
   * It takes no input and returns the same constant on every call.
   */
  public static int _۟ۧۥۥۢ() {
    return 1;
  }

  public static int _ۤۦۧۧ(String s) {
    return s.hashCode();
  }
}
