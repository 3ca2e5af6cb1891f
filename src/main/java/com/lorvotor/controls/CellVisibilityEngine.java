package com.lorvotor.controls;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Finds the cells in the controller's visible region from the section and column layout, gives
 * each a positioned model in its layer, and releases the models (and their cells, for reuse) that
 * left the region. Layers set the drawing order: content cells, row separators and section
 * headers and footers in the content layer, fixed column cells above them, then the scrolling
 * column headers pinned at the top (decorator layer), and the fixed column headers over all.
 */
public class CellVisibilityEngine
{
	private double _lastLeft = -1;
	private double _lastTop = -1;
	private double _lastWidth = -1;
	private double _lastHeight = -1;

	private GridController _controller;
	private CellLayerManager _layers;
	private HashSet<IGCellPath> _visiblePaths;

	public void calculate(GridController controller)
	{
		calculate(controller, false);
	}

	/**
	 * Without force, a region equal to the last one calculated is skipped.
	 */
	public void calculate(GridController controller, boolean force)
	{
		Rect region = controller.getVisibleRegion();
		double left = region.getLeft();
		double top = region.getTop();
		double width = region.getWidth();
		double height = region.getHeight();
		if (!force && left == _lastLeft && top == _lastTop && width == _lastWidth && height == _lastHeight)
			return;
		_lastLeft = left;
		_lastTop = top;
		_lastWidth = width;
		_lastHeight = height;

		VisualModel model = controller.getModel();
		_controller = controller;
		_layers = model.getCellLayers();
		_visiblePaths = new HashSet<IGCellPath>();

		if (controller.getAdapter() != null && model.getSections().getCount() > 0 && width > 0 && height > 0)
		{
			SpatialEngine spatial = controller.getSpatialEngine();
			InsetMargin inset = controller.getGridView().getInset();
			List__1<ColumnInfo> columns = model.getColumns();
			ColumnInfo[] fixedLeft = model.getFixedLeftColumns().inner;
			int fixedLeftCount = model.getFixedLeftColumns().getCount();
			ColumnInfo[] fixedRight = model.getFixedRightColumns().inner;
			int fixedRightCount = model.getFixedRightColumns().getCount();
			double leftEdge = left + inset.getLeft();
			double rightEdge = left + width;

			// Scrolling columns between the fixed blocks. positionToColumn leaves out the column
			// spacing, so the ends are widened over any column it may have missed.
			int firstColumn = 0;
			int lastColumn = -1;
			int columnCount = columns.getCount();
			if (columnCount > 0)
			{
				double leftBound = leftEdge + model.getFixedColumnWidthLeft();
				double rightBound = rightEdge - model.getFixedColumnWidthRight();
				firstColumn = spatial.positionToColumn(leftBound, controller);
				lastColumn = spatial.positionToColumn(rightBound, controller);
				while (firstColumn > 0 && spatial.getColumnOffset(firstColumn, controller) > leftBound)
					firstColumn--;
				while (lastColumn < columnCount - 1 && spatial.getColumnOffset(lastColumn + 1, controller) < rightBound)
					lastColumn++;
			}
			int[] columnX = new int[lastColumn - firstColumn + 1];
			for (int c = firstColumn; c <= lastColumn; c++)
			{
				columnX[c - firstColumn] = spatial.getColumnOffset(c, controller);
			}

			// Full-width bands (separators, section headers and footers) span the visible part of
			// the content.
			double bandLeft = Math.max(left, inset.getLeft());
			double bandWidth = Math.min(rightEdge, model.getAbsoluteWidth() - inset.getRight()) - bandLeft;

			// The column header row, pinned below the top inset.
			if (model.getHeaderHeight() > 0)
			{
				double headerTop = top + inset.getTop();
				for (int c = firstColumn; c <= lastColumn; c++)
				{
					show(new IGCellPath(FixedCellPositions.NONE, c, GridController.HEADER_SECTION_INDEX, GridController.HEADER_ROW_INDEX),
							_layers.decoratorLayerId, ModelTypes.COLUMNHEADER,
							columnX[c - firstColumn], headerTop, columns.inner[c].getActualWidth(), model.getHeaderHeight());
				}
				for (int c = 0; c < fixedLeftCount; c++)
				{
					show(new IGCellPath(FixedCellPositions.LEFT, c, GridController.HEADER_SECTION_INDEX, GridController.HEADER_ROW_INDEX),
							_layers.headerLayerId, ModelTypes.COLUMNHEADER,
							spatial.getFixedLeftColumnOffset(c, leftEdge, controller), headerTop, fixedLeft[c].getActualWidth(), model.getHeaderHeight());
				}
				for (int c = 0; c < fixedRightCount; c++)
				{
					show(new IGCellPath(FixedCellPositions.RIGHT, c, GridController.HEADER_SECTION_INDEX, GridController.HEADER_ROW_INDEX),
							_layers.headerLayerId, ModelTypes.COLUMNHEADER,
							spatial.getFixedRightColumnOffset(c, rightEdge, controller), headerTop, fixedRight[c].getActualWidth(), model.getHeaderHeight());
				}
			}

			// Rows under the pinned header down to the bottom of the region.
			IGRowPath first = spatial.positionToRow(top + model.getFixedRowHeight(), model);
			IGRowPath last = spatial.positionToRow(top + height, model);
			SectionInfo[] sections = model.getSections().inner;

			for (int s = first.getSection(); s <= last.getSection(); s++)
			{
				SectionInfo section = sections[s];

				if (section.getHeaderHeight() > 0 && isInRegion(section.getOffset(), section.getHeaderHeight(), top, height))
				{
					show(new IGCellPath(0, s, GridController.SECTION_HEADER_ROW_INDEX), _layers.contentLayerId, ModelTypes.SECTIONHEADER,
							bandLeft, section.getOffset(), bandWidth, section.getHeaderHeight());
				}

				int footerTop = section.getOffset() + section.resolveTotalHeight() - section.getFooterHeight();
				if (section.getFooterHeight() > 0 && isInRegion(footerTop, section.getFooterHeight(), top, height))
				{
					show(new IGCellPath(0, s, GridController.SECTION_FOOTER_ROW_INDEX), _layers.contentLayerId, ModelTypes.SECTIONFOOTER,
							bandLeft, footerTop, bandWidth, section.getFooterHeight());
				}

				int firstRow = s == first.getSection() ? first.getRow() : 0;
				int lastRow = s == last.getSection() ? last.getRow() : section.getRowCount() - 1;
				for (int r = firstRow; r <= lastRow && r < section.getRowCount(); r++)
				{
					double rowTop = section.getOffset() + section.getOffsetForRow(r) + section.getRowSpacing();
					int rowHeight = section.resolveRowHeight(r);

					for (int c = firstColumn; c <= lastColumn; c++)
					{
						show(new IGCellPath(FixedCellPositions.NONE, c, s, r), _layers.contentLayerId, ModelTypes.CELL,
								columnX[c - firstColumn], rowTop, columns.inner[c].getActualWidth(), rowHeight);
					}
					for (int c = 0; c < fixedLeftCount; c++)
					{
						show(new IGCellPath(FixedCellPositions.LEFT, c, s, r), _layers.fixedLayerId, ModelTypes.CELL,
								spatial.getFixedLeftColumnOffset(c, leftEdge, controller), rowTop, fixedLeft[c].getActualWidth(), rowHeight);
					}
					for (int c = 0; c < fixedRightCount; c++)
					{
						show(new IGCellPath(FixedCellPositions.RIGHT, c, s, r), _layers.fixedLayerId, ModelTypes.CELL,
								spatial.getFixedRightColumnOffset(c, rightEdge, controller), rowTop, fixedRight[c].getActualWidth(), rowHeight);
					}
					if (section.getRowSeparatorHeight() > 0)
					{
						show(new IGCellPath(GridController.ROW_SEPARATOR_COLUMN_INDEX, s, r), _layers.contentLayerId, ModelTypes.ROWSEPARATOR,
								bandLeft, rowTop + rowHeight, bandWidth, section.getRowSeparatorHeight());
					}
				}
			}
		}

		// Release what is no longer in view: the panel queues the cell for reuse, then the model
		// goes back to the pool.
		ArrayList<IGCellPath> gone = new ArrayList<IGCellPath>();
		IEnumerator__1<IGCellPath> en = _layers.getKeys().getEnumerator();
		while (en.moveNext())
		{
			if (!_visiblePaths.contains(en.getCurrent()))
				gone.add(en.getCurrent());
		}
		for (IGCellPath path : gone)
		{
			controller.getCellPanel().removeCell(path);
			_layers.removeModel(path);
		}

		_controller = null;
		_layers = null;
		_visiblePaths = null;
	}

	/**
	 * Makes sure the path has a model in the layer and positions it; a new model gets its
	 * selection state from the controller.
	 */
	private void show(IGCellPath path, int layer, ModelTypes type, double x, double y, double width, double height)
	{
		_visiblePaths.add(path);
		boolean added = _layers.ensureModelReady(path, layer, type);
		CellModel model = _layers.getModel(path);
		_layers.positionModel(model, x, y, width, height);
		if (added)
			_controller.onModelRejoined(model);
	}

	private static boolean isInRegion(double y, double height, double top, double regionHeight)
	{
		return y < top + regionHeight && y + height > top;
	}
}
