/*
 * Draws a rectangle, a filled arc path, a line, an even-odd ring and text through one
 * RenderingContext onto a 200 by 200 bitmap, then samples pixels inside and outside each shape. A
 * second test sends public graphics values (a solid brush, a radial brush, a point, a rectangle
 * and a style) through APIConverters to the internal types and back, and checks that their fields
 * survive the round trip.
 */
package com.lorvotor.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lorvotor.graphics.GradientStop;
import com.lorvotor.graphics.RadialGradientBrush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Shapes drawn through RenderingContext land where they should in their colours, and the public
 * and internal graphics types convert both ways.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest {
	private static final int RED = 0xFFFF0000;
	private static final int BLUE = 0xFF0000FF;
	private static final int GREEN = 0xFF00FF00;

	/**
	 * Converts a public SolidColorBrush into the internal Brush that the internal shapes take.
	 */
	private static Brush brush(int color) {
		return APIConverters.convertBrush(new com.lorvotor.graphics.SolidColorBrush(color));
	}

	@Test
	public void rectangleArcPathLineAndTextLandInTheirColours() {
		Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		// DroidCanvasRenderer draws straight into the bitmap, and the shapes are drawn in the
		// order they are rendered.
		RenderingContext context = new RenderingContext(new DroidCanvasRenderer(), new Canvas(bitmap));

		// The rectangle covers x 10..60 and y 10..40, so (35, 25) is red and (35, 45) just below
		// it is untouched.
		Rectangle rectangle = new Rectangle();
		rectangle.setCanvasLeft(10);
		rectangle.setCanvasTop(10);
		rectangle.setWidth(50);
		rectangle.setHeight(30);
		rectangle.setFill(brush(RED));
		context.renderRectangle(rectangle);

		// a half disc from (100, 50) to (160, 50), swept clockwise: over the top
		ArcSegment arc = new ArcSegment();
		arc.setPoint(new Point(160, 50));
		arc.setSize(new Size(30, 30));
		arc.setSweepDirection(SweepDirection.CLOCKWISE);
		PathFigure figure = new PathFigure();
		figure.setStartPoint(new Point(100, 50));
		figure.setIsFilled(true);
		figure.setIsClosed(true);
		figure.getSegments().add(arc);
		PathGeometry geometry = new PathGeometry();
		geometry.getFigures().add(figure);
		Path path = new Path();
		path.setData(geometry);
		path.setFill(brush(BLUE));
		context.renderPath(path);

		Line line = new Line();
		// The 4-pixel stroke along y 150 covers (100, 150) but not (100, 160).
		line.setX1(10);
		line.setY1(150);
		line.setX2(190);
		line.setY2(150);
		line.setStroke(brush(GREEN));
		line.setStrokeThickness(4);
		context.renderLine(line);

		// a ring: the inner rectangle of a group is a hole, figures being filled even-odd
		GeometryGroup group = new GeometryGroup();
		// A Rect is x, y, width, height here: the outer rectangle spans 120..180 × 85..135 and the
		// inner one 140..160 × 100..120. So (125, 90) is blue, while (150, 110) falls in the hole.
		for (Rect bounds : new Rect[] { new Rect(120, 85, 60, 50), new Rect(140, 100, 20, 20) }) {
			RectangleGeometry child = new RectangleGeometry();
			child.setRect(bounds);
			group.getChildren().add(child);
		}
		Path ring = new Path();
		ring.setData(group);
		ring.setFill(brush(BLUE));
		context.renderPath(ring);

		// The text's exact glyph pixels depend on the font, so the test counts red pixels in a 70
		// × 40 box instead of checking single points.
		TextBlock text = new TextBlock();
		text.setText("MMMM");
		text.setCanvasLeft(10);
		text.setCanvasTop(90);
		text.setFill(brush(RED));
		context.renderTextBlock(text);

		// A new ARGB_8888 bitmap starts as all zeros, so an unpainted pixel reads 0.
		assertEquals(RED, bitmap.getPixel(35, 25));
		assertEquals(0, bitmap.getPixel(35, 45));
		assertEquals(BLUE, bitmap.getPixel(130, 35));
		assertEquals(0, bitmap.getPixel(130, 65));
		assertEquals(0, bitmap.getPixel(130, 15));
		assertEquals(BLUE, bitmap.getPixel(125, 90));
		assertEquals(0, bitmap.getPixel(150, 110));
		assertEquals(GREEN, bitmap.getPixel(100, 150));
		assertEquals(0, bitmap.getPixel(100, 160));
		int textPixels = 0;
		for (int x = 10; x < 80; x++) {
			for (int y = 85; y < 125; y++) {
				textPixels += bitmap.getPixel(x, y) == RED ? 1 : 0;
			}
		}
		assertTrue(textPixels > 20);
	}

	@Test
	public void apiConvertersKeepValuesBothWays() {
		com.lorvotor.graphics.SolidColorBrush solid = new com.lorvotor.graphics.SolidColorBrush(0x80102030);
		Brush inner = APIConverters.convertBrush(solid);
		// The packed ARGB value holds alpha 0x80 and red 0x10. Masking with 0xFF reads the alpha
		// as 0..255 whatever the signed type of getA.
		assertEquals(0x10, inner.getColor().getR());
		assertEquals(0x80, 0xFF & inner.getColor().getA());
		assertEquals(0x80102030, ((com.lorvotor.graphics.SolidColorBrush)APIConverters.convertBrush(inner)).getColor());

		RadialGradientBrush radial = new RadialGradientBrush(new GradientStop(RED, 0.0), new GradientStop(BLUE, 1.0));
		radial.setCenterX(0.25);
		// The brush goes to the internal form and back, and its centre and both gradient stops,
		// with colours and offsets, come through.
		RadialGradientBrush back = (RadialGradientBrush)APIConverters.convertBrush(APIConverters.convertBrush(radial));
		assertEquals(0.25, back.getCenterX(), 0);
		assertEquals(2, back.getGradientStops().size());
		assertEquals(BLUE, back.getGradientStops().get(1).getColor());
		assertEquals(1.0, back.getGradientStops().get(1).getOffset(), 0);

		com.lorvotor.graphics.Point point = APIConverters.convertPoint(APIConverters.convertPoint(new com.lorvotor.graphics.Point(3, 4)));
		assertEquals(3, point.getX(), 0);
		assertEquals(4, point.getY(), 0);

		// The public Rect takes left, top, width and height. The internal form stores a right edge
		// of 1 + 30 = 31, and converting back restores top 2 and height 40.
		Rect rect = APIConverters.convertRect(new com.lorvotor.graphics.Rect(1, 2, 30, 40));
		assertEquals(31, rect._right, 0);
		com.lorvotor.graphics.Rect rectBack = APIConverters.convertRect(rect);
		assertEquals(2, rectBack.getTop(), 0);
		assertEquals(40, rectBack.getHeight(), 0);

		com.lorvotor.graphics.Style style = new com.lorvotor.graphics.Style();
		style.setFill(solid);
		style.setStrokeThickness(2.5);
		style.setOpacity(0.5);
		// After the style's round trip, its thickness, opacity and fill colour, alpha included,
		// all come through.
		com.lorvotor.graphics.Style styleBack = APIConverters.convertStyle(APIConverters.convertStyle(style));
		assertEquals(2.5, styleBack.getStrokeThickness(), 0);
		assertEquals(0.5, styleBack.getOpacity(), 0);
		assertEquals(0x80102030, ((com.lorvotor.graphics.SolidColorBrush)styleBack.getFill()).getColor());
	}
}
