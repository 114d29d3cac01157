package app.core;

import java.io.Serializable;

/**
 * What the background service shows in its notification: the notification id, ticker, title,
 * text, small icon resource, and whether it plays a sound and stays ongoing.
 */
public class DisplayItem implements Serializable {
   private final int id;
   private final String ticker;
   private final String title;
   private final String text;
   /**
    * A resource id of the small icon, not the drawable itself.
    */
   private final int icon;
   private final boolean playSound;
   private final boolean ongoing;

   /**
    * Every field is final, so an item never changes once built. As a Serializable it can travel in
    * an Intent extra.
    */
   public DisplayItem(int id, String ticker, String title, String text, int icon, boolean playSound, boolean ongoing) {
      this.id = id;
      this.ticker = ticker;
      this.title = title;
      this.text = text;
      this.icon = icon;
      this.playSound = playSound;
      this.ongoing = ongoing;
   }

   public int getId() {
      return this.id;
   }

   public String getTicker() {
      return this.ticker;
   }

   public String getTitle() {
      return this.title;
   }

   public String getText() {
      return this.text;
   }

   public int getIcon() {
      return this.icon;
   }

   public boolean isPlaySound() {
      return this.playSound;
   }

   public boolean isOngoing() {
      return this.ongoing;
   }
}
