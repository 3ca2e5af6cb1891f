/*
 * Gives an ArrayList of strings its own named, non-generic type.
 */
package com.lorvotor.extensions;

import java.util.ArrayList;

public class StringList extends ArrayList<String> {}
