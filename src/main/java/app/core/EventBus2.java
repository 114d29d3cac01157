/*
 * Dispatches named events by reflection. Subscribers are kept in a static map keyed by subject
 * string. post holds the class lock, looks up the subject's list and calls those subscribers whose
 * bound field, read from their own target object, is the object passed in. Each Subscriber calls
 * its Method on its target with the event parameters and hands any failure to
 * WrappedException.wrap. An unknown subject does nothing.
 */
package app.core;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventBus2 {
   private static Map<String, List<Subscriber>> subscribers = new HashMap<>();

   public static void post(Object target, String subject, Object... params) {
      synchronized (EventBus2.class) {
         List<Subscriber> list = subscribers.get(subject);
         if (list != null) {
            // The list is copied to an array so the loop walks a fixed snapshot of it.
            Subscriber[] array = list.toArray(new Subscriber[list.size()]);
            int length = array.length;

            // Only subscribers bound to the given target receive the event.
            for (int i = 0; i < length; ++i) {
               Subscriber subscriber = array[i];
               // This is an identity comparison, so an equal but distinct object does not match.
               if (subscriber.fieldValue() == target) {
                  subscriber.invoke(params);
               }
            }
         }
      }
   }

   static final class Subscriber {
      private Field field;
      private Method method;
      private Object target;

      void invoke(Object... params) {
         try {
            this.method.invoke(this.target, params);
         } catch (Throwable e) {
            // Known failure types are mapped and dropped; others are rethrown by wrap.
            WrappedException.wrap(e);
         }
      }

      /**
       * Returns null when no field is set or the read is refused, so such a subscriber matches
       * only a null target.
       */
      Object fieldValue() {
         Object value = null;
         Field field = this.field;
         if (field != null) {
            try {
               value = field.get(this.target);
            } catch (IllegalAccessException e) {
            }
         }

         return value;
      }
   }
}
