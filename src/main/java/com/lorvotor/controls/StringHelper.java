/*
 * Static string helpers built on java.lang.String, String.format and regular expressions, with
 * Locale.US case mapping and a comparison that accepts nulls.
 */
package com.lorvotor.controls;

import java.util.Locale;

public class StringHelper
 {

     /**
      * The third argument is a length, not an end index: substring("abcdef", 1, 3) gives "bcd".
      */
     public static String substring(String target, int startIndex, int length) {
          return target.substring(startIndex, startIndex + length);
     }
    
    public static String[] split(String target, char splitCharacter) {
        // The character is read as a regular expression, so regex metacharacters take their regex
        // meaning, and String.split drops trailing empty strings.
        return target.split(String.valueOf(splitCharacter));
    }
    
    public static boolean isNullOrEmpty(String str) {
        return str == null || "".equals(str);
    }

    public static String padLeft(String target, int totalWidth, char paddingChar) {
        if(target == null) {
            return null;
        }
        int pads = totalWidth - target.length();
        if(pads > 0) {
            // "%1$3s" applied to "" yields three spaces, which are then replaced: padLeft("7", 3,
            // '0') gives "007".
            return String.format("%1$" + pads + "s", "").replace(' ', paddingChar) +  target;
        }
        return target;
    }
    
    public static String trimStart(String target, char charToTrim) {
         // The character sits inside a regex character class, and all leading repeats are removed.
         return target.replaceAll("^[" + charToTrim + "]+", "");
    }

    public static String trimStart(String target, char[] charsToTrim) {
         return target.replaceAll("^[" + new String(charsToTrim) + "]+", "");
    }    
    
    public static int charCodeAt(String target, int index) {
        // A null target gives 0 instead of throwing.
        return target == null ? 0 : target.charAt(index);
    }

    public static String format(CultureInfo cultureInfo, String format, Object... args) {
        return FormatHelper.format(cultureInfo == null ? null : cultureInfo.getLocale(), format, args);
    }

    public static String format(String format, Object... args) {
        return FormatHelper.format(format, args);
    }

    public static String toLowerCaseInvariant(String s) {
       return s.toLowerCase(Locale.US);
   }

    public static String toUpperCaseInvariant(String s) {
       return s.toUpperCase(Locale.US);
   }
   
   public static int compare(String a, String b)
   {
      // null sorts before any non-null string, and two nulls compare equal.
      return a == null
            ? b == null ? 0 : -1
            : b == null
                ? 1
                : a.compareTo(b);
   }
}
