/*
 * Static helpers for barcode encoders: character-set checks, long division on decimal digit
 * strings, base conversion on digit strings, and bit reversal. Tables map an ECI number to a code
 * page number and to an encoding name. The static blocks fill these tables and the 256-character
 * string in declaration order when the class is initialized.
 */
package com.lorvotor.controls;

class BarcodeAlgorithm
{
	public static final String AlphanumericChars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	public static final String NumericChars = "0123456789";

	/**
	 * Unlike the limits below, these two defaults are not final, so an assignment changes them for
	 * every later reader.
	 */
	public static double defaultXDimension = 0.25;
	public static double defaultWidthToHeightRatio = 3.0;
	public static final double DefaultAspectRatio = 0.5;

	public static final double MinWidthToHeightRatio = 0.001;
	public static final double MaxWidthToHeightRatio = 1000.0;

	public static final double MinXDimension = 0.01;
	public static final double MaxXDimension = 100.0;

	/**
	 * Keys 2 and 3 copy the values already stored for 0 and 1, so they must stay after those
	 * lines. ECI numbers such as 12, 14, 16, 18 and 19 get no entry.
	 */
	public static Dictionary__2<Integer, Integer> codePageByEci = new Dictionary__2<Integer, Integer>(new TypeInfo(Integer.class), new TypeInfo(Integer.class));
	static 
	{
		codePageByEci.setItem(-1, 28591);
		codePageByEci.setItem(0, 437);
		codePageByEci.setItem(1, 28591);
		codePageByEci.setItem(2, codePageByEci.getItem(0));
		codePageByEci.setItem(3, codePageByEci.getItem(1));
		codePageByEci.setItem(4, 28592);
		codePageByEci.setItem(5, 28593);
		codePageByEci.setItem(6, 28594);
		codePageByEci.setItem(7, 28595);
		codePageByEci.setItem(8, 28596);
		codePageByEci.setItem(9, 28597);
		codePageByEci.setItem(10, 28598);
		codePageByEci.setItem(11, 28599);
		codePageByEci.setItem(13, 874);
		codePageByEci.setItem(15, 28603);
		codePageByEci.setItem(17, 28605);
		codePageByEci.setItem(20, 932);
		codePageByEci.setItem(21, 1250);
		codePageByEci.setItem(22, 1251);
		codePageByEci.setItem(23, 1252);
		codePageByEci.setItem(24, 1256);
		codePageByEci.setItem(25, 1200);
		codePageByEci.setItem(26, 65001);
		codePageByEci.setItem(27, 20127);
		codePageByEci.setItem(28, 950);
		codePageByEci.setItem(29, 936);
		codePageByEci.setItem(30, 949);
	}

	/**
	 * Key 1 copies -1 and key 3 then copies 1, so all three hold the same name and their order
	 * matters.
	 */
	public static Dictionary__2<Integer, String> encodingNameByEci = new Dictionary__2<Integer, String>(new TypeInfo(Integer.class), new TypeInfo(String.class));
	static
	{
		encodingNameByEci.setItem(-1, "iso-8859-1");
		encodingNameByEci.setItem(0, "Cp437");
		encodingNameByEci.setItem(1, encodingNameByEci.getItem(-1));
		encodingNameByEci.setItem(2, "Cp437");
		encodingNameByEci.setItem(3, encodingNameByEci.getItem(1));
		encodingNameByEci.setItem(4, "iso-8859-2");
		encodingNameByEci.setItem(5, "iso-8859-3");
		encodingNameByEci.setItem(6, "iso-8859-4");
		encodingNameByEci.setItem(7, "iso-8859-5");
		encodingNameByEci.setItem(8, "iso-8859-6");
		encodingNameByEci.setItem(9, "iso-8859-7");
		encodingNameByEci.setItem(10, "iso-8859-8");
		encodingNameByEci.setItem(11, "iso-8859-9");
		encodingNameByEci.setItem(13, "iso-8859-11");
		encodingNameByEci.setItem(15, "iso-8859-13");
		encodingNameByEci.setItem(17, "iso-8859-15");
		encodingNameByEci.setItem(20, "shift_jis");
		encodingNameByEci.setItem(21, "windows-1250");
		encodingNameByEci.setItem(22, "windows-1251");
		encodingNameByEci.setItem(23, "windows-1252");
		encodingNameByEci.setItem(24, "windows-1256");
		encodingNameByEci.setItem(25, "ISO-10646-UCS-2");
		encodingNameByEci.setItem(26, "UTF-8");
		encodingNameByEci.setItem(27, "ISO646-US");
		encodingNameByEci.setItem(28, "Big5");
		encodingNameByEci.setItem(29, "gb2312");
		encodingNameByEci.setItem(30, "KSC5601");
	}

	/**
	 * Holds the characters with codes 0 to 255 in order, so index n has code n.
	 */
	public static String asciiChars;

	

	static 
	{
		IGStringBuilder sb = new IGStringBuilder();
		for (int charCode = 0; charCode < 256; charCode++)
			sb.append(CharHelper.fromCharCode(charCode));
		asciiChars = sb.toString();
	}

	
	

	
		
	

	/**
	 * Converts a digit string from base from to base to, with digits above 9 written as letters
	 * after upper-casing. fs holds the input digits least significant first. ts holds the current
	 * power of from in base-to digits, and cums adds digit times power with carries. For "FF" from
	 * 16 to 10, cums becomes 15 and then 15 + 16 × 15 = 255, which is read out as "255".
	 */
	public static String baseConvert(int to, String text, int from)
	{
		String s = text.toUpperCase();
		int inputLength = s.length();
		int[] fs = new int[inputLength];

		int fsIndex = 0;
		{
			for (int pos = s.length() - 1; pos >= 0; pos--)
			{
				// assuming input is up case
				fs[fsIndex++] = (s.charAt(pos) <= '9' ? StringHelper.charCodeAt(s, pos) - CharHelper.charCodeAt('0', 0) : StringHelper.charCodeAt(s, pos) - CharHelper.charCodeAt('A', 0) + 10);
			}
		}

		// Bounds the output digits: two hex digits give 2 × (16 / 10 + 1) = 4. The 10 spare cells
		// keep carries past that bound inside the arrays.
		int outputLength = inputLength * (from / to + 1);

		int[] ts = new int[outputLength + 10];
		int[] cums = new int[outputLength + 10];

		for (int cumsIndex = 0; cumsIndex < cums.length; cumsIndex++)
		{
			cums[cumsIndex] = 0;
		}
		for (int tsIndex = 0; tsIndex < ts.length; tsIndex++)
		{
			ts[tsIndex] = 0;
		}
		ts[0] = 1;

		for (int inputDigit = 0; inputDigit < inputLength; inputDigit++)
		{
			for (int column = 0; column < outputLength; column++)
			{
				cums[column] += ts[column] * fs[inputDigit];
				int value = cums[column];
				int carryIndex = column;
				int carry;

				// Runs at least once, so a value already below to only adds a zero carry. Carries
				// keep moving up until the cell holds one base-to digit.
				do
				{
					carry = value / to;
					cums[carryIndex] = value - carry * to;
					cums[++carryIndex] += carry;
					value = cums[carryIndex];
				}
				while (value >= to);
			}

			// Scales the power by from for the next, more significant input digit.
			for (int scaleIndex = 0; scaleIndex < outputLength; scaleIndex++)
				ts[scaleIndex] *= from;

			for (int tsColumn = 0; tsColumn < outputLength; tsColumn++)
			{
				int tsValue = ts[tsColumn];
				int tsCarryIndex = tsColumn;

				do
				{
					int tsCarry = tsValue / to;
					ts[tsCarryIndex] = tsValue - tsCarry * to;
					tsCarryIndex++;
					ts[tsCarryIndex] += tsCarry;
					tsValue = ts[tsCarryIndex];
				}
				while (tsValue >= to);
			}
		}

		IGStringBuilder sout = new IGStringBuilder();
		boolean first = false;

		// Skips leading zeros from the top cell down. An all-zero result leaves the builder empty,
		// which becomes "0".
		for (int outIndex = outputLength; outIndex >= 0; outIndex--)
		{
			if (cums[outIndex] != 0)
				first = true;

			if (first)
			{
				if (cums[outIndex] < 10)
				{
					sout.append(CharHelper.fromCharCode(cums[outIndex] + CharHelper.charCodeAt('0', 0)));
				}
				else
				{
					sout.append(CharHelper.fromCharCode(cums[outIndex] + CharHelper.charCodeAt('A', 0) - 10));
				}
			}
		}

		s = StringHelper.isNullOrEmpty(sout.toString()) ? "0" : sout.toString();

		return s;
	}

	/**
	 * A powerValue of zero or below returns 1. Results beyond int range wrap.
	 */
	public static int pow(int baseValue, int powerValue)
	{
		int res = 1;

		while (powerValue > 0)
		{
			res = res * baseValue;
			powerValue -= 1;
		}

		return res;
	}

	
		
	

	/**
	 * Reverses only the low 16 bits: 1 becomes 0x8000.
	 */
	public static int reverseInt(int value)
	{
		int reversedValue = 0;

		for (int bitIndex = 0; bitIndex < 16; bitIndex++)
		{
			reversedValue <<= 1;
			reversedValue |= value & 1;
			value >>= 1;
		}

		return reversedValue;
	}

	public static int convertHexToIntValue(String value)
	{
		return Integer.parseInt(value, 16);
	}

	public static String convertDecimalToHexValue(String number)
	{
		return baseConvert(16, number, 10);
	}

	public static String convertHexToDecimalValue(String hex)
	{
		return baseConvert(10, hex, 16);
	}

	

	/**
	 * Long division on the digit string, replacing the leading digits with their remainder on each
	 * pass. For "1234" mod 7: 12 gives "534", 53 gives "44", and 44 gives "2". Returns "" for a
	 * zero divider or an empty number, and number unchanged when it is already below divider.
	 */
	public static String getRemainder(String number, int divider)
	{
		if (divider == 0 || StringHelper.isNullOrEmpty(number))
			number = "";
		else
		{
			int dividerLength = NumberUtil.intToString(divider).length();

			if (number.length() >= dividerLength && (number.length() != dividerLength || Integer.parseInt(number) >= divider))
			{
				while (true)
				{
					String rest;
					int t;

					// The window is as wide as divider, or one digit wider when those digits are
					// below divider.
					if (((t = Integer.parseInt(StringHelper.substring(number, 0, dividerLength))) / divider) > 0)
					{
						rest = number.substring(dividerLength);
					}
					else
					{
						t = Integer.parseInt(StringHelper.substring(number, 0, dividerLength + 1));
						rest = number.substring(dividerLength + 1);
					}

					number = NumberUtil.intToString(t % divider) + rest;

					if (number.length() <= dividerLength && Integer.parseInt(number) < divider)
						break;

					if (StringHelper.isNullOrEmpty(rest))
					{
						number = rest;
						break;
					}
				}
			}
		}

		return number;
	}

	

	/**
	 * Returns the integer quotient as a decimal string, using the long division of getRemainder
	 * and appending each partial quotient. "1234" by 7 appends 1, 7 and 6 to give "176". Returns
	 * "0" when number is below divider.
	 */
	public static String getDivisor(String number, int divider)
	{
		if (divider == 0 || StringHelper.isNullOrEmpty(number))
			number = "";
		else
		{
			int t;
			String rest;
			int dividerLength = NumberUtil.intToString(divider).length();

			if (number.length() < dividerLength || (number.length() == dividerLength && Integer.parseInt(number) < divider))
			{
				number = "0";
			}
			else
			{
				IGStringBuilder sb = new IGStringBuilder();
				// addZeros counts how many digits the remainder is shorter than divider, and those
				// positions become quotient zeros. For "1200" by 12, remainder 0 is one digit
				// short, so "0" is appended before the window "000" adds another, giving "100".
				int addZeros = 0;

				while (true)
				{
					if (((t = Integer.parseInt(StringHelper.substring(number, 0, dividerLength))) / divider) > 0)
					{
						rest = number.substring(dividerLength);

						if (addZeros > 1)
						{
							for (int zeroIndex = 1; zeroIndex < addZeros; zeroIndex++)
								sb.append("0");
						}
					}
					else
					{
						if (addZeros > 0)
						{
							for (int zeroIndex = 0; zeroIndex < addZeros; zeroIndex++)
								sb.append("0");

							int length;
							if (dividerLength + addZeros > number.length())
								length = number.length();
							else
								length = dividerLength + addZeros;

							t = Integer.parseInt(StringHelper.substring(number, 0, length));
							rest = number.substring(length);
						}
						else
						{
							t = Integer.parseInt(StringHelper.substring(number, 0, dividerLength + 1));
							rest = number.substring(dividerLength + 1);
						}
					}

					sb.append(NumberUtil.intToString(t / divider));

					int remainder = t % divider;
					if (NumberUtil.intToString(remainder).length() == dividerLength)
						addZeros = 0;
					else
						addZeros = dividerLength - NumberUtil.intToString(remainder).length();

					number = NumberUtil.intToString(remainder) + rest;
					if (number.length() <= dividerLength && Integer.parseInt(number) < divider)
					{
						int difference = number.length() + addZeros - dividerLength;
						if (difference > 0)
						{
							for (int padIndex = 0; padIndex < difference; padIndex++)
								sb.append("0");
						}

						break;
					}

					if (StringHelper.isNullOrEmpty(rest))
						break;
				}

				number = sb.toString();
			}
		}

		return number;
	}

	

	/**
	 * An empty code or an empty validChars gives false.
	 */
	public static boolean areCharsValid(String code, String validChars)
	{
		boolean result = false;

		if (!StringHelper.isNullOrEmpty(code) && !StringHelper.isNullOrEmpty(validChars))
		{
			for (int codeIndex = 0; codeIndex < code.length(); codeIndex++)
			{
				boolean found = false;

				for (int validIndex = 0; validIndex < validChars.length(); validIndex++)
				{
					if (CharHelper.equals(code.charAt(codeIndex), validChars.charAt(validIndex)))
					{
						found = true;
						break;
					}
				}

				if (!found)
				{
					return result;
				}
			}

			result = true;
		}

		return result;
	}

	/**
	 * Unlike the string overload, an empty dataBytes returns true.
	 */
	public static boolean areCharsValid(byte[] dataBytes, String validString, Encoding encoding)
	{
		for (int byteIndex = 0; byteIndex < dataBytes.length; byteIndex++)
		{
			byte dataByte = dataBytes[byteIndex];
			boolean found = false;

			for (int validByteIndex = 0; validByteIndex < encoding.getBytes(validString).length; validByteIndex++)
			{
				byte validByte = encoding.getBytes(validString)[validByteIndex];
				if (ByteHelper.equals(dataByte, validByte))
				{
					found = true;
					break;
				}
			}

			if (!found)
			{
				return false;
			}
		}

		return true;
	}

	public static boolean validateNumericCodeLength(String code, int length)
	{
		return (StringHelper.isNullOrEmpty(code) || code.length() != length) ? false : areCharsValid(code, NumericChars);
	}

	

	/**
	 * Stops at the first non-digit. A startPos at or past the end gives 0. Character.isDigit also
	 * accepts non-ASCII digits.
	 */
	public static int countConsecutiveDigits(String msg, int startPos)
	{
		int number = 0;
		int index = startPos;

		if (startPos < msg.length())
		{
			do
			{
				if (!Character.isDigit(msg.charAt(index)) ||
					index >= msg.length())
				{
					break;
				}

				number++;
			}

			while (++index != msg.length());
		}

		return number;
	}
}
