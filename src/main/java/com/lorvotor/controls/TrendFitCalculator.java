package com.lorvotor.controls;

class TrendFitCalculator {
    /** 
     Calculates the fit coefficients (if necessary) and trend points for a Set of unscaled, disjoint X, Y data points.
     * @param trend The List of trend points for the calculator to populate with points intended to fit the data.
     * @param trendLineType The TrendLineType for the series.
     * @param trendResolutionParams The TrendResolutionParams for the Series and its trend line type.
     * @param trendCoefficients Any previously calculated trend coefficients.
     * @param count The number of points in the series' value collections.
     * @param GetUnscaledX The function that returns the unscaled X value corresponding to an index (no other arguments should be provided to the function).
     * @param GetUnscaledY The function that returns the unscaled Y value corresponding to an index (no other arguments should be provided to the function).
     * @param GetScaledXValue The function that scales an unscaled X value (presumably via the X axis).
     * @param GetScaledYValue The function that scales an unscaled Y value (presumably via the Y axis).
     * @param xmin The minimum of the series on the x-axis.
     * @param xmax The maximum of the series on the x-axis.
     * @return The trend coefficients that were calculated if the series is of a fitted type and the function was able to calculate them, else null.
     */
    public static double[] calculateFit(List__1<Point> trend, TrendLineType trendLineType,
        TrendResolutionParams trendResolutionParams, double[] trendCoefficients, int count,
        Func__2<Integer, Double> GetUnscaledX, Func__2<Integer, Double> GetUnscaledY,
        Func__2<Double, Double> GetScaledXValue, Func__2<Double, Double> GetScaledYValue, double xmin,
        double xmax) {
        // Fitting runs only when no coefficients are passed in. Passing back the previous result
        // skips the refit, so callers must pass null after the data changes.
        if (trendCoefficients == null) {
            switch (trendLineType) {
                case LINEARFIT:
                    trendCoefficients = LeastSquaresFit.linearFit(count, GetUnscaledX, GetUnscaledY);
                    break;
                case QUADRATICFIT:
                    trendCoefficients = LeastSquaresFit.quadraticFit(count, GetUnscaledX,
                        GetUnscaledY);
                    break;
                case CUBICFIT:
                    trendCoefficients = LeastSquaresFit.cubicFit(count, GetUnscaledX, GetUnscaledY);
                    break;
                case QUARTICFIT:
                    trendCoefficients =
                        LeastSquaresFit.quarticFit(count, GetUnscaledX, GetUnscaledY);
                    break;
                case QUINTICFIT:
                    trendCoefficients =
                        LeastSquaresFit.quinticFit(count, GetUnscaledX, GetUnscaledY);
                    break;
                case EXPONENTIALFIT:
                    trendCoefficients =
                        LeastSquaresFit.exponentialFit(count, GetUnscaledX, GetUnscaledY);
                    break;
                case LOGARITHMICFIT:
                    trendCoefficients =
                        LeastSquaresFit.logarithmicFit(count, GetUnscaledX, GetUnscaledY);
                    break;
                case POWERLAWFIT:
                    trendCoefficients =
                        LeastSquaresFit.powerLawFit(count, GetUnscaledX, GetUnscaledY);
                    break;
                case NONE:
                case SIMPLEAVERAGE:
                case EXPONENTIALAVERAGE:
                case MODIFIEDAVERAGE:
                case CUMULATIVEAVERAGE:
                case WEIGHTEDAVERAGE:
                default:
                    // Average types are not handled by this calculator and throw.
                    throw new NotImplementedException();
            }
        }
        // When the fit yields null, no trend points are added and null is returned.
        if (trendCoefficients == null) {
            return trendCoefficients;
        } else {
            // Samples every second pixel across the viewport. A width of 101 gives i = 0, 2, ...,
            // 100, which is 51 samples.
            for (int i = 0; i < trendResolutionParams.getViewport()._width; i += 2) {
                // p runs from 0 to 1 across the width. With a width of 101, i = 50 gives p = 0.5,
                // so xi falls halfway between xmin and xmax.
                double p = i / (double)(trendResolutionParams.getViewport()._width - 1);
                double xi = xmin + (xmax - xmin) * p;
                double yi;
                switch (trendLineType) {
                    case LINEARFIT:
                        yi = LeastSquaresFit.linearEvaluate(trendCoefficients, xi);
                        break;
                    case QUADRATICFIT:
                        yi = LeastSquaresFit.quadraticEvaluate(trendCoefficients, xi);
                        break;
                    case CUBICFIT:
                        yi = LeastSquaresFit.cubicEvaluate(trendCoefficients, xi);
                        break;
                    case QUARTICFIT:
                        yi = LeastSquaresFit.quarticEvaluate(trendCoefficients, xi);
                        break;
                    case QUINTICFIT:
                        yi = LeastSquaresFit.quinticEvaluate(trendCoefficients, xi);
                        break;
                    case EXPONENTIALFIT:
                        yi = LeastSquaresFit.exponentialEvaluate(trendCoefficients, xi);
                        break;
                    case LOGARITHMICFIT:
                        yi = LeastSquaresFit.logarithmicEvaluate(trendCoefficients, xi);
                        break;
                    case POWERLAWFIT:
                        yi = LeastSquaresFit.powerLawEvaluate(trendCoefficients, xi);
                        break;
                    case NONE:
                    case SIMPLEAVERAGE:
                    case EXPONENTIALAVERAGE:
                    case MODIFIEDAVERAGE:
                    case WEIGHTEDAVERAGE:
                    default:
                        throw new NotImplementedException();
                }
                // The curve is evaluated on unscaled values, and only the result is mapped through
                // the axis scaling.
                xi = GetScaledXValue.invoke(xi);
                yi = GetScaledYValue.invoke(yi);
                // Samples whose scaled Y is NaN or infinite are skipped, which leaves a gap
                // instead of an unusable point. X is not checked.
                if (!Double.isNaN(yi) && !Double.isInfinite(yi)) {
                    // The offset is added after scaling, so it is in scaled units.
                    trend.add(new Point(trendResolutionParams.getOffset() + xi, yi));
                }
            }
        }
        return trendCoefficients;
    }
}
