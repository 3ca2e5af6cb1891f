package com.lorvotor.controls;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * A bullet graph: a linear scale from the minimum to the maximum value (reversed when inverted)
 * with major and minor tick marks and number labels, each range as a band over its part of the
 * scale, the value as a bar from the scale's start and the target value as a mark across it. Once
 * the view is laid out, a change of the scale or the values moves to the new state over the
 * transition duration.
 */
public class BulletGraphView extends View
{
	// Margins and marks, in dp.
	private static final double SIDE = 16;
	private static final double PADDING = 8;
	private static final double MAJOR_TICK = 8;
	private static final double MINOR_TICK = 4;
	private static final double GAP = 4;
	private static final double TARGET_WIDTH = 3;

	// Indices into a state: START and END are where the minimum and the maximum sit, as fractions
	// of the scale's length from its left end, so inverting the scale swaps 0 and 1.
	private static final int MINIMUM = 0;
	private static final int MAXIMUM = 1;
	private static final int VALUE = 2;
	private static final int TARGET = 3;
	private static final int START = 4;
	private static final int END = 5;

	/**
	 * The state the setters made, the one drawn now, and the one the running transition started
	 * from.
	 */
	private final double[] _state = { 0, 100, 0, 0, 0, 1 };
	private final double[] _shown = _state.clone();
	private double[] _from = _state.clone();

	private final ValueAnimator _animator = ValueAnimator.ofFloat(0, 1);
	private final List<LinearGraphRange> _ranges = new ArrayList<LinearGraphRange>();
	private final DroidCanvasRenderer _renderer = new DroidCanvasRenderer();
	private final RenderingContext _context = new RenderingContext(_renderer, null);

	private double _minorTickCount = 3;
	// The public brushes are kept and converted at each drawing, so a later change of a brush's
	// colour shows.
	private com.lorvotor.graphics.Brush _fontBrush = new com.lorvotor.graphics.SolidColorBrush(android.graphics.Color.BLACK);
	private com.lorvotor.graphics.Brush _valueBrush = new com.lorvotor.graphics.SolidColorBrush(android.graphics.Color.BLACK);
	private com.lorvotor.graphics.Brush _targetValueBrush = new com.lorvotor.graphics.SolidColorBrush(android.graphics.Color.BLACK);

	public BulletGraphView(Context context)
	{
		super(context);
		_context.setFont(FontUtil.getDefaultFont());
		_animator.setDuration(0);
		_animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				double f = animation.getAnimatedFraction();
				for (int i = 0; i < _shown.length; i++)
				{
					_shown[i] = _from[i] * (1 - f) + _state[i] * f;
				}
				invalidate();
			}
		});
	}

	public int setTransitionDuration(int value)
	{
		_animator.setDuration(value);
		return value;
	}

	public double setMinimumValue(double value)
	{
		return change(MINIMUM, value);
	}

	public double setMaximumValue(double value)
	{
		return change(MAXIMUM, value);
	}

	public double setValue(double value)
	{
		return change(VALUE, value);
	}

	public double setTargetValue(double value)
	{
		return change(TARGET, value);
	}

	/**
	 * An inverted scale runs from the maximum at the left to the minimum at the right.
	 */
	public boolean setIsScaleInverted(boolean value)
	{
		_state[START] = value ? 1 : 0;
		change(END, value ? 0 : 1);
		return value;
	}

	/**
	 * The number of minor ticks between two major ticks; a fraction is dropped.
	 */
	public double setMinorTickCount(double value)
	{
		_minorTickCount = value;
		invalidate();
		return value;
	}

	public com.lorvotor.graphics.Brush setFontBrush(com.lorvotor.graphics.Brush value)
	{
		_fontBrush = value;
		invalidate();
		return value;
	}

	public com.lorvotor.graphics.Brush setValueBrush(com.lorvotor.graphics.Brush value)
	{
		_valueBrush = value;
		invalidate();
		return value;
	}

	public com.lorvotor.graphics.Brush setTargetValueBrush(com.lorvotor.graphics.Brush value)
	{
		_targetValueBrush = value;
		invalidate();
		return value;
	}

	public void addRange(LinearGraphRange range)
	{
		_ranges.add(range);
		invalidate();
	}

	/**
	 * Sets one number of the state and moves the drawing towards it: at once while the view has
	 * not been laid out, else from what is shown now over the transition duration.
	 */
	private double change(int index, double value)
	{
		_state[index] = value;
		_animator.cancel();
		if (isLaidOut())
		{
			_from = _shown.clone();
			_animator.start();
		}
		else
		{
			System.arraycopy(_state, 0, _shown, 0, _shown.length);
			invalidate();
		}
		return value;
	}

	/**
	 * Where value sits on the scale drawn now, as a fraction of its length from the left end.
	 */
	private double fraction(double value)
	{
		return _shown[START] + (value - _shown[MINIMUM]) / (_shown[MAXIMUM] - _shown[MINIMUM]) * (_shown[END] - _shown[START]);
	}

	/**
	 * The fraction, held within the scale.
	 */
	private double clamp(double fraction)
	{
		return Math.max(Math.min(_shown[START], _shown[END]), Math.min(Math.max(_shown[START], _shown[END]), fraction));
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		_renderer.setData(canvas);
		double unit = DeviceUtils.toPixelUnits(1);
		double left = SIDE * unit;
		double width = getWidth() - 2 * left;
		double top = PADDING * unit;
		double fontSize = FontUtil.getFontSize(_context.getFont());
		double bottom = getHeight() - (PADDING + GAP + MAJOR_TICK) * unit - fontSize;
		double height = bottom - top;

		for (LinearGraphRange range : _ranges)
		{
			XamLinearGraphRangeImplementation r = range.getImplementation();
			Rectangle band = bar(left, width, clamp(fraction(r.getStartValue())), clamp(fraction(r.getEndValue())), top, height, r.getBrush());
			band.setStroke(r.getOutline());
			band.setStrokeThickness(r.getStrokeThickness());
			_context.renderRectangle(band);
		}
		_context.renderRectangle(bar(left, width, _shown[START], clamp(fraction(_shown[VALUE])), top + height / 3, height / 3, APIConverters.convertBrush(_valueBrush)));
		double target = fraction(_shown[TARGET]);
		if (target == clamp(target))
		{
			Rectangle mark = bar(left, width, target, target, top + height / 6, height * 2 / 3, APIConverters.convertBrush(_targetValueBrush));
			mark.setCanvasLeft(mark.getCanvasLeft() - TARGET_WIDTH * unit / 2);
			mark.setWidth(TARGET_WIDTH * unit);
			_context.renderRectangle(mark);
		}
		drawScale(left, width, bottom, unit, APIConverters.convertBrush(_fontBrush));
	}

	/**
	 * A rectangle from fraction f0 to f1 of the scale, left to right in either order.
	 */
	private static Rectangle bar(double left, double width, double f0, double f1, double top, double height, Brush fill)
	{
		Rectangle rectangle = new Rectangle();
		rectangle.setCanvasLeft(left + width * Math.min(f0, f1));
		rectangle.setCanvasTop(top);
		rectangle.setWidth(width * Math.abs(f1 - f0));
		rectangle.setHeight(height);
		rectangle.setFill(fill);
		return rectangle;
	}

	/**
	 * Tick marks below the scale, at a nice major interval with the minor tick count between two
	 * majors, and a number under each major.
	 */
	private void drawScale(double left, double width, double bottom, double unit, Brush brush)
	{
		double minimum = _shown[MINIMUM];
		double maximum = _shown[MAXIMUM];
		if (!(maximum > minimum))
		{
			return;
		}
		int perMajor = (int)_minorTickCount + 1;
		double interval = niceInterval((maximum - minimum) / 5);
		double step = interval / perMajor;
		// The slack keeps ticks at the ends that rounding would drop.
		double slack = step * 1e-9;
		for (long k = (long)Math.ceil((minimum - slack) / step); k * step <= maximum + slack; k++)
		{
			boolean major = Math.floorMod(k, perMajor) == 0;
			double x = left + width * fraction(k * step);
			Line tick = new Line();
			tick.setX1(x);
			tick.setY1(bottom);
			tick.setX2(x);
			tick.setY2(bottom + (major ? MAJOR_TICK : MINOR_TICK) * unit);
			tick.setStroke(brush);
			tick.setStrokeThickness(unit);
			_context.renderLine(tick);
			if (major)
			{
				TextBlock label = new TextBlock();
				label.setText(format(Math.floorDiv(k, perMajor) * interval, interval));
				label.setCanvasLeft(x - _context.measureTextWidth(label.getText()) / 2);
				label.setCanvasTop(bottom + (MAJOR_TICK + GAP) * unit);
				label.setFill(brush);
				_context.renderTextBlock(label);
			}
		}
	}

	/**
	 * The smallest of 1, 2 and 5 times a power of ten that is at least rough.
	 */
	private static double niceInterval(double rough)
	{
		double power = Math.pow(10, Math.floor(Math.log10(rough)));
		double mantissa = rough / power;
		return power * (mantissa <= 1 ? 1 : mantissa <= 2 ? 2 : mantissa <= 5 ? 5 : 10);
	}

	/**
	 * The value with as many decimals as the interval needs and no trailing zeros: 0.6 for
	 * 0.6000000000000001 at an interval of 0.2.
	 */
	private static String format(double value, double interval)
	{
		int decimals = Math.max(0, (int)-Math.floor(Math.log10(interval)));
		return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}
}
