package _666666.arch.core.internal;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class u6e5u6e6u6e0u6e0 {

  public static int _۠ۢۦۥ(String s) {
    return s.hashCode();
  }

  /**
   * It takes no input and returns the same constant on every call.
   */
  public static int _ۢۤ۠ۤ() {
    return -64;
  }
}
