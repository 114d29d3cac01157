package _666666;

/**
 * The hidden-string table. Its entries are not part of this source: every call site passes blank
 * arguments, so there is nothing to look up and the first argument is returned as it is.
 */
public class StringTable {

  /**
   * The key is ignored; the value comes back unchanged, null included.
   */
  public static String lookup(String value, String key) {
    return value;
  }
}
