package com.lorvotor.graphics;

import java.util.ArrayList;
import java.util.List;

public class RadialGradientBrush extends Brush {

	private boolean _useCustomDirection = false;
	
	/**
	 * Created once with no setter, so it is never null; getGradientStops hands out this same list,
	 * and callers edit the brush's stops through it.
	 */
	private List<GradientStop> _gradientStops = new ArrayList<GradientStop>();
	
    /**
     * Gets the BrushType.
     */
	@Override
	public BrushType getBrushType ()
    {
        return BrushType.RADIAL_GRADIENT;
    }

    /**
     * Gets or sets whether to use the custom direction area or not.
     */
    public boolean getUseCustomDirection() { return _useCustomDirection; }

    public boolean setUseCustomDirection(boolean value) { return _useCustomDirection = value; }

    private double _centerX;
    /**
     * Gets or sets the ellipse center of the outermost circle of the radial gradient.
     */
    public double getCenterX() { return _centerX; }

    public double setCenterX(double value) { return _centerX = value; }

    private double _centerY;
    /**
     * Gets or sets the ellipse center of the outermost circle of the radial gradient.
     */
    public double getCenterY() { return _centerY; }

    public double setCenterY(double value) { return _centerY = value; }

    private double _radiusX;
    /**
     * Gets or sets the radius in the x-axis of the outermost circle of the radial gradient.
     */
    public double getRadiusX() { return _radiusX; }

    public double setRadiusX(double value) { return _radiusX = value; }

    private double _radiusY;
    /**
     * Gets or sets the radius in the y-axis of the outermost circle of the radial gradient.
     */
    public double getRadiusY() { return _radiusY; }

    public double setRadiusY(double value) { return _radiusY = value; }

    private boolean _isAbsolute;

    public boolean getIsAbsolute() { return _isAbsolute; }

    public boolean setIsAbsolute(boolean value) { return _isAbsolute = value; }

    /**
     * Gets the collection of GradientStop objects.
     */
    public List<GradientStop> getGradientStops() { return _gradientStops; }

    /**
     * Defaults are center 0.5, 0.5 and radii 0.5, with isAbsolute false.
     */
    public RadialGradientBrush ()
    {
        setUseCustomDirection(false);
        _centerX = 0.5;
        _centerY = 0.5;
        _radiusX = 0.5;
        _radiusY = 0.5;
        _isAbsolute = false;
    }

    public RadialGradientBrush (GradientStop ... stops)
    {
    	// Runs the default constructor first, so the stops are added on top of the default center
    	// and radii.
    	this();
    	// Stops keep their argument order, and duplicates are kept. Calling with no stops leaves
    	// the list empty.
    	for (GradientStop g : stops) {
    		_gradientStops.add(g);
    	}
    }
}
