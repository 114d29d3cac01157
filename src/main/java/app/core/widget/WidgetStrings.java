package app.core.widget;

/**
 * Key holder read by the string decoders.
 */
public class WidgetStrings {

  /**
   * Shared and mutable, and nothing here assigns it: readers get the last outside write.
   */
  public static int keyValue;
}
