/*
 * Plain holder with six static and nineteen instance string fields. It has no methods or initial
 * values, so every field starts null until something assigns it.
 */
package app.core;

final class StringConstants {
   static String key1;
   static String key2;
   static String key3;
   static String key4;
   static String key5;
   static String key6;
   String text1;
   String text2;
   String text3;
   String text4;
   String text5;
   String text6;
   String text7;
   String text8;
   String text9;
   String text10;
   String text11;
   String text12;
   String text13;
   String text14;
   String text15;
   String text16;
   String text17;
   String text18;
   String text19;
}
