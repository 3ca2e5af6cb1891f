/*
 * Android FrameLayout that hosts a legend. The constructor links the implementation back to this
 * view and creates a ComponentProxy that forwards draw, size and invalidate events. It registers a
 * handler that hands out the LegendContainer, asks the implementation to provide the container,
 * and adds the resulting native content as its child. The horizontal setting lives in
 * LegendSettings and is pushed to the container on every change. The style properties are not
 * stored here; they are passed through to the implementation.
 */
package com.lorvotor.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

public abstract class LegendViewBase extends FrameLayout {

	private LegendSettings _settings = new LegendSettings();
	private View _legendContent;
	private CustomLegendContainer _customContainer;
	
	private LegendBaseImplementation _implementation;
	LegendBaseImplementation getImplementation() { return _implementation; }
	
	LegendViewBase(Context context, LegendBaseImplementation implementation) {
		super(context);
		
		_legendContent = null;
		_customContainer = null;
		
		_implementation = implementation;
		implementation.setExternalObject(this);
		
		_proxy = new ComponentProxy(this);
		// Before layout, getWidth and getHeight return 0; the real size reaches the proxy later
		// through onSizeChanged.
		_proxy.setWidth(getWidth());
		_proxy.setHeight(getHeight());
		
		// The proxy asks for a redraw through invalidate, which leads to onDraw, which hands the
		// canvas back to the proxy.
		_proxy.NeedsInvalidate = new NeedsInvalidateEventHandler() {
			@Override
			public void invoke() {
				invalidate();
			}
		};
		
		_container = new LegendContainer(context);
		_container.onSettingsUpdated(_settings);
		
		// The handler reads the _container field each time it is called, so the container must
		// already be created, as it is just above, before provideContainer runs.
		implementation.getView().getViewManager().setCreateLegendContainer(new CreateCompositeContentHandler() {
			@Override
			public CompositeCustomContent invoke() {
				return _container;
			}
		});
        	
		implementation.provideContainer(_proxy);
		
		// The view manager's container must supply an Android View as its native content, or this
		// cast fails.
		View legendContent = (View)implementation.getView().getViewManager().getContainer().getNativeContent();
		_legendContent = legendContent;
		
		FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		legendContent.setLayoutParams(parms);
		addView(legendContent);
	}
	
	
	// IsHorizontal
	
	public boolean getIsHorizontal() {
		return _settings.getIsHorizontal();
	}
	public void setIsHorizontal(boolean value) {
		_settings.setIsHorizontal(value);
		_container.onSettingsUpdated(_settings);
	}
	
	
	// region custom container
	
	private LegendContainer _container;
	
	public CustomLegendContainer getCustomContainer() {
		return _customContainer;
	}
	/**
	 * Swaps the displayed content: the current content view is removed, the custom container is
	 * handed to LegendContainer, and that container's native content is added in its place.
	 */
	public void setCustomContainer(CustomLegendContainer container) {
		_customContainer = container;

		if (_legendContent != null) {
			removeView(_legendContent);
		}

		_container.setCustomContainer(_customContainer);
		_legendContent = (View)_container.getNativeContent();
		addView(_legendContent);
	}
	
	// end region custom container
	
	
	// region chart view calls
	
	private ComponentProxy _proxy;
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		_proxy.doInvalidate(canvas);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		_proxy.doSizeChanged(w, h);
	}
	
	/**
	 * onDestroy and destroy both only release the proxy.
	 */
	protected void onDestroy() {
		_proxy.destroy();
	}
	
	public void destroy() {
		_proxy.destroy();
	}
	
	// end region chart view calls
	
	
	// region appearance
	
	public String getLegendItemsListStyle() {
		return _implementation.getLegendItemsListStyle();
	}
	public void setLegendItemsListStyle(String value) {
		_implementation.setLegendItemsListStyle(value);
	}
	
	public String getLegendItemStyle() {
		return _implementation.getLegendItemStyle();
	}
	public void setLegendItemStyle(String value) {
		_implementation.setLegendItemStyle(value);
	}
	
	public String getLegendItemBadgeStyle() {
		return _implementation.getLegendItemBadgeStyle();
	}
	public void setLegendItemBadgeStyle(String value) {
		_implementation.setLegendItemBadgeStyle(value);
	}
	
	public String getLegendItemTextStyle() {
		return _implementation.getLegendItemTextStyle();
	}
	public void setLegendItemTextStyle(String value) {
		_implementation.setLegendItemTextStyle(value);
	}
	
	// end region appearance
	
}
