package com.lorvotor.controls;

/**
 * Callbacks that measure and render one data item on a rendering context, plus the callbacks run
 * when a rendering pass starts and completes. Any of them may be null.
 */
public class DataTemplate
{
	private DataTemplateMeasureHandler _measure;
	public DataTemplateMeasureHandler setMeasure(DataTemplateMeasureHandler value)
	{
		_measure = value;
		return value;
	}
	public DataTemplateMeasureHandler getMeasure()
	{
		return _measure;
	}

	private DataTemplateRenderHandler _render;
	public DataTemplateRenderHandler setRender(DataTemplateRenderHandler value)
	{
		_render = value;
		return value;
	}
	public DataTemplateRenderHandler getRender()
	{
		return _render;
	}

	private DataTemplatePassHandler _passStarting;
	public DataTemplatePassHandler setPassStarting(DataTemplatePassHandler value)
	{
		_passStarting = value;
		return value;
	}

	private DataTemplatePassHandler _passCompleted;
	public DataTemplatePassHandler setPassCompleted(DataTemplatePassHandler value)
	{
		_passCompleted = value;
		return value;
	}

	/**
	 * The public template this one was converted from, so it can be handed back unchanged.
	 */
	private Object _originalTemplate;
	public Object setOriginalTemplate(Object value)
	{
		_originalTemplate = value;
		return value;
	}
	public Object getOriginalTemplate()
	{
		return _originalTemplate;
	}
}
