/*
 * Package-private contract for an ordered Locale list: index lookup, language-tag export and first
 * match among supported locales.
 */
package _666666.core.os;

import java.util.Locale;

interface LocaleListInterface {

    boolean isEmpty();

    int size();

    Locale get(int index);

    int indexOf(Locale locale);

    String toLanguageTags();

    Object getLocaleList();

    Locale getFirstMatch(String[] supportedLocales);
}
