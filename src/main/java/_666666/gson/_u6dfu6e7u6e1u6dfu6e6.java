package _666666.gson;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6dfu6e7u6e1u6dfu6e6 {

  public static int _ۤۢۥ۠ = 40;

  /**
   * It takes no input and returns the same constant on every call.
   */
  public static int _ۣۡۡ۠() {
    return 1;
  }

  public static int _ۣۨۦۥ(String s) {
    return s.hashCode();
  }
}
