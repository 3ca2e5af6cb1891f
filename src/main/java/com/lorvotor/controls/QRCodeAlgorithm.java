package com.lorvotor.controls;

/**
 * Patterns and capacities of QR code symbols (ISO/IEC 18004). Tables by level are indexed by
 * QRCodeErrorCorrectionLevel.getValue() (0 M, 1 L, 2 H, 3 Q), tables by mode by
 * EncodingMode.getValue() (0 numeric, 1 alphanumeric, 2 byte, 3 Kanji), and tables by version
 * by the version number, so entry 0 is unused.
 */
public class QRCodeAlgorithm
{
	/**
	 * The level letters of the resource keys, in the order of the level values.
	 */
	private static final String LevelLetters = "MLHQ";

	public static final int[][] finderPattern = {
		{ 1, 1, 1, 1, 1, 1, 1 },
		{ 1, 0, 0, 0, 0, 0, 1 },
		{ 1, 0, 1, 1, 1, 0, 1 },
		{ 1, 0, 1, 1, 1, 0, 1 },
		{ 1, 0, 1, 1, 1, 0, 1 },
		{ 1, 0, 0, 0, 0, 0, 1 },
		{ 1, 1, 1, 1, 1, 1, 1 } };

	/**
	 * The light row under or above a finder pattern, including the corner module.
	 */
	public static final int[][] horizontalSeparatorPattern = { { 0, 0, 0, 0, 0, 0, 0, 0 } };

	/**
	 * The light column beside a finder pattern, without the corner module.
	 */
	public static final int[][] verticalSeparatorPattern = { { 0 }, { 0 }, { 0 }, { 0 }, { 0 }, { 0 }, { 0 } };

	public static final int[][] alignmentPattern = {
		{ 1, 1, 1, 1, 1 },
		{ 1, 0, 0, 0, 1 },
		{ 1, 0, 1, 0, 1 },
		{ 1, 0, 0, 0, 1 },
		{ 1, 1, 1, 1, 1 } };

	/**
	 * Row and column coordinates of the alignment pattern centres of version v at index v - 1;
	 * every pair of them is a centre unless it falls on a finder pattern.
	 */
	public static final int[][] alignmentPatternsIndexes = {
		{},
		{ 6, 18 },
		{ 6, 22 },
		{ 6, 26 },
		{ 6, 30 },
		{ 6, 34 },
		{ 6, 22, 38 },
		{ 6, 24, 42 },
		{ 6, 26, 46 },
		{ 6, 28, 50 },
		{ 6, 30, 54 },
		{ 6, 32, 58 },
		{ 6, 34, 62 },
		{ 6, 26, 46, 66 },
		{ 6, 26, 48, 70 },
		{ 6, 26, 50, 74 },
		{ 6, 30, 54, 78 },
		{ 6, 30, 56, 82 },
		{ 6, 30, 58, 86 },
		{ 6, 34, 62, 90 },
		{ 6, 28, 50, 72, 94 },
		{ 6, 26, 50, 74, 98 },
		{ 6, 30, 54, 78, 102 },
		{ 6, 28, 54, 80, 106 },
		{ 6, 32, 58, 84, 110 },
		{ 6, 30, 58, 86, 114 },
		{ 6, 34, 62, 90, 118 },
		{ 6, 26, 50, 74, 98, 122 },
		{ 6, 30, 54, 78, 102, 126 },
		{ 6, 26, 52, 78, 104, 130 },
		{ 6, 30, 56, 82, 108, 134 },
		{ 6, 34, 60, 86, 112, 138 },
		{ 6, 30, 58, 86, 114, 142 },
		{ 6, 34, 62, 90, 118, 146 },
		{ 6, 30, 54, 78, 102, 126, 150 },
		{ 6, 24, 50, 76, 102, 128, 154 },
		{ 6, 28, 54, 80, 106, 132, 158 },
		{ 6, 32, 58, 84, 110, 136, 162 },
		{ 6, 26, 54, 82, 110, 138, 166 },
		{ 6, 30, 58, 86, 114, 142, 170 } };

	/**
	 * Column and row of format information bits 0 to 14 around the top-left finder pattern:
	 * down column 8 from row 0, skipping the timing row, then left along row 8.
	 */
	public static final int[][] formatInfoCells = {
		{ 8, 0 }, { 8, 1 }, { 8, 2 }, { 8, 3 }, { 8, 4 }, { 8, 5 }, { 8, 7 }, { 8, 8 },
		{ 7, 8 }, { 5, 8 }, { 4, 8 }, { 3, 8 }, { 2, 8 }, { 1, 8 }, { 0, 8 } };

	/**
	 * Bits of the character count indicator by mode, for versions 1-9, 10-26 and 27-40.
	 */
	public static final int[][] characterCountIndicatorBitsNumber = {
		{ 10, 12, 14 },
		{ 9, 11, 13 },
		{ 8, 16, 16 },
		{ 8, 10, 12 } };

	/**
	 * The most characters a version 40 symbol holds, by mode and level.
	 */
	public static final int[][] maxDataLength = {
		{ 5596, 7089, 3057, 3993 },
		{ 3391, 4296, 1852, 2420 },
		{ 2331, 2953, 1273, 1663 },
		{ 1435, 1817, 784, 1024 } };

	/**
	 * Data bits by level and version.
	 */
	public static final int[][] dataBitsCapacity = new int[LevelLetters.length()][41];

	/**
	 * All codewords, data and error correction, by version.
	 */
	public static final int[] dataCodewordsCapacity = new int[41];

	static
	{
		// Both capacities are summed from the error correction block table of each version and
		// level.
		for (int version = 1; version <= 40; version++)
		{
			for (int level = 0; level < LevelLetters.length(); level++)
			{
				byte[][] eccData = QRCodeBarcodeResources.getResource("Ecc" + version + LevelLetters.charAt(level));
				int codewords = 0;
				int dataCodewords = 0;
				for (int block = 0; block < eccData[0].length; block++)
				{
					codewords += eccData[0][block] & 0xFF;
					dataCodewords += (eccData[0][block] & 0xFF) - eccData[1][block];
				}
				dataBitsCapacity[level][version] = dataCodewords * 8;
				dataCodewordsCapacity[version] = codewords;
			}
		}
	}
}
