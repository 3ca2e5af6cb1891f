/*
 * Checks, against hand-worked numbers, the least squares fits and their evaluators, the averages
 * written into a trend list, and the flattening that picks which trend points to draw. The helpers
 * of, average and ints turn plain Java arrays into the library's Func__2, List__1 and IntList
 * types and back, so each assertion compares arrays.
 */
package com.lorvotor.controls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The rules trend lines rest on: least squares fits, the averages, and the flattening of a trend
 * to the points worth drawing.
 */
public class TrendRulesTest {
	/**
	 * Gives the fits and the flattener their x and y as a function from index to value.
	 */
	private static Func__2<Integer, Double> of(final double... values) {
		return new Func__2<Integer, Double>() {
			public Double invoke(Integer i) {
				return values[i];
			}
		};
	}

	/**
	 * Passes a fresh, empty trend list, because the calculator leaves a trend that already holds
	 * values as it is, then copies the result into an array.
	 */
	private static double[] average(TrendLineType type, int period, Double... values) {
		List__1<Double> trend = new List__1<Double>(new TypeInfo(Double.class));
		TrendAverageCalculator.calculateSingleValueAverage(type, trend, new List__1<Double>(new TypeInfo(Double.class), values), period);
		double[] result = new double[trend.getCount()];
		for (int i = 0; i < result.length; i++) {
			result[i] = trend.getItem(i);
		}
		return result;
	}

	@Test
	public void eachFitFindsTheCoefficientsOfItsCurveAndLeavesOutPointsItCannotUse() {
		// The point whose x is NaN is left out, and the other three give slope 1 and intercept
		// 67/3 - 2 = 61/3; the intercept comes first.
		assertArrayEquals(new double[] { 61 / 3.0, 1 }, LeastSquaresFit.linearFit(4, of(1, 2, Double.NaN, 3), of(20, 25, 7, 22)), 1e-9);
		double[] quadratic = LeastSquaresFit.quadraticFit(4, of(0, 1, 2, 3), of(1, 2, 9, 22));
		assertArrayEquals(new double[] { 1, -2, 3 }, quadratic, 1e-9);
		assertEquals(9, LeastSquaresFit.quadraticEvaluate(quadratic, 2), 1e-9);
		// The first three points follow y = 2e^(0.5x); the fourth, with y of -1, has no logarithm
		// and is left out.
		double[] exponential = LeastSquaresFit.exponentialFit(4, of(0, 1, 2, 5), of(2, 2 * Math.exp(0.5), 2 * Math.exp(1), -1));
		assertArrayEquals(new double[] { 2, 0.5 }, exponential, 1e-9);
		assertEquals(2 * Math.exp(2), LeastSquaresFit.exponentialEvaluate(exponential, 4), 1e-9);
		// The points at x of 1, 2 and 3 follow y = 3x^2; x of 0 has no logarithm and is left out.
		assertArrayEquals(new double[] { 3, 2 }, LeastSquaresFit.powerLawFit(4, of(0, 1, 2, 3), of(5, 3, 12, 27)), 1e-9);
		double[] logarithmic = LeastSquaresFit.logarithmicFit(4, of(-1, 1, 2, 4), of(0, 1, 1 + 2 * Math.log(2), 1 + 2 * Math.log(4)));
		assertArrayEquals(new double[] { 1, 2 }, logarithmic, 1e-9);
		assertEquals(1 + 2 * Math.log(3), LeastSquaresFit.logarithmicEvaluate(logarithmic, 3), 1e-9);
	}

	@Test
	public void aFitOfTooFewPointsOrOfPointsAtOneXHasNoCoefficients() {
		assertNull(LeastSquaresFit.linearFit(1, of(1), of(2)));
		assertNull(LeastSquaresFit.quadraticFit(2, of(1, 2), of(2, 3)));
		// Three points at one x give no slope. In the next line only x of 1 has a logarithm, which
		// leaves a single point.
		assertNull(LeastSquaresFit.linearFit(3, of(2, 2, 2), of(1, 2, 3)));
		assertNull(LeastSquaresFit.powerLawFit(3, of(0, 1, -2), of(1, 2, 3)));
	}

	@Test
	public void theAveragesWeighTheValuesUpToEachPointAsTheirKindSays() {
		assertArrayEquals(new double[] { 2, 3, 5, 7 }, average(TrendLineType.SIMPLEAVERAGE, 2, 2.0, 4.0, 6.0, 8.0), 1e-9);
		assertArrayEquals(new double[] { 2, 10 / 3.0, 16 / 3.0, 22 / 3.0 }, average(TrendLineType.WEIGHTEDAVERAGE, 2, 2.0, 4.0, 6.0, 8.0), 1e-9);
		// Each step moves 2/(period+1) of the way, here 0.5, toward the new value: 3 + 0.5 * (6 -
		// 3) = 4.5.
		assertArrayEquals(new double[] { 2, 3, 4.5, 6.25 }, average(TrendLineType.EXPONENTIALAVERAGE, 3, 2.0, 4.0, 6.0, 8.0), 1e-9);
		assertArrayEquals(new double[] { 2, 2.5, 3.375, 4.53125 }, average(TrendLineType.MODIFIEDAVERAGE, 4, 2.0, 4.0, 6.0, 8.0), 1e-9);
		assertArrayEquals(new double[] { 2, 3, 4, 5 }, average(TrendLineType.CUMULATIVEAVERAGE, 9, 2.0, 4.0, 6.0, 8.0), 1e-9);
		// A period below 1 counts as 1, so each value is its own average.
		assertArrayEquals(new double[] { 2, 4, 6 }, average(TrendLineType.SIMPLEAVERAGE, 0, 2.0, 4.0, 6.0), 1e-9);
	}

	@Test
	public void anAverageFillsOnlyAnEmptyTrendAndAFitIsNoAverage() {
		List__1<Double> trend = new List__1<Double>(new TypeInfo(Double.class), new Double[] { 7.0 });
		TrendAverageCalculator.calculateSingleValueAverage(TrendLineType.SIMPLEAVERAGE, trend, new List__1<Double>(new TypeInfo(Double.class), new Double[] { 1.0, 2.0 }), 2);
		assertEquals(1, trend.getCount());
		try {
			average(TrendLineType.LINEARFIT, 2, 1.0, 2.0);
			throw new AssertionError("a fit is not an average");
		}
		catch (NotImplementedException expected) {
		}
	}

	@Test
	public void flatteningKeepsTheEndsOfEachRunAndOnlyPointsFartherThanTheResolutionFromTheLine() {
		// A line with a bump of 3 at index 2, and a NaN point splitting off the last run.
		Func__2<Integer, Double> x = of(0, 1, 2, 3, 4, 5, 6, 7);
		Func__2<Integer, Double> y = of(0, 0, 3, 0, 0, Double.NaN, 1, 1);
		// At resolution 1 the bump lies 3 from the line between indexes 0 and 4, so it is kept.
		// The NaN at index 5 ends that run, and the run from 6 to 7 keeps both of its ends.
		assertArrayEquals(new int[] { 0, 2, 4, 6, 7 }, ints(Flattener.flatten(8, x, y, 1)));
		// At resolution 3 the bump is not farther than the resolution, so it drops out.
		assertArrayEquals(new int[] { 0, 4, 6, 7 }, ints(Flattener.flatten(8, x, y, 3)));
	}

	private static int[] ints(IntList list) {
		int[] result = new int[list.getCount()];
		for (int i = 0; i < result.length; i++) {
			result[i] = list.getItem(i);
		}
		return result;
	}
}
