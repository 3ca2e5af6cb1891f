/*
 * Holds the settings of one frame preparation as independent get and set pairs. Nothing is
 * derived, defaulted or validated, so unset references stay null, ints 0, doubles 0.0 and flags
 * false.
 */
package com.lorvotor.controls;

/**
 * What one frame preparation works with: the frame, the rects, the scalers and the visible
 * buckets.
 */
public class PreparationParams
{
	private CategoryFrame _frame;
	/**
	 * Each setter returns the value it stored, so a call can sit inside an expression or a chained
	 * assignment.
	 */
	public CategoryFrame setFrame(CategoryFrame value)
	{
		_frame = value;
		return value;
	}

	public CategoryFrame getFrame()
	{
		return _frame;
	}

	/**
	 * Window and viewport rects are stored as given, not copied, so the getter returns the same
	 * Rect object that was set.
	 */
	private Rect _windowRect;
	public Rect setWindowRect(Rect value)
	{
		_windowRect = value;
		return value;
	}

	public Rect getWindowRect()
	{
		return _windowRect;
	}

	private Rect _viewportRect;
	public Rect setViewportRect(Rect value)
	{
		_viewportRect = value;
		return value;
	}

	public Rect getViewportRect()
	{
		return _viewportRect;
	}

	private ICategoryScaler _scaler;
	public ICategoryScaler setScaler(ICategoryScaler value)
	{
		_scaler = value;
		return value;
	}

	public ICategoryScaler getScaler()
	{
		return _scaler;
	}

	private IScaler _yScaler;
	public IScaler setYScaler(IScaler value)
	{
		_yScaler = value;
		return value;
	}

	public IScaler getYScaler()
	{
		return _yScaler;
	}

	private ISortingAxis _sortingScaler;
	public ISortingAxis setSortingScaler(ISortingAxis value)
	{
		_sortingScaler = value;
		return value;
	}

	public ISortingAxis getSortingScaler()
	{
		return _sortingScaler;
	}

	/**
	 * The first and last bucket are stored separately; nothing here requires first to be at or
	 * below last.
	 */
	private int _firstBucket;
	public int setFirstBucket(int value)
	{
		_firstBucket = value;
		return value;
	}

	public int getFirstBucket()
	{
		return _firstBucket;
	}

	private int _lastBucket;
	public int setLastBucket(int value)
	{
		_lastBucket = value;
		return value;
	}

	public int getLastBucket()
	{
		return _lastBucket;
	}

	/**
	 * Bucket size and resolution take any value, including zero or negative, unchanged.
	 */
	private int _bucketSize;
	public int setBucketSize(int value)
	{
		_bucketSize = value;
		return value;
	}

	public int getBucketSize()
	{
		return _bucketSize;
	}

	private double _resolution;
	public double setResolution(double value)
	{
		_resolution = value;
		return value;
	}

	public double getResolution()
	{
		return _resolution;
	}

	/**
	 * Both flags stay false until set.
	 */
	private boolean _useHighMarkerFidelity;
	public boolean setUseHighMarkerFidelity(boolean value)
	{
		_useHighMarkerFidelity = value;
		return value;
	}

	public boolean getUseHighMarkerFidelity()
	{
		return _useHighMarkerFidelity;
	}

	private boolean _isFragment;
	public boolean setIsFragment(boolean value)
	{
		_isFragment = value;
		return value;
	}

	public boolean getIsFragment()
	{
		return _isFragment;
	}
}
