package _666666.lifecycle;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6dfu6e6u6dfu6e1u6e2 {

  public static int _ۤۡۥۦ = 33;

  public static int ۦۡۧۥ(String s) {
    return s.hashCode();
  }

  /**
   * It takes no input and returns the same constant on every call.
   */
  public static int _ۧۤ() {
    return 8;
  }
}
