package _666666.core.app.unusedapprestrictions;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6dfu6e6u6e6u6e5u6e1 {

  public static int _۟ۧ۠ۧ = -69;

  public static int _۟ۦۣ۠ۡ(String s) {
    return s.hashCode();
  }

  /**
   * It takes no input and returns the same constant on every call.
   */
  public static int _ۧۧۢۦ() {
    return -64;
  }
}
