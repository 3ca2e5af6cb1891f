/*
 * Abstract base for grid cells: a ViewGroup holding a CellModel, a style key and a state that
 * starts as NEW. The path and input manager are read through the model, so setModel must be called
 * before getPath or getInputManager. The final cellAttached and cellDetached methods forward to
 * overridable hooks that do nothing here.
 */
package com.lorvotor.controls;

import android.content.Context;
import android.view.ViewGroup;

public abstract class IGGridViewCellBase extends ViewGroup implements
		IGridViewCell {

	private CellModel _model;
	private String _styleKey;
	private CellStates _cellState;
	
	public IGGridViewCellBase(Context context, String styleKey) {
		super(context);
		_styleKey = styleKey;
		_cellState = CellStates.NEW;

	}


	@Override
	public final CellModel setModel(CellModel value) {
		_model = value;
		return _model;
	}

	@Override
	public void refreshContent() {

	}

	@Override
	public final CellModel getModel() {
		return _model;
	}

	@Override
	public final ICellInputManager getInputManager() {
		// Throws NullPointerException when no model has been set.
		return _model.getInputManager();
	}

	@Override
	public final IGCellPath getPath() {
		return _model.getPath();
	}

	@Override
	public String getStyleKey() {
		return _styleKey;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		//Nothing to do since there are no children
	}

	@Override
	public CellStates setState(CellStates value) {
		_cellState = value;
		return _cellState;
	}

	@Override
	public CellStates getState() {
		return _cellState;
	}

	@Override
	public void onLocationInViewportChanged(float x, float y) {

	}

	@Override
	public final void cellAttached() {
		this.onCellAttached();
	}

	@Override
	public final void cellDetached() {
		this.onCellDetached();
	}

	public void onCellAttached() {

	}

	public void onCellDetached() {
		
	}


	/**
	 * Returns null whatever info is passed.
	 */
	@Override
	public BaseVisualInfo getVisualInformation(BaseVisualInfo info) {

		return null;
	}
}
