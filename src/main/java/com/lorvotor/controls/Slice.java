package com.lorvotor.controls;

/**
 * One slice of a pie chart: a ring sector from StartAngle to EndAngle (degrees, clockwise from
 * the positive x axis) between the inner extent (a percentage of the radius) and the radius,
 * around its origin, or around its exploded origin while exploded. Its view's path is rebuilt
 * whenever a geometric property changes, unless creation is suspended.
 */
public class Slice extends ContentControl
{
	private SliceView _view;
	private PieChartBaseImplementation _owner;
	private PieLabel _label;
	private boolean _suspendCreation;
	private double _startAngle;
	private double _endAngle;
	private double _radius;
	private double _explodedRadius;
	private double _innerExtentStart;
	private double _innerExtentEnd;
	private Point _origin = new Point(0, 0);
	private Point _explodedOrigin = new Point(0, 0);
	private boolean _isExploded;
	private boolean _isSelected;
	private boolean _isOthersSlice;
	private int _index;
	private Brush _background;
	private Brush _borderBrush;
	private double _strokeThickness = 1;

	public Slice()
	{
		_view = new SliceView(this);
		_view.onInit();
	}

	public SliceView getView()
	{
		return _view;
	}

	public PieChartBaseImplementation setOwner(PieChartBaseImplementation value)
	{
		_owner = value;
		return value;
	}
	public PieChartBaseImplementation getOwner()
	{
		return _owner;
	}

	public PieLabel setLabel(PieLabel value)
	{
		_label = value;
		return value;
	}
	public PieLabel getLabel()
	{
		return _label;
	}

	/**
	 * While true, property changes do not rebuild the shape; setting it back to false rebuilds it
	 * once.
	 */
	public boolean setSuspendCreation(boolean value)
	{
		_suspendCreation = value;
		createShape();
		return value;
	}

	public double setStartAngle(double value)
	{
		_startAngle = value;
		createShape();
		return value;
	}
	public double getStartAngle()
	{
		return _startAngle;
	}

	public double setEndAngle(double value)
	{
		_endAngle = value;
		createShape();
		return value;
	}
	public double getEndAngle()
	{
		return _endAngle;
	}

	public double setRadius(double value)
	{
		_radius = value;
		createShape();
		return value;
	}
	public double getRadius()
	{
		return _radius;
	}

	/**
	 * How far the slice moves out when exploded, as a fraction of the radius.
	 */
	public double setExplodedRadius(double value)
	{
		_explodedRadius = value;
		createShape();
		return value;
	}

	public double setInnerExtentStart(double value)
	{
		_innerExtentStart = value;
		createShape();
		return value;
	}
	public double getInnerExtentStart()
	{
		return _innerExtentStart;
	}

	public double setInnerExtentEnd(double value)
	{
		_innerExtentEnd = value;
		createShape();
		return value;
	}

	public Point setOrigin(Point value)
	{
		_origin = value;
		createShape();
		return value;
	}
	public Point getOrigin()
	{
		return _origin;
	}

	public Point setExplodedOrigin(Point value)
	{
		_explodedOrigin = value;
		createShape();
		return value;
	}
	public Point getExplodedOrigin()
	{
		return _explodedOrigin;
	}

	/**
	 * The centre the slice is drawn around: the exploded origin while exploded and the owner
	 * allows explosion, the origin otherwise.
	 */
	public Point getSliceOrigin()
	{
		return _isExploded && _owner != null && _owner.getAllowSliceExplosion() ? _explodedOrigin : _origin;
	}

	/**
	 * Also adds this slice to, or removes it from, the owner's exploded slices.
	 */
	public boolean setIsExploded(boolean value)
	{
		_isExploded = value;
		if (_owner != null)
		{
			_owner.explodeSlice(this, value);
		}
		createShape();
		return value;
	}
	public boolean getIsExploded()
	{
		return _isExploded;
	}

	/**
	 * Also adds this slice to, or removes it from, the owner's selected slices.
	 */
	public boolean setIsSelected(boolean value)
	{
		_isSelected = value;
		if (_owner != null)
		{
			_owner.selectSlice(this, value);
		}
		return value;
	}
	public boolean getIsSelected()
	{
		return _isSelected;
	}

	public boolean setIsOthersSlice(boolean value)
	{
		_isOthersSlice = value;
		return value;
	}
	public boolean getIsOthersSlice()
	{
		return _isOthersSlice;
	}

	/**
	 * The position of the slice around the pie, which is also its index in the owner's exploded
	 * and selected slices.
	 */
	public int setIndex(int value)
	{
		_index = value;
		return value;
	}
	public int getIndex()
	{
		return _index;
	}

	public Brush setBackground(Brush value)
	{
		_background = value;
		_view.getSlicePath().setFill(value);
		return value;
	}
	public Brush getBackground()
	{
		return _background;
	}

	public Brush setBorderBrush(Brush value)
	{
		_borderBrush = value;
		_view.getSlicePath().setStroke(value);
		return value;
	}
	public Brush getBorderBrush()
	{
		return _borderBrush;
	}

	public double setStrokeThickness(double value)
	{
		_strokeThickness = value;
		_view.getSlicePath().setStrokeThickness(value);
		return value;
	}
	public double getStrokeThickness()
	{
		return _strokeThickness;
	}

	/**
	 * Rebuilds the view's path: the outer arc from the start to the end angle, then back along
	 * the inner arc, or through the centre when there is no inner extent. A full turn is drawn as
	 * two half arcs, since an arc cannot end where it starts.
	 */
	public void createShape()
	{
		if (_suspendCreation)
		{
			return;
		}
		Point center = getSliceOrigin();
		double sweep = _endAngle - _startAngle;
		double innerStart = _radius * _innerExtentStart / 100;
		double innerEnd = _radius * _innerExtentEnd / 100;
		boolean fullTurn = Math.abs(sweep) >= 360;
		SweepDirection outward = sweep >= 0 ? SweepDirection.CLOCKWISE : SweepDirection.COUNTERCLOCKWISE;
		SweepDirection inward = sweep >= 0 ? SweepDirection.COUNTERCLOCKWISE : SweepDirection.CLOCKWISE;

		PathFigureCollection figures = new PathFigureCollection();
		PathFigure outer = new PathFigure();
		outer.setStartPoint(GeometryUtil.findRadialPoint(center, _startAngle, _radius));
		addArc(outer, center, _radius, _startAngle, sweep, outward);
		if (fullTurn)
		{
			outer.setIsClosed(true);
			figures.add(outer);
			if (innerStart > 0)
			{
				// the hole is a second figure drawn the other way round
				PathFigure hole = new PathFigure();
				hole.setStartPoint(GeometryUtil.findRadialPoint(center, _startAngle, innerStart));
				addArc(hole, center, innerStart, _startAngle, -sweep, inward);
				hole.setIsClosed(true);
				figures.add(hole);
			}
		}
		else
		{
			if (innerEnd > 0)
			{
				outer.getSegments().add(new LineSegment(GeometryUtil.findRadialPoint(center, _endAngle, innerEnd)));
				addArc(outer, center, innerEnd, _endAngle, -sweep, inward);
			}
			else
			{
				outer.getSegments().add(new LineSegment(center));
			}
			outer.setIsClosed(true);
			figures.add(outer);
		}
		PathGeometry geometry = new PathGeometry();
		geometry.setFigures(figures);
		_view.getSlicePath().setData(geometry);
	}

	/**
	 * Adds arcs along the circle of the given radius from angle by sweep degrees, in halves when
	 * the sweep is a full turn.
	 */
	private static void addArc(PathFigure figure, Point center, double radius, double angle, double sweep, SweepDirection direction)
	{
		int parts = Math.abs(sweep) >= 360 ? 2 : 1;
		for (int i = 1; i <= parts; i++)
		{
			ArcSegment arc = new ArcSegment();
			arc.setPoint(GeometryUtil.findRadialPoint(center, angle + sweep * i / parts, radius));
			arc.setSize(new Size(radius, radius));
			arc.setIsLargeArc(Math.abs(sweep / parts) > 180);
			arc.setSweepDirection(direction);
			figure.getSegments().add(arc);
		}
	}

	/**
	 * The slice's path and appearance; its label fields are filled by the chart view.
	 */
	public PieSliceVisualData exportVisualData()
	{
		PieSliceVisualData data = new PieSliceVisualData();
		data.setSlicePath(new PathVisualData("slice", _view.getSlicePath()));
		data.setAppearance(data.getSlicePath().getAppearance());
		if (_label != null)
		{
			TextBlock text = (TextBlock)Caster.dynamicCast(_label.getLabel(), TextBlock.class);
			if (text != null)
			{
				data.setLabel(text.getText());
			}
			if (_label.getBounds() != null)
			{
				data.setLabelBounds(_label.getBounds());
			}
		}
		return data;
	}
}
