/*
 * Does arithmetic in a finite field whose size is set at construction, plus polynomial arithmetic
 * over it. Addition and subtraction are plain XOR and need no tables. product, quotient, inverse
 * and the table getters read log and aLog, which createLogArrays must fill first. Polynomial
 * arrays hold the leading coefficient first and the constant last, and the array helpers use a
 * single {0} for the zero polynomial.
 */
package com.lorvotor.controls;

class GfArithmetics
{
	private int _gfInstance;
	public int setGfInstance(int value)
	{
		return _gfInstance = value;
	}
	public int getGfInstance()
	{
		return _gfInstance;
	}
	
	public GfArithmetics(int gf)
	{
		setGfInstance(gf);
	}
	
	public void createLogArrays(int primePolynom)
	{
		log = new int[getGfInstance()];
		aLog = new int[getGfInstance()];

		// Zero has no logarithm, so log[0] holds 1 minus the field size (-255 for 256) as a
		// marker; product and quotient test for zero before reading the table.
		log[0] = 1 - getGfInstance();
		aLog[0] = 1;
		for (int i = 1; i < getGfInstance(); i++)
		{
			aLog[i] = aLog[i - 1] * 2;
			if (aLog[i] >= getGfInstance())
			{
				// Reduce by the prime polynomial
				aLog[i] = aLog[i]^primePolynom;
			}
			log[aLog[i]] = i;
		}
	}
	
	public static int sum(int a, int b)
	{
		return a^b;
	}

	public static int[] sum(int[] aCoefficients, int [] bCoefficients)
	{
		
		int []lowDegree = aCoefficients;
		int []highDegree = bCoefficients;
		// Swaps so lowDegree is the shorter array, which is then aligned to the right so constant
		// terms match: {1,2,3} plus {2,3} copies the 1 and XORs the rest, giving {1,0,0}.
		if(lowDegree.length > highDegree.length)
		{
			int []temp = lowDegree;
			lowDegree = highDegree;
			highDegree = temp;
		}
		int []result = new int[highDegree.length];			
		int lengthDiff = highDegree.length - lowDegree.length;
		System.arraycopy(highDegree, 0, result, 0, lengthDiff);	
		for(int i = lengthDiff; i < highDegree.length; i++)
		{
			result[i] = sum(lowDegree[i - lengthDiff], highDegree[i]);
			
		}
		// Cancelling terms can zero the front, e.g. {1,2} plus {1,3} gives {0,1}, which is trimmed
		// to {1}.
		result = removeLeadingZeros(result);		
		return result;
	}

	public static byte sum(byte a, byte b)
	{
		return (byte)(a^b);
	}
	
	public static byte[] calculateSumOfBits(byte[] xa, byte[] xb)
	{
		byte[] xl;
		byte[] xs;
		// Unlike the int[] sum, these arrays are aligned at index 0, and entries past the shorter
		// length come from the longer array; both inputs are copied first, so neither is changed.
		if (xa.length > xb.length)
		{
			xl = new byte[xa.length];
			System.arraycopy(xa, 0, xl, 0, xa.length);
			xs = new byte[xb.length];
			System.arraycopy(xb, 0, xs, 0, xb.length);
		}
		else
		{
			xl = new byte[xb.length];
			System.arraycopy(xb, 0, xl, 0, xb.length);
			xs = new byte[xa.length];
			System.arraycopy(xa, 0, xs, 0, xa.length);
		}
		int ll = xl.length;
		int ls = xs.length;
		byte[] xorBits = new byte[ll];

		for (int i = 0; i < ll; i++)
		{
			if (i < ls)
			{
				xorBits[i] = sum(xl[i], xs[i]);
			}
			else
			{
				xorBits[i] = xl[i];
			}
		}

		return xorBits;
	}
	
	public static int difference(int a, int b)
	{
		return sum(a, b);
	}
	
	public int product(int a, int b)
	{
		// Multiplies by adding logarithms modulo size-1; e.g. 2 times 2 adds log[2]=1 twice and
		// returns aLog[2], which is 4.
		return (a == 0 || b == 0) ? 0 : aLog[(log[a] + log[b]) % (getGfInstance() - 1)];
	}
	public int[] product(int[] aCoefficients, int [] bCoefficients)
	{
		int[] result;
		if((aCoefficients.length < 1) || (bCoefficients.length < 1))
		{
			result = null;
		}
		else if(((aCoefficients.length == 1) && (aCoefficients[0] == 0)) || ((bCoefficients.length == 1) && (bCoefficients[0] == 0)))
		{
			result = new int[]{0};			
		}
		else
		{
			int aLength = aCoefficients.length;
			int bLength = bCoefficients.length;
			// Term i of a times term j of b lands at index i+j and is accumulated with XOR, so
			// factors of lengths 2 and 3 give 4 coefficients.
			result = new int[aLength + bLength - 1];			
			for(int i = 0; i < aLength; i++)
			{
				for(int j = 0; j < bLength; j++)
				{
					result[i+j] = sum(result[i+j], product(aCoefficients[i], bCoefficients[j]));
				}
			}
		}
		return result;
	}
	
	
	public int[] product(int []coefficients, int scalar)
	{		
		// Scalar 1 returns the same array instance rather than a copy, so a later write to the
		// result also changes the input.
		if(scalar == 0)
		{
			coefficients = new int[]{0};			
		}
		else if(scalar != 1)
		{
			int size = coefficients.length;
			int[] result = new int[size];			
			for(int i = 0; i < size; i++)
			{
				result[i] = product(coefficients[i], scalar);
			}	
			coefficients = result;
		}
        return coefficients;
	}
	
	
	public int quotient(int a, int b)
	{
		// A zero divisor returns the same negative marker as log[0] instead of throwing; adding
		// size-1 before the modulo keeps the index non-negative when log[a] < log[b].
		return b == 0 ? 1 - getGfInstance() : a == 0 ? 0 : aLog[(log[a] - log[b] + (getGfInstance() - 1)) % (getGfInstance() - 1)];
	}
	
	public int inverse(int a)
	{
		if (a == 0)
		{
			throw new RuntimeException();
		}
		return aLog[255 - log[a]];
	}
	
	public int getALog(int index)
	{
		if (aLog.length <= index || index < 0)
		{
			throw new ArgumentException("Invalid index!");
		}
		return aLog[index];
	}
	
	public int getLog(int index)
	{
		if (log.length <= index || index < 0)
		{
			throw new ArgumentException("Invalid index!");
		}
		return log[index];
	}
	
	
	private static int[] removeLeadingZeros(int[] coefficients)
	{
		int[] coefficientzNoZeroStart  = coefficients;
		int degree = coefficients.length - 1;
		// A single-coefficient array is returned as is, even {0}; a longer array of all zeros
		// becomes {0}.
		if(degree > 0)
		{			
			if(coefficients[0] == 0)
			{
				int firstNonZeroIndex = 1;
				while((firstNonZeroIndex <= degree) && (coefficients[firstNonZeroIndex] == 0))
				{
					firstNonZeroIndex++;
				}
				if(firstNonZeroIndex == degree + 1)
				{
					coefficientzNoZeroStart = new int[]{0};					
				}
				else
				{
					coefficientzNoZeroStart = new int[degree + 1 - firstNonZeroIndex];
					System.arraycopy(coefficients, firstNonZeroIndex, coefficientzNoZeroStart, 0, coefficientzNoZeroStart.length);					
				}
			}
		}
		return coefficientzNoZeroStart;
	}
	
	/**
	 * aLog is a byte sequence, starting from {1,2,4,8,...} and set each time to the value modulo GF, where module(i+1)= prim_polynomial
	 */
	int[] aLog; 
	/**
	 * <p>key - a value from the aLog.
	 * <p>value - its corresponding index in the aLog 
	* aLog is a byte sequence, starting from {1,2,4,8,...} and set each time to
	* the value modulo GF, where module(i+1)= prim_polynomial
	*/
	int[] log;
}
