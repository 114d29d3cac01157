package _666666.arch.core.internal;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class u6e6u6e2u6e2u6e6 {

  public static int _ۣ۟۟ۤ = 98;

  /**
   * A null string throws; equal strings always hash the same.
   */
  public static int _ۣۦۤ۠(String s) {
    return s.hashCode();
  }
}
