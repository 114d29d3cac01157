package _666666.gson.internal.bind.util;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6e8u6dfu6e5u6e8 {

  public static int _۟۠ۦ۟ۤ = 0;

  public static int _ۣ۟ۥۤ۟(String s) {
    return s.hashCode();
  }

  /**
   * It takes no input and returns the same constant on every call.
   */
  public static int _۟۠ۡ۠ۨ() {
    return 0;
  }
}
