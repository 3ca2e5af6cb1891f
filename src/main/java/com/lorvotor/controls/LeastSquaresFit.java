package com.lorvotor.controls;

/**
 * Least squares fits of data points given by index, and evaluation of the fitted curves.
 * Polynomial coefficients run from the constant term up: a[0] + a[1] x + a[2] x^2 ...
 * Exponential is a[0] e^(a[1] x), logarithmic a[0] + a[1] ln x, power law a[0] x^a[1].
 * A fit returns null when too few usable points are given or the system is singular.
 */
public class LeastSquaresFit
{
	public static double[] linearFit(int n, Func__2<Integer, Double> x, Func__2<Integer, Double> y)
	{
		return fit(n, x, y, 1, false, false);
	}

	public static double[] quadraticFit(int n, Func__2<Integer, Double> x, Func__2<Integer, Double> y)
	{
		return fit(n, x, y, 2, false, false);
	}

	public static double[] cubicFit(int n, Func__2<Integer, Double> x, Func__2<Integer, Double> y)
	{
		return fit(n, x, y, 3, false, false);
	}

	public static double[] quarticFit(int n, Func__2<Integer, Double> x, Func__2<Integer, Double> y)
	{
		return fit(n, x, y, 4, false, false);
	}

	public static double[] quinticFit(int n, Func__2<Integer, Double> x, Func__2<Integer, Double> y)
	{
		return fit(n, x, y, 5, false, false);
	}

	/**
	 * Fits ln y = ln a + b x, so only points with y > 0 count.
	 */
	public static double[] exponentialFit(int n, Func__2<Integer, Double> x, Func__2<Integer, Double> y)
	{
		double[] c = fit(n, x, y, 1, false, true);
		return c == null ? null : new double[] { Math.exp(c[0]), c[1] };
	}

	/**
	 * Fits y = a + b ln x, so only points with x > 0 count.
	 */
	public static double[] logarithmicFit(int n, Func__2<Integer, Double> x, Func__2<Integer, Double> y)
	{
		return fit(n, x, y, 1, true, false);
	}

	/**
	 * Fits ln y = ln a + b ln x, so only points with x > 0 and y > 0 count.
	 */
	public static double[] powerLawFit(int n, Func__2<Integer, Double> x, Func__2<Integer, Double> y)
	{
		double[] c = fit(n, x, y, 1, true, true);
		return c == null ? null : new double[] { Math.exp(c[0]), c[1] };
	}

	public static double linearEvaluate(double[] a, double x)
	{
		return polynomialEvaluate(a, x);
	}

	public static double quadraticEvaluate(double[] a, double x)
	{
		return polynomialEvaluate(a, x);
	}

	public static double cubicEvaluate(double[] a, double x)
	{
		return polynomialEvaluate(a, x);
	}

	public static double quarticEvaluate(double[] a, double x)
	{
		return polynomialEvaluate(a, x);
	}

	public static double quinticEvaluate(double[] a, double x)
	{
		return polynomialEvaluate(a, x);
	}

	public static double exponentialEvaluate(double[] a, double x)
	{
		return a[0] * Math.exp(a[1] * x);
	}

	public static double logarithmicEvaluate(double[] a, double x)
	{
		return a[0] + a[1] * Math.log(x);
	}

	public static double powerLawEvaluate(double[] a, double x)
	{
		return a[0] * Math.pow(x, a[1]);
	}

	private static double polynomialEvaluate(double[] a, double x)
	{
		double y = 0;
		for (int i = a.length - 1; i >= 0; i--)
		{
			y = y * x + a[i];
		}
		return y;
	}

	/**
	 * Solves the normal equations of a polynomial fit of the given degree, on the logarithm of x
	 * and/or y when asked. Points that are NaN, infinite or (for a logarithm) not positive are
	 * left out.
	 */
	private static double[] fit(int n, Func__2<Integer, Double> x, Func__2<Integer, Double> y, int degree, boolean logX, boolean logY)
	{
		int size = degree + 1;
		// sums[k] is the sum of u^k, for k up to 2 * degree; rhs[k] the sum of v u^k
		double[] sums = new double[2 * degree + 1];
		double[] rhs = new double[size];
		int used = 0;
		for (int i = 0; i < n; i++)
		{
			// the logarithm of a value that is not positive is NaN or infinite
			double u = logX ? Math.log(x.invoke(i)) : x.invoke(i);
			double v = logY ? Math.log(y.invoke(i)) : y.invoke(i);
			if (Double.isNaN(u) || Double.isNaN(v) || Double.isInfinite(u) || Double.isInfinite(v))
			{
				continue;
			}
			double p = 1;
			for (int k = 0; k < sums.length; k++)
			{
				sums[k] += p;
				if (k < size)
				{
					rhs[k] += v * p;
				}
				p *= u;
			}
			used++;
		}
		if (used < size)
		{
			return null;
		}

		double[][] m = new double[size][size + 1];
		for (int r = 0; r < size; r++)
		{
			for (int c = 0; c < size; c++)
			{
				m[r][c] = sums[r + c];
			}
			m[r][size] = rhs[r];
		}
		return solve(m);
	}

	/**
	 * Gaussian elimination with partial pivoting on an augmented matrix; null when singular.
	 */
	private static double[] solve(double[][] m)
	{
		int size = m.length;
		for (int col = 0; col < size; col++)
		{
			int pivot = col;
			for (int r = col + 1; r < size; r++)
			{
				if (Math.abs(m[r][col]) > Math.abs(m[pivot][col]))
				{
					pivot = r;
				}
			}
			if (m[pivot][col] == 0 || Double.isNaN(m[pivot][col]))
			{
				return null;
			}
			double[] t = m[col];
			m[col] = m[pivot];
			m[pivot] = t;
			for (int r = col + 1; r < size; r++)
			{
				double f = m[r][col] / m[col][col];
				for (int c = col; c <= size; c++)
				{
					m[r][c] -= f * m[col][c];
				}
			}
		}
		double[] a = new double[size];
		for (int r = size - 1; r >= 0; r--)
		{
			double s = m[r][size];
			for (int c = r + 1; c < size; c++)
			{
				s -= m[r][c] * a[c];
			}
			a[r] = s / m[r][r];
		}
		return a;
	}
}
