/*
 * Encodes one fixed text twice, as a QR code and as a Code 128 barcode, stacked top to bottom in
 * sampleContainer. Both views get their data before they are added, and their heights are given in
 * density-independent pixels through dp.
 */
package com.lorvotor.samples.barcode;

import android.app.Activity;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.lorvotor.controls.Code128BarcodeView;
import com.lorvotor.controls.QRCodeBarcodeView;
import com.lorvotor.samplesbrowser.SampleLayout;

/**
 * One text shown as a QR code and as a Code 128 barcode with its text below the bars.
 */
public class BarcodeSample extends SampleLayout {

	private static final String TEXT = "Lorvotor 2024";

	public BarcodeSample(Activity activity) {
		super(activity);

		QRCodeBarcodeView qrCode = new QRCodeBarcodeView(context);
		qrCode.setData(TEXT);

		Code128BarcodeView code128 = new Code128BarcodeView(context);
		code128.setData(TEXT);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(qrCode, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(200)));
		layout.addView(code128, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(120)));

		sampleContainer.addView(layout);
	}

	/**
	 * Converts dp to pixels with the display's density and truncates toward zero; at a density of
	 * 2, dp(120) gives 240.
	 */
	private int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}
}
