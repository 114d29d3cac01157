/*
 * Holds a flat group of string values: six shared by the whole process as static fields and
 * nineteen per instance. There are no methods, so code in the package reads and writes them
 * directly.
 */
package app.core;

final class ConfigValues {
    static String staticValue1;
    static String staticValue2;
    static String staticValue3;
    static String staticValue4;
    static String staticValue5;
    static String staticValue6;
    String value1;
    String value10;
    String value11;
    String value12;
    String value13;
    String value14;
    String value15;
    String value16;
    String value17;
    String value18;
    String value19;
    String value2;
    String value3;
    String value4;
    String value5;
    String value6;
    String value7;
    String value8;
    String value9;
}
