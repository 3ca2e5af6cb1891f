package com.lorvotor.controls;

import java.util.HashMap;

/**
 * Use the TitleSettings class to define and control the formatting of the title attached to the axis.
 */
class TitleSettings extends AxisLabelSettings
{

	/**
	** Initializes a new instance of the TitleSettings class.
	*/
	public TitleSettings()
	{
		this.setHorizontalAlignment(HorizontalAlignment.CENTER);
		// All four margins start as NaN rather than zero, and NaN never compares equal to
		// anything, so checks against them need Double.isNaN.
		this.setLeftMargin(Double.NaN);
		this.setRightMargin(Double.NaN);
		this.setTopMargin(Double.NaN);
		this.setBottomMargin(Double.NaN);
	}

	AxisTitlePosition _titlePosition = AxisTitlePosition.AUTO;
	/**
	* Gets or sets where title is placed at the beginning, middle or end of the associated axis.
	*/
	public final static String AxisTitlePositionPropertyName = "AxisTitlePosition";
	public AxisTitlePosition setPosition(AxisTitlePosition value)
	{
		AxisTitlePosition oldValue = _titlePosition;

		_titlePosition = value;
		// The event fires after the field is assigned, so handlers that read getPosition see the
		// new value. It also fires when the value is unchanged.
		this.raisePropertyChanged(AxisTitlePositionPropertyName, oldValue, value);
		return value;
		}
	public AxisTitlePosition getPosition()
	{
		return _titlePosition;
	}

	private static HashMap<String, Integer> propertyIndices = null;
	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);

        // A position change made before the title has an axis with a series viewer is stored but
        // not rendered.
        if (this.getAxis() != null)
        {
            if (this.getAxis().getSeriesViewer() != null)
            {
                // The name-to-index map is built once, on first use, and shared by every instance.
                if (propertyIndices == null)
                {
                    propertyIndices = new HashMap<String, Integer>();
                    propertyIndices.put(AxisTitlePositionPropertyName, 0);
                }
                switch (propertyIndices.containsKey(propertyName) ? propertyIndices.get(propertyName) : -1)
                {
                    case 0:
                        {
                            // Labels are marked for invalidation before renderAxis runs, so the
                            // render picks up the new position.
                            this.getAxis().setMustInvalidateLabels(true);

                            this.getAxis().renderAxis();
                            break;
                        }
                }
            }
        }
	}
}
