/*
 * Tests the barcode views end to end with Robolectric's native graphics. A view is measured, laid
 * out and drawn into a bitmap of fixed size. The pixels are then binarized for ZXing, and a ZXing
 * reader must decode the original text. Row-scanning helpers tell whether text lies below the Code
 * 128 bars, and a handler on the view's implementation collects the messages shown for data the
 * symbol cannot hold. Two more tests compare the QR encoder's module matrix with ZXing's encoder,
 * and check the Code 128 code-set conversion and check digit against values worked out by hand.
 */
package com.lorvotor.controls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.Code128Reader;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.detector.Detector;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The barcode views draw symbols that a reader decodes back to their text and show the error
 * message for a text they cannot draw; the encoders follow the symbologies' rules.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarcodeTest {

	/** Lays the view out at w x h and draws it as the app does. */
	private static Bitmap draw(View view, int w, int h) {
		// Exact specs force the view to w by h whatever it asks for, and layout has to follow
		// measure before draw so the view draws at that size.
		view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, w, h);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	private static BinaryBitmap binary(Bitmap bitmap) {
		// getPixels fills the array row by row, with a stride of the bitmap width, giving width
		// times height ARGB ints that RGBLuminanceSource turns into luminance for the hybrid
		// binarizer.
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
	}

	/** Which pixels of row y are dark. */
	private static boolean[] row(Bitmap bitmap, int y) {
		boolean[] dark = new boolean[bitmap.getWidth()];
		for (int x = 0; x < dark.length; x++) {
			// Only the low byte of each ARGB pixel, the blue channel, is compared with 128; values
			// below 128 count as dark.
			dark[x] = (bitmap.getPixel(x, y) & 0xFF) < 128;
		}
		return dark;
	}

	private static boolean anyDark(boolean[] row) {
		for (boolean dark : row) {
			if (dark) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether any row from fromRow down to the bottom has a dark pixel; fromRow 0 checks the whole
	 * bitmap.
	 */
	private static boolean anyDark(Bitmap bitmap, int fromRow) {
		for (int y = fromRow; y < bitmap.getHeight(); y++) {
			if (anyDark(row(bitmap, y))) {
				return true;
			}
		}
		return false;
	}

	/** Whether dark rows lie below the band of rows that repeat the first dark row: the bars. */
	private static boolean hasTextBelowBars(Bitmap bitmap) {
		// The scan requires at least one dark row in the bitmap.
		int top = 0;
		while (!anyDark(row(bitmap, top))) {
			top++;
		}
		int bottom = top;
		// Vertical bars give every row through them the same dark pattern, so the band ends at the
		// first row that differs from the top row, and any dark pixel below that counts as text.
		// For example, bars on rows 20 to 150 and text on rows 160 to 180 give bottom 150 and
		// true.
		while (bottom + 1 < bitmap.getHeight() && Arrays.equals(row(bitmap, top), row(bitmap, bottom + 1))) {
			bottom++;
		}
		return anyDark(bitmap, bottom + 1);
	}

	/** The messages the view's implementation shows, caught through its ErrorMessageDisplaying. */
	private static List<String> errors(GridBarcodeView view) {
		final List<String> messages = new ArrayList<String>();
		// The handler is set before the test calls setData, so later messages are added to the
		// returned list as they are raised.
		view.getImplementation().setErrorMessageDisplaying(new EventHandler__1<ErrorMessageDisplayingEventArgs>() {
			@Override
			public void invoke(Object sender, ErrorMessageDisplayingEventArgs e) {
				messages.add(e.getErrorMessage());
			}
		});
		return messages;
	}

	private static void assertShowsMessageAndNoSymbol(String message, List<String> shown, Bitmap bitmap, Reader reader) {
		assertFalse(shown.isEmpty());
		// Only the last message is compared, so earlier messages from the same view do not affect
		// the result.
		assertEquals(message, shown.get(shown.size() - 1));
		// Some dark pixel must show that the message was drawn, yet the reader must find no
		// symbol; a ReaderException is the passing case.
		assertTrue("the message is drawn", anyDark(bitmap, 0));
		try {
			reader.decode(binary(bitmap));
			fail("no symbol is drawn");
		} catch (ReaderException expected) {
		}
	}

	@Test
	public void qrCodeViewDrawsItsTextAtTheLevelAndVersionSet() throws Exception {
		QRCodeBarcodeView view = new QRCodeBarcodeView(RuntimeEnvironment.getApplication());
		view.setErrorCorrectionLevel(QRCodeErrorCorrectionLevel.HIGH);
		view.setSizeVersion(SizeVersion.VERSION3);
		view.setData("Lorvotor 2024");
		BinaryBitmap symbol = binary(draw(view, 300, 300));

		Result result = new QRCodeReader().decode(symbol);
		assertEquals("Lorvotor 2024", result.getText());
		// ZXing reports the error correction level in its metadata as a letter, so HIGH is
		// expected as H.
		assertEquals("H", result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
		// version 3 has 29 modules a side; the text alone would fit version 1
		assertEquals(29, new Detector(symbol.getBlackMatrix()).detect().getBits().getWidth());
	}

	@Test
	public void code128ViewDrawsTheBarsOfItsTextWithTheTextBelowWhileShowTextIsOn() throws Exception {
		Code128BarcodeView view = new Code128BarcodeView(RuntimeEnvironment.getApplication());
		view.setData("Code 128 test 2024");
		Bitmap bitmap = draw(view, 600, 200);
		assertEquals("Code 128 test 2024", new Code128Reader().decode(binary(bitmap)).getText());
		assertTrue(hasTextBelowBars(bitmap));

		// With show text off, the bars must still decode, but nothing may lie below them.
		view.setShowText(false);
		bitmap = draw(view, 600, 200);
		assertEquals("Code 128 test 2024", new Code128Reader().decode(binary(bitmap)).getText());
		assertFalse(hasTextBelowBars(bitmap));
	}

	@Test
	public void aTextTheSymbolCannotHoldShowsTheErrorMessageInsteadOfTheSymbol() {
		Code128BarcodeView code128 = new Code128BarcodeView(RuntimeEnvironment.getApplication());
		List<String> code128Errors = errors(code128);
		// é is no ASCII character, so no Code 128 set holds it
		code128.setData("Caf\u00e9");
		assertShowsMessageAndNoSymbol("Warning: Invalid data", code128Errors, draw(code128, 600, 200), new Code128Reader());

		QRCodeBarcodeView qrCode = new QRCodeBarcodeView(RuntimeEnvironment.getApplication());
		List<String> qrErrors = errors(qrCode);
		// Version 1 fixes the symbol at its smallest size, which this text is too long for, so the
		// view must show the size message instead of a symbol.
		qrCode.setSizeVersion(SizeVersion.VERSION1);
		qrCode.setData("This text is far too long for version one");
		assertShowsMessageAndNoSymbol("Warning: The data is too long for the chosen size version.", qrErrors, draw(qrCode, 300, 300), new QRCodeReader());
	}

	@Test
	public void qrEncoderChoosesTheModesAndMaskOfTheSmallestSymbol() throws Exception {
		// Each text is encoded by the implementation's encoder and by ZXing at level M with
		// compact mode on, which lets ZXing mix modes to reach the smallest symbol. The two
		// matrices must have the same size and agree module for module, which also checks the
		// chosen mask.
		XamQRCodeBarcodeImplementation barcode = new XamQRCodeBarcodeImplementation();
		// numeric, alphanumeric, byte, and digits then capitals: numeric then alphanumeric
		for (String text : new String[] { "0123456789012345", "HELLO WORLD 42", "hello, world", "12345678ABC" }) {
			barcode.setData(text);
			int[][] matrix = new QRCodeEncoder(barcode).encodeData();
			QRCode expected = Encoder.encode(text, ErrorCorrectionLevel.M, Collections.singletonMap(EncodeHintType.QR_COMPACT, true));
			assertEquals(text, expected.getMatrix().getWidth(), matrix.length);
			for (int x = 0; x < matrix.length; x++) {
				for (int y = 0; y < matrix.length; y++) {
					// A non-zero matrix[x][y] is a dark module, matching ZXing's 1; the failure
					// message names ZXing's mask so a mismatch shows which mask was expected.
					assertEquals(text + " with mask " + expected.getMaskPattern() + " at " + x + ", " + y, expected.getMatrix().get(x, y) == 1, matrix[x][y] != 0);
				}
			}
		}
	}

	@Test
	public void code128EncoderSwitchesCodeSetsAndEndsWithTheCheckDigit() {
		// start C for two leading digits, B for letters, C again for four digits, A for a control
		// character, B for a lower-case letter
		String values = Code128Encoder.convertCode("12AB3456\ta", false);
		// The symbol values come back as the chars of a string, and chars() turns them into ints.
		// 105 is start C, 100 code B, 99 code C and 101 code A. In the data, 12, 34 and 56 are
		// digit pairs in set C, 33 and 34 are A and B in set B (ASCII minus 32), 73 is the tab in
		// set A (ASCII plus 64) and 65 is a in set B.
		assertArrayEquals(new int[] { 105, 12, 100, 33, 34, 99, 34, 56, 101, 73, 100, 65 }, values.chars().toArray());
		// 105 + 1*12 + 2*100 + 3*33 + ... + 11*65 = 4823 = 46*103 + 85
		assertEquals(85, Code128Algorithm.generateCheckDigit(values));
	}
}
