package _666666.lifecycle.runtime;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class u6e5u6e8u6dfu6e6 {

  public static int _۟ۦ۟ۡۧ = 0;

  /**
   * It takes no input and returns the same constant on every call.
   */
  public static int _۟ۢۧۢۢ() {
    return -88;
  }

  public static int _۟ۡۤۤ۠(String s) {
    return s.hashCode();
  }
}
