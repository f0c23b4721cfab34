/*
 * Turns a positive int into a bijective base-62 string over the given characters, so 1 gives "A",
 * 62 gives "9" and 63 gives "AA".
 */
package com.pelvetia.testdatabuilder.core.introspectors.helper;

public class AlphaNumericHelper {

	public static final char[] CHARSET_AZ_09 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
			.toCharArray();

	public static String toAlphaNumeric(int n){
		return convertIntToString(n, CHARSET_AZ_09);
	}

	public static String convertIntToString(int n, char[] charArray){
		// Zero and negative inputs are treated as 1, so they all yield the first character.
		if(n < 1){
			n = 1;
		}
		StringBuilder ret = new StringBuilder();
		while(n > 0){
			// Subtract 1 because we're working 0-n instead of 1-n.
			n -= 1;
			ret.append(charArray[n % charArray.length]);
			// Divide by digit count.
			n /= charArray.length;
		}
		// Digits were appended least significant first, hence the reverse.
		return ret.reverse().toString();
	}
}
