/*
 * Converts the barcode's data string into a square matrix of QR module values (0 or 1), passing
 * bits along as strings of '0' and '1'. encodeData drives the whole pipeline. It resets per-call
 * state, prepends an optional ECI header and FNC1 prefix, and splits the data into mode/count/data
 * segments, using one fixed mode or a mixed run sequence. It then settles the version and
 * count-indicator widths together and appends a terminator, pad codewords and Reed-Solomon
 * codewords. createMatrix then scores every mask, draws the function patterns and format/version
 * info, and zigzags the data bits into the free cells. The fnc1Positions and _dataSize fields are
 * filled during a call and must be reset by setProperties before any conversion.
 */
package com.lorvotor.controls;

/**
 * Instances keep mutable per-call state in fnc1Positions, _dataSize and _qrEncoding, so one
 * instance should run only one encodeData at a time.
 */
class QRCodeEncoder extends BarcodeEncodedAlgorithm {
	/**
	 * Sentinel meaning "no value chosen yet" in encodeKanjiBytes, and the lower bound in
	 * isEciInRange; it shares the value -1 with EmptyCell.
	 */
	private static final int AllInclusive = -1;
	/**
	 * Marks a matrix cell no pattern has written yet; checkBytesTypeByVersion also returns it to
	 * mean every inspected byte passed the test.
	 */
	private static final int EmptyCell = -1;
	/**
	 * Returned by checkBytesTypeByVersion when fewer characters remain than requested, and used as
	 * the first byte when a character encodes to no bytes; it fails every subset check.
	 */
	private static final int InvalidValue = -2;

	private XamQRCodeBarcodeImplementation _barcode;

	/**
	 * Shift_JIS encoding created on first use by getKanjiEncoding and kept for the life of the
	 * instance.
	 */
	private Encoding _kanjiEncoding;
	/**
	 * Keeps its own reference to the barcode so that the typed getters used below are available.
	 */
	public QRCodeEncoder(XamQRCodeBarcodeImplementation barcode) {
		super(barcode);

		setBarcode(barcode);
	}

	/** 
	 Encodes the data and returns the values for the encoded barcode.

	*/
	public int[][] encodeData() {
		// Must run first: it resolves the text encoding from the ECI number and replaces
		// fnc1Positions and the data-size list, which later steps fill in.
		setProperties();
		String data = getBarcode().getData();


		// A version value of 0 asks getVersionNumber to pick the smallest version that fits; any
		// other value is used as given.
		SizeVersion version = getBarcode().getSizeVersion();
		QRCodeErrorCorrectionLevel level = getBarcode().getErrorCorrectionLevel();

		// Holds the header bits (ECI and FNC1), which count toward capacity but are kept out of
		// encodedData, so their length is added separately whenever a version is chosen.
		IGStringBuilder result = new IGStringBuilder();
		// set text encoding
		if (getBarcode().getEciHeaderDisplayMode() == HeaderDisplayMode.SHOW) {
			result.append(getEciHeader(getBarcode().getEciNumber()));
		}

		// set FNC1 mode
		Fnc1Mode fnc1Mode = getBarcode().getFnc1Mode();
		// setFnc1Mode returns an empty string for modes other than GS1 and INDUSTRY, so nothing is
		// added in that case.
		result.append(setFnc1Mode(fnc1Mode, getBarcode().getApplicationIndicator()));


		// verify GS1 application identifiers and remember the inserted FNC1 characters
		if (fnc1Mode == Fnc1Mode.GS1 || fnc1Mode == Fnc1Mode.INDUSTRY) {
			char fnc1Char = getFnc1Character(getBarcode().getEncodingMode());
			String fnc1Data = data;
			if (fnc1Mode == Fnc1Mode.GS1) {
				// A null or empty result from the GS1 check is treated as an invalid application
				// identifier and rejected.
				fnc1Data = Gs1Helper.verifyApplicationIdentifier(fnc1Data, fnc1Char);
				if (StringHelper.isNullOrEmpty(fnc1Data)) {
					throw new ArgumentException(SR.getString("InvalidAI"));
				}
			}

			// Positions are recorded only when the checked string differs from the input. That
			// lets escapePercentCharacter later tell inserted FNC1 characters from literal ones.
			if (!data.equals(fnc1Data)) {
				saveFnc1Positions(data, fnc1Data, fnc1Char);
				data = fnc1Data;
			}

		}

		// Returns a flat list of triples (mode indicator, character count indicator, data bits).
		// The count widths follow the requested version, which is band 0 when the version is
		// automatic.
		List__1<String> encodedData = convertData(data, version, getBarcode().getEncodingMode());

		String encodedDataString = getStringDataOfList(encodedData);
		// The first version estimate uses the data bits plus the header bits, with the count
		// indicators still sized for the requested version.
		int versionNumber = getVersionNumber(version, level.getValue(), encodedDataString.length() + result.toString().length());

		// the number of character count indicator bits depends on the version,
		// so recalculate until the encoded data length no longer changes
		String encodedDataPerVersion = fixEncodedData(encodedData, versionNumber);

		// fixEncodedData rewrites count indicators in place when the new version falls into
		// another width band. That changes the total length and can move the version again, so the
		// loop repeats until the length stops changing.
		while (encodedDataString.length() != encodedDataPerVersion.length()) {
			encodedDataString = encodedDataPerVersion;
			versionNumber = getVersionNumber(version, level.getValue(), encodedDataPerVersion.length() + result.toString().length());
			encodedDataPerVersion = fixEncodedData(encodedData, versionNumber);
		}

		// Number of data bits (excluding error correction) that fit at this level and version; it
		// sets both the terminator room and the codeword count.
		int maxDataBits = QRCodeAlgorithm.dataBitsCapacity[level.getValue()][versionNumber];

		result.append(encodedDataPerVersion);

		// add terminator if it does not exceeds the dataBitsCapacity
		result.append(getTerminator(result.toString(), level.getValue(), versionNumber));

		// fill remaining bits with pad bytes
		String[] codewords = divideIntoCodewords(result.toString(), maxDataBits);
		// Extends the codewords to exactly maxDataBits / 8 with alternating pad bytes.
		String[] maxDataCodewords = fillWidthPads(codewords, maxDataBits);

		//apply reed-solomon algorithm and generate error correction codewords
		int maxCodewordsNumber = QRCodeAlgorithm.dataCodewordsCapacity[versionNumber];
		String levelString = "";

		// Maps the level to the one-letter suffix of the resource key; for example, version 5 at
		// QUARTIL loads "Ecc5Q". A level not listed leaves the suffix empty.
		switch (level) {
			case HIGH:
				levelString = "H";
				break;

			case MEDIUM:
				levelString = "M";
				break;

			case QUARTIL:
				levelString = "Q";
				break;

			case LOW:
				levelString = "L";
				break;

		}

		// Row 0 of the resource holds the block layout that addErrorCorrectionCodewords trims at
		// its first zero; row 1 supplies the error-correction count, of which only element 0 is
		// read.
		byte[][] eccData = QRCodeBarcodeResources.getResource("Ecc" + versionNumber + levelString);

		byte[] blocksOrder = eccData[0];
		byte[] eccNumber = eccData[1];

		String[] finalCodewords = addErrorCorrectionCodewords(maxDataCodewords, maxCodewordsNumber, eccNumber, blocksOrder);

		// Side length grows by 4 modules per version: version 1 gives 21 and version 40 gives 177.
		int modulesNumberPerSide = 17 + (versionNumber * 4);
		// The 8-bit codeword strings are joined into one bit string before placement.
		return createMatrix(getStringDataOfList(new List__1<>(new TypeInfo(String.class), finalCodewords)), modulesNumberPerSide, versionNumber, level);
	}

	/**
	 * Indexes into the FNC1-checked data string where an FNC1 character was inserted rather than
	 * present in the input; escapePercentCharacter leaves these unescaped.
	 */
	private IntList fnc1Positions;

	/**
	 * Walks the original string with index and the checked string with k. When the characters
	 * differ and the checked one is the FNC1 character, k is recorded without advancing index.
	 * Example with '%': data "AB" and checked "A%B" records position 1. In GS1 mode one '(' or ')'
	 * in the original is stepped over before each comparison. The walk stops when the original is
	 * used up, so extra characters at the end of the checked string are never recorded.
	 */
	private void saveFnc1Positions(String data, String fnc1Data, char fnc1Char) {
		int index = 0;
		for (int k = 0; k < fnc1Data.length() && index != data.length(); k++) {
			if (getFnc1Mode() == Fnc1Mode.GS1) {
				// skip the brackets around application identifiers
				if (data.charAt(index) == '(' || data.charAt(index) == ')') {
					index++;
				}
			}

			char d = fnc1Data.charAt(k);

			if (!CharHelper.equals(d, data.charAt(index))) {
				if (CharHelper.equals(d, fnc1Char)) {
					fnc1Positions.add(k);
					continue;
				}
			}

			index++;
		}

	}

	//region Terminator related

	private static String getTerminator(String data, int level, int version) {
		String terminator = "";
		int terminatorLength = getTerminatorLength(data.length(), level, version);
		if (terminatorLength > 0) {
			terminator = StringHelper.padLeft(NumberUtil.intToString(QRModeIndicator.TERMINATOR.getValue()), terminatorLength, '0');
		}

		return terminator;
	}

	/**
	 * Computes how many zero bits are needed to reach the next byte boundary, adding one more
	 * whole byte when that padding is under 4 bits and room remains. Examples: a length of 100
	 * gives 4; 102 gives 2, which becomes 10 if at least 112 bits fit; 96 gives 0, which becomes 8
	 * if at least 104 bits fit. Data that exactly fills capacity gets 0.
	 */
	private static int getTerminatorLength(int dataLength, int level, int version) {
		int maxDataLength;
		int terminatorLength;
		if (version == 0) {
			// version 0 means the version is not set yet; use the largest capacity
			maxDataLength = QRCodeAlgorithm.dataBitsCapacity[level][40];
		}
		else {
			maxDataLength = QRCodeAlgorithm.dataBitsCapacity[level][version];
		}


		// Exact capacity leaves no room, so the padding is skipped entirely.
		if (dataLength == maxDataLength) {
			terminatorLength = 0;
		}
		else {
			terminatorLength = dataLength % 8;
			if (terminatorLength != 0) {
				terminatorLength = 8 - terminatorLength;
			}

			// The extra byte is never added for version 0, because there the capacity used is only
			// the version-40 upper bound, not the final version's.
			if (terminatorLength < 4 && version != 0) {
				// checks if additional 8 bits could be added to fill space in version
				if (maxDataLength - (terminatorLength + dataLength) >= 8) {
					terminatorLength += 8;
				}

			}

		}

		return terminatorLength;
	}

	/**
	 * Rebuilds each segment's character count indicator to the width required by the version's
	 * band: below 10, below 27, or 27 and up. encodedData is changed in place, so later calls and
	 * the final append see the new widths.
	 */
	private String fixEncodedData(List__1<String> encodedData, int version) {
		String dataString = getStringDataOfList(encodedData);
		int versionIndex;
		if (version < 10) {
			versionIndex = 0;
		}
		else if (version < 27) {
			versionIndex = 1;
		}
		else {
			versionIndex = 2;
		}

		boolean isCharacterCountIndicatorChanged = false;
		// every three elements contain mode indicator, character count indicator and data
		for (int k = 0; k < encodedData.getCount(); k += 3) {

			// The row index is the number of digits left after trimming leading zeros from the
			// mode indicator, minus one: "0001" gives 0 and "0100" gives 2.
			int currentMode = StringHelper.trimStart(encodedData.inner[k], '0').length() - 1;
			int characterCountIndicatorBits = QRCodeAlgorithm.characterCountIndicatorBitsNumber[currentMode][versionIndex];

			// rebuild the character count indicator if its length does not fit the version
			if (encodedData.inner[k + 1].length() != characterCountIndicatorBits) {

				// The count comes from the data-size list entry with the same segment index (k /
				// 3). This only lines up because convertData and appendSequences add exactly one
				// entry per emitted triple, in order.
				encodedData.inner[k + 1] = StringHelper.padLeft(baseConvert(2, NumberUtil.intToString(this.getDataSize().inner[(k) / 3]), 10), characterCountIndicatorBits, '0');
				isCharacterCountIndicatorChanged = true;
			}

		}

		// change encoded data in case if indexes of array size has changed
		if (isCharacterCountIndicatorChanged) {
			dataString = getStringDataOfList(encodedData);
		}

		return dataString;
	}

	//endregion
	//region Private Properties

	private void setProperties() {
		setEncoding();

		fnc1Positions = new IntList();

		setDataSize(new IntList());

	}

	/**
	 * GS1 writes the FNC1-first indicator as four digits. INDUSTRY writes the FNC1-second
	 * indicator followed by the 8-bit application indicator codeword and rejects an invalid
	 * indicator. Every other mode yields an empty string.
	 */
	private static String setFnc1Mode(Fnc1Mode mode, String applicationIndicator) {
		IGStringBuilder result = new IGStringBuilder();

		switch (mode) {
			case GS1:
				result.append(StringHelper.padLeft(NumberUtil.intToString(QRModeIndicator.FNC1FIRST.getValue()), 4, '0'));
				break;

			case INDUSTRY:
				result.append(StringHelper.padLeft(NumberUtil.intToString(QRModeIndicator.FNC1SECOND.getValue()), 4, '0'));
				String aiCodeword = getApplicationIndicatorCodeword(applicationIndicator);

				if (StringHelper.isNullOrEmpty(aiCodeword)) {
					throw new ArgumentException(SR.getString("InvalidPropertyValue").replace("{0}", "ApplicationIndicator").replace("{1}", "{a-z, A-Z, 00").replace("{2}", "99}"));
				}

				result.append(aiCodeword);
				break;
		}

		return result.toString();
	}

	/**
	 * Looks up the encoding name for the barcode's ECI number. Any runtime failure during the
	 * lookup becomes an ArgumentException that names the ECI number.
	 */
	private void setEncoding() {
		String name;
		try {
			name = encodingNameByEci.getItem(getBarcode().getEciNumber());

		}
		catch (RuntimeException e) {
			throw new ArgumentException(SR.getString("NotSupportedEncoding").replace("{0}", "Eci number").replace("{1}", NumberUtil.intToString(getBarcode().getEciNumber())));
		}

		Encoding encoding = getEncoding(name);

		setQrEncoding(encoding);
	}

	//endregion
	//region Version related

	private static int getVersionNumber(SizeVersion version, int level, int encodedDataLength) {
		int versionNumber = version.getValue();

		// With version 0 the terminator length is measured against the version-40 capacity.
		int terminatorLength = getTerminatorLength(encodedDataLength, level, versionNumber);

		if (versionNumber == 0) {
			versionNumber = 1;
			int i = 1;
			while (i < 40 && QRCodeAlgorithm.dataBitsCapacity[level][i] < encodedDataLength + terminatorLength) {
				versionNumber++;
				i++;
			}

		}

		return versionNumber;
	}

	/**
	 * Concatenates the list items in order with no separators.
	 */
	private static String getStringDataOfList(List__1<String> encodedData) {
		IGStringBuilder data = new IGStringBuilder();
		IEnumerator__1<String> en = encodedData.getEnumerator();
		while (en.moveNext()) {
			String part = en.getCurrent();
			data.append(part);
		}

		return data.toString();
	}

	//endregion
	//region QR Code Matrix

	private static int[][] createMatrix(String dataBitsString, int modulesNumberPerSide, int versionNumber, QRCodeErrorCorrectionLevel level) {
		byte mask = calculateMask(dataBitsString, modulesNumberPerSide, level.getValue(), versionNumber);

		int[][] matrix = createFunctionPatternsMatrix(modulesNumberPerSide, versionNumber);
		matrix = fillFormatInfo(level.getValue(), mask, matrix);
		matrix = fillVersionInfo(versionNumber, matrix);
		return fillDataBits(dataBitsString, mask, matrix);
	}

	/**
	 * Finder patterns and separators come first. Then the single fixed dark module at row size-8,
	 * column 8 is set. Alignment patterns are placed before timing patterns, so the timing loop
	 * finds alignment cells already filled and keeps them.
	 */
	private static int[][] createFunctionPatternsMatrix(int modulesNumberPerSide, int version) {
		int[][] matrix = createEmptyMatrix(modulesNumberPerSide);
		matrix = fillFinderPatternsAndSeparators(matrix);
		matrix[matrix.length - 8][8] = 1;
		return fillTimingPatterns(fillAlignmentPatterns(version, matrix));
	}

	/**
	 * Fills row 6 and column 6 from index 8 to size-9 with alternating bits, where (i + 1) % 2
	 * makes even indices 1. Only empty cells are written; existing 0/1 cells stay, and any other
	 * value in either line raises EncodingError.
	 */
	private static int[][] fillTimingPatterns(int[][] matrix) {
		for (int i = 8; i < matrix.length - 8; i++) {
			if ((matrix[i][6] == EmptyCell || matrix[i][6] == InvalidValue || matrix[i][6] == 0 || matrix[i][6] == 1) && (matrix[6][i] == EmptyCell || matrix[6][i] == InvalidValue || matrix[6][i] == 0 || matrix[6][i] == 1)) {
				int bit = (i + 1) % 2;

				if (matrix[i][6] == EmptyCell) {
					matrix[i][6] = bit;
				}

				if (matrix[6][i] == EmptyCell) {
					matrix[6][i] = bit;
				}

			}
			else {
				throw new ArgumentException(SR.getString("EncodingError"));
			}

		}

		return matrix;
	}

	/**
	 * Version 1 has no alignment patterns. For later versions every pair from the version's
	 * coordinate list is used as a centre. A centre already set, such as one lying on a finder
	 * pattern, is skipped entirely. Otherwise the 5x5 pattern is written around it, leaving any
	 * set cells untouched.
	 */
	private static int[][] fillAlignmentPatterns(int version, int[][] matrix) {
		if (version >= 2) {
			int index = version - 1;
			int[] coordinates = QRCodeAlgorithm.alignmentPatternsIndexes[index];
			int numCoordinates = QRCodeAlgorithm.alignmentPatternsIndexes[index].length;
			for (int i = 0; i < numCoordinates; i++) {
				for (int j = 0; j < numCoordinates; j++) {
					int y = coordinates[i];
					int x = coordinates[j];
					if (matrix[y][x] == EmptyCell) {

						int xStartIndex = x - 2;
						int yStartIndex = y - 2;

						for (int row = 0; row < 5; row++) {
							for (int col = 0; col < 5; col++) {
								if (matrix[yStartIndex + row][xStartIndex + col] == EmptyCell) {
									matrix[yStartIndex + row][xStartIndex + col] = QRCodeAlgorithm.alignmentPattern[row][col];
								}

							}

						}

					}

				}

			}

		}

		return matrix;
	}

	//endregion
	//region Function Patterns

	private static int[][] fillFinderPatternsAndSeparators(int[][] matrix) {
		int fpWidth = QRCodeAlgorithm.finderPattern[0].length;
		int[][] afterTopLeftFinder = fillFinderPattern(0, 0, matrix);
		int[][] afterTopRightFinder = fillFinderPattern(afterTopLeftFinder.length - fpWidth, 0, afterTopLeftFinder);
		int[][] afterBottomLeftFinder = fillFinderPattern(0, afterTopRightFinder.length - fpWidth, afterTopRightFinder);
		int spWidth = QRCodeAlgorithm.horizontalSeparatorPattern[0].length;
		int[][] afterTopLeftHorizontal = fillHorizontalSeparationPattern(0, spWidth - 1, afterBottomLeftFinder);
		int[][] afterTopRightHorizontal = fillHorizontalSeparationPattern(afterTopLeftHorizontal.length - spWidth, spWidth - 1, afterTopLeftHorizontal);
		int[][] afterBottomLeftHorizontal = fillHorizontalSeparationPattern(0, afterTopRightHorizontal.length - spWidth, afterTopRightHorizontal);
		int spHeight = QRCodeAlgorithm.verticalSeparatorPattern.length;
		int[][] afterTopLeftVertical = fillVerticalSeparationPattern(spHeight, 0, afterBottomLeftHorizontal);
		int[][] afterTopRightVertical = fillVerticalSeparationPattern(afterTopLeftVertical.length - spHeight - 1, 0, afterTopLeftVertical);
		return fillVerticalSeparationPattern(spHeight, afterTopRightVertical.length - spHeight, afterTopRightVertical);
	}

	/**
	 * Writes 7 cells down column xIndex starting at row yIndex, and refuses to overwrite any set
	 * cell.
	 */
	private static int[][] fillVerticalSeparationPattern(int xIndex, int yIndex, int[][] matrix) {
		for (int k = 0; k < 7; k++) {
			if (matrix[yIndex + k][xIndex] == EmptyCell) {
				matrix[yIndex + k][xIndex] = QRCodeAlgorithm.verticalSeparatorPattern[k][0];
			}
			else {
				throw new ArgumentException(SR.getString("EncodingError"));
			}

		}

		return matrix;
	}

	/**
	 * Writes 8 cells along row yIndex starting at column xIndex, and refuses to overwrite any set
	 * cell.
	 */
	private static int[][] fillHorizontalSeparationPattern(int xIndex, int yIndex, int[][] matrix) {
		for (int k = 0; k < 8; k++) {
			if (matrix[yIndex][xIndex + k] == EmptyCell) {
				matrix[yIndex][xIndex + k] = QRCodeAlgorithm.horizontalSeparatorPattern[0][k];
			}
			else {
				throw new ArgumentException(SR.getString("EncodingError"));
			}

		}

		return matrix;
	}

	/**
	 * Overwrites a 7x7 block unconditionally, so it must run on a fresh matrix, before anything
	 * else is placed.
	 */
	private static int[][] fillFinderPattern(int xIndex, int yIndex, int[][] matrix) {
		for (int j = 0; j < 7; j++) {
			for (int i = 0; i < 7; i++) {
				matrix[yIndex + j][xIndex + i] = QRCodeAlgorithm.finderPattern[j][i];
			}

		}

		return matrix;
	}

	//endregion
	//region Format Info

	private static int[][] fillFormatInfo(int level, int mask, int[][] matrix) {
		byte[] foramtInfoBits = createFormatInfo(level, mask);
		for (int i = 0; i < foramtInfoBits.length; i++) {
			byte bit = foramtInfoBits[foramtInfoBits.length - 1 - i];
			int x1 = QRCodeAlgorithm.formatInfoCells[i][0];
			int y1 = QRCodeAlgorithm.formatInfoCells[i][1];

			matrix[y1][x1] = bit;

			if (i < 8) {
				int x2 = matrix.length - i - 1;

				matrix[8][x2] = bit;
			}
			else {
				int y2 = matrix.length - 7 + (i - 8);

				matrix[y2][8] = bit;
			}

		}

		return matrix;
	}

	/**
	 * Packs the level into the upper bits and the mask into the low three, so level 1 with mask 3
	 * gives 11, written as "01011". That is followed by a 10-bit BCH code, and the 15 bits are
	 * combined position by position with a fixed 15-bit pattern.
	 */
	private static byte[] createFormatInfo(int level, int mask) {
		IGStringBuilder bits = new IGStringBuilder();
		int formatInfo = (level << 3) | mask;

		bits.append(StringHelper.padLeft(baseConvert(2, NumberUtil.intToString(formatInfo), 10), 5, '0'));

		int bchCode = Bch.getBchCode(formatInfo, 1335);

		bits.append(StringHelper.padLeft(baseConvert(2, NumberUtil.intToString(bchCode), 10), 10, '0'));

		String maskBits = StringHelper.padLeft(baseConvert(2, NumberUtil.intToString(21522), 10), 15, '0');
		byte[] bitsArray = GfArithmetics.calculateSumOfBits(getBitsArray(bits.toString()), getBitsArray(maskBits));

		return bitsArray;
	}

	/**
	 * Each character must be '0' or '1'; anything else makes Integer.parseInt throw.
	 */
	private static byte[] getBitsArray(String bits) {
		byte[] bitsArray = new byte[bits.length()];

		for (int k = 0; k < bits.length(); k++) {
			bitsArray[k] = (byte)Integer.parseInt(CharHelper.toString(bits.charAt(k)));
		}

		return bitsArray;
	}

	//endregion
	//region Version Info

	private static int[][] fillVersionInfo(int version, int[][] matrix) {
		if (version >= 7) {
			String versionInfoBits = createVersionInfo(version);
			int bitIndex = 17;

			int i = 0;
			while (i < 6) {
				for (int j = 0; j < 3; j++) {
					// Subtracting 48 turns the character '0' or '1' into the digit 0 or 1.
					int bit = versionInfoBits.charAt(bitIndex) - 48;
					bitIndex--;

					matrix[matrix.length - 11 + j][i] = bit;
					matrix[i][matrix.length - 11 + j] = bit;
				}

				i++;
			}

		}

		return matrix;
	}

	/**
	 * Builds 6 bits of version number followed by a 12-bit BCH code; for example, version 7 starts
	 * with "000111".
	 */
	private static String createVersionInfo(int version) {
		IGStringBuilder bits = new IGStringBuilder();
		bits.append(StringHelper.padLeft(baseConvert(2, NumberUtil.intToString(version), 10), 6, '0'));

		int bchCode = Bch.getBchCode(version, 7973);

		bits.append(StringHelper.padLeft(baseConvert(2, NumberUtil.intToString(bchCode), 10), 12, '0'));

		return bits.toString();
	}

	//endregion
	//region Data Bits

	private static int[][] fillDataBits(String dataBits, byte mask, int[][] matrix) {
		int bitIndex = 0;

		int direction = -1;
		int col = matrix.length - 1;
		int row = col;

		while (col > 0) {
			// vertical timing pattern at col 6 should be skipped
			if (col == 6) {
				col--;
			}

			while (row >= 0 && row < matrix.length) {
				for (int i = 0; i < 2; i++) {
					int symbolCol = col - i;

					if (matrix[row][symbolCol] == EmptyCell || matrix[row][symbolCol] == InvalidValue) {
						int bit;

						if (bitIndex < dataBits.length()) {
							bit = StringHelper.charCodeAt(dataBits, bitIndex) - 48;
							bitIndex++;
						}
						else {
							bit = 0;
						}


						if (QRMask.shouldMaskTheBit(mask, row, symbolCol)) {
							bit = bit ^ 1;
						}

						matrix[row][symbolCol] = bit;
					}

				}

				row += direction;
			}

			// row has just stepped one past the edge (to -1 or to size), so reversing the
			// direction and stepping once brings it back onto the edge row for the next column
			// pair.
			direction = -direction;
			col -= 2;
			row += direction;
		}

		return rotate(matrix);
	}

	/**
	 * Swaps rows and columns (result[col][row] = matrix[row][col]). It assumes a square matrix;
	 * each result row is created the first time it is reached.
	 */
	private static int[][] rotate(int[][] matrix) {
		int[][] rotateMatrix = matrix;
		int[][] resultMatrix = new int[rotateMatrix.length][];

		for (int row = 0; row < rotateMatrix.length; row++) {
			for (int col = 0; col < rotateMatrix[row].length; col++) {

				if (resultMatrix[col] == null) {
					resultMatrix[col] = new int[rotateMatrix[row].length];
				}


				resultMatrix[col][row] = rotateMatrix[row][col];
			}

		}

		return resultMatrix;
	}

	/**
	 * Every cell starts as EmptyCell, which the pattern fillers and fillDataBits use to tell free
	 * cells from set ones.
	 */
	private static int[][] createEmptyMatrix(int length) {
		int[][] matrix = new int[length][];

		for (int i = 0; i < length; i++) {
			matrix[i] = new int[length];
			for (int j = 0; j < length; j++) {
				matrix[i][j] = EmptyCell;
			}

		}

		return matrix;
	}

	//endregion
	//region Mask

	/** 
	 Picks the mask with the lowest penalty.

	*/
	private static byte calculateMask(String dataBitsString, int modulesNumberPerSide, int level, int version) {
		// Each mask index from QRMask.MinMaskIndex to MaxMaskIndex gets a full trial matrix, with
		// its own format info, and is scored. Because the comparison is strict, the earliest mask
		// wins any tie.
		int minPenalty = Integer.MAX_VALUE;
		byte bestMask = 0;
		int[][] matrix;
		for (byte mask = QRMask.MinMaskIndex; mask <= QRMask.MaxMaskIndex; mask++) {

			matrix = createFunctionPatternsMatrix(modulesNumberPerSide, version);


			matrix = fillFormatInfo(level, mask, matrix);
			matrix = fillVersionInfo(version, matrix);
			matrix = fillDataBits(dataBitsString, mask, matrix);

			int penalty = QRMask.getPenalty(matrix);
			if (penalty < minPenalty) {
				minPenalty = penalty;
				bestMask = mask;
			}

		}

		return bestMask;
	}

	//endregion
	//region Reed-Solomon Algorithm

	private static String[] addErrorCorrectionCodewords(String[] maxDataCodewords, int maxCodewordsNumber, byte[] rsEccCodewords, byte[] rsBlockOrderTemp) {

		int ptr = 0;
		int[] dataCodewords = new int[maxDataCodewords.length];
		for (String dataCodeword : maxDataCodewords) {

			dataCodewords[ptr] = Integer.parseInt(baseConvert(10, dataCodeword, 2));
			ptr = ptr + 1;
		}


		// The block-order length is the index of the first zero at position 1 or later, or the
		// table length if that comes first; for example, {a, b, 0, …} gives 2.
		byte rsBlockOrderLength = 1;
		for (byte candidate = 1; candidate < 128; candidate++) {
			if (rsBlockOrderTemp.length == candidate || rsBlockOrderTemp[candidate] == 0) {
				rsBlockOrderLength = candidate;
				break;
			}

		}

		int[] rsBlockOrder = new int[rsBlockOrderLength];

		for (int k = 0; k < rsBlockOrderLength; k++) {
			// Resource bytes are signed in Java, so masking with 0xff restores values from 128 to
			// 255.
			rsBlockOrder[k] = rsBlockOrderTemp[k] & 0xff;
		}

		QRReedSolomon rs = new QRReedSolomon();

		int[] dataAndEccBytes = rs.generateErrorCorrectionCodewords(dataCodewords, rsEccCodewords[0], rsBlockOrder, maxDataCodewords.length, maxCodewordsNumber);

		if (dataAndEccBytes == null) {
			return null;
		}

		// Sized by the total codeword count. It is filled up to the number of values returned by
		// the generator.
		String[] result = new String[maxCodewordsNumber];

		for (int k = 0; k < dataAndEccBytes.length; k++) {
			result[k] = StringHelper.padLeft(baseConvert(2, NumberUtil.intToString(dataAndEccBytes[k]), 10), 8, '0');
		}

		return result;
	}

	//endregion
	//region Codewords

	private static String[] divideIntoCodewords(String bitStream, int maxDataBits) {
		// Reads the stream in 8-bit chunks, so its length must be a multiple of 8. It throws
		// InvalidVersion when there are more codewords than capacity / 8; for example, 152 data
		// bits allow 19 codewords.
		String[] codewords = new String[bitStream.length() / 8];

		for (int ptr = 0; ptr < bitStream.length(); ptr += 8) {
			IGStringBuilder word = new IGStringBuilder();
			for (int k = 0; k < 8; k++) {
				word.append(bitStream.charAt(ptr + k));
			}

			codewords[ptr / 8] = word.toString();
		}

		if (maxDataBits / 8 < codewords.length) {
			throw new ArgumentException(SR.getString("InvalidVersion"));
		}

		return codewords;
	}

	/**
	 * Appends pad codewords alternating between "11101100" and "00010001", starting with the
	 * first; three missing codewords become 11101100, 00010001, 11101100. Arrays already at
	 * capacity are returned as they are.
	 */
	private static String[] fillWidthPads(String[] codewords, int maxDataBits) {
		int maxLength = maxDataBits / 8;

		if (codewords.length != maxLength) {
			String[] maxBitCodewords = new String[maxLength];

			System.arraycopy(codewords, 0, maxBitCodewords, 0, codewords.length);

			boolean flag = true;
			for (int ptr = codewords.length; ptr < maxBitCodewords.length; ptr++) {
				maxBitCodewords[ptr] = flag ? "11101100" : "00010001";
				if (!flag) {
					flag = true;
				}
				else {
					flag = false;
				}

			}

			codewords = maxBitCodewords;
		}

		return codewords;
	}

	//endregion
	//region Convert Data

	private List__1<String> convertData(String data, SizeVersion version, EncodingMode mode) {
		int versionIndex;
		if (version.getValue() < 10) {
			versionIndex = 0;
		}
		else if (version.getValue() < 27) {
			versionIndex = 1;
		}
		else {
			versionIndex = 2;
		}

		int characterCountIndicatorBits;
		// UNDEFINED has no row in the indicator table; its width of 0 is never used, because that
		// mode goes to encodeMixed.
		if (mode != EncodingMode.UNDEFINED) {
			characterCountIndicatorBits = QRCodeAlgorithm.characterCountIndicatorBitsNumber[mode.getValue()][versionIndex];
		}
		else {
			characterCountIndicatorBits = 0;
		}


		List__1<String> result = new List__1<>(new TypeInfo(String.class));

		switch (mode) {
			case NUMERIC:
				// We should take into account that one date part could have several compaction modes.
				// Ex: numeric code has ASCII characters which should be in byte compaction mode.
				// So whether data has same mode as sent parameter
				int digitsNumber = countConsecutiveDigits(data, 0);
				// Numeric mode accepts only digits, so any other character ends encoding with
				// WrongCompactionMode.
				if (digitsNumber != data.length()) {
					throw new ArgumentException(SR.getString("WrongCompactionMode").replace("{0}", "Numeric"));
				}

				int length = data.length();
				this.getDataSize().add(length);

				// Sets the bit width of the final group: no leftover digits gives 0, one gives 4,
				// and two give 7. For example, 8 digits leave 2, so the last group uses 7 bits.
				int i = (length % 3) == 0
					? 0
					: (length % 3) == 1
						? 4
						: 7;

				result.add(StringHelper.padLeft(NumberUtil.intToString(QRModeIndicator.NUMERIC.getValue()), 4, '0'));
				result.add(StringHelper.padLeft(baseConvert(2, NumberUtil.intToString(this.getDataSize().inner[0]), 10), characterCountIndicatorBits, '0'));
				result.add(encodeNumeric(data, i));
				break;

			case ALPHANUMERIC:
				result.add(StringHelper.padLeft(NumberUtil.intToString(QRModeIndicator.ALPHANUMERIC.getValue()), 4, '0'));

				if (getFnc1Mode() != Fnc1Mode.NONE) {
					// Literal FNC1 characters are doubled before counting, so the character count
					// covers the escaped string.
					data = escapePercentCharacter(data, getFnc1Character(EncodingMode.ALPHANUMERIC), 0);
				}


				this.getDataSize().add(data.length());
				result.add(StringHelper.padLeft(baseConvert(2, NumberUtil.intToString(this.getDataSize().inner[0]), 10), characterCountIndicatorBits, '0'));
				result.add(encodeAlphanumeric(data));
				break;

			case BYTE1:
				result.add(StringHelper.padLeft(NumberUtil.intToString(QRModeIndicator.BYTE1.getValue()), 4, '0'));
				String encodedData = encodeByte(getFnc1Mode() != Fnc1Mode.NONE
					? escapePercentCharacter(data, getFnc1Character(EncodingMode.BYTE1), 0)
					: data);

				// The count is in encoded bytes, not characters, so a character that the text
				// encoding turns into two bytes counts as 2.
				int bytesCount = encodedData.length() / 8;
				this.getDataSize().add(bytesCount);

				result.add(StringHelper.padLeft(baseConvert(2, NumberUtil.intToString(bytesCount), 10), characterCountIndicatorBits, '0'));
				result.add(encodedData);
				break;

			case KANJI:
				result.add(StringHelper.padLeft(NumberUtil.intToString(QRModeIndicator.KANJI.getValue()), 4, '0'));
				// Kanji counts characters; each one becomes 13 bits in encodeKanji.
				this.getDataSize().add(data.length());
				result.add(StringHelper.padLeft(baseConvert(2, NumberUtil.intToString(this.getDataSize().inner[0]), 10), characterCountIndicatorBits, '0'));
				result.add(encodeKanji(data));
				break;

			default:
				result = encodeMixed(data, version);
				break;

		}

		return result;
	}

	//endregion
	//region FNC1 related

	private static char getFnc1Character(EncodingMode mode) {
		char fnc ;
		if (mode == EncodingMode.BYTE1) {
			fnc = '\u001d';
		}
		else {
			fnc = '%';
		}


		return fnc ;
	}

	/**
	 * Two digits become their value as 8 bits ("07" gives 00000111). One letter becomes its
	 * character code plus 100 as 8 bits ('a' gives 197 and 'A' gives 165). An invalid indicator
	 * yields an empty string, which setFnc1Mode rejects.
	 */
	private static String getApplicationIndicatorCodeword(String applicationIdicator) {
		String aiCodeword = "";

		if (isApplicationIndicatorValid(applicationIdicator)) {

			if (applicationIdicator.length() == 2) {

				aiCodeword = StringHelper.padLeft(baseConvert(2, applicationIdicator, 10), 8, '0');
			}
			else if (applicationIdicator.length() == 1) {
				char asciiAI = applicationIdicator.charAt(0);
				String result = NumberUtil.intToString(CharHelper.charCodeAt(asciiAI, 0) + 100);
				aiCodeword = StringHelper.padLeft(baseConvert(2, result, 10), 8, '0');
			}

		}


		return aiCodeword;
	}

	/**
	 * Doubles every FNC1 character whose position in the whole data (k plus currentIndex) is not
	 * in fnc1Positions. For example, "A%B" with nothing recorded becomes "A%%B", and it stays
	 * "A%B" if position 1 is recorded. currentIndex lets segment substrings line up with positions
	 * in the full string.
	 */
	private String escapePercentCharacter(String data, char fnc1, int currentIndex) {
		IGStringBuilder escapedPersent = new IGStringBuilder();

		for (int k = 0; k < data.length(); k++) {
			char c = data.charAt(k);

			if (CharHelper.equals(c, fnc1) && !this.fnc1Positions.contains(k + currentIndex)) {
				escapedPersent.append(c);
			}

			escapedPersent.append(c);
		}

		return escapedPersent.toString();
	}

	//endregion
	//region Text Encoding related

	private static String getEciHeader(int eciNumber) {
		String eciIndicator = StringHelper.padLeft(NumberUtil.intToString(QRModeIndicator.ECI.getValue()), 4, '0');

		String eciAssignmentNumber;
		int eciBitsNumber;

		if (eciNumber < 128) {

			eciBitsNumber = 7;
			eciAssignmentNumber = "0";
		}
		else if (eciNumber < 16384) {

			eciBitsNumber = 14;
			eciAssignmentNumber = "10";
		}
		else {

			eciBitsNumber = 21;
			eciAssignmentNumber = "110";
		}


		String eciBinaryNumber = StringHelper.padLeft(baseConvert(2, NumberUtil.intToString(eciNumber), 10), eciBitsNumber, '0');
		eciAssignmentNumber += eciBinaryNumber;

		return eciIndicator + eciAssignmentNumber;
	}

	//endregion
	//region Mixed Compaction

	private List__1<String> encodeMixed(String data, SizeVersion version) {
		// Builds runs of (mode, character count) over the data and converts them to triples at the
		// end. Data must be non-empty, because selectInitialMode reads its first character.
		EncodingSequence sequence = new EncodingSequence(new List__1<>(new TypeInfo(EncodingMode.class)), new IntList());

		EncodingMode currentMode = selectInitialMode(data, version);
		int ptr = 0;

		EncodingMode lastMode;
		while (ptr < data.length()) {
			// Read before the mode handler runs, so it reflects the runs as they were before any
			// switch that handler adds.
			lastMode = getLastEncodingType(sequence);
			boolean shouldAddByteCharacter = false;

			switch (currentMode) {
				case NUMERIC:
					// The while-in handlers append a run only to switch to a different mode. If a
					// run was added, the pointer skips the characters it covers and the mode
					// changes; otherwise the current character joins a run of the current mode.
					sequence = whileInNumeric(data, ptr, sequence);
					EncodingMode newMode = getLastEncodingType(sequence);
					if (newMode == EncodingMode.NUMERIC || newMode == EncodingMode.UNDEFINED) {
						shouldAddByteCharacter = true;
					}
					else {
						currentMode = newMode;
						ptr += sequence.getBytesNumber().inner[sequence.getBytesNumber().getCount() - 1];
						shouldAddByteCharacter = false;
					}


					break;

				case ALPHANUMERIC:
					sequence = whileInAlphanumeric(data, version.getValue(), ptr, sequence);

					newMode = getLastEncodingType(sequence);
					if (newMode == EncodingMode.ALPHANUMERIC || newMode == EncodingMode.UNDEFINED) {
						shouldAddByteCharacter = true;
					}
					else {
						currentMode = newMode;
						ptr += sequence.getBytesNumber().inner[sequence.getBytesNumber().getCount() - 1];
						shouldAddByteCharacter = false;
					}


					break;

				case BYTE1:
					sequence = whileInByte(data, version.getValue(), ptr, sequence);

					newMode = getLastEncodingType(sequence);
					if (newMode == EncodingMode.BYTE1 || newMode == EncodingMode.UNDEFINED) {
						shouldAddByteCharacter = true;
					}
					else {
						currentMode = newMode;
						ptr += sequence.getBytesNumber().inner[sequence.getBytesNumber().getCount() - 1];
						shouldAddByteCharacter = false;
					}


					break;

				case KANJI:
					sequence = whileInKanji(data, ptr, sequence);

					newMode = getLastEncodingType(sequence);
					if (newMode == EncodingMode.KANJI || newMode == EncodingMode.UNDEFINED) {
						shouldAddByteCharacter = true;
					}
					else {
						currentMode = newMode;
						ptr += sequence.getBytesNumber().inner[sequence.getBytesNumber().getCount() - 1];
						shouldAddByteCharacter = false;
					}


					break;

			}

			if (shouldAddByteCharacter) {
				// A new zero-length run is opened only when the last run has a different mode, so
				// consecutive characters in the same mode extend one run.
				if (lastMode != currentMode) {
					sequence.getEncodingType().addObject(currentMode);
					sequence.getBytesNumber().add(0);
				}

				sequence.getBytesNumber().inner[sequence.getBytesNumber().getCount() - 1]++;
				ptr = ptr + 1;
			}

		}

		return appendSequences(sequence, data, version.getValue());
	}

	/**
	 * Emits one triple per non-empty run and adds its size to the data-size list in the same
	 * order. Count widths use the band of the requested version, which is band 0 when the version
	 * is automatic, and fixEncodedData corrects them later.
	 */
	private List__1<String> appendSequences(EncodingSequence sequence, String data, int version) {
		List__1<String> result = new List__1<>(new TypeInfo(String.class));
		int versionIndex;

		if (version < 10) {
			versionIndex = 0;
		}
		else if (version < 27) {
			versionIndex = 1;
		}
		else {
			versionIndex = 2;
		}


		int ptr = 0;

		for (int k = 0; k < sequence.getEncodingType().getCount(); k++) {
			if (sequence.getBytesNumber().inner[k] != 0) {
				EncodingMode modeSequence = (EncodingMode)sequence.getEncodingType().getItemObject(k);
				String dataSequence = StringHelper.substring(data, ptr, sequence.getBytesNumber().inner[k]);

				// The offset ptr is passed so that escaping can match recorded FNC1 positions
				// against the full string. Numeric and Kanji runs are never escaped.
				if ((modeSequence == EncodingMode.ALPHANUMERIC || modeSequence == EncodingMode.BYTE1) && getFnc1Mode() != Fnc1Mode.NONE) {
					dataSequence = escapePercentCharacter(dataSequence, getFnc1Character(modeSequence), ptr);
				}


				switch (modeSequence) {
					case NUMERIC:
						result.add(StringHelper.padLeft(NumberUtil.intToString(QRModeIndicator.NUMERIC.getValue()), 4, '0'));
						int characterCountIndicatorBits = QRCodeAlgorithm.characterCountIndicatorBitsNumber[EncodingMode.NUMERIC.getValue()][versionIndex];
						this.getDataSize().add(dataSequence.length());
						result.add(StringHelper.padLeft(baseConvert(2, NumberUtil.intToString(dataSequence.length()), 10), characterCountIndicatorBits, '0'));
						int length = dataSequence.length();

						int i = (length % 3) == 0
							? 0
							: (length % 3) == 1
								? 4
								: 7;

						result.add(encodeNumeric(dataSequence, i));
						break;

					case ALPHANUMERIC:
						result.add(StringHelper.padLeft(NumberUtil.intToString(QRModeIndicator.ALPHANUMERIC.getValue()), 4, '0'));
						characterCountIndicatorBits = QRCodeAlgorithm.characterCountIndicatorBitsNumber[EncodingMode.ALPHANUMERIC.getValue()][versionIndex];

						this.getDataSize().add(dataSequence.length());
						result.add(StringHelper.padLeft(baseConvert(2, NumberUtil.intToString(dataSequence.length()), 10), characterCountIndicatorBits, '0'));
						result.add(encodeAlphanumeric(dataSequence));
						break;

					case BYTE1:
						result.add(StringHelper.padLeft(NumberUtil.intToString(QRModeIndicator.BYTE1.getValue()), 4, '0'));
						characterCountIndicatorBits = QRCodeAlgorithm.characterCountIndicatorBitsNumber[EncodingMode.BYTE1.getValue()][versionIndex];

						String encodedData = encodeByte(dataSequence);
						int bytesNumber = encodedData.length() / 8;
						this.getDataSize().add(bytesNumber);

						result.add(StringHelper.padLeft(baseConvert(2, NumberUtil.intToString(bytesNumber), 10), characterCountIndicatorBits, '0'));
						result.add(encodedData);
						break;

					case KANJI:
						result.add(StringHelper.padLeft(NumberUtil.intToString(QRModeIndicator.KANJI.getValue()), 4, '0'));
						characterCountIndicatorBits = QRCodeAlgorithm.characterCountIndicatorBitsNumber[EncodingMode.KANJI.getValue()][versionIndex];
						this.getDataSize().add(dataSequence.length());

						result.add(StringHelper.padLeft(baseConvert(2, NumberUtil.intToString(dataSequence.length()), 10), characterCountIndicatorBits, '0'));
						result.add(encodeKanji(dataSequence));
						break;

				}

				// advance by the source length; escaping may have lengthened dataSequence
				ptr += sequence.getBytesNumber().inner[k];
			}

		}

		return result;
	}

	/**
	 * Looks at one character only. A character that does not pass the Kanji test and that
	 * Shift_JIS encodes to fewer than two bytes is re-encoded with the QR encoding. If that gives
	 * one byte from 0 to 127, a one-character BYTE1 run is added. In every other case the
	 * character stays in the Kanji run.
	 */
	private EncodingSequence whileInKanji(String data, int ptr, EncodingSequence sequence) {
		if (data.length() > ptr) {
			String subString = StringHelper.substring(data, ptr, 1);
			if (!areAllKanji(subString)) {
				byte[] bytes = getKanjiEncoding().getBytes(subString);

				if (bytes.length < 2) {
					// single-byte characters switch to byte mode
					bytes = getQrEncoding().getBytes(subString);

					if (bytes.length == 1) {
						if (isAscii(bytes[0])) {
							sequence.getEncodingType().addObject(EncodingMode.BYTE1);
							sequence.getBytesNumber().add(1);
						}

					}

				}

			}

		}

		return sequence;
	}

	/**
	 * Checks the character at start in priority order. A Kanji-encodable character opens a
	 * one-character KANJI run. Otherwise a byte-only first byte opens a BYTE1 run, and failing
	 * that an alphanumeric-only byte opens an ALPHANUMERIC run. A digit adds no run, so it stays
	 * numeric.
	 */
	private EncodingSequence whileInNumeric(String data, int start, EncodingSequence sequence) {
		if (data.length() > start) {
			boolean areEncoded = false;
			byte[] kanjiBytes = getKanjiEncoding().getBytes(CharHelper.toString(data.charAt(start)));
			boolean couldBeKanji = couldBeKanji();
			if (couldBeKanji && areBytesKanjiEncodable(kanjiBytes)) {
				sequence.getEncodingType().addObject(EncodingMode.KANJI);
				sequence.getBytesNumber().add(1);
				areEncoded = true;
			}


			// check if encoded byte belongs to exclusive byte, alphanumeric and numeric sets
			byte[] currentBitBytes = getQrEncoding().getBytes(CharHelper.toString(data.charAt(start)));
			byte firstByte;
			if (currentBitBytes.length > 0) {
				firstByte = currentBitBytes[0];
			}
			else {
				firstByte = InvalidValue;
			}


			if (!areEncoded && isInByteExclSubset(firstByte)) {
				sequence.getEncodingType().addObject(EncodingMode.BYTE1);
				sequence.getBytesNumber().add(1);
				areEncoded = true;
			}


			if (!areEncoded) {
				if (isInAlphanumericExclSubset(firstByte)) {
					sequence.getEncodingType().addObject(EncodingMode.ALPHANUMERIC);
					sequence.getBytesNumber().add(1);
				}

			}

		}

		return sequence;
	}

	/**
	 * Switches to KANJI or BYTE1 for a single character as whileInNumeric does. Failing that, it
	 * looks ahead: when the next 13, 15 or 17 characters (by version band) are all digits and the
	 * character after them is alphanumeric-only, it adds a NUMERIC run of exactly that length. For
	 * example, in band 0, "AB" followed by 13 digits and "C" switches at the third character.
	 * Digits followed by the end of the data or by more digits stay alphanumeric.
	 */
	private EncodingSequence whileInAlphanumeric(String data, int version, int start, EncodingSequence sequence) {
		if (data.length() > start) {
			boolean areEncoded = false;
			boolean couldBeKanji = couldBeKanji();
			byte[] kanjiBytes = getKanjiEncoding().getBytes(CharHelper.toString(data.charAt(start)));
			if (couldBeKanji && areBytesKanjiEncodable(kanjiBytes)) {
				sequence.getEncodingType().addObject(EncodingMode.KANJI);
				sequence.getBytesNumber().add(1);
				areEncoded = true;
			}


			byte[] currentBitBytes = getQrEncoding().getBytes(CharHelper.toString(data.charAt(start)));
			int currentByte;
			if (currentBitBytes.length > 0) {
				currentByte = currentBitBytes[0];
			}
			else {
				currentByte = InvalidValue;
			}


			if (!areEncoded && isInByteExclSubset(currentByte)) {
				sequence.getEncodingType().addObject(EncodingMode.BYTE1);
				sequence.getBytesNumber().add(1);
				areEncoded = true;
			}


			int charsNumber = getCharsNumberByVersion(new int[] {13, 15, 17}, version);
			int exclusiveByte = checkBytesTypeByVersion(charsNumber, "N", data, start);

			if (!areEncoded && data.length() > charsNumber + start) {
				currentBitBytes = getQrEncoding().getBytes(CharHelper.toString(data.charAt(start + charsNumber)));

				if (currentBitBytes.length > 0) {
					currentByte = currentBitBytes[0];
				}
				else {
					currentByte = InvalidValue;
				}


				if (exclusiveByte == EmptyCell) {

					if (isInAlphanumericExclSubset(currentByte)) {
						sequence.getEncodingType().addObject(EncodingMode.NUMERIC);
						sequence.getBytesNumber().add(charsNumber);
					}

				}

			}

		}

		return sequence;
	}

	/**
	 * Tries three switches in order. Kanji opens a one-character KANJI run. Next, 11, 15 or 16
	 * upcoming characters that are all alphanumeric or digits open an ALPHANUMERIC run of that
	 * length. Then 6, 8 or 9 digits followed by a byte-only character, or 6, 7 or 8 digits
	 * followed by an alphanumeric character or digit, open a NUMERIC run of that length. If fewer
	 * characters remain than a check needs, that check is skipped.
	 */
	private EncodingSequence whileInByte(String data, int version, int start, EncodingSequence sequence) {
		if (data.length() > start) {
			boolean couldBeKanji = couldBeKanji();
			boolean areEncoded = false;

			byte[] kanjiBytes = getKanjiEncoding().getBytes(CharHelper.toString(data.charAt(start)));
			if (couldBeKanji && areBytesKanjiEncodable(kanjiBytes)) {
				sequence.getEncodingType().addObject(EncodingMode.KANJI);
				sequence.getBytesNumber().add(1);
				areEncoded = true;

			}


			int charsNumber = getCharsNumberByVersion(new int[] {11, 15, 16}, version);
			int exclusiveByte = checkBytesTypeByVersion(charsNumber, "EA", data, start);
			if (!areEncoded && exclusiveByte == EmptyCell) {
				sequence.getEncodingType().addObject(EncodingMode.ALPHANUMERIC);
				sequence.getBytesNumber().add(charsNumber);
				areEncoded = true;
			}


			charsNumber = getCharsNumberByVersion(new int[] {6, 8, 9}, version);
			exclusiveByte = checkBytesTypeByVersion(charsNumber, "N", data, start);

			if (!areEncoded && data.length() > start + charsNumber) {
				byte[] currentBitBytes = getQrEncoding().getBytes(CharHelper.toString(data.charAt(start + charsNumber)));
				byte currentByte = currentBitBytes.length > 0
					? currentBitBytes[0]
					: InvalidValue;

				if (exclusiveByte == EmptyCell && isInByteExclSubset(currentByte)) {
					sequence.getEncodingType().addObject(EncodingMode.NUMERIC);
					sequence.getBytesNumber().add(charsNumber);
					areEncoded = true;
				}

			}

			charsNumber = getCharsNumberByVersion(new int[] {6, 7, 8}, version);
			exclusiveByte = checkBytesTypeByVersion(charsNumber, "N", data, start);

			if (!areEncoded && data.length() > start + charsNumber) {
				byte[] currentBitBytes = getQrEncoding().getBytes(CharHelper.toString(data.charAt(start + charsNumber)));
				byte currentByte;
				if (currentBitBytes.length > 0) {
					currentByte = currentBitBytes[0];
				}
				else {
					currentByte = InvalidValue;
				}


				if (exclusiveByte == EmptyCell) {

					if (isInAlphanumericExclSubset(currentByte) || isInNumericExclSubset(currentByte)) {
						sequence.getEncodingType().addObject(EncodingMode.NUMERIC);
						sequence.getBytesNumber().add(charsNumber);
					}

				}

			}

		}

		return sequence;
	}

	//endregion
	//region Compaction Mode related

	private static int getCharsNumberByVersion(int[] vesrionApplicableArray, int version) {
		// Chooses one of three lookahead lengths by version: below 10, below 27, or from 27 up.
		// Version 0 (not set) uses the first entry.
		int charsNumberToCheck;

		if (version < 10) {
			charsNumberToCheck = vesrionApplicableArray[0];
		}
		else if (version < 27) {
			charsNumberToCheck = vesrionApplicableArray[1];
		}
		else {
			charsNumberToCheck = vesrionApplicableArray[2];
		}


		return charsNumberToCheck;
	}

	/**
	 * Gives UNDEFINED when there are no runs yet, which the encodeMixed handlers treat the same as
	 * the current mode.
	 */
	private static EncodingMode getLastEncodingType(EncodingSequence encodingSequence) {
		return encodingSequence.getEncodingType().getCount() == 0
			? EncodingMode.UNDEFINED
			: (EncodingMode)encodingSequence.getEncodingType().getItemObject(encodingSequence.getEncodingType().getCount() - 1);
	}

	/**
	 * Tests are tried in order. If the data is all Kanji, or Kanji-encodable with a Kanji first
	 * character, it picks KANJI; Kanji-encodable data otherwise gets BYTE1. Otherwise it looks at
	 * the first character plus a version-dependent lookahead over the rest. Example in band 0: for
	 * "1234A", the 4-digit check stops at 'A', which is not byte-only. The 7-digit check lacks
	 * characters and is redone over all 4 remaining characters, finds 'A' and picks ALPHANUMERIC.
	 * "12345678" passes both checks and stays NUMERIC.
	 */
	private EncodingMode selectInitialMode(String data, SizeVersion version) {
		EncodingMode mode;

		boolean couldBeKanji = couldBeKanji();
		if (couldBeKanji && hasKanjiCharacters(data) && areAllKanji(data)) {
			mode = EncodingMode.KANJI;
		}
		else if (couldBeKanji && areBytesKanjiEncodable(getKanjiEncoding().getBytes(data))) {
			mode = hasKanjiCharacters(CharHelper.toString(data.charAt(0)))
				? EncodingMode.KANJI
				: EncodingMode.BYTE1;
		}
		else if (isInAlphanumericExclSubset(data.charAt(0))) {
			int charsNumber = getCharsNumberByVersion(new int[] {6, 7, 8}, version.getValue());
			// When fewer characters follow than the lookahead needs, InvalidValue triggers the
			// second check over all remaining characters.
			int exclusiveByte = checkBytesTypeByVersion(charsNumber, "EA", StringHelper.substring(data, 1, data.length() - 1), 0);

			mode = exclusiveByte != EmptyCell && exclusiveByte != InvalidValue && isInByteExclSubset(exclusiveByte)
				? EncodingMode.BYTE1
				: exclusiveByte == InvalidValue && isInByteExclSubset(checkBytesTypeByVersion(data.length() - 1, "EA", StringHelper.substring(data, 1, data.length() - 1), 0))
					? EncodingMode.BYTE1
					: EncodingMode.ALPHANUMERIC;
		}
		else if (isInNumericExclSubset(data.charAt(0))) {
			int charsNumber = getCharsNumberByVersion(new int[] {4, 4, 5}, version.getValue());
			int exclusiveByte = checkBytesTypeByVersion(charsNumber, "N", StringHelper.substring(data, 1, data.length() - 1), 0);

			if (exclusiveByte != InvalidValue && exclusiveByte != EmptyCell && isInByteExclSubset(exclusiveByte)) {
				mode = EncodingMode.BYTE1;
			}
			else if (exclusiveByte == InvalidValue && isInByteExclSubset(checkBytesTypeByVersion(data.length() - 1, "N", StringHelper.substring(data, 1, data.length() - 1), 0))) {
				mode = EncodingMode.BYTE1;
			}
			else {
				charsNumber = getCharsNumberByVersion(new int[] {7, 8, 9}, version.getValue());
				exclusiveByte = checkBytesTypeByVersion(charsNumber, "N", StringHelper.substring(data, 1, data.length() - 1), 0);


				mode = exclusiveByte != InvalidValue && exclusiveByte != EmptyCell && isInAlphanumericExclSubset(exclusiveByte)
					? EncodingMode.ALPHANUMERIC
					: exclusiveByte == InvalidValue && isInAlphanumericExclSubset(checkBytesTypeByVersion(data.length() - 1, "N", StringHelper.substring(data, 1, data.length() - 1), 0))
						? EncodingMode.ALPHANUMERIC
						: EncodingMode.NUMERIC;
			}

		}
		else {
			mode = EncodingMode.BYTE1;
		}


		return mode;
	}

	/**
	 * Kanji runs are considered only when the QR encoding reports the name "iso-8859-1" or
	 * "shift_jis". An encoding that is not an IEncoding has an empty name and never allows Kanji.
	 */
	private boolean couldBeKanji() {
		String name = "";

		IEncoding iencoding = (IEncoding)Caster.dynamicCast(getQrEncoding(), IEncoding.class);
		if (iencoding != null) {
			name = iencoding.getName();
		}


		return name.equals("iso-8859-1") || name.equals("shift_jis");
	}

	/**
	 * Returns the first byte, among the next charsNumberToCheck, that fails the test for mode: "B"
	 * byte, "EB" byte-only, "K" Kanji, "A" alphanumeric-only, "EA" alphanumeric or digit, "N"
	 * digit. It returns EmptyCell when all pass and InvalidValue when too few characters remain.
	 * Returned bytes are signed, so a failing byte from 0x80 up comes back negative.
	 */
	private int checkBytesTypeByVersion(int charsNumberToCheck, String mode, String data, int start) {
		if (start + charsNumberToCheck <= data.length()) {
			byte[] kanjiBytes = (new byte[data.length() * 2]);

			boolean isDoubleByte = false;
			if (mode.equals("K")) {
				String substr = StringHelper.substring(data, start, charsNumberToCheck);
				kanjiBytes = getKanjiEncoding().getBytes(substr);

				if (kanjiBytes.length == substr.length() * 2) {
					isDoubleByte = true;
				}
				else {
					isDoubleByte = false;
				}

			}


			byte[] dataBytes = getQrEncoding().getBytes(data.substring(start));
			for (int aiPtr = 0; aiPtr < charsNumberToCheck; aiPtr++) {
				byte b = dataBytes[aiPtr];

				if (mode.equals("B") && !isAscii(b) || mode.equals("EB") && !isInByteExclSubset(b) || mode.equals("K") && (!isDoubleByte || !areBytesKanjiEncodable(new byte[] {kanjiBytes[aiPtr * 2], kanjiBytes[aiPtr * 2 + 1]})) || mode.equals("A") && !isInAlphanumericExclSubset(b) || mode.equals("EA") && !isInAlphanumericExclSubset(b) && !isInNumericExclSubset(b) || mode.equals("N") && !isInNumericExclSubset(b)) {
					return b;
				}

			}

			return EmptyCell;
		}
		else {
			return InvalidValue;
		}

	}

	/**
	 * Rejects any text that does not fully pass areAllKanji, throwing WrongCompactionMode before
	 * any bytes are converted.
	 */
	private String encodeKanji(String data) {
		if (!areAllKanji(data)) {
			throw new ArgumentException(SR.getString("WrongCompactionMode").replace("{0}", "Kanji"));
		}


		byte[] dataBytes = getKanjiEncoding().getBytes(data);
		return encodeKanjiBytes(dataBytes);
	}

	/**
	 * Reads Shift_JIS bytes in pairs. Codes from 0x8140 to 0x9FFC have 0x8140 subtracted, and
	 * codes from 0xE040 to 0xEBBF have 0xC140 subtracted. The result is the high byte times 0xC0
	 * plus the low byte, written in 13 bits. Example: 0x935F gives 0x121F, then 18*192 + 31 =
	 * 3487, written as 0110110011111. A pair outside both ranges throws.
	 */
	private static String encodeKanjiBytes(byte[] dataBytes) {
		IGStringBuilder result = new IGStringBuilder();

		int length = dataBytes.length;
		for (int i = 0; i < length; i += 2) {
			int byte1 = dataBytes[i] & 0xff;
			int byte2 = dataBytes[i + 1] & 0xff;
			int code = (byte1 << 8) | byte2;

			int subtracted = AllInclusive;
			if (code >= 0x8140 && code <= 0x9FFC) {
				subtracted = code - 0x8140;
			}
			else if (code >= 0xE040 && code <= 0xEBBF) {
				subtracted = code - 0xC140;
			}

			if (subtracted == AllInclusive) {
				throw new ArgumentException("Invalid byte sequence");
			}


			result.append(StringHelper.padLeft(baseConvert(2, NumberUtil.intToString(((subtracted >> 8) * 0xC0) + (subtracted & 0xFF)), 10), 13, '0'));
		}

		return result.toString();
	}

	private String encodeByte(String data) {
		return encodeByteBytes(getQrEncoding().getBytes(data));
	}

	/**
	 * Masking with 0xff makes negative Java bytes unsigned, so each byte becomes exactly 8 bits.
	 */
	private static String encodeByteBytes(byte[] dataBytes) {
		IGStringBuilder result = new IGStringBuilder();
		for (int i = 0; i < dataBytes.length; i++) {
			result.append(StringHelper.padLeft(baseConvert(2, NumberUtil.intToString(dataBytes[i] & 0xff), 10), 8, '0'));
		}

		return result.toString();
	}

	private String encodeNumeric(String data, int bitsToFill) {
		byte[] dataBytes = getQrEncoding().getBytes(data);
		return encodeNumericBytes(dataBytes, bitsToFill);
	}

	/**
	 * Treats the bytes as digit characters and encodes each group of three as 10 bits. The last 1
	 * or 2 digits are written in bitsToFill bits. Example "12345": "123" gives 0001111011, and
	 * "45" with 7 bits gives 0101101. When the length is a multiple of 3, bitsToFill is never
	 * used.
	 */
	private static String encodeNumericBytes(byte[] dataBytes, int bitsToFill) {
		IGStringBuilder numericResult = new IGStringBuilder();
		int ptr = 0;
		while (ptr < dataBytes.length) {
			int remainder = dataBytes.length - ptr;
			String triad = "";

			if (remainder >= 3) {
				triad = "" + CharHelper.fromCharCode(dataBytes[ptr]) + CharHelper.fromCharCode(dataBytes[ptr + 1]) + CharHelper.fromCharCode(dataBytes[ptr + 2]);
				// padding if length is less than 10
				numericResult.append(StringHelper.padLeft(baseConvert(2, triad, 10), 10, '0'));
				ptr += 3;
			}
			else {
				for (int k = 0; k < remainder; k++) {
					triad += CharHelper.fromCharCode(dataBytes[ptr + k]);
				}

				// padding used bits count
				numericResult.append(StringHelper.padLeft(baseConvert(2, triad, 10), bitsToFill, '0'));
				break;
			}

		}

		return numericResult.toString();
	}

	private String encodeAlphanumeric(String data) {
		byte[] dataBytes = getQrEncoding().getBytes(data);
		return encodeAlphanumericBytes(dataBytes);
	}

	/**
	 * A first pass checks every byte and builds a table from byte to alphanumeric value, throwing
	 * WrongCompactionMode at the first byte that is neither alphanumeric nor a digit. Pairs are
	 * encoded as first*45 + second in 11 bits, and a lone final character in 6 bits. For example,
	 * "AC" gives 10*45 + 12 = 462.
	 */
	private static String encodeAlphanumericBytes(byte[] dataBytes) {
		Dictionary__2<Byte, Integer> encodingAlphanumercTable = new Dictionary__2<>(new TypeInfo(Byte.class), new TypeInfo(Integer.class));

		for (int i = 0; i < dataBytes.length; i++) {
			byte current = dataBytes[i];
			if (isInAlphanumericExclSubset(current) || isInNumericExclSubset(current)) {
				int currentValue = encodeAlphanumericValue(current);
				encodingAlphanumercTable.setItem(current, currentValue);
			}
			else {
				throw new ArgumentException(SR.getString("WrongCompactionMode").replace("{0}", "Alphanumeric"));
			}

		}

		IGStringBuilder result = new IGStringBuilder();
		int ptr = 0;
		while (ptr < dataBytes.length) {
			int number;
			if (dataBytes.length - ptr >= 2) {

				byte[] pair = {dataBytes[ptr], dataBytes[ptr + 1]};
				number = (encodingAlphanumercTable.getItem(pair[0]).intValue() * 45) + encodingAlphanumercTable.getItem(pair[1]).intValue();

				ptr += 2;
			}
			else {
				number = encodingAlphanumercTable.getItem(dataBytes[ptr]).intValue();
				ptr = ptr + 1;
			}

			// padding if last byte and only one left; length of six
			result.append(StringHelper.padLeft(baseConvert(2, NumberUtil.intToString(number), 10), ptr % 2 == 0 ? 11 : 6, '0'));
		}

		return result.toString();
	}

	/**
	 * Maps digits to 0–9, uppercase letters to 10–35 and the nine symbols to 36–44. Any other byte
	 * yields 0, but the only caller checks every byte first.
	 */
	private static int encodeAlphanumericValue(byte index) {

		int result = 0;
		// digits subset
		if (index >= 48 && index < 58) {
			result = index - 48;

		}
		else if (index >= 65 && index < 91) {

			// letters subset
			result = index - 55;

		}
		else {

			// symbols subset
			// space
			if (index == 32) {
				result = 36;
			}

			// dollar
			if (index == 36) {
				result = 37;
			}

			// percent
			if (index == 37) {
				result = 38;
			}

			// asterisk
			if (index == 42) {
				result = 39;
			}

			// plus
			if (index == 43) {
				result = 40;
			}

			// minus
			if (index == 45) {
				result = 41;
			}

			// dot
			if (index == 46) {
				result = 42;
			}

			// slash
			if (index == 47) {
				result = 43;
			}

			// colon
			if (index == 58) {
				result = 44;
			}

		}


		return result;
	}

	//endregion
	//region Checkers

	private boolean hasKanjiCharacters(String data) {
		boolean result;
		for (int i = 0; i < data.length(); i++) {
			byte[] bytes = getKanjiEncoding().getBytes(CharHelper.toString(data.charAt(i)));
			if (bytes.length == 2 && areBytesKanjiEncodable(bytes)) {
				result = true;
				return result;
			}

		}

		result = false;
		return result;
	}

	/**
	 * Requires an even number of Shift_JIS bytes, with every byte at an even index in 0x81–0x9F or
	 * 0xE0–0xEB. Trailing bytes are not checked. Empty text passes.
	 */
	private boolean areAllKanji(String data) {
		boolean result = false;
		byte[] bytes = getKanjiEncoding().getBytes(data);
		int length;

		length = bytes.length;
		if (length % 2 == 0) {
			for (int i = 0; i < length; i += 2) {
				int byte1 = bytes[i] & 0xff;

				if (!((byte1 >= 0x81 && byte1 <= 0x9F) || (byte1 >= 0xE0 && byte1 <= 0xEB))) {
					return result;
				}

			}

			result = true;
		}


		return result;
	}

	public static boolean isInNumericExclSubset(int input) {
		return input >= 48 && input <= 57;
	}

	/**
	 * Passes when there are at least two bytes and any byte at an even index is a Kanji lead byte;
	 * it does not require all of them to be.
	 */
	public static boolean areBytesKanjiEncodable(byte[] bytes) {
		boolean result = false;
		if (bytes.length >= 2) {
			for (int i = 0; i < bytes.length; i += 2) {
				int byte1 = bytes[i] & 0xff;

				if ((byte1 >= 0x81 && byte1 <= 0x9F) || (byte1 >= 0xE0 && byte1 <= 0xEB)) {
					return true;
				}

			}

		}


		return result;
	}

	/**
	 * Accepts 0 to 255. Called with Java bytes, any byte from 0x80 up arrives negative and fails,
	 * as do the sentinels -1 and -2.
	 */
	public static boolean isAscii(int input) {
		return input >= 0 && input <= 255;
	}

	/**
	 * Byte-only means inside 0–255 but neither a digit nor one of the alphanumeric-only
	 * characters.
	 */
	public static boolean isInByteExclSubset(int input) {
		return isAscii(input) && !isInAlphanumericExclSubset(input) && !isInNumericExclSubset(input);
	}

	/**
	 * Covers uppercase A–Z, space and the eight symbols listed. Digits are deliberately excluded
	 * and tested separately by isInNumericExclSubset.
	 */
	public static boolean isInAlphanumericExclSubset(int input) {
		return input >= 65 && input <= 90 || input == 32 || input == '$' || input == '%' || input == '*' || input == '+' || input == '-' || input == '.' || input == '/' || input == ':';
	}

	public static boolean isEciInRange(int eci) {
		// Character set ECI Pseudo ECI 3 (decimal 3) indicates that the data bytes should be interpreted according to ISO/IEC 8859-1. in practice ISO encoding should be used;
		return eci == 3 || eci >= AllInclusive && eci <= 999999;
	}

	/**
	 * Accepts exactly two ASCII digits or exactly one ASCII letter; these are the forms
	 * getApplicationIndicatorCodeword can encode.
	 */
	public static boolean isApplicationIndicatorValid(String ai) {
		return (ai.length() == 2 && CharHelper.isDigit(ai, 0) && CharHelper.isDigit(ai, 1)) || (ai.length() == 1 && ((ai.charAt(0) >= 'a' && ai.charAt(0) <= 'z') || (ai.charAt(0) >= 'A' && ai.charAt(0) <= 'Z')));
	}

	//endregion
	//region Private Fields

	private XamQRCodeBarcodeImplementation setBarcode(XamQRCodeBarcodeImplementation value) {
		_barcode = value;
		return value;
	}

	private XamQRCodeBarcodeImplementation getBarcode() {
		return _barcode;
	}

	/**
	 * Set by setEncoding at the start of every encodeData call; every non-Kanji byte conversion in
	 * this class goes through it.
	 */
	private Encoding _qrEncoding;
	public Encoding setQrEncoding(Encoding value) {
		_qrEncoding = value;
		return value;
	}

	public Encoding getQrEncoding() {
		return _qrEncoding;
	}

	private Encoding getKanjiEncoding() {
		if (_kanjiEncoding == null) {
			_kanjiEncoding = getEncoding("shift_jis");
		}

		return _kanjiEncoding;
	}

	/**
	 * Read from the barcode on every call, so it always matches the current barcode settings.
	 */
	private Fnc1Mode getFnc1Mode() {
		return getBarcode().getFnc1Mode();
	}

	private QRModeIndicator _modeIndicator;
	/**
	 * One character count per emitted segment, in emission order; fixEncodedData reads it by
	 * segment index when widening count indicators.
	 */
	private IntList _dataSize;
	private IntList setDataSize(IntList value) {
		_dataSize = value;
		return value;
	}

	private IntList getDataSize() {
		return _dataSize;
	}
	//endregion
}
