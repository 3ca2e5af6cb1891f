package com.lorvotor.controls;

/**
 * Specifies the type of trend line used as well as defining the way trend line data is calculated for a specific type of trend line.
 * @remarks
 * Includes average trend lines as well as fitted trend lines.
 * <p>
 * <ul>
 * <li> Linear Fit: The least squares linear fit is the line that minimizes the sum of square errors. The formula for this function is Y = aX + b.</li>
 * <li> Quadratic Fit: The least squares quadratic fit is the parabola that minimizes the sum of the squared errors to the given data. The formula for this function is Y = aX2 + bX + c.</li>
 * <li> Cubic Fit: The least squares cubic fit is the cubic polynomial that minimizes the sum of the square errors to the given data. The formula for this function is Y = aX3 + bX2 + cX + d.</li>
 * <li> Quartic Fit: The least squares Quartic fit is the quartic polynomial that minimizes the sum of squares errors to the given data. The formula for this function is Y = aX4 + bX3 + cX2 + dX + e.</li>
 * <li> Quintic Fit: The least squares quintic fit is the quintic polynomial that minimizes the sum of squares errors to the given data. The formula for this function is Y = aX5 + bX4 + cX3 + dX2 + eX + f.</li>
 * <li> Exponential Fit: The least squares exponential fit is the exponential function that minimizes the sum of square errors. The formula for this function is Y = a*e^(bX).</li>
 * <li> Logarithmic Fit: The least squares logarithmic fit is the minimum sum of square errors fit for formula Y = alnX + b.</li>
 * <li> Power Law: The least squares power law fit is the minimum sum of the squared errors for formula Y = aX^b.</li>
 * <li> Simple average: The moving average simply calculates the rolling average of the data.  The formula for this function is the average of the n previous datapoints, where n is the period of the average, which is defined by the time span of the moving average.</li>
 * <li> Exponential average: The exponential moving average gives an exponentially decreasing weight to the points that occur with earlier dates.  The factor used to calculate the weights will determine the slope of the graph of weight function formula k =2/(n+1).  This factor is often represented as the Greek letter alpha.</li>
 * <li> Weighed average: The linearly weighted moving average calculates an average in which each value in the time period is given a weight, and the weights decrease in arithmetic progression.  The closer to the current date, the more weight that point will be given in the calculation.  The formula for calculating the weight for each point is the weight of that point divided by the sum of the weights, or W=n/(n(n+1)/2), where n is the number of points in the time period.</li>
 * <li> Cumulative average: The cumulative moving average is an average of all the points up to the current point.  Each previous point, regardless of how old it is, is given the same weight in this equation.</li>
 * <li> Modified average: The smoothed moving average is a smoothed version of the moving average.</li>
 * </ul>
 * 
 */
public enum TrendLineType
{
	/**
	* No trend line.
	*/
	NONE(0),
	/**
	* Linear fit trend line of type y=a*x+b
	*/
	LINEARFIT(1),
	/**
	* Quadratic fit trend line of type y=a*x^2+b
	*/
	QUADRATICFIT(2),
	/**
	* Cubic fit trend line of type y=a*x^3+b
	*/
	CUBICFIT(3),
	/**
	* Quartic fit trend line of type y=a*x^4+b
	*/
	QUARTICFIT(4),
	/**
	* Quintic fit trend line of type y=a*x^5+b
	*/
	QUINTICFIT(5),
	/**
	* Logarithmic fit trend line of type y=log(x)
	*/
	LOGARITHMICFIT(6),
	/**
	* Exponential fit trend line of type y=e^x
	*/
	EXPONENTIALFIT(7),
	/**
	* Power law fit trend line of type y=x^b
	*/
	POWERLAWFIT(8),
	/**
	* Simple moving average trend line
	*/
	SIMPLEAVERAGE(9),
	/**
	* Exponential moving average trend line
	*/
	EXPONENTIALAVERAGE(10),
	/**
	* Smoothed (modified) moving average trend line
	*/
	MODIFIEDAVERAGE(11),
	/**
	* Cumulative moving average trend line
	*/
	CUMULATIVEAVERAGE(12),
	/**
	* Weighed moving average trend line
	*/
	WEIGHTEDAVERAGE(13);
	
	/**
	 * valueOf(int) maps each constant's number back to the constant, so a number changed in one
	 * place must also be changed in the other.
	 */
	private int _value;
	
	TrendLineType(int value)
	{
		_value = value;
	}
	
	public int getValue() { return _value; }

	/**
	 * For internal use only.
	 */
	public static TrendLineType valueOf(int value)
	{
		TrendLineType result = null;
		switch(value)
		{

			case 0:
				result = NONE;
				break;
			case 1:
				result = LINEARFIT;
				break;
			case 2:
				result = QUADRATICFIT;
				break;
			case 3:
				result = CUBICFIT;
				break;
			case 4:
				result = QUARTICFIT;
				break;
			case 5:
				result = QUINTICFIT;
				break;
			case 6:
				result = LOGARITHMICFIT;
				break;
			case 7:
				result = EXPONENTIALFIT;
				break;
			case 8:
				result = POWERLAWFIT;
				break;
			case 9:
				result = SIMPLEAVERAGE;
				break;
			case 10:
				result = EXPONENTIALAVERAGE;
				break;
			case 11:
				result = MODIFIEDAVERAGE;
				break;
			case 12:
				result = CUMULATIVEAVERAGE;
				break;
			case 13:
				result = WEIGHTEDAVERAGE;
				break;
		}
		return result;
	}
}
