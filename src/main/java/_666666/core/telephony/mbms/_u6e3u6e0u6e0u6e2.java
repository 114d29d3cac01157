package _666666.core.telephony.mbms;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6e3u6e0u6e0u6e2 {

  /**
   * Not final, so any write changes what every later reader gets.
   */
  public static int _۟ۡۧۦ۠ = 96;
}
