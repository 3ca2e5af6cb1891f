/*
 * Scrolling grid view that stores layout and selection settings and hands data loading, cell
 * layout, recycling and selection to a GridController it builds in every constructor. The
 * controller's cell panel is added as a child of this scroll view at the origin, and each viewport
 * change is forwarded to the controller before the panel is refreshed. Events from the controller
 * come back through one router end point, which calls whichever listener the app has set. The
 * "selecting" and "deselecting" listeners may return a replacement path, and when no listener is
 * set the path passes through unchanged. Selection methods first change the selection and then
 * optionally scroll to the cell.
 */
package com.lorvotor.controls;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class IGGridView extends IGScrollView implements IGridView,
		IScrollViewportChanged {

	private InsetMargin _inset;
	/**
	 * Starts as IGColumnWidth(1,true,0), set in initGrid before the controller is created.
	 */
	private IGColumnWidth _columnWidth;
	private int _rowHeight;
	private int _headerHeight;
	private int _sectionHeaderHeight;
	private int _sectionFooterHeight;
	private int _rowSpacingHeight;
	private int _columnSpacingWidth;
	private boolean _allowsMultipleSelection;
	private GridSelectionTypes _selectionType;
	private int _rowSeparatorHeight;
	/**
	 * Set in initGrid to a converter from density-independent units to device pixels.
	 */
	private IPlatformPixelConverter _platformPixelConverter;

	/**
	 * Created in initGrid, which every constructor calls, so it is set before any measure, size or
	 * scroll callback reaches this view.
	 */
	private GridController _gridController;
	/**
	 * The value is 4 times the vertical part (Top 0, Middle 1, Bottom 2, None 3) plus the
	 * horizontal part (Left 0, Middle 1, Right 2, None 3). For example, BottomRight is 4*2+2 = 10.
	 * selectCell and selectRow skip scrolling only for IGGridViewScrollPositionNone (15).
	 */
	public static final int IGGridViewScrollPositionTopLeft = 0,
			IGGridViewScrollPositionTopMiddle = 1,
			IGGridViewScrollPositionTopRight = 2,
			IGGridViewScrollPositionTopNone = 3,
			IGGridViewScrollPositionMiddleLeft = 4,
			IGGridViewScrollPositionMiddle = 5,
			IGGridViewScrollPositionMiddleRight = 6,
			IGGridViewScrollPositionMiddleNone = 7,
			IGGridViewScrollPositionBottomLeft = 8,
			IGGridViewScrollPositionBottomMiddle = 9,
			IGGridViewScrollPositionBottomRight = 10,
			IGGridViewScrollPositionBottomNone = 11,
			IGGridViewScrollPositionNoneLeft = 12,
			IGGridViewScrollPositionNoneMiddle = 13,
			IGGridViewScrollPositionNoneRight = 14,
			IGGridViewScrollPositionNone = 15;

	
	/**
	 * Each listener stays null until its setter is called, and the matching CallOn method skips
	 * null listeners.
	 */
	private OnCellCreatedEventListener _cellCreatedListener;
	private OnCellSelectingEventListener _cellSelectingListener;
	private OnRowSelectingEventListener _rowSelectingListener;
	private OnCellSelectedEventListener _cellSelectedListener;
	private OnRowSelectedEventListener _rowSelectedListener;
	private OnCellDeselectingEventListener _cellDeselectingListener;
	private OnRowDeselectingEventListener _rowDeselectingListener;
	private OnCellDeselectedEventListener _cellDeselectedListener;
	private OnRowDeselectedEventListener _rowDeselectedListener;
	/**
	 * Defaults to black in initGrid.
	 */
	public int rowSeparatorColor;
	


	/**
	 * Each setter below only stores the value and returns it, so it can be used inside an
	 * expression; none of them reloads or relays the grid.
	 */
	public IGColumnWidth setColumnWidth(IGColumnWidth value) {
		_columnWidth = value;
		return _columnWidth;
	}

	public IGColumnWidth getColumnWidth() {
		return _columnWidth;
	}

	public int setRowHeight(int value) {
		_rowHeight = value;
		return _rowHeight;
	}

	public int getRowHeight() {
		return _rowHeight;
	}

	public int setHeaderHeight(int value) {
		_headerHeight = value;
		return _headerHeight;
	}

	public int getHeaderHeight() {
		return _headerHeight;
	}

	public int setSectionHeaderHeight(int value) {
		_sectionHeaderHeight = value;
		return _sectionHeaderHeight;
	}

	public int getSectionHeaderHeight() {
		return _sectionHeaderHeight;
	}

	public int setSectionFooterHeight(int value) {
		_sectionFooterHeight = value;
		return _sectionFooterHeight;
	}

	public int getSectionFooterHeight() {
		return _sectionFooterHeight;
	}

	public int setRowSpacingHeight(int value) {
		_rowSpacingHeight = value;
		return _rowSpacingHeight;
	}

	public int getRowSpacingHeight() {
		return _rowSpacingHeight;
	}

	public int setColumnSpacingWidth(int value) {
		_columnSpacingWidth = value;
		return _columnSpacingWidth;
	}

	public int getColumnSpacingWidth() {
		return _columnSpacingWidth;
	}

	public boolean setAllowsMultipleSelection(boolean value) {
		_allowsMultipleSelection = value;
		return _allowsMultipleSelection;
	}

	public boolean getAllowsMultipleSelection() {
		return _allowsMultipleSelection;
	}

	public GridSelectionTypes setSelectionType(GridSelectionTypes value) {
		_selectionType = value;
		return _selectionType;
	}

	public GridSelectionTypes getSelectionType() {
		return _selectionType;
	}

	public int setRowSeparatorHeight(int value) {
		_rowSeparatorHeight = value;
		return _rowSeparatorHeight;
	}

	public int getRowSeparatorHeight() {
		return _rowSeparatorHeight;
	}

	public IPlatformPixelConverter setPlatformPixelConverter(
			IPlatformPixelConverter value) {
		_platformPixelConverter = value;
		return _platformPixelConverter;
	}

	public IPlatformPixelConverter getPlatformPixelConverter() {
		return _platformPixelConverter;
	}

	public InsetMargin getInset() {
		return _inset;
	}

	/**
	 * Builds a new AndroidTickProvider on every call; nothing is cached.
	 */
	public ITickProvider getTickProvider() {
		return new AndroidTickProvider();
	}

	public InsetMargin setInset(InsetMargin value) {
		_inset = value;
		return _inset;
	}

	public IGGridView(Context context) {
		super(context);
		initGrid();
	}
	
	public IGGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGrid();
	}
	
	public IGGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initGrid();
	}

	/**
	 * Defaults are set before the GridController is constructed with this view. The panel, event
	 * end point, viewport callback and child view are then wired in that order.
	 */
	private void initGrid() {
		setPlatformPixelConverter(new IPlatformPixelConverter(){
			public int devicePixelsToPixel(int pixels){
				// With a display density of 1.5, 15 units become 22.5, and the int cast truncates
				// this to 22 pixels.
				return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pixels, Resources.getSystem().getDisplayMetrics());
				}
		});

		_useEffects = true;
		
		rowSeparatorColor = Color.BLACK;
		
		this.setBackgroundColor(Color.WHITE);

		this.setColumnWidth(new IGColumnWidth(1,true,0));
		
		this.setRowHeight(30);
		this.setHeaderHeight(30);
		this.setSectionHeaderHeight(0);
		this.setSectionFooterHeight(0);
		this.setRowSpacingHeight(0);
		this.setColumnSpacingWidth(0);
		this.setRowSeparatorHeight(1);
		this.setSelectionType(GridSelectionTypes.ROW);
		this.setAllowsMultipleSelection(false);
		this.setInset(new InsetMargin());

		// Children can draw outside their bounds, and the cell panel is given the same setting
		// below.
		this.setClipChildren(false);
		
		_gridController = new GridController(this);
		_gridController.attachPanel(new CellLayoutViewGroup(getContext(),
				_gridController));

		_gridController.getEventRouter().setEventEndPoint(new ISupportGridEventRouter(){

			// Returns the listener's path for the four selecting and deselecting events, and null
			// for every other event.
			@Override
			public Object eventRequested(GridEventTypes eventType,
					IGRowPath path) {
				IGRowPath resultPath = null;
				switch (eventType) {
				case ONCELLCREATED:
					 CallOnCellCreatedEventListener(path);
					 break;
				case ONCELLSELECTING:
					// Cell events assume that the router passes an IGCellPath; any other IGRowPath
					// here would throw ClassCastException.
					resultPath = CallOnCellSelectingEventListener((IGCellPath)path);
					break;
				case ONCELLSELECTED:
					CallOnCellSelectedEventListener((IGCellPath)path);
					break;
				case ONCELLDESELECTING:
					resultPath = CallOnCellDeselectingEventListener((IGCellPath)path);
					break;
				case ONCELLDESELECTED:
					CallOnCellDeselectedEventListener((IGCellPath)path);
					break;
				case ONROWSELECTING:
					resultPath = CallOnRowSelectingEventListener(path);
					break;
				case ONROWSELECTED:
					CallOnRowSelectedEventListener(path);
					break;
				case ONROWDESELECTING:
					resultPath = CallOnRowDeselectingEventListener(path);
					break;	
				case ONROWDESELECTED:
					CallOnRowDeselectedEventListener(path);
					break;
				case ONSCROLLTO:{
					// Scrolls without animation to position 0, IGGridViewScrollPositionTopLeft.
					IGGridView.this.scrollToCellAtCellPath((IGCellPath)path,0, false);
					} break;
				case ONSCROLLTOPOINT:{
					// The path carries a point: its column is used as the x scroll offset and its
					// row as the y offset.
					IGCellPath pointPath = (IGCellPath)path;
					IGGridView.this.scrollTo(pointPath.getColumn(), pointPath.getRow());
						} break;
				}
				return resultPath;
			}
		});
		
		((ViewGroup)_gridController.getCellPanel()).setClipChildren(false);
		
		
		// Registers this view so that scroll changes reach onScrollViewportChanged.
		this.setViewportChangedCallBack(this);
		// The panel sits at margin 0,0 and wraps its content.
		this.addView((View)_gridController.getCellPanel(), this.createLayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void updateData() {
		_gridController.updateData();
	}

	public void reloadData() {
		// Reloads with the current viewport size, unlike updateData, which passes no size.
		_gridController.reloadData(this.getViewport().width(), this.getViewport().height());
	}

	public BaseAdapter getAdapter() {
		return _gridController.getAdapter();
	}

	public void setAdapter(BaseAdapter adapter) {
		// The adapter is attached and the scroll is reset to the origin before the reload, so
		// loading starts from the top-left.
		_gridController.attachAdapter(adapter);
		this.scrollTo(0,0);
		_gridController.reloadData(this.getViewport().width(), this.getViewport().height());
	}

	public IGGridViewCellBase dequeueCellById(String id){
		// Takes a recycled cell for the id from the controller's recycling manager and casts it to
		// IGGridViewCellBase.
		return (IGGridViewCellBase)_gridController.getRecyclingManager().dequeue(id);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Only the size part of each spec is used; the mode is ignored.
		int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);

		// The controller is told of a new size only when the width or height differs from its
		// visible region.
		if (_gridController.getVisibleRegion().getWidth() != parentWidth
				| _gridController.getVisibleRegion().getHeight() != parentHeight) {
			_gridController.sizeChanged(parentWidth, parentHeight);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Forwards every size change, so the controller may also get a size already passed from
		// onMeasure.
		_gridController.sizeChanged(w, h);

	}
	/**
	 * The x and y values become the left and top margins.
	 */
	private FrameLayout.LayoutParams createLayoutParams(int x,int y,int width, int height){
		FrameLayout.LayoutParams lp =  new FrameLayout.LayoutParams(width,height);
		lp.leftMargin = x;
		lp.topMargin = y;
		return lp;
	}
	
	
	@Override
	public void onScrollViewportChanged(int l, int t, int r, int b) {
		// The viewport is updated before the refresh, so the panel refreshes against the new
		// visible area.
		_gridController.setViewport(l, t, r, b);
		_gridController.getCellPanel().refresh();
	}
	
	
	
	/**
	 * position takes one of the IGGridViewScrollPosition values; the point's coordinates are
	 * truncated to int. With IGGridViewScrollPositionNone a cell already in view scrolls nothing.
	 */
	public void scrollToCellAtCellPath(IGCellPath path, int position, boolean animate){
		// A null position from the controller means there is nothing to scroll to, and the method
		// returns without scrolling.
		Point pos = _gridController.getPositionOfCellAtPath(path, position);
		if(pos == null){
			return;
		}
		if(animate){
			this.smoothScrollTo((int)pos.getX(), (int)pos.getY());
		}
		else{
			this.scrollTo((int)pos.getX(), (int)pos.getY());
		}
	}
	
	@Override
	public void selectCell(IGCellPath path, boolean animate, int scrollPosition) {
		// The selection is changed first; the scroll target is then computed from the given scroll
		// position.
		_gridController.getInputManager().selectCellAtPath(path, animate);
		if(scrollPosition != IGGridViewScrollPositionNone){
			Point pos = _gridController.getPositionOfCellAtPath(path, scrollPosition);
			if(animate){
				this.smoothScrollTo((int)pos.getX(), (int)pos.getY());
			}
			else{
				this.scrollTo((int)pos.getX(), (int)pos.getY());
			}
		}
		
	}

	@Override
	public void selectRow(IGRowPath path, boolean animate, int scrollPosition) {
		// getPositionOfCellAtPath takes a cell path, so the row is turned into a cell path built
		// from 0 and the row's section and row.
		IGCellPath cellPath = new IGCellPath(0,path.getSection(),path.getRow());
		_gridController.getInputManager().selectRowAtPath(path, animate);
		if(scrollPosition != IGGridViewScrollPositionNone){
			Point pos = _gridController.getPositionOfCellAtPath(cellPath, scrollPosition);
			if(animate){
				this.smoothScrollTo((int)pos.getX(), (int)pos.getY());
			}
			else{
				this.scrollTo((int)pos.getX(), (int)pos.getY());
			}
		}
	}

	@Override
	public void deselectCell(IGCellPath path, boolean animated) {
		_gridController.getInputManager().deselectCell(path, animated, true);
	}

	@Override
	public void deselectRow(IGRowPath path, boolean animated) {
		_gridController.getInputManager().deselectRow(path, animated, true);
	}

	@Override
	public boolean isRowSelected(IGRowPath path) {
		return _gridController.getInputManager().isRowSelected(path);
	}

	@Override
	public boolean isCellSelected(IGCellPath path) {
		return _gridController.getInputManager().isCellSelected(path);
	}

	@Override
	public void clearSelection() {
		// Clears both cell and row selections held by the input manager.
		_gridController.getInputManager().deselectAll();
		
	}
	
	public List<IGCellPath> selectedCells(){
		// Copies the input manager's List__1 into a new ArrayList, so edits to the returned list
		// do not change the selection. An empty selection gives an empty list.
		List__1<IGCellPath> cells = _gridController.getInputManager().selectedCells();
		ArrayList<IGCellPath> selected = new ArrayList<IGCellPath>();
		for(int i = 0; i < cells.getCount();++i){
			selected.add(cells.getItem(i));
		}
		return selected;
	}
	
	public List<IGRowPath> selectedRows(){
		// Same copy as selectedCells, for row paths.
		List__1<IGRowPath> cells = _gridController.getInputManager().selectedRows();
		ArrayList<IGRowPath> selected = new ArrayList<IGRowPath>();
		for(int i = 0; i < cells.getCount();++i){
			selected.add(cells.getItem(i));
		}
		return selected;
	}
	
	/**
	 * In the "selecting" and "deselecting" interfaces below, the returned path is handed back to
	 * the event router in place of the one passed in.
	 */
	public interface OnCellCreatedEventListener{
		public void onCellCreated(IGGridView grid, IGCellPath path, IGGridViewCell cell);
	}
	
	public void setOnCellCreatedEventListener(OnCellCreatedEventListener listener){
		_cellCreatedListener = listener;
	}
	
	
	public interface OnCellSelectedEventListener{
		public void onCellSelected(IGGridView grid, IGCellPath path);
	}
	
	public void setOnCellSelectedEventListener(OnCellSelectedEventListener listener){
		_cellSelectedListener = listener;
	}
	public interface OnRowSelectedEventListener{
		public void onRowSelected(IGGridView grid, IGRowPath path);
	}
	
	public void setOnRowSelectedEventListener(OnRowSelectedEventListener listener){
		_rowSelectedListener = listener;
	}

	public interface OnCellDeselectedEventListener{
		public void onCellDeselected(IGGridView grid, IGCellPath path);
	}
	
	public void setOnCellDeselectedEventListener(OnCellDeselectedEventListener listener){
		_cellDeselectedListener = listener;
	}
	public interface OnRowDeselectedEventListener{
		public void onRowDeselected(IGGridView grid, IGRowPath path);
	}
	
	public void setOnRowDeselectedEventListener(OnRowDeselectedEventListener listener){
		_rowDeselectedListener = listener;
	}
	
	public interface OnCellSelectingEventListener{
		public IGCellPath onCellSelecting(IGGridView grid, IGCellPath path);
	}
	
	public void setOnCellSelectingEventListener(OnCellSelectingEventListener listener){
		_cellSelectingListener = listener;
	}
	public interface OnRowSelectingEventListener{
		public IGRowPath onRowSelecting(IGGridView grid, IGRowPath path);
	}
	
	public void setOnRowSelectingEventListener(OnRowSelectingEventListener listener){
		_rowSelectingListener = listener;
	}
	public interface OnCellDeselectingEventListener{
		public IGCellPath onCellDeselecting(IGGridView grid, IGCellPath path);
	}
	
	public void setOnCellDeselectingEventListener(OnCellDeselectingEventListener listener){
		_cellDeselectingListener = listener;
	}
	public interface OnRowDeselectingEventListener{
		public IGRowPath onRowDeselecting(IGGridView grid, IGRowPath path);
	}
	
	public void setOnRowDeselectingEventListener(OnRowDeselectingEventListener listener){
		_rowDeselectingListener = listener;
	}
	
	protected void CallOnCellCreatedEventListener(IGRowPath path) {
		if (_cellCreatedListener != null) {
			// The cell's model is looked up only when a listener is set. The model's cell must be
			// an IGGridViewCell, or the cast throws.
			IGCellPath cellPath = (IGCellPath) path;
			CellModel model= _gridController.getModel(cellPath);
			IGGridViewCell cell = (IGGridViewCell)model.getCell();
			_cellCreatedListener.onCellCreated(this,cellPath, cell);
		}
	}
	
	protected void CallOnCellSelectedEventListener(IGCellPath path) {
		if (_cellSelectedListener != null) {
			_cellSelectedListener.onCellSelected(this, path);
		}
	}
	
	protected IGCellPath CallOnCellSelectingEventListener(IGCellPath path) {
		if (_cellSelectingListener != null) {
			// The listener's result, which may differ from the path it was given, becomes the
			// router's return value.
			return _cellSelectingListener.onCellSelecting(this, path);
		}
		// Without a listener, the requested path is returned as is.
		return path;
	}
	protected void CallOnCellDeselectedEventListener(IGCellPath path) {
		if (_cellDeselectedListener != null) {
			_cellDeselectedListener.onCellDeselected(this,  path);
		}
	}
	
	protected IGCellPath CallOnCellDeselectingEventListener(IGCellPath path) {
		if (_cellDeselectingListener != null) {
			return _cellDeselectingListener.onCellDeselecting(this, path);
		}
		return path;
	}
	
	protected void CallOnRowSelectedEventListener(IGRowPath path) {
		if (_rowSelectedListener != null) {
			_rowSelectedListener.onRowSelected(this, path);
		}
	}
	protected IGRowPath CallOnRowSelectingEventListener(IGRowPath path) {
		if (_rowSelectingListener != null) {
			return _rowSelectingListener.onRowSelecting(this,  path);
		}
		return path;
	}
	protected void CallOnRowDeselectedEventListener(IGRowPath path) {
		if (_rowDeselectedListener != null) {
			_rowDeselectedListener.onRowDeselected(this,  path);
		}
	}
	
	protected IGRowPath CallOnRowDeselectingEventListener(IGRowPath path) {
		if (_rowDeselectingListener != null) {
			return _rowDeselectingListener.onRowDeselecting(this, path);
		}
		return path;
	}
	
	
}
