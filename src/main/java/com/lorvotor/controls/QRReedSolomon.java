package com.lorvotor.controls;

/*
     Reed-Solomon encoding and decoding adapted to the block layout used by QR Codes.
 */
class QRReedSolomon extends ReedSolomon
{
	private Gf256 gf256;
	public QRReedSolomon()
	{
		// The field is built from 0x11D, the reduction polynomial x^8 + x^4 + x^3 + x^2 + 1 that
		// QR Codes use for GF(256).
		gf256 =new Gf256(0x11D);
	}
	/**
	 * Splits dataBytes into blocks, computes each block's error correction remainder, and returns
	 * the interleaved message. Returns null when no generator table exists for
	 * requiredECCWordsCount.
	 */
	public int[] generateErrorCorrectionCodewords(int[] dataBytes, int requiredECCWordsCount,
			int[] correctionLevelECCodewords, int maxDataCodewordsPerBlock,
			int totalErrorCorrectionBytes) {
		byte[][] rsPolinomial = setPolinomial(requiredECCWordsCount);
		if (rsPolinomial == null)
		{
			return null;
		}
		int pos = 0;
		byte rsTemp;
		byte[] rsTempNew;
		int j = 0;
		int blockNum = 0;
		//create 2 dimentional array with nulls and then use it for input data assembly
		byte[][] ecDataBytesPerBlock = new byte [correctionLevelECCodewords.length][];
		
		for (int i = 0; i < correctionLevelECCodewords.length; i++)
		{
			// Each entry of correctionLevelECCodewords is a block's total codeword count in its
			// low byte, so data length is total minus EC words. For example, a 26-codeword block
			// with 10 EC words holds 16 data bytes.
			ecDataBytesPerBlock[i] = new byte [(correctionLevelECCodewords[i] & 0xFF) - requiredECCWordsCount];
		}
		// maxDataCodewordsPerBlock is used here as the count across all blocks. Block k receives
		// bytes only once block k-1 is full.
		for (int i = 0; i < maxDataCodewordsPerBlock; i++)
		{
			ecDataBytesPerBlock[blockNum][j] = (byte) dataBytes[i];
			j++;
			if (j >= ((correctionLevelECCodewords[blockNum] & 0xFF) - requiredECCWordsCount))
			{
				j = 0;
				blockNum++;
			}
		}          

		blockNum = 0;

		byte[][] ecBytesPerBlock = new byte [correctionLevelECCodewords.length][];
		//create 2 dimentional array with nulls and then use it in order byte array in array to perform
		//calculation with GFSUms method
		for (blockNum = 0; blockNum < correctionLevelECCodewords.length; blockNum++)
		{

			byte[] rsGenArray = new byte[ecDataBytesPerBlock[blockNum].length];
			System.arraycopy(ecDataBytesPerBlock[blockNum], 0, rsGenArray, 0, ecDataBytesPerBlock[blockNum].length);

			int totalECCWordsCountPerBlock  =  (correctionLevelECCodewords[blockNum] &  0xFF);
			int dataCodeWordsCountPerBlock  =  totalECCWordsCountPerBlock - requiredECCWordsCount;
			//Reed solomon algorithm,the polynomial used in generation ec code words
			for (int i = 0; i < dataCodeWordsCountPerBlock; i++)
			{
				rsTemp = rsGenArray[0];

				if (rsTemp != 0)
				{
					pos = rsGenArray.length;
					rsTempNew = new byte[pos - 1];
					System.arraycopy(rsGenArray, 1, rsTempNew, 0, rsGenArray.length - 1);

					int ib = rsTemp & 0xFF;
					byte[] cal = rsPolinomial[ib];
					rsGenArray = GfArithmetics.calculateSumOfBits(rsTempNew , cal);
				}
				else 
				{
					// A zero lead only shifts left. Once the array is down to
					// requiredECCWordsCount bytes it keeps that length by appending a zero, so the
					// remainder never gets shorter than the EC count in this branch.
					if (requiredECCWordsCount < rsGenArray.length)
					{
						pos = rsGenArray.length;
						rsTempNew = new byte[pos - 1];
						System.arraycopy(rsGenArray, 1, rsTempNew, 0, rsGenArray.length - 1);

						rsGenArray  = new byte[rsTempNew.length];
						System.arraycopy(rsTempNew, 0, rsGenArray, 0, rsTempNew.length);
					}
					else 
					{
						pos = requiredECCWordsCount;
						rsTempNew = new byte[pos];
						System.arraycopy(rsGenArray, 1, rsTempNew, 0, rsGenArray.length - 1);
						rsTempNew[pos-1] = 0;

						rsGenArray  = new byte[rsTempNew.length];
						System.arraycopy(rsTempNew, 0, rsGenArray, 0, rsTempNew.length);
					}
				}
			}

			// The remainder left after all data steps is this block's error correction codewords.
			ecBytesPerBlock[blockNum] = rsGenArray;
		}
		//this method returns int array of size totalCodeWordsCount which is correct QR Code Message
		int[] correctedData = assembleDataAndErrorCorrectionBytes(ecDataBytesPerBlock,ecBytesPerBlock,
				correctionLevelECCodewords,maxDataCodewordsPerBlock, totalErrorCorrectionBytes);
		return correctedData;
	}

	/** This is for QRCode Reed Solomon logic.
	 * Disassemble back byte array into 2 dimensional with real data. */
	public static byte[][] disassembleDataBlocksCodewords(byte[] codewords, byte[] dataCodewordsPerBlock, byte eccCodeWordsNumberPerBlock, ByRefParam<int[]> dataCodeWordsCountPerBlock)
	{
		// Entries of dataCodewordsPerBlock are whole block sizes, data plus EC. Short blocks must
		// come first, and long blocks are taken to be exactly one codeword longer.
		int blocksNumber = dataCodewordsPerBlock.length;
		byte [][] correctedData = new byte[blocksNumber][];
		dataCodeWordsCountPerBlock.value = new int[blocksNumber];
		for (int i = 0; i < blocksNumber; i++)
		{
			correctedData[i] = new byte[dataCodewordsPerBlock[i]];
		}
		int shortBlocksCodewordsNumber = dataCodewordsPerBlock[0];
		int dataCodeWordsIndex = 0;

		//finding number of first long data block
		int longBlocksIndex = blocksNumber;
		// Stops just after the last block whose size equals block 0's. For sizes {46, 46, 47, 47}
		// this leaves 2, the index of the first long block.
		while (longBlocksIndex > 0 && dataCodewordsPerBlock[longBlocksIndex - 1] != shortBlocksCodewordsNumber)
		{
			longBlocksIndex--;
		}

		//filling the blocks with short length from theirs's first bytes to last
		int shortBlocksDataCodeWordsCount = shortBlocksCodewordsNumber - eccCodeWordsNumberPerBlock;
		// Codewords are interleaved, so each row takes one byte from every block in turn.
		for (int i = 0; i < shortBlocksDataCodeWordsCount; i++)
		{
			for (int j = 0; j < blocksNumber; j++)
			{
				correctedData[j][i] = codewords[dataCodeWordsIndex++];
			}
		}
		for (int i = 0; i < longBlocksIndex; i++)
		{
			dataCodeWordsCountPerBlock.value[i] = shortBlocksDataCodeWordsCount;
		}

		//continue filling  blocks with long length  from theirs's first bytes to last
		for (int i = longBlocksIndex; i < blocksNumber;i++)
		{
			correctedData[i][shortBlocksDataCodeWordsCount] = codewords[dataCodeWordsIndex++];
			dataCodeWordsCountPerBlock.value[i] = shortBlocksDataCodeWordsCount + 1;
		}

		// continue filling the blocks with valuable data
		for (int i = shortBlocksDataCodeWordsCount; i < correctedData[0].length ; i++)
		{
			for (int j = 0; j < blocksNumber; j++)
			{
				int dataIndex = (j < longBlocksIndex) ? i : i + 1;
				correctedData[j][dataIndex] = codewords[dataCodeWordsIndex++];
			}
		}
		return correctedData;
	}
	/**
	 *Implement Reed-Solomon decoding, as the name implies
	 * @param blockDataBytes Array which contains modified QR Code Block Bytes
	 * @param eccBytesNumber number which is ec block bytes count per correction level
	 * @return True if the block has no errors or they were corrected, false otherwise
	 */
	public boolean correctBlockDataBytes(byte[] blockDataBytes, int eccBytesNumber)
	{
		boolean noError;
		int [] eccSyndromeCoefficients = new int [eccBytesNumber];
		boolean dataHaveError = false;
		// Keeps the received values, since blockDataBytes is overwritten in place during
		// correction.
		int[] blockDataInt = new int[blockDataBytes.length];
		int counter = 0;
		for (byte b : blockDataBytes)
		{
			int i = b & 0xFF;
			blockDataInt[counter++] = i;
		}
		// Syndrome i is the block evaluated at alpha^i. It is stored from the end because
		// coefficient arrays here hold the highest degree first.
		for (int i = 0; i < eccBytesNumber; i++)
		{
			int evaluation = gf256.calculatePolynomialAt(blockDataInt, gf256.getALog(i));
			eccSyndromeCoefficients[eccSyndromeCoefficients.length - 1 - i] = evaluation;
			if (evaluation != 0)
			{
				dataHaveError = true;
			}
		}
		// All syndromes zero means the block is left untouched.
		if (!dataHaveError)
		{
			noError = true;
		}
		else 
		{
			//monomial x^eccBytesNumber with coefficient 1
			int gCoef[] = Gf256.getMonomialCoefficients(eccBytesNumber, 1);       
			if (gCoef == null)
			{
				noError = false;
			}
			else {
				// Runs the Euclidean algorithm on x^eccBytesNumber and S(x). The third argument
				// sets where the remainder degree stops it.
				int [][] sigmaOmegaCoefficients = runEuclideanAlgorithm(gCoef, eccSyndromeCoefficients,eccBytesNumber);
				if (sigmaOmegaCoefficients == null)
				{
					noError = false;
				}
				else {
					int[] sigmaCoef    = sigmaOmegaCoefficients[0];
					int[] omegaCoef    = sigmaOmegaCoefficients[1];
					int[] errorPositionXi = findErrorPositions(sigmaCoef);
					int[] errorSizeAtPositionI = errorPositionXi == null ? null : findErrorsSize(omegaCoef, errorPositionXi);
					if (errorPositionXi == null || errorSizeAtPositionI == null)
					{
						noError = false;
					}
					else {
						for (int i = 0; i < errorPositionXi.length; i++)
						{
							// The log of the locator counts from the last byte. In a 26-byte
							// block, alpha^3 maps to index 22. A negative index makes the block
							// uncorrectable, but corrections already written in earlier iterations
							// stay in blockDataBytes.
							int position = blockDataBytes.length - 1 - gf256.getLog(errorPositionXi [i]);
							if (position < 0)
							{
								return false;
							}
							blockDataBytes[position] = (byte)GfArithmetics.difference(blockDataInt[position], errorSizeAtPositionI[i]);
						}
						noError = true;
					}
				}
			}
		}
		return noError;
	}
	//Searches for two polynomials, sigma(the error locator polynomial) and omega,which together satisfy:
	//sigma(x) * S(x)= omega(x)modx^(eccBytesCount-1)
    //
	//@param aCoef Generating polynomial int [] containing GF256 coefficients
	//@param bCoef second polynomial int [] containing GF256 coefficients
	//@param besize threshold bytesCount / 2 determining when to stop the iteration when the 
	//R remainder has degree less than t
	//@return [sigmaPolynoms,omegaPolynoms] SigmaPolynoms,OmegaPolynoms are polynomial int [] containing GF256 coefficients                   
	private int[][] runEuclideanAlgorithm (int[] aCoef, int[] bCoef, int besize)
	{
		int [] rLast,r,tempBig;
        //current divisor polynomial
		int []	rMaxDegreeCoef;
		//A polynomial containing GF256 coefficients in degree maxdegeree
		int[] sMaxDegreeCoef  = new int [] {1};
		int[] sMinDegreeCoef  = new int [] {0};
		//A polynomial containing GF256 coefficients in degree mindegreen 
		int[] tMaxDegreeCoef  = new int [] {0};
		int[] tMinDegreeCoef  = new int [] {1};
		
		// Ensures aCoef is the higher-degree polynomial, since it becomes the first dividend.
		if (bCoef.length > aCoef.length)
		{
			tempBig = bCoef;
			bCoef = aCoef;
			aCoef = tempBig;
		}

		rLast = aCoef;
		r = bCoef;

		int [][] sigmaOmegaCoefficients;
		//degree of remainder polynomial
		while (r.length > (besize / 2))
		{
            //Set cRlast polynomial to stack
			int [] cRlast = rLast;
			int[] cSMaxDegreeCoef = sMaxDegreeCoef;
			int[] cTMaxDegreeCoef = tMaxDegreeCoef;
			rLast = r;
			sMaxDegreeCoef = sMinDegreeCoef;
			tMaxDegreeCoef = tMinDegreeCoef;
			rMaxDegreeCoef = rLast;

			// A zero remainder cannot be a divisor.
			if (rMaxDegreeCoef.length == 1 && rMaxDegreeCoef[0] == 0)
			{

				return null;
			}

			r = cRlast;
			int[] q = new int[]{0};
			int denominatorLeadingTerm = rMaxDegreeCoef[0];
			int dltInverse = gf256.inverse(denominatorLeadingTerm);
			while (r.length >= rMaxDegreeCoef.length && (r.length != 0 || r[0] != 0)) 
			{
				//degreeDiff is r maxDegree - rLast maxDegree
				int degreeDiff = r.length - rMaxDegreeCoef.length;
				// The factor that cancels r's leading term: lead(r) divided by lead(divisor).
				int scale = gf256.product(r[0],dltInverse);

				//q is the quotient polynomial
				q =  GfArithmetics.sum( q , Gf256.getMonomialCoefficients(degreeDiff, scale));
				
				
				r = GfArithmetics.sum(r,gf256.multiplyByMonomial(rMaxDegreeCoef, degreeDiff, scale ));
				if (r == null || q == null)
				{
					return null;
				}
			}
			// s = q * sLast + sLastLast
			sMinDegreeCoef = GfArithmetics.sum( gf256.product(q, sMaxDegreeCoef), cSMaxDegreeCoef);

			// t = q * tLast + tLastLast
			tMinDegreeCoef = GfArithmetics.sum(gf256.product(q, tMaxDegreeCoef), cTMaxDegreeCoef);
		}
		//t becomes sigma and the last remainder becomes omega
		tMaxDegreeCoef = tMinDegreeCoef;
		rMaxDegreeCoef = r;
		//constant term of sigma
		int sigmaZeroCoeffitient  = tMaxDegreeCoef[tMaxDegreeCoef.length - 1];
		if (sigmaZeroCoeffitient == 0)
		{
			//sigma should have nob zero  constant term
			return null;
		}

		//division on sigma constant coefficient
		int inversed = gf256.inverse(sigmaZeroCoeffitient);
		// Dividing both polynomials by sigma's constant makes sigma(0) = 1, which the root search
		// and size formulas rely on.
		int[] sigmaCoef = gf256.product(tMaxDegreeCoef, inversed );
		int[] omegaCoef = gf256.product(rMaxDegreeCoef, inversed );
		sigmaOmegaCoefficients = new int[2][];
		sigmaOmegaCoefficients[0] = sigmaCoef;
		sigmaOmegaCoefficients[1] = omegaCoef;
		return sigmaOmegaCoefficients;
	}
	// Returns error positions xi as roots of the error locator polynomial.
	private int[] findErrorPositions(int[] sigmaCoef)
	{
		int[] result;
		int errorCount = sigmaCoef.length - 1;
		// After normalisation sigma is a*x + 1, whose root is 1/a, so the locator is a itself.
		if (errorCount == 1) // single error: its position is the leading coefficient
		{
			result = new int[]{sigmaCoef[0]};
		}
		else 
		{
			//Chien search for sigma(x) - error polynom   in order to find out error positions xi 
			result = new int[errorCount];
			int e = 0;
			// Tries every non-zero field element. Each root i gives locator 1/i, and the search
			// stops once errorCount roots are found.
			for (int i = 1; i < Gf256.GfNumber && e < errorCount; i++)
			{
				if (gf256.calculatePolynomialAt(sigmaCoef, i) == 0)
				{
					result[e] = gf256.inverse(i);
					e++;
				}
			}
			// Fewer roots than sigma's degree means more errors than the code can locate.
			if (e != errorCount)
			{
				//Error locator degree does not match number of roots
				result = null;
			}
		}
		return result;
	}    
	// Now that we know where the errors are, we can calculate their sizes from the omega polynomial
	private  int[] findErrorsSize(int[] omegaCoefficients, int[] errorPositions)
	{
		//int errorSize E = - (omega(xi^-1))/ sigma'(xi^-1)
		int[] errorSizes = new int[errorPositions.length];
		for (int i = 0; i < errorSizes.length; i++)
		{
			int xIinverse  = gf256.inverse(errorPositions[i]);
			int denominator = 1;
			// The denominator is the product of (1 + Xj * Xi^-1) over all other locators j.
			for (int j = 0; j < errorSizes.length; j++)
			{
				if (i != j)
				{
					denominator = gf256.product(denominator, GfArithmetics.sum(1, gf256.product(errorPositions[j],
							xIinverse)));
				}
			}
		    // Both numerator and denominator are evaluated at xi^-1
			errorSizes[i] = gf256.product(gf256.calculatePolynomialAt(omegaCoefficients, xIinverse), gf256.inverse(denominator));
			}
			
			return errorSizes;
	}
	
	private static byte[][] setPolinomial(int eccCodewordsNumber)
	{
        // The generator polynomial depends on the number of error correction codewords
        // and is loaded from resources.
		// The key is the EC count appended to "RSP", so 10 EC codewords loads "RSP10". A null
		// result makes generateErrorCorrectionCodewords return null.
		String key = "RSP" + eccCodewordsNumber;
		byte [][] rspResource =(byte [][])QRCodeBarcodeResources.getResource(key);
		return rspResource;
	}
	/**
	 * @return int array containing data of size and order of QRCodemessage which is ccrected with (good ec mix)
	 */
	private static int[] assembleDataAndErrorCorrectionBytes(byte[][] ecDataBytesPerBlock, byte[][] ecBytesPerBlock,
			int[] correctionLevelECCodewords, int maxDataCodewordsPerBlock, int totalErrorCorrectionBytes)
	{
		int i = 0;
		int codeWordLocal = 0;
		// totalErrorCorrectionBytes sizes the whole output, data plus EC.
		int[] res = new int[totalErrorCorrectionBytes];
		//go through data codewords and quickly reorganize the array by incrementing by byte in each block
		while (i < maxDataCodewordsPerBlock)
		{
			for (int k = 0; k < correctionLevelECCodewords.length; k++)
			{
				if (ecDataBytesPerBlock[k].length > codeWordLocal)
				{
					res[i] = ((int)ecDataBytesPerBlock[k][codeWordLocal] & 0xFF);
					i++;
				}
			}
			codeWordLocal++;
		}
		// now deal with the EC blocks and do the same
		codeWordLocal = 0;
		// EC codewords follow in the same interleaved order until the array is full.
		while (i < totalErrorCorrectionBytes) 
		{
			for (int j = 0; j < correctionLevelECCodewords.length; j++)
			{
				if (ecBytesPerBlock[j].length > codeWordLocal)
				{
					res[i] = ((int)ecBytesPerBlock[j][codeWordLocal] & 0xFF);
					i++;
				}
			}
			codeWordLocal++;
		}
		return res;
	}

}
