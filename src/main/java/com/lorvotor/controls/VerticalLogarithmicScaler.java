/*
 * Maps values to vertical pixel positions on a logarithmic scale and back. getScaledValue places
 * the value's natural log between the log bounds supplied by the LogarithmicScaler base, and
 * getUnscaledValue undoes that with exp. The public overrides only unpack the window rect,
 * viewport rect and inversion flag from the params object and pass them to the private overloads.
 */
package com.lorvotor.controls;

class VerticalLogarithmicScaler extends LogarithmicScaler
{
	@Override
	public double getUnscaledValue(double scaledValue, ScalerParamsImplementation scalerParams)
	{
		Rect windowRect = scalerParams.windowRect;
		Rect viewportRect = scalerParams.viewportRect;
		boolean isInverted = scalerParams.isInverted;

		return getUnscaledValue(scaledValue, windowRect, viewportRect, isInverted);
	}

	@Override
	public double getScaledValue(double unscaledValue, ScalerParamsImplementation scalerParams)
	{		
		Rect windowRect = scalerParams.windowRect;
		Rect viewportRect = scalerParams.viewportRect;
		boolean isInverted = scalerParams.isInverted;

		return getScaledValue(unscaledValue, windowRect, viewportRect, isInverted);
	}

	
	 private double getScaledValue(double unscaledValue, Rect windowRect, Rect viewportRect, boolean isInverted)
     {       
         // NaN is returned straight away, before any log bound is read.
         if (Double.isNaN(unscaledValue))
         {
             return Double.NaN;
         }
         double ratio = 0;

         if (unscaledValue <= 0)
         {
             // non-positive values are placed at the cached actual minimum
        	 double tu1 = Math.log(this.cachedActualMinimumValue) - this.getLogActualMinimumValue();
        	 double tu2 = this.getLogActualMaximumValue() - this.getLogActualMinimumValue();
             ratio = tu1 / tu2;
         }
         else
         {
        	double tu1 = Math.log(unscaledValue) - this.getLogActualMinimumValue();        
        	double tu2 = this.getLogActualMaximumValue() - this.getLogActualMinimumValue();
             ratio = tu1 / tu2;
         }

         double heightRatio = isInverted ? ratio : (1.0 - ratio); //yaxis heights are inverted

         // The ratio is taken relative to the window's top and height, then stretched onto the
         // viewport. With log bounds ln 1 and ln 100, value 10 gives ratio 0.5; with window top 0
         // and height 1, and viewport top 0 and height 200, it lands at pixel 100.
         double pixelValue = viewportRect._top + viewportRect._height * (heightRatio - windowRect._top) / windowRect._height;
         
         return pixelValue;
     }
	 
	private double getUnscaledValue(double scaledValue, Rect windowRect, Rect viewportRect, boolean isInverted)
	{
		double heightRatio = windowRect._top + windowRect._height * (scaledValue - viewportRect._top) / viewportRect._height;
		heightRatio = isInverted ? heightRatio : (1.0 - heightRatio); // inverted for yaxis heights
      
        // This reverses getScaledValue: in that same setup, pixel 100 gives 0.5, and exp(ln 1 +
        // 0.5 * ln 100) = 10.
        return Math.exp((getLogActualMaximumValue() - getLogActualMinimumValue()) * heightRatio + getLogActualMinimumValue());
	}
}
