/*
 * Turns chart shape objects into drawing calls on one Android Canvas, which setData must supply
 * before anything is rendered or cleared. Each shape method rewinds the shared scratch paths,
 * rebuilds them and hands them to renderShape. renderShape saves the canvas, moves to the shape's
 * position, applies its transform, takes the stroke path's bounds, prepares the fill and stroke
 * paints through setupPaint and setupStroke, draws, and restores. Text goes its own way through
 * applyFont and the text paint. The paints, paths, bounds and matrix are fields reused by every
 * call, so one renderer draws one shape at a time.
 */
package com.lorvotor.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

/**
 * Paints shapes and text onto an android.graphics.Canvas. Collapsed elements are skipped. A shape
 * is placed at its canvas position and then its render transform is applied; figures are filled
 * even-odd. A stroke needs a thickness above 0, and dash lengths count in stroke thicknesses.
 * Gradient brushes span the bounds of the shape being painted.
 */
public class DroidCanvasRenderer implements IRenderer
{
	private Bitmap _bitmap;
	/**
	 * Every drawing call goes to this canvas, so setData must give it a Canvas before any render,
	 * clear, save, restore, scale or transform call.
	 */
	private Canvas _canvas;

	/**
	 * Fill, stroke and text keep separate paints, so setting up one (for example the stroke width
	 * or a dash effect) does not disturb the others.
	 */
	private Paint _fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint _strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint _textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * The constructor gives this paint the CLEAR transfer mode, so drawing with it erases pixels
	 * to transparent instead of painting on them.
	 */
	private Paint _clearPaint = new Paint();
	private android.graphics.Path _fillPath = new android.graphics.Path();
	private android.graphics.Path _strokePath = new android.graphics.Path();
	/**
	 * renderTextBlock stores the text box here and renderShape the stroke path's bounds;
	 * setupPaint lays gradients out over this box.
	 */
	private RectF _bounds = new RectF();
	private Matrix _matrix = new Matrix();

	public DroidCanvasRenderer()
	{
		_fillPaint.setStyle(Paint.Style.FILL);
		_strokePaint.setStyle(Paint.Style.STROKE);
		_textPaint.setStyle(Paint.Style.FILL);
		_clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		_fillPath.setFillType(android.graphics.Path.FillType.EVEN_ODD);
		_strokePath.setFillType(android.graphics.Path.FillType.EVEN_ODD);
	}

	/**
	 * The bitmap the canvas draws into, or null once it has been released.
	 */
	public Bitmap setBitmap(Bitmap value)
	{
		_bitmap = value;
		return value;
	}

	@Override
	public Object setData(Object value)
	{
		_canvas = (Canvas)value;
		return value;
	}

	@Override
	public Object getData()
	{
		return _canvas;
	}

	@Override
	public void renderRectangle(Rectangle rectangle)
	{
		_strokePath.rewind();
		// The box starts at the origin because renderShape moves the canvas to the rectangle's
		// position.
		_bounds.set(0, 0, (float)rectangle.getWidth(), (float)rectangle.getHeight());
		if (rectangle.getRadiusX() > 0 || rectangle.getRadiusY() > 0)
		{
			_strokePath.addRoundRect(_bounds, (float)rectangle.getRadiusX(), (float)rectangle.getRadiusY(), android.graphics.Path.Direction.CW);
		}
		else
		{
			_strokePath.addRect(_bounds, android.graphics.Path.Direction.CW);
		}
		renderShape(rectangle, _strokePath, _strokePath);
	}

	@Override
	public void renderPath(Path path)
	{
		_strokePath.rewind();
		_fillPath.rewind();
		_strokePath.setFillType(android.graphics.Path.FillType.EVEN_ODD);
		_fillPath.setFillType(android.graphics.Path.FillType.EVEN_ODD);
		// Without geometry both paths stay empty, and renderShape draws nothing visible.
		if (path.getData() != null)
		{
			// The stroke path gets every figure. The fill path gets only figures marked filled,
			// and only when a fill brush exists, since renderShape never fills without one.
			appendGeometry(path.getData(), _strokePath, false);
			if (path.getFill() != null)
			{
				appendGeometry(path.getData(), _fillPath, true);
			}
		}
		renderShape(path, _fillPath, _strokePath);
	}

	@Override
	public void renderLine(Line line)
	{
		_strokePath.rewind();
		_strokePath.moveTo((float)line.getX1(), (float)line.getY1());
		_strokePath.lineTo((float)line.getX2(), (float)line.getY2());
		renderShape(line, null, _strokePath);
	}

	@Override
	public void renderPolygon(Polygon polygon)
	{
		_strokePath.rewind();
		appendPoints(polygon.getPoints(), _strokePath);
		// Closing adds the edge from the last point back to the first, so the stroke outlines the
		// whole polygon.
		_strokePath.close();
		renderShape(polygon, _strokePath, _strokePath);
	}

	@Override
	public void renderPolyline(Polyline polyline)
	{
		_strokePath.rewind();
		appendPoints(polyline.getPoints(), _strokePath);
		// The open path is also the fill path. Android fills an open path as if it were closed, so
		// a polyline with a fill brush is filled.
		renderShape(polyline, _strokePath, _strokePath);
	}

	/**
	 * The text box is one font size high with the glyphs centred in it, so its top edge is the
	 * canvas top. A block without a fill is drawn black.
	 */
	@Override
	public void renderTextBlock(TextBlock textBlock, String font)
	{
		String text = textBlock.getText();
		// Anything not visible, or a null text, draws nothing.
		if (textBlock.getVisibility() != Visibility.VISIBLE || text == null)
		{
			return;
		}
		// The font is applied first because the size read below and the measured width both come
		// from the text paint.
		applyFont(font);
		float left = (float)textBlock.getCanvasLeft();
		float top = (float)textBlock.getCanvasTop();
		float size = _textPaint.getTextSize();
		// A gradient fill of the text is spread over this box: the measured width by one font
		// size.
		_bounds.set(left, top, left + _textPaint.measureText(text), top + size);
		Brush fill = textBlock.getFill();
		if (fill == null)
		{
			_textPaint.setShader(null);
			_textPaint.setColor(android.graphics.Color.BLACK);
			// At opacity 0.5 the alpha is round(127.5) = 128.
			_textPaint.setAlpha((int)Math.round(255 * textBlock.getOpacity()));
		}
		else if (!setupPaint(_textPaint, fill, textBlock.getOpacity(), _bounds))
		{
			return;
		}
		Paint.FontMetrics metrics = _textPaint.getFontMetrics();
		// This centres the glyphs' ascent-to-descent span on the middle of the box. With top 10,
		// size 20, ascent -18 and descent 5, the baseline is 10 + 10 + 6.5 = 26.5.
		float baseline = top + size / 2 - (metrics.ascent + metrics.descent) / 2;
		_canvas.drawText(text, left, baseline, _textPaint);
	}

	@Override
	public double measureTextWidth(String text, String font)
	{
		// The text paint keeps this font afterwards; renderTextBlock applies its own font, so what
		// it draws is unaffected.
		applyFont(font);
		return _textPaint.measureText(text);
	}

	@Override
	public void clearRectangle(double left, double top, double width, double height)
	{
		// The CLEAR paint sets the covered pixels to transparent, whatever was there. Width and
		// height become right and bottom edges.
		_canvas.drawRect((float)left, (float)top, (float)(left + width), (float)(top + height), _clearPaint);
	}

	@Override
	public void save()
	{
		_canvas.save();
	}

	@Override
	public void restore()
	{
		_canvas.restore();
	}

	@Override
	public void scale(double scaleX, double scaleY)
	{
		_canvas.scale((float)scaleX, (float)scaleY);
	}

	@Override
	public void applyTransform(Transform transform)
	{
		// Resetting makes the matrix hold this transform alone. concat then multiplies it onto the
		// canvas's current matrix, so transforms build up until a restore.
		_matrix.reset();
		appendTransform(transform, _matrix);
		_canvas.concat(_matrix);
	}

	/**
	 * Fills fillPath (when given) and strokes strokePath with the shape's brushes, in the shape's
	 * own coordinate space.
	 */
	private void renderShape(Shape shape, android.graphics.Path fillPath, android.graphics.Path strokePath)
	{
		if (shape.getVisibility() != Visibility.VISIBLE)
		{
			return;
		}
		// The save lets the restore below undo the move and the render transform, so the next
		// shape starts from the same canvas state.
		_canvas.save();
		// Moving first means the render transform acts in the shape's own coordinates, with the
		// origin at its canvas position.
		_canvas.translate((float)shape.getCanvasLeft(), (float)shape.getCanvasTop());
		if (shape.getRenderTransform() != null)
		{
			applyTransform(shape.getRenderTransform());
		}
		// Bounds are taken in those local coordinates from the stroke path, which holds every
		// figure, so the fill and stroke gradients span the same box.
		strokePath.computeBounds(_bounds, true);
		// A null fill brush makes setupPaint return false, and the fill is skipped.
		if (fillPath != null && setupPaint(_fillPaint, shape.getFill(), shape.getOpacity(), _bounds))
		{
			_canvas.drawPath(fillPath, _fillPaint);
		}
		if (shape.getStrokeThickness() > 0 && setupPaint(_strokePaint, shape.getStroke(), shape.getOpacity(), _bounds))
		{
			// Width, joins, caps and dashes are set again for every stroked shape because the
			// stroke paint is shared.
			setupStroke(shape);
			_canvas.drawPath(strokePath, _strokePaint);
		}
		_canvas.restore();
	}

	private void setupStroke(Shape shape)
	{
		float thickness = (float)shape.getStrokeThickness();
		_strokePaint.setStrokeWidth(thickness);
		_strokePaint.setStrokeJoin(Paint.Join.ROUND);
		PenLineCap cap = PenLineCap.valueOf(shape.getStrokeDashCap());
		// The dash cap also sets the caps at the stroke's ends. Any value other than round or
		// square gives butt caps.
		_strokePaint.setStrokeCap(cap == PenLineCap.ROUND ? Paint.Cap.ROUND : cap == PenLineCap.SQUARE ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
		DoubleCollection dashes = shape.getStrokeDashArray();
		if (dashes != null && dashes.getCount() > 0)
		{
			// Android needs an even count of intervals, so an odd list is repeated once.
			int count = dashes.getCount() % 2 == 0 ? dashes.getCount() : dashes.getCount() * 2;
			float[] intervals = new float[count];
			for (int i = 0; i < count; i++)
			{
				// Lengths count in stroke thicknesses. Dashes 2, 1, 3 at thickness 2 give
				// intervals 4, 2, 6, 4, 2, 6.
				intervals[i] = (float)(dashes.getItem(i % dashes.getCount()) * thickness);
			}
			_strokePaint.setPathEffect(new android.graphics.DashPathEffect(intervals, 0));
		}
		else
		{
			// Clearing matters on the shared paint: a dash effect left from the previous shape
			// would otherwise carry over.
			_strokePaint.setPathEffect(null);
		}
	}

	/**
	 * Sets the paint's colour or shader from the brush, with its alpha scaled by the opacity.
	 * Returns false when the brush paints nothing.
	 */
	private boolean setupPaint(Paint paint, Brush brush, double opacity, RectF bounds)
	{
		if (brush == null)
		{
			return false;
		}
		// The shader is removed first, because a gradient left on the shared paint by an earlier
		// shape would hide a solid colour.
		paint.setShader(null);
		if (brush instanceof LinearGradientBrush)
		{
			LinearGradientBrush linear = (LinearGradientBrush)brush;
			// This sets the last stop's colour, which alone paints when there is one stop.
			if (!setupStops(paint, linear.gradientStops))
			{
				return false;
			}
			if (linear.gradientStops.length > 1)
			{
				// By default the gradient runs from the top edge of the bounds straight down to
				// the bottom edge.
				float x0 = bounds.left;
				float y0 = bounds.top;
				float x1 = bounds.left;
				float y1 = bounds.bottom;
				if (linear.useCustomDirection)
				{
					// Custom points are fractions of the bounds. With startX 0 and endX 1 over
					// bounds at left 10 that are 100 wide, x0 = 10 and x1 = 110.
					x0 = bounds.left + (float)linear.startX * bounds.width();
					y0 = bounds.top + (float)linear.startY * bounds.height();
					x1 = bounds.left + (float)linear.endX * bounds.width();
					y1 = bounds.top + (float)linear.endY * bounds.height();
				}
				// The paint's alpha scales the shader, so it is made opaque first.
				paint.setColor(android.graphics.Color.BLACK);
				// CLAMP extends the first and last colours past the ends of the gradient.
				paint.setShader(new android.graphics.LinearGradient(x0, y0, x1, y1, stopColors(linear.gradientStops), stopOffsets(linear.gradientStops), Shader.TileMode.CLAMP));
			}
		}
		else if (brush instanceof RadialGradientBrush)
		{
			RadialGradientBrush radial = (RadialGradientBrush)brush;
			if (!setupStops(paint, radial.gradientStops))
			{
				return false;
			}
			float cx = (float)radial.centerX;
			float cy = (float)radial.centerY;
			float rx = (float)radial.radiusX;
			float ry = (float)radial.radiusY;
			// Relative values are fractions of the bounds. With centerX 0.5 over bounds at left 0
			// that are 200 wide, cx = 100, and radiusX 0.5 gives rx = 100.
			if (!radial.isAbsolute)
			{
				cx = bounds.left + cx * bounds.width();
				cy = bounds.top + cy * bounds.height();
				rx *= bounds.width();
				ry *= bounds.height();
			}
			// A radial shader needs a positive radius; a flat shape keeps the outer colour.
			if (radial.gradientStops.length > 1 && rx > 0 && ry > 0)
			{
				// The shader is a circle of radius rx, and the scale about the centre below
				// squashes it to height ry: rx 50 and ry 25 scale y by 0.5.
				android.graphics.RadialGradient shader = new android.graphics.RadialGradient(cx, cy, rx, stopColors(radial.gradientStops), stopOffsets(radial.gradientStops), Shader.TileMode.CLAMP);
				Matrix stretch = new Matrix();
				stretch.setScale(1, ry / rx, cx, cy);
				shader.setLocalMatrix(stretch);
				paint.setColor(android.graphics.Color.BLACK);
				paint.setShader(shader);
			}
		}
		else
		{
			// Any brush that is neither gradient paints in its single colour.
			Color color = brush.getColor();
			if (color == null)
			{
				return false;
			}
			paint.setColor(toArgb(color));
		}
		// The paint's alpha is multiplied by the opacity. Alpha 200 at opacity 0.5 gives 100, and
		// a gradient, made opaque above, gets 255 × opacity.
		paint.setAlpha((int)Math.round(paint.getAlpha() * opacity));
		return true;
	}

	/**
	 * Sets the colour of the last stop, which a single stop or a flat shape is painted in. Returns
	 * false when there are no stops.
	 */
	private static boolean setupStops(Paint paint, GradientStop[] stops)
	{
		if (stops.length == 0)
		{
			return false;
		}
		paint.setColor(toArgb(stops[stops.length - 1].getColor()));
		return true;
	}

	/**
	 * Colours and offsets are built in the same stop order, so index i of one matches index i of
	 * the other.
	 */
	private static int[] stopColors(GradientStop[] stops)
	{
		int[] colors = new int[stops.length];
		for (int i = 0; i < stops.length; i++)
		{
			colors[i] = toArgb(stops[i].getColor());
		}
		return colors;
	}

	private static float[] stopOffsets(GradientStop[] stops)
	{
		float[] offsets = new float[stops.length];
		for (int i = 0; i < stops.length; i++)
		{
			offsets[i] = (float)stops[i].offset;
		}
		return offsets;
	}

	private static int toArgb(Color color)
	{
		// Masking keeps the low eight bits of each channel, so a channel held as a signed byte,
		// such as -1, becomes 255.
		return android.graphics.Color.argb(0xFF & color.getA(), 0xFF & color.getR(), 0xFF & color.getG(), 0xFF & color.getB());
	}

	private void applyFont(String font)
	{
		// Only the family and size taken from the font string are used; the style is always
		// normal.
		FontInfo info = FontUtil.getFontInfo(null, font);
		_textPaint.setTypeface(Typeface.create(info.getFontFamily(), Typeface.NORMAL));
		_textPaint.setTextSize((float)info.getFontSize());
	}

	/**
	 * Multiplies the transform onto matrix; the children of a group apply in order.
	 */
	private static void appendTransform(Transform transform, Matrix matrix)
	{
		// Children are multiplied on with post-operations in enumeration order, so the first child
		// acts on points first. A transform of any other kind leaves the matrix unchanged.
		if (transform instanceof TransformGroup)
		{
			IEnumerator__1<Transform> en = ((TransformGroup)transform).getChildren().getEnumerator();
			while (en.moveNext())
			{
				appendTransform(en.getCurrent(), matrix);
			}
		}
		else if (transform instanceof TranslateTransform)
		{
			TranslateTransform translate = (TranslateTransform)transform;
			matrix.postTranslate((float)translate.getX(), (float)translate.getY());
		}
		else if (transform instanceof RotateTransform)
		{
			RotateTransform rotate = (RotateTransform)transform;
			matrix.postRotate((float)rotate.getAngle(), (float)rotate.getCenterX(), (float)rotate.getCenterY());
		}
	}

	private static void appendPoints(PointCollection points, android.graphics.Path target)
	{
		// The first point starts a new contour and the rest join it with straight lines; an empty
		// collection adds nothing.
		for (int i = 0; i < points.getCount(); i++)
		{
			Point p = points.getItem(i);
			if (i == 0)
			{
				target.moveTo((float)p.getX(), (float)p.getY());
			}
			else
			{
				target.lineTo((float)p.getX(), (float)p.getY());
			}
		}
	}

	/**
	 * Adds the geometry's outlines to target; with filledOnly, figures that are not filled are
	 * left out.
	 */
	private static void appendGeometry(Geometry geometry, android.graphics.Path target, boolean filledOnly)
	{
		// Only these four geometry kinds add anything; any other kind is skipped.
		if (geometry instanceof PathGeometry)
		{
			IEnumerator__1<PathFigure> en = ((PathGeometry)geometry).getFigures().getEnumerator();
			while (en.moveNext())
			{
				PathFigure figure = en.getCurrent();
				if (!filledOnly || figure.getIsFilled())
				{
					appendFigure(figure, target);
				}
			}
		}
		else if (geometry instanceof GeometryGroup)
		{
			IEnumerator__1<Geometry> en = ((GeometryGroup)geometry).getChildren().getEnumerator();
			while (en.moveNext())
			{
				appendGeometry(en.getCurrent(), target, filledOnly);
			}
		}
		else if (geometry instanceof RectangleGeometry)
		{
			Rect rect = ((RectangleGeometry)geometry).getRect();
			target.addRect((float)rect._left, (float)rect._top, (float)rect._right, (float)rect._bottom, android.graphics.Path.Direction.CW);
		}
		else if (geometry instanceof LineGeometry)
		{
			// A line is added whatever filledOnly says.
			LineGeometry line = (LineGeometry)geometry;
			target.moveTo((float)line.getStartPoint().getX(), (float)line.getStartPoint().getY());
			target.lineTo((float)line.getEndPoint().getX(), (float)line.getEndPoint().getY());
		}
	}

	private static void appendFigure(PathFigure figure, android.graphics.Path target)
	{
		// current tracks the pen position because an arc needs to know where it starts.
		Point current = figure.getStartPoint();
		target.moveTo((float)current.getX(), (float)current.getY());
		IEnumerator__1<PathSegment> en = figure.getSegments().getEnumerator();
		while (en.moveNext())
		{
			PathSegment segment = en.getCurrent();
			switch (segment.getType())
			{
				case LINE:
					current = ((LineSegment)segment).getPoint();
					target.lineTo((float)current.getX(), (float)current.getY());
					break;
				case POLYLINE:
					PointCollection linePoints = ((PolyLineSegment)segment).getPoints();
					for (int i = 0; i < linePoints.getCount(); i++)
					{
						current = linePoints.getItem(i);
						target.lineTo((float)current.getX(), (float)current.getY());
					}
					break;
				case BEZIER:
					BezierSegment bezier = (BezierSegment)segment;
					current = bezier.getPoint3();
					target.cubicTo((float)bezier.getPoint1().getX(), (float)bezier.getPoint1().getY(), (float)bezier.getPoint2().getX(), (float)bezier.getPoint2().getY(), (float)current.getX(), (float)current.getY());
					break;
				case POLYBEZIER:
					// Every three points are the two control points and the end of one curve.
					PointCollection bezierPoints = ((PolyBezierSegment)segment).getPoints();
					// The loop condition drops one or two leftover points: seven points make two
					// curves, and the seventh point is ignored.
					for (int i = 0; i + 2 < bezierPoints.getCount(); i += 3)
					{
						Point c1 = bezierPoints.getItem(i);
						Point c2 = bezierPoints.getItem(i + 1);
						current = bezierPoints.getItem(i + 2);
						target.cubicTo((float)c1.getX(), (float)c1.getY(), (float)c2.getX(), (float)c2.getY(), (float)current.getX(), (float)current.getY());
					}
					break;
				case ARC:
					ArcSegment arc = (ArcSegment)segment;
					// The arc is built from the old pen position, so current advances only after
					// it.
					appendArc(current, arc, target);
					current = arc.getPoint();
					break;
			}
		}
		if (figure.getIsClosed())
		{
			target.close();
		}
	}

	/**
	 * Adds an elliptical arc from start to the segment's point as cubic curves of at most a
	 * quarter turn each, after turning the endpoint form into a centre, start angle and sweep.
	 * Radii too small to reach the end point are scaled up; a zero radius gives a straight line.
	 */
	private static void appendArc(Point start, ArcSegment arc, android.graphics.Path target)
	{
		double x1 = start.getX();
		double y1 = start.getY();
		double x2 = arc.getPoint().getX();
		double y2 = arc.getPoint().getY();
		double rx = Math.abs(arc.getSize().getWidth());
		double ry = Math.abs(arc.getSize().getHeight());
		if (x1 == x2 && y1 == y2)
		{
			return;
		}
		if (rx == 0 || ry == 0)
		{
			target.lineTo((float)x2, (float)y2);
			return;
		}
		double phi = Math.toRadians(arc.getRotationAngle());
		double cos = Math.cos(phi);
		double sin = Math.sin(phi);
		double dx = (x1 - x2) / 2;
		double dy = (y1 - y2) / 2;
		// The half-difference of the endpoints is turned by minus the rotation, into the frame of
		// the ellipse's own axes.
		double x1p = cos * dx + sin * dy;
		double y1p = -sin * dx + cos * dy;
		// Above 1, the radii cannot reach both endpoints, and scaling by sqrt(lambda) makes them
		// just reach. From (0,0) to (10,0) with both radii 2, lambda = 25 / 4 = 6.25, so both
		// radii become 5 and the arc is a half circle.
		double lambda = (x1p * x1p) / (rx * rx) + (y1p * y1p) / (ry * ry);
		if (lambda > 1)
		{
			rx *= Math.sqrt(lambda);
			ry *= Math.sqrt(lambda);
		}
		// Clockwise on screen, with y pointing down, is the direction of increasing angle.
		boolean clockwise = arc.getSweepDirection() == SweepDirection.CLOCKWISE;
		double numerator = rx * rx * ry * ry - rx * rx * y1p * y1p - ry * ry * x1p * x1p;
		double denominator = rx * rx * y1p * y1p + ry * ry * x1p * x1p;
		// The sign picks one of the two possible centres. Clamping at 0 stops rounding after the
		// scaling from taking the root of a negative number. In the example the numerator is 625 -
		// 625 = 0, so the centre is the midpoint (5, 0).
		double coefficient = (arc.getIsLargeArc() == clockwise ? -1 : 1) * Math.sqrt(Math.max(0, numerator / denominator));
		double cxp = coefficient * rx * y1p / ry;
		double cyp = -coefficient * ry * x1p / rx;
		double cx = cos * cxp - sin * cyp + (x1 + x2) / 2;
		double cy = sin * cxp + cos * cyp + (y1 + y2) / 2;
		// Angles are measured on the unit circle after dividing by the radii; in the example the
		// start angle is π and the raw sweep is -π.
		double startAngle = Math.atan2((y1p - cyp) / ry, (x1p - cxp) / rx);
		double sweep = Math.atan2((-y1p - cyp) / ry, (-x1p - cxp) / rx) - startAngle;
		// The sweep is made positive for clockwise and negative otherwise, so a clockwise sweep in
		// the example becomes π.
		if (clockwise && sweep < 0)
		{
			sweep += 2 * Math.PI;
		}
		else if (!clockwise && sweep > 0)
		{
			sweep -= 2 * Math.PI;
		}
		// There is one curve per started quarter turn, so a sweep of π gives 2. The small
		// tolerance stops a sweep of exactly π/2 from rounding up to 2.
		int count = (int)Math.ceil(Math.abs(sweep) / (Math.PI / 2) - 1e-9);
		double step = sweep / count;
		// 4/3 · tan(step / 4) is the handle length of a cubic close to a circular arc of that
		// step; a quarter turn gives about 0.5523.
		double handle = 4.0 / 3.0 * Math.tan(step / 4);
		double angle = startAngle;
		for (int i = 0; i < count; i++)
		{
			double next = angle + step;
			double cosA = Math.cos(angle);
			double sinA = Math.sin(angle);
			double cosB = Math.cos(next);
			double sinB = Math.sin(next);
			double ax = cx + rx * cos * cosA - ry * sin * sinA;
			double ay = cy + rx * sin * cosA + ry * cos * sinA;
			double bx = cx + rx * cos * cosB - ry * sin * sinB;
			double by = cy + rx * sin * cosB + ry * cos * sinB;
			// Each control point lies along the ellipse's tangent at its end: the derivative of
			// the point, scaled by the handle length.
			double c1x = ax + handle * (-rx * cos * sinA - ry * sin * cosA);
			double c1y = ay + handle * (-rx * sin * sinA + ry * cos * cosA);
			double c2x = bx - handle * (-rx * cos * sinB - ry * sin * cosB);
			double c2y = by - handle * (-rx * sin * sinB + ry * cos * cosB);
			// The last curve ends exactly on the segment's point, so rounding leaves no gap where
			// the next segment starts.
			if (i == count - 1)
			{
				bx = x2;
				by = y2;
			}
			target.cubicTo((float)c1x, (float)c1y, (float)c2x, (float)c2y, (float)bx, (float)by);
			angle = next;
		}
	}
}
