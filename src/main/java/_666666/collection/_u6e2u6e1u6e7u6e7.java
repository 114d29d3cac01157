package _666666.collection;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6e2u6e1u6e7u6e7 {

  public static int _۟ۤۤۢۦ = -85;

  /**
   * It takes no input and returns the same constant each time.
   */
  public static int _۟۟ۥۦ() {
    return 72;
  }
}
