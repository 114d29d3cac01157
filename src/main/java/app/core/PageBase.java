/*
 * Base page that creates no view of its own. It forwards each handled event to its binder and
 * records that an event arrived.
 */
package app.core;

import android.view.View;

public class PageBase extends FocusAwareView implements ViewEventHandler, PageLike {
   protected ContainerBinder binder;
   private String tag = StringDecoder.decode("");
   private int position = -1;
   private boolean handled;

   public PageBase(EventHandler parent) {
      super(parent);
      this.handled = false;
   }

   @Override
   protected View createView() {
      return null;
   }

   /**
    * binder must be set before the first event. The cast means an event that is not a
    * FocusAwareView throws ClassCastException.
    */
   @Override
   public void handle(Event event) {
      this.handled = true;
      this.binder.dispatch((FocusAwareView)event);
   }
}
