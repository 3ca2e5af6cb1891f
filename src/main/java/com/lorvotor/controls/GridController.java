package com.lorvotor.controls;

/**
 * Coordinates the grid's model, layout, visibility and rendering parts. The visibility engine and
 * cell panel are only created in attachPanel, so attachPanel must run before setViewport,
 * sizeChanged, updateData, reloadData or resetVisibleCells, which all use them.
 */
class GridController
{

    /**
     * Each scroll position is vertical*4 + horizontal, with vertical Top=0, Middle=1, Bottom=2,
     * None=3 and horizontal Left=0, Middle=1, Right=2, None=3. For example, BottomRight is 2*4+2 =
     * 10. A None component means no alignment is requested on that axis.
     */
    public static final int IGGridViewScrollPositionTopLeft = 0;
    public static final int IGGridViewScrollPositionTopMiddle = 1;
    public static final int IGGridViewScrollPositionTopRight = 2;
    public static final int IGGridViewScrollPositionTopNone = 3;
    public static final int IGGridViewScrollPositionMiddleLeft = 4;
    public static final int IGGridViewScrollPositionMiddle = 5;
    public static final int IGGridViewScrollPositionMiddleRight = 6;
    public static final int IGGridViewScrollPositionMiddleNone = 7;
    public static final int IGGridViewScrollPositionBottomLeft = 8;
    public static final int IGGridViewScrollPositionBottomMiddle = 9;
    public static final int IGGridViewScrollPositionBottomRight = 10;
    public static final int IGGridViewScrollPositionBottomNone = 11;
    public static final int IGGridViewScrollPositionNoneLeft = 12;
    public static final int IGGridViewScrollPositionNoneMiddle = 13;
    public static final int IGGridViewScrollPositionNoneRight = 14;
    public static final int IGGridViewScrollPositionNone = 15;

    /**
     * Sentinel indices for paths that are not content cells. They are negative so they never
     * collide with real row, section or column indices, which isPathContentCell requires to be
     * zero or more.
     */
    public static final int HEADER_ROW_INDEX = -100;
    public static final int HEADER_SECTION_INDEX = -100;
    public static final int SECTION_HEADER_ROW_INDEX = -200;
    public static final int SECTION_FOOTER_ROW_INDEX = -201;
    public static final int ROW_SEPARATOR_COLUMN_INDEX = -300;

    private IGridView _gridView;

    public IGridView getGridView()
    {
        return _gridView;
    }

    private IGridView setGridView(IGridView value)
    {
        _gridView = value;
        return value;
    }

    private VisualModel _model;

    public VisualModel getModel()
    {
        return _model;
    }

    private VisualModel setModel(VisualModel value)
    {
        _model = value;
        return value;
    }

    private CellVisibilityEngine _visibilityEngine;

    public CellVisibilityEngine getVisibilityEngine()
    {
        return _visibilityEngine;
    }

    private CellVisibilityEngine setVisibilityEngine(CellVisibilityEngine value)
    {
        _visibilityEngine = value;
        return value;
    }

    private ICellRenderingEngine _cellPanel;

    public ICellRenderingEngine getCellPanel()
    {
        return _cellPanel;
    }

    private ICellRenderingEngine setCellPanel(ICellRenderingEngine value)
    {
        _cellPanel = value;
        return value;
    }

    private InputManager _inputManager;

    public InputManager getInputManager()
    {
        return _inputManager;
    }

    private InputManager setInputManager(InputManager value)
    {
        _inputManager = value;
        return value;
    }

    private BaseAdapter _adapter;

    public BaseAdapter getAdapter()
    {
        return _adapter;
    }

    private BaseAdapter setAdapter(BaseAdapter value)
    {
        _adapter = value;
        return value;
    }

    private RecyclingManager _recyclingManager;

    public RecyclingManager getRecyclingManager()
    {
        return _recyclingManager;
    }

    private RecyclingManager setRecyclingManager(RecyclingManager value)
    {
        _recyclingManager = value;
        return value;
    }

    private SpatialEngine _spatialEngine;

    public SpatialEngine getSpatialEngine()
    {
        return _spatialEngine;
    }

    private SpatialEngine setSpatialEngine(SpatialEngine value)
    {
        _spatialEngine = value;
        return value;
    }

    private GridEventRouter _eventRouter;

    public GridEventRouter getEventRouter()
    {
        return _eventRouter;
    }

    public GridEventRouter setEventRouter(GridEventRouter value)
    {
        _eventRouter = value;
        return value;
    }

    private Rect _visibleRegion;

    public Rect getVisibleRegion()
    {
        return _visibleRegion;
    }

    public Rect setVisibleRegion(Rect value)
    {
        _visibleRegion = value;
        return value;
    }

    /**
     * The whole scrollable content, always anchored at 0,0. It is built fresh on each call from
     * the model's current absolute size.
     */
    public Rect getContentSize()
    {
        return new Rect(0, 0, getModel().getAbsoluteWidth(),
                getModel().getAbsoluteHeight());
    }

    /**
     * The cell panel, visibility engine and adapter stay null here; they come from attachPanel and
     * attachAdapter.
     */
    public GridController(IGridView gridView)
    {
        setVisibleRegion(new Rect(0, 0, 0, 0));
        setGridView(gridView);
        setModel(new VisualModel());
        setInputManager(new InputManager(this));
        setRecyclingManager(new RecyclingManager());
        setSpatialEngine(new SpatialEngine());
        setEventRouter(new GridEventRouter());
    }

    public void setViewport(double left, double top, double right, double bottom)
    {
        // Captured before the region is replaced so a width change can be detected. The new edges
        // are truncated to int before the comparison.
        double oldWidth = getVisibleRegion()._width;
        setVisibleRegion(new Rect((int) left, (int) top, (int) (right - left),
                (int) (bottom - top)));

        // If the viewport width changed, and is non-zero, and we have an
        // adapter, we need to recalculate the layout data.
        if (getVisibleRegion()._width != oldWidth
                && getVisibleRegion()._width != 0 && getAdapter() != null)
        {
            getSpatialEngine().invalidateLayoutData(this,
                    (int) getVisibleRegion()._width);
        }

        // Visibility is recomputed on every viewport change, even with no adapter attached.
        getVisibilityEngine().calculate(this);
    }

    public void attachAdapter(BaseAdapter adapter)
    {
        setAdapter(adapter);
        getInputManager().reset();
    }

    /**
     * Each panel attach gets a fresh visibility engine, dropping whatever the previous one
     * computed.
     */
    public void attachPanel(ICellRenderingEngine panel)
    {
        setCellPanel(panel);
        setVisibilityEngine(new CellVisibilityEngine());
    }

    /**
     * Re-applies selection to a model. Any status above 0 marks it selected, and the raw status is
     * stored either way, so 0 or less leaves it deselected.
     */
    public void onModelRejoined(CellModel model)
    {
        model.setIsSelected(false);
        double selectedStatus = getInputManager().getSelectedStatus(model.getPath());
        if (selectedStatus > 0)
            model.setIsSelected(true);

        model.setSelectedStatus(selectedStatus);
    }

    /**
     * A zero width or height, or no adapter, makes this a no-op, keeping the old layout and
     * visible region.
     */
    public void sizeChanged(double width, double height)
    {
        boolean invalidSize = (width == 0 | height == 0);
        if (invalidSize == false && getAdapter() != null)
        {
            double left = 0;
            double top = 0;
            // When the size changes, we determine the original relative
            // offset of the user, and re-calculate a new offset into the new
            // model using that as a guideline.
            int oldWidth = getModel().getAbsoluteWidth();
            int oldHeight = getModel().getAbsoluteHeight();

            // Recalculate the layout for the new width; the old absolute size
            // was captured above.
            getSpatialEngine().invalidateLayoutData(this, (int) width);

            // Calculate relative left, if possible
            if (getVisibleRegion()._left > 0 && oldWidth > 0)
            {
                // Keeps the same fraction of the content scrolled. For example, a left of 300 in
                // an old width of 1000 is 0.3, which in a new width of 2000 becomes 600.
                double perLeft = getVisibleRegion()._left / oldWidth;
                left = perLeft * getModel().getAbsoluteWidth();
            }

            // Calculate relative top, if possible
            if (getVisibleRegion()._top > 0 && oldHeight > 0)
            {
                double perTop = getVisibleRegion()._top / oldHeight;
                top = perTop * getModel().getAbsoluteHeight();
            }

            // Visibility is recomputed for the new region before the panel refreshes, and the
            // scroll event carries the rescaled offset to the event end point.
            setVisibleRegion(new Rect(left, top, width, height));
            getVisibilityEngine().calculate(this, true);
            getCellPanel().refresh();
            getEventRouter().scrollToPoint(left, top);
        }
    }

    /**
     * Cells are cleared even when the size is zero or no adapter is attached; they are only
     * rebuilt when both are present.
     */
    public void updateData()
    {
        resetVisibleCells();
        boolean invalidSize = (getVisibleRegion()._width == 0 | getVisibleRegion()._height == 0);
        if (invalidSize == false && getAdapter() != null)
        {
            getSpatialEngine().invalidateLayoutData(this,
                    (int) getVisibleRegion()._width);
            getVisibilityEngine().calculate(this, true);
            getCellPanel().refresh();
        }
    }

    /**
     * Full reload: resets the region to the top-left, clears cells and input state, rebuilds the
     * layout and scrolls to 0,0. It is ignored with a zero size or no adapter.
     */
    public void reloadData(double width, double height)
    {
        boolean invalidSize = (width == 0 | height == 0);

        if (invalidSize == false && getAdapter() != null)
        {
            setVisibleRegion(new Rect(0, 0, width, height));
            resetVisibleCells();
            getInputManager().reset();
            getSpatialEngine().invalidateLayoutData(this,
                    (int) getVisibleRegion()._width);
            getVisibilityEngine().calculate(this, true);
            getCellPanel().refresh();
            getEventRouter().scrollToPoint(0, 0);
        }
    }

    public CellModel getModel(IGCellPath path)
    {
        return getModel().getCellLayers().getModel(path);
    } // getModel(IGCellPath)

    /**
     * Every cell the model knows is removed from the panel before the model is reset; resetting
     * first would lose the keys needed to remove them.
     */
    private void resetVisibleCells()
    {
        IEnumerator__1<IGCellPath> en = getModel().getCellLayers().getKeys()
                .getEnumerator();
        while (en.moveNext())
        {
            IGCellPath key = en.getCurrent();
            getCellPanel().removeCell(key);
        }

        getModel().reset();
    } // resetVisibleCells()

    /**
     * Returns null for a path that has no model in the cell layers.
     */
    public IGridViewCell cellAtPath(IGCellPath path)
    {
        return (getModel().getCellLayers().containsPath(path))
                ? getModel().getCellLayers().getModel(path).getCell()
                : null;
    } // cellAtPath(IGCellPath)

    /**
     * A header cell needs both the row and the section set to the header sentinel.
     */
    public boolean isPathHeaderCell(IGCellPath path)
    {
        return (path.getRow() == HEADER_ROW_INDEX && path.getSection() == HEADER_SECTION_INDEX);
    } // isPathHeaderCell(IGCellPath)

    public boolean isPathSectionBoundingCell(IGCellPath path)
    {
        return (path.getRow() == SECTION_HEADER_ROW_INDEX || path.getRow() == SECTION_FOOTER_ROW_INDEX);
    } // isPathSectionBoundingCell(IGCellPath)

    public boolean isPathRowSeparator(IGCellPath path)
    {
        return (path.getColumn() == ROW_SEPARATOR_COLUMN_INDEX);
    } // isPathRowSeparator(IGCellPath)

    public boolean isPathContentCell(IGCellPath path)
    {
        return (path.getColumn() >= 0 && path.getRow() >= 0 && path.getSection() >= 0);
    } // isPathContentCell(IGCellPath)

    /**
     * Asks the adapter for the view matching the model's type. Returns null for an unhandled type,
     * for a column header whose fixed position is not NONE, LEFT or RIGHT, or when the adapter
     * returns null. The created event fires only for content cells in the NEW state, once the
     * model holds the cell, so that the listener receives it.
     */
    public IGridViewCell getCell(CellModel model)
    {
        IGridViewCell cell = null;
        model.setInputManager(getInputManager());
        switch (model.getModelType())
        {
        case COLUMNHEADER:
            // If the path is not fixed, we pass on the normal method.
            // Otherwise we pass on the correct fixed version.
            if (model.getPath().getFixedPosition() == FixedCellPositions.NONE)
                cell = getAdapter().retrieveColumnHeaderCell(getGridView(),
                        model.getPath().getColumn());
            else if (model.getPath().getFixedPosition() == FixedCellPositions.LEFT)
                cell = getAdapter().retrieveFixedLeftColumnHeaderCell(
                        getGridView(), model.getPath().getColumn());
            else if (model.getPath().getFixedPosition() == FixedCellPositions.RIGHT)
                cell = getAdapter().retrieveFixedRightColumnHeaderCell(
                        getGridView(), model.getPath().getColumn());
            break;

        case CELL:
            cell = getAdapter().retrieveCell(getGridView(), model.getPath());
            break;

        case SECTIONHEADER:
            cell = getAdapter().retrieveSectionHeaderCell(getGridView(),
                    model.getPath().getSection());
            break;

        case SECTIONFOOTER:
            cell = getAdapter().retrieveSectionFooterCell(getGridView(),
                    model.getPath().getSection());
            break;

        case ROWSEPARATOR:
            cell = getAdapter().retrieveRowSeparatorCell(getGridView(),
                    model.getPath());
            break;

        default:
            break;
        }

        if (cell != null)
        {
            cell.setModel(model);
            model.setCell(cell);
            if (cell.getState() == CellStates.NEW && model.getModelType() == ModelTypes.CELL)
                getEventRouter().cellCreatedEvent(model.getPath());
        }

        return cell;
    }

    /**
     * A new AnimationManager is built on every call; callers do not share one.
     */
    public AnimationManager getAnimationManager()
    {
        ITickProvider tickProvider = getGridView().getTickProvider();
        return new AnimationManager(tickProvider);
    }

    /**
     * Computes the scroll offset that brings the cell at path to the requested position. Returns
     * null when the viewport has zero size, when a None request cannot be resolved to an axis, or
     * when the position is outside 0-14.
     */
    public Point getPositionOfCellAtPath(IGCellPath path, int position)
    {
        Rect viewport = getVisibleRegion();
        Rect contentArea = getContentSize();
        double viewportWidth = viewport._width;
        double viewportHeight = viewport._height;
        double contentWidth = contentArea._width;
        double contentHeight = contentArea._height;

        // Checked before the fixed areas are subtracted, so the reduced sizes below can still be
        // zero or negative.
        if (viewportWidth == 0 || viewportHeight == 0)
            return null;

        double top = .0;
        double rowHeight = 0;
        SectionInfo section = null;

        // Translate the row index into the absolute offset/size. If the
        // section index is < 0, the offset is assumed to be 0.
        if (path.getSection() >= 0)
        {
            // The section index must be within the sections array. Row offsets are relative to the
            // section, so the section's own offset is added. The top is taken net of the fixed
            // rows and section header, and the row height excludes the row spacing.
            section = ((SectionInfo[]) getModel().getSections().inner)[path.getSection()];
            top = section.getOffsetForRow(path.getRow()) + section.getOffset();
            rowHeight = section.resolveFullHeightForRow(path.getRow());
            rowHeight -= getGridView().getRowSpacingHeight();
            top -= getModel().getFixedRowHeight()
                    + section.getHeaderHeight();
        }

        // Subtract the fixed row height and the section header height.
        viewportHeight -= (getModel().getFixedRowHeight() + (section != null ? section.getHeaderHeight() : 0));

        // Subtract the fixed column widths.
        viewportWidth -= (getModel().getFixedColumnWidthLeft() + getModel().getFixedColumnWidthRight());

        // If no column has the path's column index, both the width and left stay 0. Otherwise left
        // is the column's own left edge in the content.
        double colWidth = 0;
        double left = 0;

        // Look up the width of the target column.
        {
            IEnumerator__1<ColumnInfo> en = getModel().getColumns()
                    .getEnumerator();
            while (en.moveNext())
            {
                ColumnInfo c = en.getCurrent();
                if (c.getIndex() == path.getColumn())
                {
                    colWidth = c.getActualWidth();
                    left = getSpatialEngine().getColumnOffset(c.getIndex(), this);
                    break;
                }
            }
        }

        // The rightExtent will allow us to quickly determine if the cell is
        // further over than the rightmost point in the grid. We can use this
        // for verification purposes when determining position.
        double rightExtent = contentWidth - viewport._width;

        // For positions with a None component, only scroll along an axis
        // where the cell is not already fully visible.
        if (position == IGGridViewScrollPositionNone
                || position == IGGridViewScrollPositionNoneRight
                || position == IGGridViewScrollPositionNoneMiddle
                || position == IGGridViewScrollPositionNoneLeft
                || position == IGGridViewScrollPositionBottomNone
                || position == IGGridViewScrollPositionMiddleNone
                || position == IGGridViewScrollPositionTopNone)
        {
            // The cell bounds are tested against a viewport-sized rect placed at the current
            // scroll offset.
            Rect cellBounds = new Rect(left, top, colWidth, rowHeight);
            Rect viewPort = new Rect(viewport._left,
                        viewport._top, viewport._width,
                        viewport._height);
            if (!viewPort.containsRect(cellBounds))
            {
                boolean moveLeft = cellBounds._left < viewPort._left;
                boolean moveRight = cellBounds._left + cellBounds._width > viewPort._left
                        + viewPort._width;
                boolean moveTop = cellBounds._top < viewPort._top;
                boolean moveBottom = (cellBounds._top + cellBounds._height) > (viewPort._top + viewPort._height);

                // Figure out the corner cases first.
                if (position == IGGridViewScrollPositionNone)
                {
                    // Corners are checked first, so a cell off both a horizontal and a vertical
                    // edge gets a corner position. Left is tested before right, and top before
                    // bottom.
                    if (moveLeft && moveTop)
                        position = IGGridViewScrollPositionTopLeft;
                    else if (moveLeft && moveBottom)
                        position = IGGridViewScrollPositionBottomLeft;
                    else if (moveRight && moveTop)
                        position = IGGridViewScrollPositionTopRight;
                    else if (moveRight && moveBottom)
                        position = IGGridViewScrollPositionBottomRight;

                    // middles.
                    else if (!moveLeft && !moveRight && moveTop)
                        position = IGGridViewScrollPositionTopNone;
                    else if (!moveLeft && !moveRight && moveBottom)
                        position = IGGridViewScrollPositionBottomNone;
                    else if (moveLeft && !moveTop && !moveBottom)
                        position = IGGridViewScrollPositionNoneLeft;
                    else if (moveRight && !moveTop && !moveBottom)
                        position = IGGridViewScrollPositionNoneRight;
                }
                else if (position == IGGridViewScrollPositionNoneRight)
                {
                    // The requested horizontal alignment is kept, and a vertical one is added only
                    // if the cell is off the top or bottom. Otherwise the None component remains,
                    // and the switch below keeps the current offset on that axis.
                    if (moveTop)
                        position = IGGridViewScrollPositionTopRight;
                    else if (moveBottom)
                        position = IGGridViewScrollPositionBottomRight;
                }
                else if (position == IGGridViewScrollPositionNoneMiddle)
                {
                    if (moveTop)
                        position = IGGridViewScrollPositionTopMiddle;
                    else if (moveBottom)
                        position = IGGridViewScrollPositionBottomMiddle;
                }
                else if (position == IGGridViewScrollPositionNoneLeft)
                {
                    if (moveTop)
                        position = IGGridViewScrollPositionTopLeft;
                    else if (moveBottom)
                        position = IGGridViewScrollPositionBottomLeft;
                }
                else if (position == IGGridViewScrollPositionBottomNone)
                {
                    if (moveLeft)
                        position = IGGridViewScrollPositionBottomLeft;
                    else if (moveRight)
                        position = IGGridViewScrollPositionBottomRight;
                }
                else if (position == IGGridViewScrollPositionMiddleNone)
                {
                    if (moveLeft)
                        position = IGGridViewScrollPositionMiddleLeft;
                    else if (moveRight)
                        position = IGGridViewScrollPositionMiddleRight;
                }
                else if (position == IGGridViewScrollPositionTopNone)
                {
                    if (moveLeft)
                        position = IGGridViewScrollPositionTopLeft;
                    else if (moveRight)
                        position = IGGridViewScrollPositionTopRight;
                }
            }
        }

        // If the position is still None, no scrolling is needed.
        if (position == IGGridViewScrollPositionNone)
            return null;

        // The column center minus half the viewport width.
        double middleX = ((colWidth / 2) + left) - viewportWidth / 2;

        // subtract off the margin/border width.
        middleX -= getModel().getFixedColumnWidthLeft();

        // If the cell would fall off the left edge of the document, we snap it
        // to the left edge. If it goes too far right, we snap it to the right
        // edge.
        if (middleX < 0)
            middleX = 0;
        else if (middleX > rightExtent)
            middleX = rightExtent;

        // Offset that puts the column's right edge at the reduced viewport's right edge. For
        // example, left 400, width 100 and a reduced width of 300 give 200 before the fixed-left
        // adjustment. It is not capped at rightExtent.
        double right = (left + colWidth) - viewportWidth;

        // Subtract off margin/border width.
        right -= getModel().getFixedColumnWidthLeft();

        // Do we need to snap to the left edge?
        if (right < 0)
            right = 0;

        // We calculate the middle y position by taking the top position and
        // adding half the row height, then subtracting half the viewport
        // height.
        double bottomExtent = contentArea._height - viewport._height;
        // For example, a row height of 40, top 500 and a reduced viewport height of 200 give 520 -
        // 100 = 420, which is then clamped to 0..bottomExtent.
        double middleY = ((rowHeight / 2) + top) - viewportHeight / 2;
        if (middleY < 0)
            middleY = 0;
        else if (middleY > bottomExtent)
            middleY = bottomExtent;

        // The bottom point of the cell subtracts off the bottom of the viewport
        // from the bottom of the cell. This gives us the top of the area where
        // we begin scrolling.
        double bottom = (top + rowHeight) - viewportHeight;

        // Account for the height of the section footer.
        bottom += (section != null ? section.getFooterHeight() : 0);

        // The cell may be so close to the top that this subtraction goes
        // negative.
        if (bottom < 0)
            bottom = 0;

        // For the left side we remove the margin/border size.
        left -= getModel().getFixedColumnWidthLeft();

        // The upper bound is applied first, so a negative rightExtent (content narrower than the
        // viewport) still ends at 0.
        if (left > rightExtent)
            left = rightExtent;

        if (left < 0)
            left = 0;

        // Clamp the top to the bottom-most scroll position.
        double topLimit = contentArea._height - viewport._height;
        // Unlike left, top gets no lower clamp here.
        if (top > topLimit)
            top = topLimit;

        Point point = null;
        // A None component keeps the current scroll offset of the viewport on that axis.
        switch (position)
        {
        case IGGridViewScrollPositionTopLeft:
            point = new Point(left, top);
            break;
        case IGGridViewScrollPositionTopMiddle:

            point = new Point(middleX, top);
            break;
        case IGGridViewScrollPositionTopRight:

            point = new Point(right, top);
            break;
        case IGGridViewScrollPositionTopNone:

            point = new Point(viewport._left, top);
            break;
        case IGGridViewScrollPositionMiddleLeft:

            point = new Point(left, middleY);
            break;
        case IGGridViewScrollPositionMiddle:

            point = new Point(middleX, middleY);
            break;
        case IGGridViewScrollPositionMiddleRight:

            point = new Point(right, middleY);
            break;
        case IGGridViewScrollPositionMiddleNone:

            point = new Point(viewport._left, middleY);
            break;
        case IGGridViewScrollPositionBottomLeft:

            point = new Point(left, bottom);
            break;
        case IGGridViewScrollPositionBottomMiddle:

            point = new Point(middleX, bottom);
            break;
        case IGGridViewScrollPositionBottomRight:

            point = new Point(right, bottom);
            break;
        case IGGridViewScrollPositionBottomNone:

            point = new Point(viewport._left, bottom);
            break;
        case IGGridViewScrollPositionNoneLeft:

            point = new Point(left, viewport._top);
            break;
        case IGGridViewScrollPositionNoneMiddle:

            point = new Point(middleX, viewport._top);
            break;
        case IGGridViewScrollPositionNoneRight:

            point = new Point(right, viewport._top);
            break;

        default:
            break;
        }

        return point;
    }

}
