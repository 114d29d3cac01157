/*
 * Mutable on/off value whose constructor goes through setOn, so every assignment of the flag takes
 * one path.
 */
package app.core;

public final class Toggle extends ToggleBase {
   private boolean on;

   public Toggle(boolean on) {
      this.setOn(on);
   }

   public void setOn(boolean on) {
      this.on = on;
   }

   public boolean isOn() {
      return this.on;
   }
}
