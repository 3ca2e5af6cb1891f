/*
 * Computes the grid's vertical and horizontal layout into the controller's model and answers
 * position queries against it. invalidateLayoutData rebuilds the section list with offsets and row
 * heights. It then builds the three column lists with their requested widths and calls
 * invalidateColumnWidths to turn those requests into pixel widths and a total content width. The
 * offset and position methods only read what those passes stored, so their answers reflect the
 * last layout pass rather than the adapter's current counts. Heights and widths from the view are
 * converted from device pixels by the platform pixel converter before they are stored.
 */
package com.lorvotor.controls;

/**
* An object that handles row and column sizing and positioning.
*/
class SpatialEngine
{
	/**
	* Invalidates row and column positioning based on updated data.
	*/
	public void invalidateLayoutData(GridController controller, int availableWidth)
	{
		// Both running heights start at the top inset. absoluteHeight later gains the header, each
		// section and the bottom inset, while fixedRowHeight only gains the header.
		controller.getModel().setAbsoluteHeight( controller.getGridView().getInset().getTop() );
		controller.getModel().setFixedRowHeight( controller.getGridView().getInset().getTop() );
		// Fresh lists replace the earlier ones, so each call lays out from scratch instead of
		// appending to a previous layout.
		controller.getModel().setSections(new List__1<SectionInfo>(new TypeInfo(SectionInfo.class)));

		controller.getModel().setColumns(new List__1<ColumnInfo>(new TypeInfo(ColumnInfo.class)));
		controller.getModel().setFixedLeftColumns(new List__1<ColumnInfo>(new TypeInfo(ColumnInfo.class)));
		controller.getModel().setFixedRightColumns(new List__1<ColumnInfo>(new TypeInfo(ColumnInfo.class)));

		controller.getModel().setFixedColumnWidthLeft(0);
		controller.getModel().setFixedColumnWidthRight(0);
		controller.getModel().setColumnSpacing( controller.getGridView().getColumnSpacingWidth() );

		int sectionCount = controller.getAdapter().getSectionCount();

		// A grid reporting zero sections still gets one section, built from
		// getRowCountForSection(0). After this pass the model therefore holds at least one
		// section, which positionToRow relies on for positions below every section.
		sectionCount = Math.max(1, sectionCount);

		// set header height
		controller.getModel().setHeaderHeight( controller.getGridView().getPlatformPixelConverter().devicePixelsToPixel( controller.getGridView().getHeaderHeight()));

		controller.getModel().setAbsoluteHeight( controller.getModel().getAbsoluteHeight() + controller.getModel().getHeaderHeight());
		controller.getModel().setFixedRowHeight( controller.getModel().getFixedRowHeight() + controller.getModel().getHeaderHeight());

		IRowHeightListener rowHeightListener = controller.getAdapter().getGridRowHeightListener();

		for (int sectionIndex = 0; sectionIndex < sectionCount; sectionIndex++)
		{
			SectionInfo sectionInfo = new SectionInfo();

			sectionInfo.setIndex(sectionIndex);
			// Each section's offset is the content height accumulated so far, so sections stack
			// directly one below another.
			sectionInfo.setOffset( controller.getModel().getAbsoluteHeight());

			sectionInfo.setRowCount( controller.getAdapter().getRowCountForSection(sectionIndex));

			sectionInfo.setHeaderHeight( controller.getGridView().getPlatformPixelConverter().devicePixelsToPixel( controller.getGridView().getSectionHeaderHeight()));
			sectionInfo.setFooterHeight( controller.getGridView().getPlatformPixelConverter().devicePixelsToPixel( controller.getGridView().getSectionFooterHeight()));
			sectionInfo.setRowSeparatorHeight( controller.getGridView().getPlatformPixelConverter().devicePixelsToPixel( controller.getGridView().getRowSeparatorHeight()));
			sectionInfo.setRowSpacing( controller.getGridView().getPlatformPixelConverter().devicePixelsToPixel( controller.getGridView().getRowSpacingHeight()));

			// Without a listener every row shares the view's row height and no per-row lists are
			// stored; the total counts rows only, e.g. 10 rows of 30 give 300.
			if (rowHeightListener == null)
			{
				sectionInfo.setRowHeight( controller.getGridView().getPlatformPixelConverter().devicePixelsToPixel( controller.getGridView().getRowHeight()));
				sectionInfo.setTotalRowHeight(sectionInfo.getRowCount() * sectionInfo.getRowHeight());
			}
			else
			{
				IntList rowHeights = new IntList();
				IntList rowOffsets = new IntList();

				// Per-row offsets are relative to the section and start below its header. Each
				// step adds spacing, the row and a separator, but totalHeight sums row heights
				// only. For header 20, spacing 2, separator 1 and rows 30 and 40, offsets are 20
				// and 53 and the total is 70.
				int offset = sectionInfo.getHeaderHeight();
				int totalHeight = 0;

				for (int rowIndex = 0; rowIndex < sectionInfo.getRowCount(); rowIndex++)
				{
					IGRowPath path = new IGRowPath(sectionIndex, rowIndex);

					int height = controller.getGridView().getPlatformPixelConverter().devicePixelsToPixel( rowHeightListener.getHeightForRow(controller.getAdapter(), path));

					totalHeight += height;
					rowHeights.add(height);
					rowOffsets.add(offset);

					offset += sectionInfo.getRowSpacing() + height + sectionInfo.getRowSeparatorHeight();
				}

				sectionInfo.setRowHeights(rowHeights);
				sectionInfo.setRowOffsets(rowOffsets);
				sectionInfo.setTotalRowHeight(totalHeight);
			}

			// The model height grows by the section's resolved total, the same figure
			// positionToRow uses to find a section's bottom.
			controller.getModel().setAbsoluteHeight( controller.getModel().getAbsoluteHeight() + sectionInfo.resolveTotalHeight());
			controller.getModel().getSections().add(sectionInfo);
		}

		IColumnWidthListener columnWidthListener = controller.getAdapter().getGridColumnWidthListener();
		IGColumnWidth colWidth = controller.getGridView().getColumnWidth();

		// initialize left fixed columns
		for (int columnIndex = 0; columnIndex < controller.getAdapter().getFixedLeftColumnCount(); columnIndex++)
		{
			ColumnInfo info = new ColumnInfo();
			// Indexes restart at 0 in each of the three lists, so an index identifies a column
			// only together with its list.
			info.setIndex(columnIndex);
			info.setKey( controller.getAdapter().getFixedLeftColumnAt(columnIndex).getKey());

			// Width fallback order is the listener's answer, then the view's shared column width,
			// then createWithPercentWidth(1, 0). A listener that returns null falls through to the
			// defaults.
			IGColumnWidth width = null;

			if (columnWidthListener != null)
			{
				width = columnWidthListener.getWidthForFixedLeftColumn(controller.getAdapter(), columnIndex);
			}

			if (width == null)
			{
				if (colWidth == null)
					width = IGColumnWidth.createWithPercentWidth(1, 0);
				else
					width = colWidth;
			}

			info.setWidth(width);
			// The position tag lets invalidateColumnWidths route a fill column's width to the left
			// fixed total, the right fixed total or the scrolling total.
			info.setPosition(com.lorvotor.controls.FixedCellPositions.LEFT);

			controller.getModel().getFixedLeftColumns().add(info);
		}

		// initialize right fixed columns
		for (int columnIndex = 0; columnIndex < controller.getAdapter().getFixedRightColumnCount(); columnIndex++)
		{
			ColumnInfo info = new ColumnInfo();
			info.setIndex(columnIndex);
			info.setKey( controller.getAdapter().getFixedRightColumnAt(columnIndex).getKey());

			IGColumnWidth width = null;

			if (columnWidthListener != null)
			{
				width = columnWidthListener.getWidthForFixedRightColumn(controller.getAdapter(), columnIndex);
			}

			if (width == null)
			{
				if (colWidth == null)
					width = IGColumnWidth.createWithPercentWidth(1, 0);
				else
					width = colWidth;
			}

			info.setWidth(width);
			info.setPosition(com.lorvotor.controls.FixedCellPositions.RIGHT);

			controller.getModel().getFixedRightColumns().add(info);
		}

		// initialize columns
		for (int columnIndex = 0; columnIndex < controller.getAdapter().getColumnCount(); columnIndex++)
		{
			ColumnInfo info = new ColumnInfo();
			info.setIndex(columnIndex);
			info.setKey( controller.getAdapter().getColumnAt(columnIndex).getKey());

			IGColumnWidth width = null;

			if (columnWidthListener != null)
			{
				width = columnWidthListener.getWidthForColumn(controller.getAdapter(), columnIndex);
			}

			if (width == null)
			{
				if (colWidth == null)
					width = IGColumnWidth.createWithPercentWidth(1, 0);
				else
					width = colWidth;
			}

			info.setWidth(width);
			info.setPosition(com.lorvotor.controls.FixedCellPositions.NONE);

			controller.getModel().getColumns().add(info);
		}

		// invalidateColumnWidths adds onto the fixed totals without clearing them, so they are
		// zeroed right before the call or the widths would accumulate.
		controller.getModel().setFixedColumnWidthLeft(0);
		controller.getModel().setFixedColumnWidthRight(0);
		invalidateColumnWidths(controller, availableWidth);

		// add the bottom inset
		controller.getModel().setAbsoluteHeight( controller.getModel().getAbsoluteHeight() + controller.getGridView().getInset().getBottom());

		// add left and right inset to width
		controller.getModel().setAbsoluteWidth(controller.getModel().getAbsoluteWidth() + controller.getGridView().getInset().getLeft() + controller.getGridView().getInset().getRight());
	}

	/**
	 * Turns each column's requested width into actualWidth and stores the content width in
	 * absoluteWidth. Sized columns are converted from device pixels. Fill-empty-space columns
	 * share what is left of availableWidth in proportion to their value. The caller must zero both
	 * fixed column totals first, because this method only adds to them.
	 */
	public void invalidateColumnWidths(GridController controller, int availableWidth)
	{
		controller.getModel().setAbsoluteWidth(0);

		// Starts with one spacing for the gap before the first scrolling column; each sized
		// scrolling column then adds its width plus one trailing spacing.
		int totalWidth = controller.getModel().getColumnSpacing();
		int starCount = 0;
		List__1<ColumnInfo> starCols = new List__1<ColumnInfo>(new TypeInfo(ColumnInfo.class));

		IEnumerator__1<ColumnInfo> en = controller.getModel().getColumns().getEnumerator();
		while (en.moveNext())
		{
			ColumnInfo col = en.getCurrent();
			if (col.getWidth().getFillEmptySpace())
			{
				// For a fill column the value is a weight, not a width; the weights from all three
				// lists are pooled into one count.
				starCount += col.getWidth().getValue();
				starCols.add(col);
			}
			else
			{
				col.setActualWidth( controller.getGridView().getPlatformPixelConverter().devicePixelsToPixel( col.getWidth().getValue()));
				totalWidth += col.getActualWidth() + controller.getModel().getColumnSpacing();
			}
		}

		IEnumerator__1<ColumnInfo> enumerator2 = controller.getModel().getFixedLeftColumns().getEnumerator();
		while (enumerator2.moveNext())
		{
			ColumnInfo fixedLeftCol = enumerator2.getCurrent();
			if (fixedLeftCol.getWidth().getFillEmptySpace())
			{
				starCount += fixedLeftCol.getWidth().getValue();
				starCols.add(fixedLeftCol);
			}
			else
			{
				fixedLeftCol.setActualWidth( controller.getGridView().getPlatformPixelConverter().devicePixelsToPixel( fixedLeftCol.getWidth().getValue()));
				totalWidth += fixedLeftCol.getActualWidth();

				// fixed columns are outside the column spacing
				controller.getModel().setFixedColumnWidthLeft( controller.getModel().getFixedColumnWidthLeft() + fixedLeftCol.getActualWidth());
			}
		}

		IEnumerator__1<ColumnInfo> enumerator3 = controller.getModel().getFixedRightColumns().getEnumerator();
		while (enumerator3.moveNext())
		{
			ColumnInfo fixedRightCol = enumerator3.getCurrent();
			if (fixedRightCol.getWidth().getFillEmptySpace())
			{
				starCount += fixedRightCol.getWidth().getValue();
				starCols.add(fixedRightCol);
			}
			else
			{
				fixedRightCol.setActualWidth( controller.getGridView().getPlatformPixelConverter().devicePixelsToPixel( fixedRightCol.getWidth().getValue()));
				totalWidth += fixedRightCol.getActualWidth();

				// fixed columns are outside the column spacing
				controller.getModel().setFixedColumnWidthRight( controller.getModel().getFixedColumnWidthRight() + fixedRightCol.getActualWidth());
			}
		}

		// When no fill column has a positive weight this block is skipped and fill columns get no
		// actualWidth here. The space left for fill columns is availableWidth minus the sized
		// columns, both side insets, one spacing per fill column and both separators, e.g. 901 for
		// availableWidth 1001 with 100 used and everything else 0.
		if (starCount > 0)
		{
			// remove the left and right view insets

			int remainingWidth = availableWidth - totalWidth - (controller.getGridView().getInset().getLeft() + controller.getGridView().getInset().getRight()) - (starCols.getCount() * controller.getModel().getColumnSpacing()) - (controller.getModel().getSeparatorLeft() + controller.getModel().getSeparatorRight());

			// Calculate the column size per star
			int starSize = remainingWidth / starCount;

			// Integer division drops the fraction: 901 over weights 1 and 2 gives 300 per unit. A
			// negative remainder is clamped so that no column is given a negative size.
			if (starSize < 0)
				starSize = 0;

			// Set sizes on the flexible columns
			int starWidths = 0;
			IEnumerator__1<ColumnInfo> enumerator4 = starCols.getEnumerator();
			while (enumerator4.moveNext())
			{
				ColumnInfo starCol = enumerator4.getCurrent();
				// A column never drops below its minWidth, so fill widths can add up to more than
				// remainingWidth; no column is shrunk in that case.
				starCol.setActualWidth(Math.max(starCol.getWidth().getMinWidth(), starCol.getWidth().getValue() * starSize));
				if (starCol.getPosition() == FixedCellPositions.LEFT)
				{
					controller.getModel().setFixedColumnWidthLeft( controller.getModel().getFixedColumnWidthLeft() + starCol.getActualWidth());
				}

				if (starCol.getPosition() == FixedCellPositions.RIGHT)

				{
					controller.getModel().setFixedColumnWidthRight( controller.getModel().getFixedColumnWidthRight() + starCol.getActualWidth());
				}

				// Only scrolling fill columns add a spacing to the total, matching the sized
				// scrolling loop; fixed fill columns add to their side's fixed total instead.
				if (starCol.getPosition() == FixedCellPositions.NONE)
				{
					totalWidth += controller.getModel().getColumnSpacing();
				}
				totalWidth += starCol.getActualWidth();
				// starWidths feeds the remainder step. There the last fill column collected
				// absorbs any shortfall, with scrolling columns collected first, then left fixed,
				// then right fixed. In the example, widths 300 and 600 sum to 900, so the last
				// grows to 601.
				starWidths += starCol.getActualWidth();
			}

			// make sure that the last column fills up any remainder
			if (starWidths < remainingWidth)
			{
				// width that is being added to the last column
				starCols.inner[starCols.getCount() - 1].setActualWidth(starCols.inner[starCols.getCount() - 1].getActualWidth() + (remainingWidth - starWidths));

				// update total width
				totalWidth += remainingWidth - starWidths;
			}
		}

		controller.getModel().setAbsoluteWidth(totalWidth);
	}

	/**
	 * Returns leftEdge, truncated to int, plus the widths of the fixed left columns before col;
	 * col 2 with widths 40 and 60 and leftEdge 5 gives 105.
	 */
	public int getFixedLeftColumnOffset(int col, double leftEdge, GridController controller)
	{
		int width = 0;
		for (int i = 0; i < col; i++)
		{
			width += ((ColumnInfo[])(controller.getModel().getFixedLeftColumns().inner))[i].getActualWidth();
		}
		return(int)leftEdge + width;
	}

	/**
	 * Measures back from the smaller of rightEdge and the content width. width starts at the right
	 * block's total and loses each column before col, leaving the span from col's left edge to the
	 * block's end. With columns 50 and 100, col 1, edge 800 and left inset 10, this returns 800
	 * minus 110, which is 690.
	 */
	public int getFixedRightColumnOffset(int col, double rightEdge, GridController controller)
	{
		double min = Math.min(rightEdge, controller.getModel().getAbsoluteWidth());
		int width = controller.getModel().getFixedColumnWidthRight();

		for (int i = 0; i < col; i++)
		{
			width -= ((ColumnInfo[])(controller.getModel().getFixedRightColumns().inner))[i].getActualWidth();
		}

		return (int)min - (controller.getGridView().getInset().getLeft() + width);
	}

	/**
	 * Scrolling columns start after the left inset, the left fixed block and one leading spacing,
	 * and each earlier column adds its width plus a spacing. With inset 10, fixed left 100,
	 * spacing 2 and widths 80 and 90, column 2 starts at 286.
	 */
	public int getColumnOffset(int col, GridController controller)
	{
		// Add left inset
		int offset = controller.getGridView().getInset().getLeft() + controller.getModel().getFixedColumnWidthLeft() + controller.getModel().getColumnSpacing();

		// Sum previous columns
		for (int i = 0; i < col; i++)
		{
			offset += ((ColumnInfo[])(controller.getModel().getColumns().inner))[i].getActualWidth() + controller.getModel().getColumnSpacing();
		}

		return offset;
	}

	/**
	 * Walks right edges from the end of the left fixed block and returns the first column whose
	 * edge is at or beyond position. A point exactly on an edge belongs to the left column, and a
	 * point before the first edge gives 0. Spacings are not counted here. Past the last column the
	 * result is clamped to the last index, and with no columns it is -1.
	 */
	public int positionToColumn(double position, GridController controller)
	{
		int col = 0;
		int width = 0;

		int startingOffset = controller.getModel().getFixedColumnWidthLeft() + controller.getGridView().getInset().getLeft();
		width += startingOffset;

		IEnumerator__1<ColumnInfo> en = controller.getModel().getColumns().getEnumerator();
		while (en.moveNext())
		{
			ColumnInfo columnInfo = en.getCurrent();
			// Check if the item is in this current cell
			width += columnInfo.getActualWidth();
			if (position <= width)
			{
				return col;
			}
			col++;
		}

		int limit = controller.getModel().getColumns().getCount() - 1;
		if (col > limit)
		{
			col = limit;
		}

		return col;
	}

	/**
	 * Picks the first section whose bottom, its offset plus resolved total height, is at or beyond
	 * position. A position above that section's top, such as one in the header or top inset, is
	 * raised to the top before the row lookup. Below every section the last row of the last
	 * section is returned, with row index -1 if that section has no rows.
	 */
	public IGRowPath positionToRow(double position, VisualModel model)
	{
		IEnumerator__1<SectionInfo> en = model.getSections().getEnumerator();
		IGRowPath path;

		while (en.moveNext())
		{
			SectionInfo sectionInfo = en.getCurrent();

			int sectionTop = sectionInfo.getOffset();
			int sectionBottom = sectionTop + sectionInfo.resolveTotalHeight();

			if (position <= sectionBottom)
			{
				path = sectionInfo.findRowAtLocation( position < sectionTop ? sectionTop : position);
				return path;
			}

		}

		path = new IGRowPath(model.getSections().getCount() - 1, ((SectionInfo[])(model.getSections().inner))[model.getSections().getCount() - 1].getRowCount() - 1);

		return path;
	}

}
