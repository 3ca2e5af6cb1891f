/*
 * A grid cell holding one Button, which is measured with the cell's own specs and laid out over
 * the cell's whole area.
 */
package com.lorvotor.samples.grid;

import android.content.Context;
import android.widget.Button;

import com.lorvotor.controls.IGGridViewCell;

/**
 * Cell holding a Button that fills it.
 */
public class ButtonCell extends IGGridViewCell {

	private Button _button;

	public ButtonCell(Context context, String cellId) {
		super(context, cellId);
		_button = new Button(context);
		addView(_button);
	}

	public Button getButton() {
		return _button;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The button gets the same specs the cell received, so it is measured to the cell's full
		// size.
		_button.measure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Child coordinates are relative to the cell, so the button spans from 0,0 to the cell's
		// width and height.
		_button.layout(0, 0, right - left, bottom - top);
	}
}
