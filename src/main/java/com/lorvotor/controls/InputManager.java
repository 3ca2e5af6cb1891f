/*
 * Tracks which grid cells are selected and animates each one's selection status between 0 and 1,
 * keyed by cell path. An input-up on a content cell toggles selection of either the cell or its
 * whole row, depending on the view's selection type and multiple-selection flag. A row operation
 * expands into one cell per body column plus each fixed left and fixed right column. Unless called
 * silently, the public select and deselect methods first pass the path through the event router's
 * "-ing" event, which may replace it or cancel with null, and afterwards raise the matching "-ed"
 * event. selectModel and unselectModel set the cell model's flag at once, then either set the
 * status directly or register an animation whose callback writes each frame's value into the map
 * and model and refreshes the cell panel.
 */
package com.lorvotor.controls;

class InputManager implements ICellInputManager
{
	// Selection
	private int _selectionDuration;
	/**
	 * Handed to every selection animation; the constructor installs a cubic ease as the default.
	 */
	private Func__2<Double, Double> _selectionEasingFunction;
	/**
	 * A path counts as selected exactly while it is a key here, so a cell fading out stays
	 * selected until its animation completes near zero.
	 */
	private Dictionary__2<IGCellPath, Double> _selectedCellStatus = new Dictionary__2<IGCellPath, Double> (new TypeInfo(IGCellPath.class), new TypeInfo(Double.class));

	private GridController _gridController;
	private AnimationManager _animations;

	public InputManager(GridController controller)
	{
		_gridController = controller;
		_animations = _gridController.getAnimationManager();

		setSelectionEasingFunction(new Func__2<Double, Double> () {
			@Override
			public Double invoke(Double value) {
				return EasingFunctions.cubicEase(value);
			}
		});


		// This is the duration of a full 0-to-1 change; partial changes are scaled, so going from
		// status 0.4 to 1 gets round(300 * 0.6) = 180.
		setSelectionDuration(300);
	}

	/**
	 * Under any other selection type this returns an empty list; under CELL it copies all map
	 * keys, including cells still fading out.
	 */
	public List__1<IGCellPath> selectedCells()
	{
		return _gridController.getGridView().getSelectionType() != GridSelectionTypes.CELL ? 
			new List__1<IGCellPath>(new TypeInfo(IGCellPath.class)) : 
			new List__1<IGCellPath>(new TypeInfo(IGCellPath.class), _selectedCellStatus.getKeys());
	}

	/**
	 * Several selected cells share one row, so the contains check keeps each (section, row) pair
	 * once.
	 */
	public List__1<IGRowPath> selectedRows()
	{
		List__1<IGRowPath> list;
		if (_gridController.getGridView().getSelectionType() != GridSelectionTypes.ROW)
		{
			list = new List__1<IGRowPath>(new TypeInfo(IGRowPath.class));
		}
		else
		{
			list = new List__1<IGRowPath>(new TypeInfo(IGRowPath.class));
			IEnumerator__1<IGCellPath> en = _selectedCellStatus.getKeys().getEnumerator();
			while (en.moveNext())
			{
				IGCellPath path = en.getCurrent();
				IGRowPath rowpath = new IGRowPath(path.getSection(), path.getRow());
				if (!list.contains(rowpath))
				{
					list.add(rowpath);
				}
			}
		}
		return list;
	}

	@Override
	public double getSelectedStatus(IGCellPath path)
	{
		// A path with no entry reports 0.0.
		double status = 0.0;
		if (_selectedCellStatus.containsKey(path))
		{
			status = _selectedCellStatus.getItem(path).doubleValue();
		}
		return status;
	}

	@Override
	public void reset()
	{
		// Animations are cleared first, because a callback left running would write its key back
		// into the map after the clear.
		_animations.clear();
		_selectedCellStatus.clear();
	}

	/**
	 * Intentionally empty; selection changes only on input up.
	 */
	@Override
	public void cellInputDown(IGCellPath path)
	{

	}

	@Override
	public void cellInputUp(IGCellPath path)
	{
		// Paths the controller does not report as content cells are ignored.
		if (_gridController.isPathContentCell(path))
		{
			toggleSelection(path);
		}
	}

	private void toggleSelection(IGCellPath path)
	{
		// In single-selection mode, tapping an already selected row or cell does nothing, and
		// tapping another one clears all selections with animation first; in multiple mode each
		// tap flips the state.
		if (_gridController.getGridView().getSelectionType() == GridSelectionTypes.ROW)
		{
			IGRowPath rowPath = new IGRowPath(path.getSection(), path.getRow());
			if (!_gridController.getGridView().getAllowsMultipleSelection())
			{
				if (!isRowSelected(rowPath))
				{
					deselectAll(true);
					selectRow(rowPath, true, false);
				}
			}
			else if (isRowSelected(rowPath))
			{
				deselectRow(rowPath, true, false);
			}
			else
			{
				selectRow(rowPath, true, false);
			}
		}
		else if (_gridController.getGridView().getSelectionType() == GridSelectionTypes.CELL)
		{
			if (!_gridController.getGridView().getAllowsMultipleSelection())
			{
				if (!isCellSelected(path))
				{
					deselectAll(true);
					selectCell(path, true, false);
				}
			}
			else if (isCellSelected(path))
			{
				deselectCell(path, true, false);
			}
			else
			{
				selectCell(path, true, false);
			}
		}
	}

	int setSelectionDuration(int value)
	{
		_selectionDuration = value;
		return value;
	}
	int getSelectionDuration()
	{
		return _selectionDuration;
	}

	Func__2<Double, Double> setSelectionEasingFunction(Func__2<Double, Double> value)
	{
		_selectionEasingFunction = value;
		return value;
	}
	Func__2<Double, Double> getSelectionEasingFunction()
	{
		return _selectionEasingFunction;
	}

	private void unselectModel(IGCellPath path, boolean animate)
	{
		UnselectModelCaptures captured;
		captured = new UnselectModelCaptures();
		captured.path = path;
		captured.from = 0.0;
		captured.to = 0.0;
		captured.curr = 0.0;
		captured.m = null;

		// The model's selected flag changes immediately even when animated; only the status value
		// lags behind.
		CellModel model = _gridController.getModel(captured.path);
		if (model != null)
		{
			model.setIsSelected(false);
		}
		if (!animate)
		{
			_selectedCellStatus.removeKey(captured.path);
			if (model != null)
			{
				model.setSelectedStatus(0.0);
			}
		}
		else
		{
			double status = 0.0;
			if (_selectedCellStatus.containsKey(captured.path))
			{
				status = _selectedCellStatus.getItem(captured.path).doubleValue();
			}
			// The distance left to 0 scales the duration: from status 0.5 with duration 300, the
			// fade takes 150; at status 0 nothing is registered.
			double toGo = status;
			captured.from = status;
			captured.to = 0.0;
			if (toGo != 0.0)
			{
				// The animation key is the path's string form, the same key selectModel uses for
				// that cell.
				_animations.addAnimation(captured.path.toString(), this, (int)Math.round(getSelectionDuration() * toGo), new Action__2<Double, AnimationState> (){
					@Override
					public void invoke(Double progress, AnimationState state) {
						// Linear blend of start and target by eased progress: from 0.8 to 0 at
						// progress 0.25 gives 0.6.
						captured.curr = captured.from + (captured.to - captured.from) * progress;
						_selectedCellStatus.setItem(captured.path, captured.curr);

						// The model is looked up again on every frame rather than reusing the
						// earlier one, so each frame writes to whatever model the controller holds
						// then, or skips when there is none.
						captured.m = _gridController.getModel(captured.path);
						if (captured.m != null)
						{
							captured.m.setSelectedStatus(captured.curr);
						}

						_gridController.getCellPanel().refresh();

						if (state.getIsCompleting())
						{
							// The key is removed only on the completing frame, with a small
							// tolerance for floating-point error in the final value.
							if (captured.curr < 0.0001)
							{
								_selectedCellStatus.removeKey(captured.path);
							}
						}
					}
				}, getSelectionEasingFunction());
			}
		}
	}

	private void selectModel(IGCellPath path, boolean animate)
	{
		SelectModelCaptures captured;
		captured = new SelectModelCaptures();
		captured.path = path;
		captured.from = 0.0;
		captured.to = 1.0;
		captured.curr = 0.0;
		captured.m = null;
		CellModel model = _gridController.getModel(captured.path);
		if (model != null)
		{
			model.setIsSelected(true);
		}
		// Reading the current status lets a reselect during a fade-out continue from where that
		// fade had reached.
		double status = 0.0;
		if (_selectedCellStatus.containsKey(captured.path))
		{
			status = _selectedCellStatus.getItem(captured.path).doubleValue();
		}
		if (!animate)
		{
			_selectedCellStatus.setItem(captured.path, 1.0);
			if (model != null)
			{
				model.setSelectedStatus(1.0);
			}
		}
		else
		{
			// Example: status 0.25 gives toGo 0.75, so the duration is round(300 * 0.75) = 225
			// with the default duration.
			double toGo = 1.0 - status;
			captured.from = status;
			captured.to = 1.0;
			// When animated, the map key is written only by the first callback frame; a status
			// already at 1 registers nothing.
			if (toGo != 0.0)
			{
				_animations.addAnimation(captured.path.toString(), this, (int)Math.round(getSelectionDuration() * toGo), new Action__2<Double, AnimationState> (){
					@Override
					public void invoke(Double progress, AnimationState state) {
						captured.curr = captured.from + (captured.to - captured.from) * progress;
						_selectedCellStatus.setItem(captured.path, captured.curr);

						captured.m = _gridController.getModel(captured.path);
						if (captured.m != null)
						{
							captured.m.setSelectedStatus(captured.curr);
						}

						_gridController.getCellPanel().refresh();
					}
				}, getSelectionEasingFunction());
			}
		}
	}

	private void findVisibleRowAndSetSelection(IGRowPath path, boolean selected, boolean animate)
	{
		// Body columns come first by plain index; fixed left and right columns are then numbered
		// separately from zero with their position tag.
		for (int i = 0; i < _gridController.getAdapter().getColumnCount(); i++)
		{
			IGCellPath currentPath = new IGCellPath(i, path.getSection(), path.getRow());
			if (selected)
			{
				selectModel(currentPath, animate);
			}
			else
			{
				unselectModel(currentPath, animate);
			}
		}
		for (int c = 0; c < _gridController.getAdapter().getFixedLeftColumnCount(); c++)
		{
			IGCellPath currentPath = new IGCellPath(FixedCellPositions.LEFT, c, path.getSection(), path.getRow());
			if (selected)
			{
				selectModel(currentPath, animate);
			}
			else
			{
				unselectModel(currentPath, animate);
			}
		}
		for (int c = 0; c < _gridController.getAdapter().getFixedRightColumnCount(); c++)
		{
			IGCellPath currentPath = new IGCellPath(FixedCellPositions.RIGHT, c, path.getSection(), path.getRow());
			if (selected)
			{
				selectModel(currentPath, animate);
			}
			else
			{
				unselectModel(currentPath, animate);
			}
		}
	}

	private void findVisibleCellAndSetSelection(IGCellPath path, boolean selected, boolean animate)
	{
		if (selected)
		{
			selectModel(path, animate);
		}
		else
		{
			unselectModel(path, animate);
		}
	}

	/**
	 * A silent call skips the router, the already-deselected check and both events.
	 */
	public void deselectCell(IGCellPath path, boolean animate, boolean silent)
	{
		if (!silent)
		{
			path = _gridController.getEventRouter().cellDeselectingEvent(path);
			// The check runs on the path the router returned, which may differ from the argument.
			if (path == null || !isCellSelected(path))
			{
				return;
			}
		}
		findVisibleCellAndSetSelection(path, false, animate);
		if (!silent)
		{
			_gridController.getEventRouter().cellDeselectedEvent(path);
		}
	}
	public void selectCell(IGCellPath path, boolean animate, boolean silent)
	{
		if (!silent)
		{
			path = _gridController.getEventRouter().cellSelectingEvent(path);
			if (path == null || isCellSelected(path))
			{
				return;
			}
		}
		findVisibleCellAndSetSelection(path, true, animate);
		if (!silent)
		{
			_gridController.getEventRouter().cellSelectedEvent(path);
		}
	}
	public boolean isCellSelected(IGCellPath path)
	{
		return _selectedCellStatus.containsKey(path);
	}

	/**
	 * Builds the body-column cells of the row and counts how many are map keys; it is true only if
	 * all are. Fixed columns are not checked, and with zero columns it returns true.
	 */
	public boolean isRowSelected(IGRowPath path)
	{
		List__1<IGCellPath> rowcells = new List__1<IGCellPath>(new TypeInfo(IGCellPath.class));

		for (int i = 0; i < _gridController.getModel().getColumns().getCount(); i++)
		{
			rowcells.add(new IGCellPath(i, path.getSection(), path.getRow()));
		}
		int count = 0;
		IEnumerator__1<IGCellPath> en = _selectedCellStatus.getKeys().getEnumerator();
		while (en.moveNext())
		{
			IGCellPath currentlySelected = en.getCurrent();
			if (rowcells.contains(currentlySelected))
			{
				++count;
			}
		}
		return count == rowcells.getCount();
	}

	public void deselectRow(IGRowPath path, boolean animate, boolean silent)
	{
		if (!silent)
		{
			path = _gridController.getEventRouter().rowDeselectingEvent(path);
			if (path == null || !isRowSelected(path))
			{
				return;
			}
		}
		findVisibleRowAndSetSelection(path, false, animate);
		if (!silent)
		{
			_gridController.getEventRouter().rowDeselectedEvent(path);
		}
	}

	public void selectRow(IGRowPath path, boolean animate, boolean silent)
	{
		if (!silent)
		{
			path = _gridController.getEventRouter().rowSelectingEvent(path);
			if (path == null || isRowSelected(path))
			{
				return;
			}
		}
		findVisibleRowAndSetSelection(path, true, animate);
		if (!silent)
		{
			_gridController.getEventRouter().rowSelectedEvent(path);
		}
	}

	/**
	 * The silent, non-animated deselect first removes the entry and zeroes the status, so an
	 * animated select then always runs the full duration from 0; no events are raised.
	 */
	public void selectCellAtPath(IGCellPath path, boolean animate)
	{
		if (!_gridController.getGridView().getAllowsMultipleSelection())
		{
			deselectAll();
		}
		deselectCell(path, false, true);
		selectCell(path, animate, true);
	}
	public void selectRowAtPath(IGRowPath path, boolean animate)
	{
		if (!_gridController.getGridView().getAllowsMultipleSelection())
		{
			deselectAll();
		}
		// A fresh row path is built from the section and row before both calls use it.
		IGRowPath path1 = new IGRowPath(path.getSection(), path.getRow());
		deselectRow(path1, false, true);
		selectRow(path1, animate, true);
	}

	public void deselectAll()
	{
		deselectAll(false);
	}
	public void deselectAll(boolean animate)
	{
		// Keys are copied first because a non-animated unselectModel removes entries from the map
		// during the loop.
		List__1<IGCellPath> paths = new List__1<IGCellPath>(new TypeInfo(IGCellPath.class), _selectedCellStatus.getKeys());
		IEnumerator__1<IGCellPath> en = paths.getEnumerator();
		while (en.moveNext())
		{
			IGCellPath path = en.getCurrent();
			unselectModel(path, animate);
		}
	}

	// State shared between unselectModel and its animation callback.
	class UnselectModelCaptures
	{
		public double from;
		public double to;
		/**
		 * Holds the last interpolated value, which the completion check compares against the
		 * tolerance.
		 */
		public double curr;
		public CellModel m;
		public IGCellPath path;
	}

	// State shared between selectModel and its animation callback.
	class SelectModelCaptures
	{
		public double from;
		public double to;
		public double curr;
		public CellModel m;
		public IGCellPath path;
	}
}
