/*
 * Sizes and lays out the tick labels of a horizontal axis panel by choosing a font size, a number
 * of staggered rows or a rotation angle. Settings are read from the axis's smart-axis properties,
 * and every chosen value is written back to the axis through the setActual* methods. measure()
 * collects label strings and anchor positions and builds _actualPanelBounds; measureOverride then
 * works out the panel height through calculatePanelSize, calculatePanelHeight and
 * calculatePanelHeightWithNoRotation. arrange() runs arrangeLabels, which tries a staggered layout
 * through determineNumberOfStaggerLevels and switches to a rotated layout when that returns a
 * negative count. measure() must run before arrange(), because arrange() does nothing while
 * _actualPanelBounds is null.
 */
package com.lorvotor.controls;

/**
 * Keeps no settings of its own except the resize flags and the label caches; each getter and
 * setter below forwards to the axis.
 */
class SmartAxisLabelPanel extends AxisLabelPanelBase
{
	/**
	 * Full label area in panel coordinates, set by measure(); its left edge is negative when the
	 * chart window is scrolled, and it stays null until a measure pass with a non-empty viewport.
	 */
	private Rect _actualPanelBounds;

	@Override
	public double getExtent() {
		return getAxis().getSmartAxisExtent();
	}
	
	public double setActualExtent(double value) {
		getAxis().setActualSmartAxisExtent(value);
	    return value;		
	}
	
	public double getActualExtent() {
		return getAxis().getActualSmartAxisExtent();		
	}
	
	public double getMinimumExtent() {
		return getAxis().getSmartAxisMinimumExtent();		
	}
	
	public double getMaximumExtent() {
		return getAxis().getSmartAxisMaximumExtent();		
	}
	
	public AxisExtentType getExtentType() {
		return getAxis().getSmartAxisExtentType(); 		
	}
	
	public double getAngle() {
		return getAxis().getSmartAxisAngle();
		
	}
		
	private double setActualAngle(double value) {
		getAxis().setActualSmartAxisAngle(value);
	    return value;		
	}
	public double getActualAngle() {
	    return getAxis().getActualSmartAxisAngle();		
	}
	
	public double getMinimumAngle() {
		return getAxis().getSmartAxisMinimumAngle();
		
	}
	
	public double getMaximumAngle() {
		return getAxis().getSmartAxisMaximumAngle();
		
	}
	
	public String getFont() {
		return getAxis().getSmartAxisFont();
		
	}
	
	public double getFontSize() {
		return getAxis().getSmartAxisFontSize();
		
	}
	
	private double setActualFontSize(double value) {
		getAxis().setActualSmartAxisFontSize(value);
	    return value;		
	}
	
	public double getActualFontSize() {
		return getAxis().getActualSmartAxisFontSize();	
	}
	
	public double getMinimumFontSize() {
		return getAxis().getSmartAxisMinimumFontSize();	
	}
	
	public double getMaximumFontSize() {
		return getAxis().getSmartAxisMaximumFontSize();
	}
	
	public int getNumberOfStaggerLevels () {
		return getAxis().getSmartAxisNumberOfStaggerLevels();
	}
	
	public int getMinimumStaggerLevels () {
		return getAxis().getSmartAxisMinimumStaggerLevels();
	}
	
	public int getMaximumStaggerLevels ()
	{
		return getAxis().getSmartAxisMaximumStaggerLevels();
	}
	
	private int setActualNumberOfStaggerLevels(int value) {
		getAxis().setActualSmartAxisNumberOfStaggerLevels(value);
	    return value;		
	}
	
	public int getActualNumberOfStaggerLevels() {
		return getAxis().getActualSmartAxisNumberOfStaggerLevels();	
	}
	
	public VerticalAlignment getVerticalAlignment() {
		return getAxis().getSmartAxisVerticalAlignment(); 
	}
	
	public double getTopMargin () {
		return getAxis().getSmartAxisTopMargin();
	}
	
	public double getProximityMargin () {
		return getAxis().getSmartAxisProximityMargin();
	}

	/**
	 * Setting true makes the next measureOverride recompute the panel size; measureOverride clears
	 * it again afterwards.
	 */
	public boolean setShouldResize(boolean value) {		
		_shouldResize = value;
		return value;		
		 
	}

	public boolean getShouldResize() {		
		return _shouldResize;
	} 
	
	@Override
	public AxisLabelPanelBaseView createView() 
	{
        return new SmartAxisLabelPanelView(this);
    }

    @Override
	public void onViewCreated (AxisLabelPanelBaseView view)
	{
    	super.onViewCreated(view);
    	// The cast relies on createView having produced a SmartAxisLabelPanelView, and label
    	// widths cannot be measured until this has run.
    	setHorizontalView((SmartAxisLabelPanelView)view);
	}
    
    public SmartAxisLabelPanelView setHorizontalView(SmartAxisLabelPanelView value) {		
  		_horizontalView = value;
  	    return value;		
    }

    public SmartAxisLabelPanelView getHorizontalView() {	
      return _horizontalView;		  	
    }

    private SmartAxisLabelPanelView _horizontalView; 
    
    public SmartAxisLabelPanel()
	{
	}
	
	//#region Variables
	private List__1<Rect> _labelBounds = new List__1<Rect>(new TypeInfo(Rect.class));
	/**
	 * Label strings in axis order, refilled on each measure; index i matches _labelAnchors and
	 * _labelBounds.
	 */
	private List__1<String> _labels = new List__1<String>(new TypeInfo(String.class));
	/**
	 * Horizontal pixel position of each label's tick, taken from the label positions in measure().
	 */
	private DoubleList _labelAnchors = new DoubleList();

	/**
	 * One list of rects per stagger row; createLabelMap puts label i in row i % rows.
	 */
	private List__1<List__1<Rect>> _labelMap = new List__1<List__1<Rect>>(new TypeInfo(List__1.class, new TypeInfo[] { }));
	/**
	 * Set after the first size calculation, so later measures reuse the stored actual extent
	 * unless _shouldResize asks for a new one.
	 */
	private boolean _hasResized = false;
	private boolean _shouldResize = false;

	//#endregion

	//#region Helper Methods

	// An angle is horizontal when it is a multiple of 180 degrees
	private boolean isHorizontal(double angle)
	{
		// Java's % keeps the sign, so 0, 180 and -180 all give zero and count as horizontal, while
		// 90 does not.
		return angle % 180.0 == 0.0;
	}
	
	private boolean isPositive(double value)
	{
		// NaN and infinities are rejected, and zero is not positive.
		return isNumber(value) && !(value <= 0.0);
	}
	
	private boolean isNotNegative(double value)
	{
		return isNumber(value) && !(value < 0.0);
	}
	
	private boolean isNumber(double value)
	{
		return !Double.isNaN(value) && !Double.isInfinite(value);
	}	
	
	/**
	 * Compares character counts, not measured widths; on a tie the first label wins, and an empty
	 * list returns the empty string.
	 */
	private String getLongestLabel()
	{
		String label = "";
		IEnumerator__1<String> en = _labels.getEnumerator();
		while (en.moveNext())
		{
			String currentLabel = en.getCurrent();
			if (currentLabel.length() > label.length())
			{
				label = currentLabel;
			}
		}
		return label;
	}
	
	/**
	 * A numeric angle decides on its own; the minimum angle is consulted only when the angle is
	 * not a number.
	 */
	private boolean shouldUseRotation()
	{
		boolean useRotation = false;
		if (isNumber(getAngle()))
		{
			if (!isHorizontal(getAngle()))
			{
				// true for a user-defined angle that is not horizontal
				useRotation = true;
			}
		}
		else if (isNumber(getMinimumAngle()))
		{
			if (!isHorizontal(getMinimumAngle()))
			{
				// true when no angle is set and the minimum angle is not horizontal
				useRotation = true;
			}
		}
		return useRotation;
	}
	
	private boolean isUserFont()
	{
		// A font size outside the axis minimum–maximum range counts as unset; if either bound is
		// NaN the comparison fails and the result is false.
		return isNumber(getFontSize()) && getFontSize() >= getMinimumFontSize() && getFontSize() <= getMaximumFontSize();
	}

	private boolean isUserAngle()
	{
		return isNumber(getAngle()) && getAngle() >= getMinimumAngle() && getAngle() <= getMaximumAngle();
	}

	private boolean isUserStaggerLevels()
	{
		return isPositive(getNumberOfStaggerLevels()) && getNumberOfStaggerLevels() >= getMinimumStaggerLevels() && getNumberOfStaggerLevels() <= getMaximumStaggerLevels();
	}

	private boolean isUserExtent()
	{
		return isNumber(getExtent()) && getExtent() >= getMinimumExtent() && getExtent() <= getMaximumExtent();
	}	

	//#endregion
	
	@Override 
	public boolean isHorizontalPanel() {
		return true;
	}
	
	//#region Actual Calculations
	
	private void refreshAxis() {
		getAxis().setMustInvalidateLabels(true);
		getAxis().refresh();
	}
	
	/**
	 * Needs the horizontal view, so it only works after onViewCreated.
	 */
	private double calculateWidthForLabel(String label, double fontSize)
	{
		return getHorizontalView().measureStringWidth(label, fontSize);
	}
	
	/**
	 * Sums half of the first label's width, then for each neighbouring pair the larger of the
	 * anchor gap and half of both widths, then half of the last width. Widths 20, 40, 30 at
	 * anchors 0, 25, 100 give 10 + max(25, 30) + max(75, 35) + 15 = 130. There must be at least as
	 * many anchors as labels.
	 */
	private double calculateTotalWidthForFont(double fontSize)
	{
		double totalWidth;
		if (_labelAnchors == null || _labelAnchors.getCount() == 0)
		{
			totalWidth = 0.0;
		}
		else if (_labels.getCount() == 1)
		{
			totalWidth = calculateWidthForLabel(_labels.inner[0], fontSize);
		}
		else
		{
			totalWidth = (calculateWidthForLabel(_labels.inner[0], fontSize) / 2.0);
			for (int i = 0; i < _labels.getCount() - 1; i++)
			{
				double posCurrent = _labelAnchors.inner[i];
				double posNext = _labelAnchors.inner[i + 1];
				String labelCurrent = _labels.inner[i];
				String labelNext = _labels.inner[i + 1];
				double labelWidthCurrent = calculateWidthForLabel(labelCurrent, fontSize);
				double labelWidthNext = calculateWidthForLabel(labelNext, fontSize);
				double calcWidth = Math.max(posNext - posCurrent, labelWidthNext / 2.0 + labelWidthCurrent / 2.0);
				totalWidth += calcWidth;
			}
			totalWidth += calculateWidthForLabel(_labels.inner[_labels.getCount() - 1], fontSize) / 2.0;
		}
		return totalWidth;
	}
	
	/**
	 * Builds the configured font string with the new size and measures its line height.
	 */
	private double calculateFontHeight(double fontSize)
	{
		String tempFont = FontUtil.getFontWithNewFontSize(getFont(), fontSize);
		return FontUtil.getCurrentFontHeight(null, tempFont);
	}	
	
	/**
	 * After GeometryUtil.simplifyAngle, any result above 180 is reduced modulo 180, so 225 becomes
	 * 45.
	 */
	private double getSmartAxisSimplifiedAngle(double angle)
	{
		double result;
		result = GeometryUtil.simplifyAngle(angle);

		if (result > 180.0) {
			result = result % 180.0;
		}

		return result;
	}	
	
	private void arrangeLabels(double width, double height)
	{
		getView().determineLongestLabel();

		boolean userFont = false;
		boolean userAngle = false;

		if (isNumber(getFontSize()) && getFontSize() >= getMinimumFontSize() && getFontSize() <= getMaximumFontSize())
		{
			userFont = true;
		}

		if (isNumber(getAngle()) && getAngle() >= getMinimumAngle() && getAngle() <= getMaximumAngle())
		{
			userAngle = true;
		}

		double fontSizeToUse;
		
		if (userFont)
		{
			fontSizeToUse = getFontSize();
		}
		else
		{
			fontSizeToUse = getMinimumFontSize();
		}

		double fontHeight = calculateFontHeight(fontSizeToUse);

		// A negative count selects the rotated layout; otherwise determineNumberOfStaggerLevels
		// has already stored the actual font size and row count.
		int numberOfStaggerLevels = determineNumberOfStaggerLevels(width, height);

		if (numberOfStaggerLevels < 0)
		{
			if (userAngle)
			{
				double angle = getSmartAxisSimplifiedAngle(getAngle());

				double previousFontSize = fontSizeToUse;

				Rect containerBounds = _actualPanelBounds;

				// With a user angle the angle stays fixed and only the font grows, by one point
				// per step, until labels collide. With a user font the loop does not run at all
				// and the starting size is kept.
				for (; fontSizeToUse <= getMaximumFontSize() && !userFont; fontSizeToUse += 1.0)
				{
					_labelMap.clear();
					fontHeight = calculateFontHeight(fontSizeToUse);
					createLabelMap(1, fontSizeToUse, fontHeight, true);

					boolean foundCollisions = foundAngledCollisions(_labelMap.inner[0], angle, containerBounds, fontSizeToUse);

					if (foundCollisions)
					{
						break;
					}

					previousFontSize = fontSizeToUse;
				}
				// previousFontSize holds the last size without collisions, or the starting size if
				// even that collided.
				setActualFontSize(previousFontSize);
				setActualAngle(angle);

				int counter = 0;

				IEnumerator__1<Object> en = getAllTextBlocks().getEnumerator();
				
				while (en.moveNext())
				{
					TextBlock textBlock = (TextBlock)en.getCurrent();
					setRotationTransform(textBlock, getActualAngle(), counter, fontHeight); 
					counter++;
				}
			}
			else
			{
				double minAngle = 45.0;
				double maxAngle = 90.0;
				if (isNumber(getMinimumAngle()))
				{
					minAngle = getMinimumAngle();
				}

				if (isNumber(getMaximumAngle()))
				{
					maxAngle = getMaximumAngle();
				}
				// The angles are tried in the order 45, 135, 90 at each font size. A fit records
				// the angle and size, then moves to the next size starting again at 45; a
				// collision at 90 ends the search. For example, if 45 fits at size 8 but all three
				// angles collide at 9, the result is size 8 at 45 degrees. If nothing fits at the
				// starting size, 90 degrees is kept.
				double angle = 45.0;
				double previousAngle = 90.0;
				double previousFontSize = fontSizeToUse;

				Rect containerBounds = _actualPanelBounds;

				while (fontSizeToUse <= getMaximumFontSize())
				{
					_labelMap.clear();
					fontHeight = calculateFontHeight(fontSizeToUse);
					createLabelMap(1, fontSizeToUse, fontHeight, true);

					boolean foundCollisions = foundAngledCollisions(_labelMap.inner[0], angle, containerBounds, fontSizeToUse);

					if (foundCollisions)
					{
						if (angle == 45.0)
						{
							angle = 135.0;

						}
						else if (angle == 135.0)
						{
							angle = 90.0;

						}
						else if (angle == 90.0)
						{
							// There's no angle to change to

							break;

						}
					}
					else
					{
						previousAngle = angle;
						previousFontSize = fontSizeToUse;

						// A user font is never grown, so the first fitting angle is taken.
						if (userFont)
						{
							break;
						}
						fontSizeToUse += 1.0;
						angle = 45.0;
					}
				}
				setActualFontSize(previousFontSize);
				setActualAngle(previousAngle);

				int counter = 0;
				
				IEnumerator__1<Object> en = getAllTextBlocks().getEnumerator();
				
				while (en.moveNext())
				{
					TextBlock textBlock = (TextBlock)en.getCurrent();
					setRotationTransform(textBlock, getActualAngle(), counter, fontHeight); 
					counter++;
				}
			}
		}
		else
		{
			// Staggered layout: each label gets its x from _labelBounds and drops one font height
			// per row. With 3 rows, label 4 sits in row 1 at viewport top + top margin +
			// fontHeight.
			fontHeight = calculateFontHeight(getActualFontSize());
			int counter = 0;
			
			IEnumerator__1<Object> en = getAllTextBlocks().getEnumerator();
			
			while (en.moveNext())
			{
				TextBlock textBlock = (TextBlock)en.getCurrent();

				TransformGroup transform = new TransformGroup();
				TranslateTransform translate = new TranslateTransform();

				translate.setX(_labelBounds.inner[counter]._x);
				translate.setY(getLabelViewport()._top + getTopMargin() + (counter % getActualNumberOfStaggerLevels()) * fontHeight);

				transform.getChildren().add(translate);

				textBlock.setRenderTransform(transform);

				counter++;
			}
		}
	}

	/**
	 * Pivots the label about its tick anchor at the top margin and uses the actual angle stored on
	 * the axis; 0.017453292519943295 converts degrees to radians.
	 */
	private void setRotationTransform(TextBlock textBlock, double angle, int index, double fontHeight) {
		Point anchor = new Point(_labelAnchors.inner[index], getTopMargin());
		double translateY = getLabelViewport()._top + anchor.getY();

		TransformGroup transform = new TransformGroup();
		TranslateTransform translate = new TranslateTransform();
		RotateTransform rotate = new RotateTransform();

		double simplifiedAngle = getActualAngle();

		// For angles in (0, 90] the text starts at the anchor and is moved left by half its height
		// times sin(angle), so the middle of the rotated line meets the tick.
		if (simplifiedAngle > 0.0 && simplifiedAngle <= 90.0) {
			translate.setX(anchor.getX() - (fontHeight / 2.0) * Math.sin(0.017453292519943295 * simplifiedAngle));
			rotate.setAngle(simplifiedAngle);
		} else {
			// Other angles place the text so it ends at the anchor and rotate it by 180 + angle
			// about the anchor. For 135 this rotates by 315 and moves it further left, because
			// cos(135°) is negative.
			translate.setX(anchor.getX() - textBlock.getTextWidthCache() + (fontHeight / 2.0) * Math.cos(0.017453292519943295 * simplifiedAngle)); 
			rotate.setAngle(180.0 + simplifiedAngle);
		}
		
		translate.setY(translateY);
		rotate.setCenterX(anchor.getX());
		// The rotation pivot is the vertical middle of the text line at the anchor's x.
		rotate.setCenterY(fontHeight / 2.0 + translateY);

		transform.getChildren().add(translate);
		transform.getChildren().add(rotate);
		textBlock.setRenderTransform(transform);
	}	

	/**
	 * Returns 0 for no labels. Otherwise it estimates with the midpoint font, or the user font,
	 * and prefers the unrotated sizing when rotation is not required. The labels must also fit
	 * across the maximum number of rows: with 2 rows and 300 pixels available, a total width of
	 * 500 fits because 500 ≤ 600.
	 */
	private double calculatePanelHeight(double minHeight, double maxHeight, double availableWidth, double minAngle, double maxAngle, double minFontSize, double maxFontSize)
	{
		double height = 0.0;
		if (_labels.getCount() == 0)
		{
			height = 0.0;
		}
		else {
			double averageFontSize = (minFontSize + maxFontSize) / 2.0;

			if (isUserFont())
			{
				averageFontSize = getFontSize();
			}

			if (!shouldUseRotation())
			{
				double minimumTotalWidth = calculateTotalWidthForFont(averageFontSize);

				if (minimumTotalWidth <= getMaximumStaggerLevels() * availableWidth)
				{
					return calculatePanelHeightWithNoRotation(availableWidth, minHeight, maxHeight, minFontSize, maxFontSize);
				}
			}

			String longestLabel = getLongestLabel();

			double longestLabelWidth = calculateWidthForLabel(longestLabel, averageFontSize);
			double averageFontHeight = calculateFontHeight(averageFontSize);

			// This stores the estimated font, which arrangeLabels may later replace.
			setActualFontSize(averageFontSize);

			if (isNumber(getAngle()))
			{
				setActualAngle(getSmartAxisSimplifiedAngle(getAngle())); 

				height = Math.min(maxHeight, getTopMargin() + averageFontHeight + Math.abs(Math.sin(getActualAngle() * 0.017453292519943295)) * longestLabelWidth);
			}
			else
			{
				// Even if we're not sure that we're going to rotate, we'll assume we will

				height = Math.min(maxHeight, getTopMargin() + averageFontHeight + longestLabelWidth);
			}
		}
		
		return height;
	}

	/**
	 * Returns rows × font height + top margin for the chosen font and row count, clamped to
	 * [minHeight, maxHeight]. If no row count fits, height stays 0 and becomes minHeight.
	 */
	private double calculatePanelHeightWithNoRotation(double availableWidth, double minHeight, double maxHeight, double minFontSize, double maxFontSize)
	{
		double height = 0.0;

		double fontSize = (minFontSize + maxFontSize) / 2.0;
		int direction = 0;

		boolean userFont = isUserFont();
		boolean userStagger = isUserStaggerLevels();

		if (userFont)
		{
			double fontHeight = calculateFontHeight(getFontSize());

			if (!userStagger)
			{
				double totalWidth = calculateTotalWidthForFont(getFontSize());

				// Picks the fewest rows whose share of the total width fits the available width;
				// for a total of 700 in 300 pixels that is 3 rows.
				for (int stagger = 1; stagger <= getMaximumStaggerLevels(); stagger++)
				{
					if ((totalWidth / stagger) <= availableWidth)
					{
						setActualNumberOfStaggerLevels(stagger);

						height = stagger * fontHeight + getTopMargin();

						break;
					}
				}
			}
			else
			{
				setActualNumberOfStaggerLevels(getNumberOfStaggerLevels());

				height = getNumberOfStaggerLevels() * fontHeight + getTopMargin();
			}
		}
		else
		{
			// Starts at the midpoint size. The first pass sets the step to +1 if the labels fit
			// across the maximum rows, else -1, and the loop walks until it leaves the axis font
			// range, overwriting height on every fitting step so the last size visited wins. The
			// bounds come from the axis getters, so a NaN bound stops the loop before its first
			// pass.
			for (; fontSize >= getMinimumFontSize() && fontSize <= getMaximumFontSize(); fontSize += direction)
			{
				double totalWidth = calculateTotalWidthForFont(fontSize);

				if (direction == 0)
				{
					if ((totalWidth / getMaximumStaggerLevels()) <= availableWidth)
					{
						direction = 1;
					}
					else
					{
						direction = -1;
					}
				}

				if (!userStagger)
				{
					for (int stagger = 1; stagger <= getMaximumStaggerLevels(); stagger++)
					{
						if ((totalWidth / stagger) <= availableWidth)
						{
							setActualNumberOfStaggerLevels(stagger);

							height = calculateFontHeight(fontSize);

							height = stagger * height + getTopMargin();

							break;
						}
					}
				}
				else
				{
					setActualNumberOfStaggerLevels(getNumberOfStaggerLevels());

					height = calculateFontHeight(fontSize);

					height = getNumberOfStaggerLevels() * height + getTopMargin();
				}
			}
		}

		// The minimum is applied before the maximum, so maxHeight wins when the two conflict.
		height = Math.max(height, minHeight);

		return Math.min(height, maxHeight); 
	}
	
	/**
	 * A non-negative extent fixes the height: pixels for PIXEL and otherwise a percentage of the
	 * chart viewport height, so 20 percent of 400 gives 80. Without one, the minimum and maximum
	 * extents bound a computed height.
	 */
	private Size calculatePanelSize(Size availableSize)
	{
		double viewportHeight = getAxis().getChart().getViewportRect()._height; 

		if (isNotNegative(getExtent()))
		{
			double height = 0.0;

			if (getExtentType() == AxisExtentType.PIXEL)
			{
				height = getExtent();
			}
			else
			{
				height = getExtent() * viewportHeight / 100.0;
			}

			setActualExtent(height);

			return new Size(availableSize.getWidth(), height);
		}
		else
		{
			double minHeight = 0.0;
			double maxHeight = availableSize.getHeight();

			if (isNotNegative(getMinimumExtent()))
			{
				// In the bounds, only PERCENT scales by the viewport; any other type is taken as
				// pixels.
				if (getExtentType() == AxisExtentType.PERCENT)
				{
					minHeight = (getMinimumExtent() * viewportHeight / 100.0);
				}
				else
				{
					minHeight = getMinimumExtent();
				}
			}

			if (isNotNegative(getMaximumExtent()))
			{
				if (getExtentType() == AxisExtentType.PERCENT)
				{
					maxHeight = (getMaximumExtent() * viewportHeight / 100.0);
				}
				else
				{
					maxHeight = getMaximumExtent();
				}
			}

			// Fallbacks of 0–90 degrees and 8–16 points apply when the axis values are not
			// numbers.
			double minAngle = 0.0;
			double maxAngle = 90.0;
			double minFont = 8.0;
			double maxFont = 16.0;

			if (isNumber(getMinimumAngle()))
			{
				minAngle = getMinimumAngle();
			}

			if (isNumber(getMaximumAngle()))
			{
				maxAngle = getMaximumAngle();
			}

			if (isNumber(getMinimumFontSize()))
			{
				minFont = getMinimumFontSize();
			}

			if (isNumber(getMaximumFontSize()))
			{
				maxFont = getMaximumFontSize();
			}

			double panelHeight = calculatePanelHeight(minHeight, maxHeight, availableSize.getWidth(), minAngle, maxAngle, minFont, maxFont);

			setActualExtent(panelHeight);

			return new Size(availableSize.getWidth(), panelHeight);
		}
	}		
	
	/**
	 * A single rect collides when it is wider than the container or reaches below it. Neighbouring
	 * rects collide when they come within the proximity margin of each other, run past the right
	 * edge or reach below the bottom. The left edge is not tested here, because createLabelMap
	 * already shifts the first rect.
	 */
	private boolean foundHorizontalCollisions(List__1<Rect> rects, Rect containerBounds)
	{
		if (rects == null || rects.getCount() == 0)
		{
			return false;
		}
		
		if (rects.getCount() == 1)
		{
			Rect rect = rects.inner[0];

			if (rect._width > containerBounds._width || rect._bottom > containerBounds._bottom)
			{
				return true;
			}
		}

		for (int i = 0; i < rects.getCount() - 1; i++)
		{
			Rect current = rects.inner[i];
			Rect next = rects.inner[i + 1];

			// Collision

			if (current._right + getProximityMargin() > next._left)
			{
				return true;
			}

			// Falling off the edge!

			if (current._right > containerBounds._right || next._right > containerBounds._right)
			{
				return true;
			}

			// Below Bottom!

			if (current._bottom > containerBounds._bottom || next._bottom > containerBounds._bottom)
			{
				return true;
			}
		}

		return false;
	}
	
	/**
	 * Fewer than two rects never collide, so a single rotated label always fits.
	 */
	private boolean foundAngledCollisions(List__1<Rect> rects, double angle, Rect containerBounds, double fontSizeToUse)
	{
		if (rects == null || rects.getCount() <= 1)
		{
			return false;
		}
		
		for (int i = 0; i < rects.getCount() - 1; i++)
		{
			Rect current = rects.inner[i];
			Rect next = rects.inner[i + 1];
			// Raises the next rect by the horizontal gap times sin(angle) to approximate the rise
			// of the tilted text before testing overlap; a gap of 30 at 30 degrees lifts it by 15.
			double displacement = (next._left - current._left) * Math.sin(0.017453292519943295 * angle);
			Rect nextTransformed = new Rect(next._left, next._top - displacement, next._width, next._height);

			if (current.intersectsWith(nextTransformed))
			{
				// Collision

				return true;
			}

			//#region Falling off the edge

			if (!containerBounds.containsRect(
					RectUtil.rotateAboutPoint(current, current._x, current._y + (current._height / 2.0), angle)))
			{
				return true;
			}

			if (!containerBounds.containsRect(RectUtil.rotateAboutPoint(next, next._x, next._y + (next._height / 2.0), angle)))
			{
				return true;
			}

			//#endregion
		}

		return false;
	}	
	
	/**
	 * staggerLevels must be at least 1, because i % 0 throws for ints; the previous map is
	 * discarded.
	 */
	private void createLabelMap(int staggerLevels, double fontSizeToUse, double fontHeight, boolean rotated) {
		_labelMap.clear();
	
		// fill it with the stagger levels

		for (int i = 0; i < staggerLevels; i++) {
			_labelMap.add(new List__1<Rect>(new TypeInfo(Rect.class)));
		}
	
		// for each label by order on this axis, create a rect, add it to the appropriate stagger level

		for (int i = 0; i < _labels.getCount(); i++) {
			String labelString = _labels.inner[i];

			double labelWidth = calculateWidthForLabel(labelString, fontSizeToUse);

			// If the rotation is off, then we want to center the label on the tick

			double d = rotated ? _labelAnchors.inner[i] : _labelAnchors.inner[i] - (labelWidth / 2.0);

			Rect labelRect = new Rect(d, getTopMargin(), labelWidth, fontHeight);

			_labelMap.inner[i % staggerLevels].add(labelRect);
		}
		
		// Keep the first and last label of each level inside the panel horizontally

		if (!rotated) {

			for (int i = 0; i < staggerLevels; i++) {
				Rect first = ((Rect[])_labelMap.inner[i].inner)[0];
				Rect last = ((Rect[])_labelMap.inner[i].inner)[_labelMap.inner[i].getCount() - 1];

				// Shifts the first label right to 0, so the -10 example moves to 0; the last label
				// is shifted left to end at the panel's right edge, and each rect is written back
				// into its row array.
				if (first._left < 0.0) {
					double offset = 0.0 - first._left;

					first.setX(first._x +offset);

					((Rect[])_labelMap.inner[i].inner)[0] = first;
				}

				if (last._right > _actualPanelBounds._right) {
					double offset = last._right - _actualPanelBounds._right;

					last.setX(last._x  - offset);

					((Rect[])_labelMap.inner[i].inner)[_labelMap.inner[i].getCount() - 1] = last;
				}
			}
		}
	}
	
	/**
	 * Returns 0 for no labels, -1 to ask for rotation, or the chosen row count. In the stagger
	 * case it also stores the actual font size and row count.
	 */
	private int determineNumberOfStaggerLevels(double width, double height)
	{
		int numLevels = -1;

		if (_labels.getCount() == 0)
		{
			numLevels = 0;
		}
		else
		{
			//#region Preamble

			int staggerLevels = 1;

			boolean userFont = isUserFont();
			boolean useRotation = shouldUseRotation();
			boolean userStagger = isUserStaggerLevels();

			boolean horizontalLayout = false;

			double fontSizeToUse;
			//#endregion

			if (userFont)
			{
				fontSizeToUse = getFontSize();
			}
			else
			{
				fontSizeToUse = getMinimumFontSize();
			}

			double minimumTotalWidth = calculateTotalWidthForFont(fontSizeToUse);

			double fontHeight = calculateFontHeight(fontSizeToUse);	

			staggerLevels = (int)Math.min(getMaximumStaggerLevels(), height / fontHeight);

			Rect containerBounds = _actualPanelBounds;

			// Can we fit the labels in horizontally?

			if ((isNumber(getAngle()) && isHorizontal(getAngle())) || ((minimumTotalWidth / staggerLevels) <= width))
			{
				horizontalLayout = true;
			}

			// If we're not rotating, it looks like we can do a stagger layout

			if (horizontalLayout && !useRotation)
			{
				// Start with the user's stagger levels or one, then scale the font up while the labels fit

				if (userStagger)
				{
					staggerLevels = getNumberOfStaggerLevels();
				}
				else
				{
					staggerLevels = 1;
				}

				_labelMap = new List__1<List__1<Rect>>(new TypeInfo(List__1.class, new TypeInfo[] { }));

				if (userFont)
				{
					fontSizeToUse = getFontSize();
					fontHeight = calculateFontHeight(getFontSize());

					if (!userStagger)
					{
						boolean foundCollisions = false;

						// Tries 1, 2, … rows and takes the first count in which no row collides;
						// if none qualifies, numLevels stays -1.
						for (int i = 1; i <= getMaximumStaggerLevels(); i++)
						{
							createLabelMap(i, fontSizeToUse, fontHeight, false);

							for (int j = 0; j < i; j++)
							{
								foundCollisions = foundHorizontalCollisions(_labelMap.inner[j], containerBounds);

								if (foundCollisions)
								{
									break;
								}
							}

							if (!foundCollisions)
							{
								numLevels = i;
								break;
							}
						}
					}
					else
					{
						numLevels = getNumberOfStaggerLevels();
					}
				}
				else
				{
					// Grows the font while the labels fit. On a collision it adds a row, or stops if
					// the user fixed the row count. The loop also ends when the rows outgrow the
					// height, the font passes the maximum, or the rows exceed the maximum.
					while (height >= staggerLevels * fontHeight && fontSizeToUse <= getMaximumFontSize() && staggerLevels <= getMaximumStaggerLevels())
					{
						createLabelMap(staggerLevels, fontSizeToUse, fontHeight, false);

						boolean foundCollisions = false;

						for (int i = 0; i < staggerLevels && (!foundCollisions); i++)
						{
							foundCollisions = foundHorizontalCollisions(_labelMap.inner[i], containerBounds);
						}

						if (!foundCollisions)
						{
							numLevels = staggerLevels;

							fontSizeToUse += 1.0;
							fontHeight = calculateFontHeight(fontSizeToUse);							
						}
						else
						{
							if (!userStagger)
							{
								staggerLevels++;
							}
							else
							{
								break;
							}
						}
					}

					// We bumped over the size, so let's fall back

					fontSizeToUse = Math.max(fontSizeToUse - 1, getMinimumFontSize());
					fontHeight = calculateFontHeight(fontSizeToUse);					
				}

				if (numLevels > 0)
				{
					createLabelMap(numLevels, fontSizeToUse, fontHeight, false);

					// Build the bounds array in label order from the label map

					_labelBounds.clear();

					for (int i = 0; i < _labels.getCount(); i++)
					{
						// Label i is entry i / rows of row i % rows; with 2 rows label 5 is row 1,
						// entry 2.
						_labelBounds.add(((Rect[])_labelMap.inner[i % numLevels].inner)[i / numLevels]);
					}
				}

				setActualFontSize(fontSizeToUse);
				// A failed search (-1) is stored as 0 rows.
				setActualNumberOfStaggerLevels(Math.max(0, numLevels));

			}
			else
			{
				// No stagger layout possible, the labels will be rotated instead

				setActualNumberOfStaggerLevels(0);

				numLevels = -1; //A negative result makes arrangeLabels use the rotated layout
			}
		}
		return numLevels;
	}	
	
	//#endregion
	
	//#region Measure And Arrange
	
	@Override
	public void measure()
	{
		// Nothing is remeasured while the viewport is empty or there is no label data; each data
		// item must be a String.
		if (!getLabelViewport().getIsEmpty() && getLabelDataContext() != null) 
		{
			_labels.clear();
			for (IEnumerator__1<Object> it = getLabelDataContext().getEnumerator(); it.moveNext();)
			{
				Object obj = it.getCurrent();
				_labels.add((String)obj);
			}

			_labelAnchors.clear();
			for (int i = 0; i < getLabelPositions().getCount(); i++)
			{
				LabelPosition pos = (LabelPosition)getLabelPositions().inner[i];
				_labelAnchors.add(pos.getValue());
			}

			double windowScale = 1.0;

			double chartWidth = getLabelViewport()._width;
			Rect axisWindowRect = getWindowRect();
			if (getAxis() != null && getAxis().getChart() != null && getAxis().getChart().getView() != null)
			{
				chartWidth = getAxis().getChart().getContainerRect()._width;
				windowScale = Math.min(1.0, getAxis().getChart().getWindowRect()._width);
				axisWindowRect = getAxis().getChart().getWindowRect();
			}

			// The panel spans the whole zoomed content. With a 600-pixel container and a window
			// width of 0.5 it is 1200 wide, and a window left of 0.25 places it at -300.
			double panelWidth = chartWidth / windowScale;
			double panelHeight = getLabelViewport()._height;
			double panelLeft = 0.0 - axisWindowRect._left * panelWidth;
			double panelTop = 0.0;

			_actualPanelBounds = new Rect(panelLeft, panelTop, panelWidth, panelHeight);

			Size size = new Size(panelWidth, panelHeight);

			measureOverride(size);

		}
	}

	@Override
	public void arrange()
	{
		// Before the first successful measure there are no bounds, so nothing is arranged.
		if (_actualPanelBounds != null) {
			Size size = new Size(_actualPanelBounds._width, _actualPanelBounds._height);
			arrangeOverride(size);
		}
	}	
	
	@Override
	public void render() 
	{		
		getView().render();
	}		
	
	protected Size measureOverride(Size availableSize)
	{
		Size size;

		if (_labels.getCount() == 0)
		{
			size = availableSize;
		}
		else
		{
			// The size is computed only once, or again when _shouldResize is set; the chart panels
			// are invalidated so that they take up the new extent.
			if (!_hasResized || _shouldResize)
			{
				availableSize = calculatePanelSize(availableSize);
				_hasResized = true;
				_shouldResize = false;
				getAxis().getChart().invalidatePanels();
			}

			// The height comes from the extent stored on the axis, whether it was just computed or
			// kept from earlier.
			size = new Size(availableSize.getWidth(), getActualExtent());
		}
		return size;
	}

	protected Size arrangeOverride(Size finalSize)
	{
		if (_labels.getCount() != 0)
		{
			// The stored extent, not the offered height, bounds the label layout.
			arrangeLabels(finalSize.getWidth(), getActualExtent());

			return new Size(finalSize.getWidth(), getActualExtent());
		}

		return finalSize;
	}
	
	//#endregion
}
