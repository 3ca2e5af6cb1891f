package com.lorvotor.controls;

import android.content.Context;

/**
 * A pie chart: one slice per data item, sized by its value.
 */
public class PieChartView extends BasePieChartView
{
	/**
	 * The same implementation the base class wraps, kept here for the slice click wiring.
	 */
	private PieChartBaseImplementation _implementation;
	private OnSliceClickListener _onSliceClickListener;

	public PieChartView(Context context)
	{
		// The base implementation declares no abstract member; the chart uses it as it is.
		this(context, new PieChartBaseImplementation() { });
	}

	private PieChartView(Context context, PieChartBaseImplementation implementation)
	{
		super(context, implementation);
		_implementation = implementation;
	}

	/**
	 * Tells the listener of each slice click. The selection and explosion the listener leaves on
	 * the event are applied to the clicked slice. Passing null stops the notifications.
	 */
	public void setOnSliceClickListener(OnSliceClickListener listener)
	{
		_onSliceClickListener = listener;
		if (listener == null)
		{
			_implementation.setSliceClick(null);
			return;
		}
		_implementation.setSliceClick(new SliceClickEventHandler()
		{
			public void invoke(Object sender, SliceClickEventArgs e)
			{
				SliceClickEvent event = new SliceClickEvent();
				event.setIsSelected(e.getIsSelected());
				event.setIsExploded(e.getIsExploded());
				event.setIsOthersSlice(e.getIsOthersSlice());
				event.setItem(e.getDataContext());
				_onSliceClickListener.onSliceClick(PieChartView.this, event);
				if (event.getIsSelected() != e.getIsSelected())
				{
					e.setIsSelected(event.getIsSelected());
				}
				if (event.getIsExploded() != e.getIsExploded())
				{
					e.setIsExploded(event.getIsExploded());
				}
			}
		});
	}
}
