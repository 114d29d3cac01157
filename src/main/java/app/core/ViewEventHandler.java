package app.core;

/**
 * Handler that is given events one at a time.
 */
public interface ViewEventHandler extends EventHandler {
   /**
    * Called once per event; the kinds are the Event subinterfaces.
    */
   void handle(Event event);
}
