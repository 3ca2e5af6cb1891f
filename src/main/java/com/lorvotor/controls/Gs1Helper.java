package com.lorvotor.controls;

/**
 * GS1 application identifiers (AIs) and the check of GS1 element strings.
 */
public class Gs1Helper
{
	/**
	 * The length of each known AI's element string, AI digits included: positive for a fixed
	 * length, negated maximum for a variable length. For example 01 (GTIN) has 16, 2 digits and 14
	 * data; 10 (batch) has -22, up to 20 data. The AI's own digit count follows from the number:
	 * below 100 two digits, below 1000 three, else four.
	 */
	public static Dictionary__2<Integer, Integer> aIs = new Dictionary__2<Integer, Integer>(new TypeInfo(Integer.class), new TypeInfo(Integer.class));
	static
	{
		put(0, 0, 20);
		put(1, 3, 16);
		put(10, 10, -22);
		put(11, 13, 8);
		put(15, 17, 8);
		put(20, 20, 4);
		put(21, 22, -22);
		put(30, 30, -10);
		put(37, 37, -10);
		put(90, 90, -32);
		put(91, 99, -92);
		put(235, 235, -31);
		put(240, 241, -33);
		put(242, 242, -9);
		put(243, 243, -23);
		put(250, 251, -33);
		put(253, 253, -33);
		put(254, 254, -23);
		put(255, 255, -28);
		put(400, 401, -33);
		put(402, 402, 20);
		put(403, 403, -33);
		put(410, 417, 16);
		put(420, 420, -23);
		put(421, 421, -15);
		put(422, 422, 6);
		put(423, 423, -18);
		put(424, 424, 6);
		put(425, 425, -18);
		put(426, 426, 6);
		put(427, 427, -6);
		put(710, 715, -23);
		// Measures: the fourth digit places the decimal point.
		int[][] measures = { { 310, 316 }, { 320, 329 }, { 330, 337 }, { 340, 349 }, { 350, 357 }, { 360, 369 } };
		for (int[] range : measures)
		{
			for (int ai = range[0]; ai <= range[1]; ai++)
				put(ai * 10, ai * 10 + 5, 10);
		}
		put(3900, 3909, -19);
		put(3910, 3919, -22);
		put(3920, 3929, -19);
		put(3930, 3939, -22);
		put(3940, 3943, 8);
		put(3950, 3955, 10);
		put(7001, 7001, 17);
		put(7002, 7002, -34);
		put(7003, 7003, 14);
		put(7004, 7004, -8);
		put(7005, 7005, -16);
		put(7006, 7006, 10);
		put(7007, 7007, -16);
		put(7008, 7008, -7);
		put(7009, 7009, -14);
		put(7010, 7010, -6);
		put(7020, 7022, -24);
		put(7023, 7023, -34);
		put(7030, 7039, -34);
		put(8001, 8001, 18);
		put(8002, 8002, -24);
		put(8003, 8004, -34);
		put(8005, 8005, 10);
		put(8006, 8006, 22);
		put(8007, 8007, -38);
		put(8008, 8008, -16);
		put(8009, 8009, -54);
		put(8010, 8010, -34);
		put(8011, 8011, -16);
		put(8012, 8012, -24);
		put(8013, 8013, -29);
		put(8017, 8018, 22);
		put(8019, 8019, -14);
		put(8020, 8020, -29);
		put(8026, 8026, 22);
		put(8110, 8110, -74);
		put(8111, 8111, 8);
		put(8112, 8112, -74);
		put(8200, 8200, -74);
	}

	private static void put(int firstAi, int lastAi, int length)
	{
		for (int ai = firstAi; ai <= lastAi; ai++)
			aIs.setItem(ai, length);
	}

	/**
	 * Checks GS1 data given as "(AI)data" groups, e.g. "(01)09501101530003(10)AB1", or as plain
	 * AIs and data, e.g. "0109501101530003" + "10AB1", where fnc1 ends a variable-length field.
	 * Returns the AIs and data without brackets, with fnc1 after each variable-length field that
	 * is not the last, and "" when an AI is unknown or a field has the wrong length. Other fnc1
	 * chars of plain data are dropped; in bracketed data they are part of the field.
	 */
	public static String verifyApplicationIdentifier(String code, char fnc1)
	{
		StringBuilder result = new StringBuilder();
		boolean bracketed = code.startsWith("(");
		boolean separatorNeeded = false;
		int pos = 0;
		while (pos < code.length())
		{
			if (!bracketed && code.charAt(pos) == fnc1)
			{
				pos++;
				continue;
			}
			String ai = null;
			int dataStart;
			if (bracketed)
			{
				int close = code.indexOf(')', pos);
				if (code.charAt(pos) != '(' || close < 0)
					return "";
				ai = code.substring(pos + 1, close);
				dataStart = close + 1;
			}
			else
			{
				for (int aiLength = 2; aiLength <= 4 && ai == null && pos + aiLength <= code.length(); aiLength++)
				{
					if (getLength(code.substring(pos, pos + aiLength)) != 0)
						ai = code.substring(pos, pos + aiLength);
				}
				if (ai == null)
					return "";
				dataStart = pos + ai.length();
			}
			int length = getLength(ai);
			if (length == 0)
				return "";
			int maxDataLength = Math.abs(length) - ai.length();
			// In the bracketed form a field ends at the next group, and fnc1 is data. In the plain
			// form it ends at the next fnc1 or where its fixed length is reached.
			int dataEnd = dataStart;
			while (dataEnd < code.length() && (bracketed ? code.charAt(dataEnd) != '(' : code.charAt(dataEnd) != fnc1 && !(length > 0 && dataEnd - dataStart == maxDataLength)))
				dataEnd++;
			int dataLength = dataEnd - dataStart;
			if (dataLength == 0 || dataLength > maxDataLength || (length > 0 && dataLength != maxDataLength))
				return "";
			if (separatorNeeded)
				result.append(fnc1);
			result.append(ai).append(code, dataStart, dataEnd);
			separatorNeeded = length < 0;
			pos = dataEnd;
		}
		return result.toString();
	}

	/**
	 * The aIs entry of an AI written as text, or 0 when the text is not a known AI with exactly
	 * that many digits.
	 */
	private static int getLength(String ai)
	{
		if (ai.length() < 2 || ai.length() > 4)
			return 0;
		for (int k = 0; k < ai.length(); k++)
		{
			if (ai.charAt(k) < '0' || ai.charAt(k) > '9')
				return 0;
		}
		int number = Integer.parseInt(ai);
		int digits = number < 100 ? 2 : number < 1000 ? 3 : 4;
		return digits == ai.length() && aIs.containsKey(number) ? aIs.getItem(number) : 0;
	}
}
