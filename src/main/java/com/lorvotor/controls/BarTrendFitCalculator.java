/*
 * Builds the points of a trend line for a chart whose values run along x and whose categories run
 * along y. It fits coefficients, or reuses those passed in, that give x as a function of y, then
 * samples that curve down the viewport height. The coefficients are returned so the caller can
 * pass them back and skip the fit.
 */
package com.lorvotor.controls;

class BarTrendFitCalculator {

	
	/**
	 * Fills trend in place. Returns null and adds nothing when the fit gives null. A type outside
	 * the eight fit kinds throws NotImplementedException.
	 */
	public static double[] calculateFit(List__1<Point> trend, TrendLineType trendLineType, TrendResolutionParams trendResolutionParams, double[] trendCoefficients, int count, Func__2<Integer, Double> GetUnscaledX, Func__2<Integer, Double> GetUnscaledY, Func__2<Double, Double> GetScaledXValue, Func__2<Double, Double> GetScaledYValue, double ymin, double ymax)
	{
		// The Y accessor goes in the first slot and the X accessor in the second, to match the
		// evaluation below, which takes a y and returns an x.
		if (trendCoefficients == null)
		{
			switch (trendLineType)
			{
				case LINEARFIT:
					trendCoefficients = LeastSquaresFit.linearFit(count, GetUnscaledY, GetUnscaledX);
					break;
				case QUADRATICFIT:
					trendCoefficients = LeastSquaresFit.quadraticFit(count, GetUnscaledY, GetUnscaledX);
					break;
				case CUBICFIT:
					trendCoefficients = LeastSquaresFit.cubicFit(count, GetUnscaledY, GetUnscaledX);
					break;
				case QUARTICFIT:
					trendCoefficients = LeastSquaresFit.quarticFit(count, GetUnscaledY, GetUnscaledX);
					break;
				case QUINTICFIT:
					trendCoefficients = LeastSquaresFit.quinticFit(count, GetUnscaledY, GetUnscaledX);
					break;
				case EXPONENTIALFIT:
					trendCoefficients = LeastSquaresFit.exponentialFit(count, GetUnscaledY, GetUnscaledX);
					break;
				case LOGARITHMICFIT:
					trendCoefficients = LeastSquaresFit.logarithmicFit(count, GetUnscaledY, GetUnscaledX);
					break;
				case POWERLAWFIT:
					trendCoefficients = LeastSquaresFit.powerLawFit(count, GetUnscaledY, GetUnscaledX);
					break;
				default:
					throw new NotImplementedException();
			}
		}

		if (trendCoefficients == null)
			return null;
		else
		{
			// Samples every second pixel row. With a height of 101, i = 0, 2, ..., 100 gives p = 0
			// up to 1, so yi ends exactly at ymax. An even height stops one row short of ymax.
			for (int i = 0; i < trendResolutionParams.getViewport()._height; i += 2)
			{
				double p = i / (trendResolutionParams.getViewport()._height - 1.0);
				double yi = ymin + (ymax - ymin) * p;
				double xi;
				switch (trendLineType)
				{
					case LINEARFIT:
						xi = LeastSquaresFit.linearEvaluate(trendCoefficients, yi);
						break;
					case QUADRATICFIT:
						xi = LeastSquaresFit.quadraticEvaluate(trendCoefficients, yi);
						break;
					case CUBICFIT:
						xi = LeastSquaresFit.cubicEvaluate(trendCoefficients, yi);
						break;
					case QUARTICFIT:
						xi = LeastSquaresFit.quarticEvaluate(trendCoefficients, yi);
						break;
					case QUINTICFIT:
						xi = LeastSquaresFit.quinticEvaluate(trendCoefficients, yi);
						break;
					case EXPONENTIALFIT:
						xi = LeastSquaresFit.exponentialEvaluate(trendCoefficients, yi);
						break;
					case LOGARITHMICFIT:
						xi = LeastSquaresFit.logarithmicEvaluate(trendCoefficients, yi);
						break;
					case POWERLAWFIT:
						xi = LeastSquaresFit.powerLawEvaluate(trendCoefficients, yi);
						break;
					default:
						throw new NotImplementedException();
				}

				// Both values are scaled before the check, and a point whose scaled x is NaN or
				// infinite is left out. The offset is added after scaling.
				xi = GetScaledXValue.invoke(xi);
				yi = GetScaledYValue.invoke(yi);
				if (!Double.isNaN(xi) && !Double.isInfinite(xi))
					trend.add(new Point(xi, trendResolutionParams.getOffset() + yi));
			}
		}
		return trendCoefficients;

	}
}
