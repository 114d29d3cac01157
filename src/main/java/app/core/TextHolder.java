/*
 * Contract for event-handling, focus-aware objects that expose a readable and writable text value.
 */
package app.core;

public interface TextHolder extends EventHandler, FocusEvent {
   String getText();

   void setText(String text);
}
