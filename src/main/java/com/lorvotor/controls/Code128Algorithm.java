package com.lorvotor.controls;

/**
 * Code 128 symbol characters (ISO/IEC 15417). Values 0 to 102 are data characters, 103, 104 and
 * 105 are Start A, Start B and Start C; 99, 100, 101 switch to sets C, B and A, and 102 is FNC1.
 */
public class Code128Algorithm extends BarcodeAlgorithm
{
	/**
	 * Bar and space widths in modules of each symbol character, keyed by its value: six elements
	 * starting with a bar, 11 modules in all.
	 */
	public static Dictionary__2<Integer, byte[]> code128Chars = new Dictionary__2<Integer, byte[]>(new TypeInfo(Integer.class), new TypeInfo(byte[].class));
	static
	{
		String[] patterns = {
			"212222", "222122", "222221", "121223", "121322", "131222", "122213", "122312", "132212", "221213",
			"221312", "231212", "112232", "122132", "122231", "113222", "123122", "123221", "223211", "221132",
			"221231", "213212", "223112", "312131", "311222", "321122", "321221", "312212", "322112", "322211",
			"212123", "212321", "232121", "111323", "131123", "131321", "112313", "132113", "132311", "211313",
			"231113", "231311", "112133", "112331", "132131", "113123", "113321", "133121", "313121", "211331",
			"231131", "213113", "213311", "213131", "311123", "311321", "331121", "312113", "312311", "332111",
			"314111", "221411", "431111", "111224", "111422", "121124", "121421", "141122", "141221", "112214",
			"112412", "122114", "122411", "142112", "142211", "241211", "221114", "413111", "241112", "134111",
			"111242", "121142", "121241", "114212", "124112", "124211", "411212", "421112", "421211", "212141",
			"214121", "412121", "111143", "111341", "131141", "114113", "114311", "411113", "411311", "113141",
			"114131", "311141", "411131", "211412", "211214", "211232" };
		for (int value = 0; value < patterns.length; value++)
		{
			byte[] widths = new byte[patterns[value].length()];
			for (int k = 0; k < widths.length; k++)
				widths[k] = (byte)(patterns[value].charAt(k) - '0');
			code128Chars.setItem(value, widths);
		}
	}

	/**
	 * The stop character: seven elements, 13 modules, ending with the final bar.
	 */
	public static final byte[] stopChar = { 2, 3, 3, 1, 1, 1, 2 };

	/**
	 * The value of an ASCII char in set A ('g') or set B ('h'). Both sets give ' ' to '_' the
	 * values 0 to 63; set A gives control chars 64 to 95, set B gives '`' to DEL 64 to 95.
	 */
	public static char convertToAscii(char c, char codeSet)
	{
		return (char)(codeSet == 'g' && c < ' ' ? c + 64 : c - ' ');
	}

	/**
	 * The modulo 103 check character of symbol values that begin with the start character. The
	 * start character and the first data character both have weight 1, each later one its
	 * position.
	 */
	public static char generateCheckDigit(String encodedData)
	{
		int sum = encodedData.charAt(0);
		for (int position = 1; position < encodedData.length(); position++)
			sum += position * encodedData.charAt(position);
		return (char)(sum % 103);
	}
}
