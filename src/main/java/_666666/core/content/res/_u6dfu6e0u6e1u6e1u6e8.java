package _666666.core.content.res;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6dfu6e0u6e1u6e1u6e8 {

  public static int _ۣ۟۟ۨۦ = -23;

  public static int _۟ۡۥۣۤ(String s) {
    return s.hashCode();
  }

  /**
   * It takes no input and returns the same constant on every call.
   */
  public static int _۟ۤۥۦۧ() {
    return 34;
  }
}
