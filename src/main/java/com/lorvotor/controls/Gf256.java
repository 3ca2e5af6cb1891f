/*
 * Fixes the field size at 256 and builds the log tables from the polynomial value passed to the
 * constructor. It adds helpers for polynomials stored with the leading coefficient first and the
 * constant last.
 */
package com.lorvotor.controls;

class Gf256 extends GfArithmetics
{
	public Gf256(int primePolynom)
	{
		super(Gf256.GfNumber);
		createLogArrays(primePolynom);
	}
	
	/**
	 * @param polynomialCoefficients is a byte presentation of the coefficients starting from the leading coefficient and ending with the constant
	 * @param point a byte
	 * @return a byte that the polynomial has in the point
	 */
	public int calculatePolynomialAt(int[] polynomialCoefficients, int point)
	{
		int result;
		if(polynomialCoefficients.length == 0)
		{
			result = 0;
		}
		else
		{
			if(point == 0)
			{
				result = polynomialCoefficients[polynomialCoefficients.length - 1];
			}
			else
			{
				int degree = polynomialCoefficients.length - 1;
				result = 0;
				if(point == 1)
				{
					// At point 1 every power is 1, so the value is the XOR of all coefficients,
					// e.g. {3,5} gives 6.
					for(int i = 0; i <= degree; i++)
					{
						result = sum(result, polynomialCoefficients[i]);
					}	
				}
				else
				{
					// Horner's rule: each step multiplies the running value by point with the
					// field product and XORs in the next coefficient, so one product is done per
					// coefficient after the first.
					result = polynomialCoefficients[0];
					for(int i = 1; i <= degree; i++)
					{
						result = sum(product(point, result), polynomialCoefficients[i]);						
					}	
				}
			}
		}
		return result;
	}
	
	public int[] multiplyByMonomial(int[] coefficients, int degree, int monomialCoef)
	{	
		int[] product;
		if(degree < 0)
		{
			product = null;
		}
		else if(monomialCoef == 0)
		{
			product = new int[]{0};
		}
		else
		{
			int size = coefficients.length;
			// The array is degree entries longer, but only the first size slots are written, so
			// the trailing degree slots stay 0 and the polynomial is shifted up by x^degree; e.g.
			// {1,2} with degree 1 gives length 3 with a final 0.
			product = new int[size + degree];			
			for(int i = 0; i < size; i++)
			{
				product[i] = product(coefficients[i], monomialCoef);
			}
		}
        return product;
	}

	public static int[] getMonomialCoefficients(int degree, int coefficient)
	{
		int[] monomial;
		if(degree < 0)
		{
			monomial = null;
		}
		else if(coefficient == 0)
		{
			monomial = new int[]{0};
		}
		else
		{
			// Leading coefficient first, rest zero: degree 2 with coefficient 5 gives {5,0,0}.
			monomial = new int[degree + 1];
			monomial[0] = coefficient;
		}
       return monomial;
	}
	
	public static final int GfNumber = 256;
	public static final int N = GfNumber - 1;//= 255
}
