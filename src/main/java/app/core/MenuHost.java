/*
 * Menu host that publishes menu actions as EventBus2 posts under decoded subject strings. It
 * passes itself as the target, so only subscribers bound to this instance receive them.
 */
package app.core;

import android.view.Menu;

public class MenuHost extends BaseDispatcher implements ActionEvent {
   private Menu menu;

   public void setMenu(Menu menu) {
      this.menu = menu;
   }

   /**
    * The action id is the sole event parameter, while the other two methods post none.
    */
   public void fireIndex(int actionId) {
      EventBus2.post(this, StringDecoder.decode("86FFF184E3F48FC7D987F0E487E5C8"), actionId);
   }

   public void fireAction() {
      EventBus2.post(this, StringDecoder.decode("8BEBD387CEE68FC7D98BFDF884E9DA"));
   }

   public void fireAlternate() {
      EventBus2.post(this, StringDecoder.decode("86FFF184E3F48FC7D98BF8F684D5DB"));
   }

   protected MenuHost() {
      super(null);
   }
}
