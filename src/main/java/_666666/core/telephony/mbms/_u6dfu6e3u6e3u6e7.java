package _666666.core.telephony.mbms;

/**
 * Values read by the state loops of AppSponsorModel.
 */
public class _u6dfu6e3u6e3u6e7 {

  /**
   * A null string throws; equal strings always give equal results.
   */
  public static int ۦۧۥۧ(String s) {
    return s.hashCode();
  }
}
