package com.lorvotor.controls;

/// This class details the logic for calculating average trend lines.
/// Depending on the TrendLineType (assuming it is an average), it calls the appropriate averaging function to switch the function type and return the averages for the data in the series as an IEnumerable.
class TrendAverageCalculator {
    private static IEnumerable__1<Double> getAverage(
        TrendLineType trendLineType, IEnumerable__1<Double> sourceColumn, int period) {
        // Period-based averages need at least one point per period, so 0 or -3 becomes 1. The
        // cumulative average takes no period.
        switch (trendLineType) {
            case SIMPLEAVERAGE:
            case EXPONENTIALAVERAGE:
            case MODIFIEDAVERAGE:
            case WEIGHTEDAVERAGE:
                if (period < 1) {
                    period = 1;
                }
                break;
        }
        IEnumerable__1<Double> average = null;
        switch (trendLineType) {
            case SIMPLEAVERAGE:
                average = SeriesImplementation.sMA(sourceColumn, period);
                break;
            case EXPONENTIALAVERAGE:
                average = SeriesImplementation.eMA(sourceColumn, period);
                break;
            case MODIFIEDAVERAGE:
                average = SeriesImplementation.mMA(sourceColumn, period);
                break;
            case WEIGHTEDAVERAGE:
                average = SeriesImplementation.wMA(sourceColumn, period);
                break;
            case CUMULATIVEAVERAGE:
                average = SeriesImplementation.cMA(sourceColumn);
                break;
            // NONE and the fit types are not averages, and requesting them here throws.
            case NONE:
            case LINEARFIT:
            case QUADRATICFIT:
            case CUBICFIT:
            case QUARTICFIT:
            case QUINTICFIT:
            case EXPONENTIALFIT:
            case LOGARITHMICFIT:
            case POWERLAWFIT:
            default:
                throw new NotImplementedException();
        }
        return average;
    }

    /// Calculates the average value of a series
    /// @param trendLineType The TrendLineType of the series
    /// @param trendColumn The trend points of the series
    /// @param valueColumn The value of the series
    /// @param period The period that will be used to calculate the average
    public static void calculateSingleValueAverage(TrendLineType trendLineType,
        IList__1<Double> trendColumn, IList__1<Double> valueColumn, int period) {
        // Only an empty trend column is filled. A non-empty one is left untouched, so it must be
        // cleared before the average can be recomputed.
        if (trendColumn.getCount() == 0) {
            IEnumerable__1<Double> average = getAverage(trendLineType, valueColumn, period);
            for (IEnumerator__1<Double> en = average.getEnumerator(); en.moveNext();) {
                double d = (double)en.getCurrent();
                trendColumn.add(d);
            }
        }
    }

    /// Calculates the average values of a scatter series
    /// @param trendLineType The TrendLineType of the series
    /// @param XColumn The X values of the series
    /// @param YColumn The Y values of the series
    /// @param period The period that will be used to calculate the average
    public static void calculateXYAverage(TrendLineType trendLineType, IList__1<Point> trendColumn,
        IEnumerable__1<Double> XColumn, IEnumerable__1<Double> YColumn, int period) {
        if (trendColumn.getCount() == 0) {
            IEnumerator__1<Double> xAverage =
                getAverage(trendLineType, XColumn, period).getEnumerator();
            IEnumerator__1<Double> yAverage =
                getAverage(trendLineType, YColumn, period).getEnumerator();
            // Stops at the shorter sequence, and any extra averages on the other side are dropped.
            // Because && short-circuits, Y is not advanced once X runs out.
            while (xAverage.moveNext() && yAverage.moveNext()) {
                trendColumn.add(new Point(xAverage.getCurrent(), yAverage.getCurrent()));
            }
        }
    }
}
