/*
 * Scrolls a single child that may be larger than the view, in both directions, by touch drag,
 * fling, programmatic smooth scroll and restored state. Both onInterceptTouchEvent and
 * onTouchEvent pass events to processDown and processMove. Once movement passes the touch slop on
 * an axis that has room, the view takes the gesture, may lock it to one axis, and moves through
 * updateScrollPosition with resistance past the edges. On release, tracked velocity drives an
 * OverScroller fling, or a scroll to a point the callback chooses, and computeScroll feeds
 * scroller positions back through updateScrollPosition. Drag, fling and clamping all compare
 * against the content frame, measured from the first child, and the viewport, built from view size
 * and scroll offset.
 */
package com.lorvotor.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.widget.EdgeEffectCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.OverScroller;
import android.widget.ScrollView;

/**
 * Positions are applied through updateScrollPosition, which moves _currentViewport together with
 * scrollTo so the viewport origin matches getScrollX and getScrollY.
 */
public class IGScrollView extends FrameLayout {

	
	/**
	 * True from the move that passes the slop until up, cancel or endDrag; while it is true,
	 * onInterceptTouchEvent claims every non-down event.
	 */
	boolean _isDragging;
	/**
	 * Finger position of the active pointer when it was last rebased; processMove measures the
	 * drag offset from here.
	 */
	float _initYPos;
	/**
	 * Set to -1 when no gesture is being tracked.
	 */
	int _activePointerID;	
	float _initXPos;
	/**
	 * 0 allows only horizontal movement, 1 only vertical, -1 both; chosen when a drag starts and
	 * also used to drop one axis of the release velocity.
	 */
	int _directionLock;
	/**
	 * Scroll offset captured together with the start position; the drag target is this value minus
	 * the finger offset.
	 */
	float _originalScrollX;
	float _originalScrollY;
	
	/**
	 * Only has an effect while allowHorizontalBounce is true: horizontal clamping is then skipped
	 * even when the content is not wider than the viewport.
	 */
	public boolean alwaysBounceHorizontal;
	/**
	 * When true, updateScrollPosition never clamps the vertical position, even if the content
	 * fits.
	 */
	public boolean alwaysBounceVertical;
	
	/**
	 * Visible region in content coordinates; its size comes from onSizeChanged and its origin from
	 * updateScrollPosition.
	 */
	Rect _currentViewport;	
	/**
	 * Origin is always (0, 0); width and height are the content size set in onMeasure.
	 */
	Rect _contentFrame;
	
	IScrollViewportChanged _viewportChangedCallBack;
	IScrollViewDraggingEndChanging _scrollViewWillEndDragging;
	
	/**
	 * Pulled only when _useEffects is set, but drawn in draw whenever an effect has not finished.
	 */
	EdgeEffectCompat _topEdgeEffect;
	EdgeEffectCompat _rightEdgeEffect;
	EdgeEffectCompat _bottomEdgeEffect;
	EdgeEffectCompat _leftEdgeEffect;
	
	/**
	 * Enables damped horizontal overscroll during a drag, horizontal edge effects and, with
	 * alwaysBounceHorizontal or wider content, unclamped horizontal positions.
	 */
	public boolean allowHorizontalBounce;
	
	public boolean directionLockEnabled;
	
    /**
     * Duration in milliseconds of the scroll to the end point returned by the end-dragging
     * callback.
     */
    public int customEndpointDuration;
    
    // The distance a touch must travel before a drag starts.
    int _touchSlop;
    
    // The maximum velocity for calculations
    float _maxVelocity;
    
    /**
     * Null between gestures once recycled; every path that feeds it obtains a new one first.
     */
    VelocityTracker _velTracker;
    
    OverScroller _scroller;
    
    /**
     * Gates the edge-effect pulls in updateScrollPosition; setup turns it off.
     */
    boolean _useEffects;
    
	/**
	 * Returns the live rectangle, so a caller that modifies it changes the state this view scrolls
	 * by.
	 */
	public Rect getViewport() {
		return _currentViewport;
	}
	
	/**
	 * Returns the live content rectangle; only its width and height carry meaning.
	 */
	public Rect getContentSize()
	{
		return _contentFrame;
	}
	
	public IGScrollView (Context context) {
		super(context);
		setup();		
	}
	
	public IGScrollView (Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();		
	}
	
	public IGScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup();	
	}

	/**
	 * Shared by all three constructors, so defaults and helpers are set up the same way however
	 * the view is inflated or created.
	 */
	private void setup() {
		customEndpointDuration = 500;
		directionLockEnabled = true;
		allowHorizontalBounce = false;
		alwaysBounceVertical = true;
		alwaysBounceHorizontal = true;
		_useEffects = false;
		Context c = this.getContext();
		// The ScrollView is not kept; its override forwards the TypedArray given to its
		// initializeScrollbars to this view's initializeScrollbars.
		new ScrollView(c) {
			@Override
			protected void initializeScrollbars(TypedArray a) {
				IGScrollView.this.initializeScrollbars(a);
			}
		};
		setHorizontalScrollBarEnabled(true);
		setVerticalScrollBarEnabled(true);
		// A ViewGroup skips its own drawing by default; clearing that flag lets draw, and with it
		// the edge effects and scroll bars, run.
		this.setWillNotDraw(false);
		
		_topEdgeEffect = new EdgeEffectCompat(c);
		_bottomEdgeEffect = new EdgeEffectCompat(c);
		_rightEdgeEffect= new EdgeEffectCompat(c);
		_leftEdgeEffect = new EdgeEffectCompat(c);
		
		_currentViewport = new Rect();
		_contentFrame = new Rect();
		_velTracker = VelocityTracker.obtain();
		 _scroller = new OverScroller(getContext(), new AccelerateDecelerateInterpolator());
		 ViewConfiguration configuration = ViewConfiguration.get(c);
		 _maxVelocity = configuration.getScaledMaximumFlingVelocity();
		 _touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
	}
	
	/**
	 * The content may be larger than the view either way, so a child is offered the view's size
	 * without a limit.
	 */
	@Override
	protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
		super.measureChildWithMargins(child, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(parentWidthMeasureSpec), MeasureSpec.UNSPECIFIED), widthUsed,
				MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(parentHeightMeasureSpec), MeasureSpec.UNSPECIFIED), heightUsed);
	}

	/**
	 * Only the first child counts. Its measured size is widened to at least the spec size, so a
	 * 300x2000 child in a 400x800 spec gives content 400x2000 and nothing to scroll horizontally.
	 * With no children the content frame keeps its previous value.
	 */
	@Override
	 protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if(this.getChildCount() > 0)
		{
			View firstChild = this.getChildAt(0);		
			
			int childWidth = firstChild.getMeasuredWidth();
			int childHeight = firstChild.getMeasuredHeight();
			
			childHeight = Math.max(childHeight, MeasureSpec.getSize(heightMeasureSpec));
			childWidth = Math.max(childWidth, MeasureSpec.getSize(widthMeasureSpec));
			
			_contentFrame.set(0, 0, childWidth, childHeight);
		}
	 }
	 
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {		
		super.onSizeChanged(w, h, oldw, oldh);		
		// Keeps the viewport origin at the current scroll position and only resizes it to the new
		// view size.
		_currentViewport.set(_currentViewport.left, _currentViewport.top, _currentViewport.left + w, _currentViewport.top + h);
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Check to see if the event is intended for scrolling.
		// If so, intercept.
		final int action = MotionEventCompat.getActionMasked(ev);
		
		// If the user lifts their finger (or additional finger) then stop
		// now.
		if(action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP)
		{
			// Up or cancel seen here means no drag was taken, so per-gesture state is reset and
			// the tracker released.
			this._isDragging = false;
			this._activePointerID = -1;
			if(this._velTracker != null)
			{
				this._velTracker.recycle();
				this._velTracker = null;
			}
			return false;
		}
		
		// If a non-down event happens, but still intercepted, already
		// being dragged, then this can be a quick way to get out.
		// I do not believe a down event that is intercepted could come
		// in while already dragging.
		if(action != MotionEvent.ACTION_DOWN && this._isDragging)
		{
			return true;
		}
		
		boolean needToIntercept = false;
		
		switch(action)
		{
		case MotionEvent.ACTION_DOWN:
			
			 // Read before processDown, because processDown aborts the scroller and isFinished
			 // would then always be true; a touch during a fling is taken here, so it stops the
			 // fling instead of reaching a child.
			 final boolean isFling = !_scroller.isFinished();
			 processDown(ev);
			 
			if(!isFling){
				needToIntercept = false;
			}
			else
			{
				needToIntercept = true;
			}
			
			break;
		case MotionEvent.ACTION_MOVE:	
			// May start a drag, in which case this same event is intercepted.
			processMove(ev);
			break;
		}
		
		if(this._velTracker == null)
		{
			this._velTracker = VelocityTracker.obtain();
		}
		
		// Every event seen here is recorded, so the release velocity in onTouchEvent includes
		// movement made before interception.
		this._velTracker.addMovement(ev);
		
		return _isDragging || needToIntercept;
	}
	private void processDown(MotionEvent ev)
	{
		_scroller.abortAnimation();
		resetActivePointer(ev);
	}
	
	/**
	 * Always makes pointer index 0 the active pointer and rebases start position and original
	 * scroll to the present, so later offsets count from this moment.
	 */
	private void resetActivePointer(MotionEvent ev)
	{
		
		_activePointerID = MotionEventCompat. getPointerId(ev, 0);
		final int pointerIndex = MotionEventCompat.findPointerIndex(ev, _activePointerID);
		
		_initXPos = MotionEventCompat.getX(ev, pointerIndex);
		_initYPos = MotionEventCompat.getY(ev, pointerIndex);		
		
		this._originalScrollX = this.getScrollX();
		this._originalScrollY = this.getScrollY();
	}
	
	private void processMove(MotionEvent ev)
	{		
		int pointerIndex = MotionEventCompat.findPointerIndex(ev, this._activePointerID);
		// this can happen when the user scrolls with one finger,
		// then adds another without leaving the screen.
		if(pointerIndex < 0)
		{
			resetActivePointer(ev);
			pointerIndex = MotionEventCompat.findPointerIndex(ev, this._activePointerID);
		}
		
		final float x = MotionEventCompat.getX(ev, pointerIndex);
		final float y = MotionEventCompat.getY(ev, pointerIndex);
		
		float xdiff = x - this._initXPos;
		float ydiff = y - this._initYPos;
		
		// Before a drag, only absolute offsets on axes where content is strictly larger than the
		// viewport can pass the slop.
		if(!this._isDragging)
		{
			xdiff = Math.abs(xdiff);
			ydiff = Math.abs(ydiff);
			
			final boolean canHorizontallyScroll = this._contentFrame.width() > this._currentViewport.width();
			final boolean canVerticallyScroll = this._contentFrame.height() > this._currentViewport.height();
			
			if((xdiff > this._touchSlop && canHorizontallyScroll) || 
				ydiff > this._touchSlop && canVerticallyScroll)
			{
				this._isDragging = true;
				// Stops ancestors, such as an outer scroll container, from taking the rest of this
				// gesture.
				this.requestParentDisallowInterceptTouchEvent(true);
				
				// Rebasing here means the slop distance already travelled is not scrolled; the
				// drag starts from the current finger point.
				resetActivePointer(ev);
				
				if(directionLockEnabled)
				{
					// Equal offsets lock nothing, an axis that cannot scroll forces the other, and
					// otherwise the larger offset wins: xdiff 20 and ydiff 9 with both axes
					// scrollable lock horizontally.
					if(xdiff == ydiff)
					{
						_directionLock = -1;
					}
					else if(!canHorizontallyScroll)
					{
						_directionLock = 1;
					}
					else if(!canVerticallyScroll)
					{
						_directionLock = 0;
					}
					else
					{
						_directionLock = xdiff > ydiff ? 0 : 1;
					}
				}
				else
				{
					_directionLock = -1;
				}
				
				// reset the diff so there is no terrible jump.
				xdiff = 0;
				ydiff = 0;
			}
									
			
		}
		// If dragging check to see wether the user was dragging, or just slipping
		// between the slop area.
		if(this._isDragging)
		{	
	
			// If locking then update the xdiff and ydiff to be in alignment
			if(_directionLock == 0)
			{
				ydiff = 0;
			}
			else if(_directionLock == 1)
			{
				xdiff = 0;
			}
			
			// Moving the finger right by 30 from scroll 100 gives a target of 70; content moves
			// with the finger.
			final float desiredScrollX = this._originalScrollX - xdiff;
			final float maxXAmount = this._contentFrame.width() - this._currentViewport.width(); 
			
			float newX = desiredScrollX;
			
			// If the user is going too far past the scroll boundary
			// then damp the movement by how far past it is.
			if(allowHorizontalBounce && (desiredScrollX < 0 || desiredScrollX > maxXAmount))
			{
				final float distancePast = (desiredScrollX < 0 ? Math.abs(desiredScrollX) : desiredScrollX - maxXAmount);
				final float ampl = this._currentViewport.width() * 1.5f;
				
				final float ratio = distancePast / ampl;
				newX = this._originalScrollX - xdiff * (1 - ratio);
				
			}
			
			final float desiredScrollY = this._originalScrollY - ydiff;
			final float maxYAmount = this._contentFrame.height() - this._currentViewport.height();
			float newY = desiredScrollY;
			// Vertical overscroll is damped the same way without any flag; whether it is clamped
			// is decided in updateScrollPosition.
			if(desiredScrollY < 0 || desiredScrollY > maxYAmount)
			{
				final float distancePast = (desiredScrollY < 0 ? Math.abs(desiredScrollY) : desiredScrollY - maxYAmount);
				final float ampl = this._currentViewport.height() * 1.5f;
				final float ratio = distancePast / ampl;
				newY = this._originalScrollY - ydiff * (1 - ratio);
			}		
			
			// The int cast truncates toward zero, so -54.9 becomes -54.
			updateScrollPosition((int)newX, (int)newY);
			
		}	
	}
	/**
	 * Always returns true, so this view keeps receiving the rest of a gesture once it gets the
	 * down; handled only decides whether to redraw.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		boolean handled = false;
		// Check to see if this is a down event on the edge,
		// if so return.
		// DANGEROUS, AS CAN CAUSE ISSUES WITH NON-INTERCEPTION.
		if(ev.getAction() == MotionEvent.ACTION_DOWN && ev.getEdgeFlags() != 0)
		{
			return false;
		}
		

		
		if(this._velTracker == null)
		{
			this._velTracker = VelocityTracker.obtain();
		}
		_velTracker.addMovement(ev);
		
		switch(ev.getAction() & MotionEvent.ACTION_MASK)
		{	
		case MotionEvent.ACTION_DOWN:
			processDown(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			processMove(ev);
			break;		
		case MotionEvent.ACTION_UP:
			final VelocityTracker vt = _velTracker;
			// Velocity in pixels per second, capped at the maximum fling velocity.
			vt.computeCurrentVelocity(1000, this._maxVelocity);
			
			handled = true;
			
			final int scrollX = this.getScrollX();
			final int scrollY = this.getScrollY();				
			
			// the following logic, when applied after a fling is terminated,
			// gives the desired scroll bounce that happens when doing custom
			// works.
			int velX = (int)-vt.getXVelocity();
			int velY = (int)-vt.getYVelocity();
			int minFlingX = 0;
			int maxFlingX = this._contentFrame.width() - this._currentViewport.width();
			int minFlingY = 0;
			int maxFlingY = this._contentFrame.height() - this._currentViewport.height();
			
			// check how far the direction will go
			float directionYDiff = velY > 0 ? scrollY : maxFlingY - scrollY;
			float directionXDiff = velX > 0 ? scrollX : maxFlingX - scrollX;
			
			// use the current velocity to extrapolate how long this will take.
			float durationYLeft = directionYDiff / Math.abs(velY);
			float durationXLeft = directionXDiff / Math.abs(velX);
			
			// bound left time by current viewport's 1/4 width.
			int overFlowX = (int)(_currentViewport.width() / 4 / durationXLeft);
			int overFlowY = (int)(_currentViewport.height() / 4 / durationYLeft);
			
			// check if it is currently out of bounds. 
			// if so then add to the bounce.			
			if(scrollX < 0)
			{				
				velX = (int)(_maxVelocity * (Math.abs(scrollX) / (float)this._currentViewport.width()));
				maxFlingX = minFlingX = 0;
				overFlowX = 0;				
			} 
			else if (scrollX > maxFlingX)
			{
				final float diff = scrollX - maxFlingX;
				velX = (int)-(_maxVelocity * (diff / (float)this._currentViewport.width()));
				minFlingX = maxFlingX;
				overFlowX = 0;				
			}
			
			if(scrollY < 0)
			{
				velY = (int)(_maxVelocity * (Math.abs(scrollY) / (float)this._currentViewport.height()));
				minFlingY = maxFlingY = 0;
				overFlowY = 0;
			} 
			else if (scrollY > maxFlingY)
			{
				final float diff = scrollY - maxFlingY;
				velY = (int)-(_maxVelocity * (diff / (float)this._currentViewport.height()));
				minFlingY = maxFlingY;
				overFlowY = 0;
			}
			
			// endDrag does not clear _directionLock, so it holds the lock chosen by the most
			// recent drag.
			if(_directionLock == 0)
			{
				velY = 0;
			}
			else if(_directionLock == 1)
			{
				velX = 0;
			}
			
			if(_scrollViewWillEndDragging != null)
			{				
				// need to create fling before getting the final values
				// or else they will be wrong. This tricks it some.
				this._scroller.fling(scrollX, scrollY, velX, velY, minFlingX, maxFlingX, minFlingY, maxFlingY, overFlowX, overFlowY);				
				final Point newEndPoint = _scrollViewWillEndDragging.scrollViewWillEndDragging(scrollX, scrollY, _scroller.getFinalX(), _scroller.getFinalY(), velX, velY);				
				this._scroller.abortAnimation();
				_scroller.startScroll(scrollX, scrollY, newEndPoint.x - scrollX, newEndPoint.y - scrollY, customEndpointDuration);	
				handled = true;
			}
			else
			{
				if(velX != 0 || velY != 0)					
				{
					// After a drag any non-zero velocity flings; without a drag it flings only if
					// an overflow value is zero, as happens on an axis released past its edge.
					if(_isDragging || ( !(overFlowX != 0 && overFlowY != 0)))
					{
						this._scroller.fling(scrollX, scrollY, velX, velY, minFlingX, maxFlingX, minFlingY, maxFlingY, overFlowX, overFlowY);
					}
				}
				
				handled = true;
			}
			// Called after the fling is started because it recycles the tracker whose velocity the
			// fling used.
			endDrag();
			break;
		case MotionEvent.ACTION_CANCEL:
			if(this._isDragging)
			{
				endDrag();
			}
		}
		
		if(handled)
		{
			// Requests a frame so computeScroll starts advancing the scroller.
			postInvalidateOnAnimation();
		}
		
		return true;	
	}
	
	private void requestParentDisallowInterceptTouchEvent(boolean disallowIntercept)
	{
		 final ViewParent parent = getParent();
	        if (parent != null) {
	        	parent.requestDisallowInterceptTouchEvent(disallowIntercept);
	        }
	}
	/**
	 * Resets per-gesture state and releases the tracker; the next event that needs it obtains a
	 * new one.
	 */
	private void endDrag() {
		this._activePointerID = -1;
		this._isDragging = false;
		if(_velTracker != null){
			_velTracker.recycle();
			_velTracker = null;
		}
	}

	@Override
	public void draw(Canvas canvas) {		
		super.draw(canvas);
		drawEdgeEffects(canvas);
		// Edge effects and scroll bars are drawn after super.draw, so they appear over the
		// children.
		onDrawScrollBars(canvas);
	}
	
	private void drawEdgeEffects(Canvas c)
	{
		boolean needsInvalidate = false;
        
        // Top: -> Bottom is (x,y+height)
        needsInvalidate |= this.drawEdge(_topEdgeEffect, c, 0);
        
        // Left: Should be below the bottom left point.
        needsInvalidate |= this.drawEdge(_leftEdgeEffect, c, 1);
		
        // Bottom:
        needsInvalidate |= this.drawEdge(_bottomEdgeEffect, c, 2);
        
        // Right: 
        needsInvalidate |= this.drawEdge(_rightEdgeEffect, c, 3);
        
        // Redraw while any effect is still animating.
        if(needsInvalidate)
        {
        	postInvalidateOnAnimation();
        }
	}
	
	/**
	 * Walls are 0 top, 1 left, 2 bottom, 3 right. The canvas is moved and rotated so the effect,
	 * drawn along its own top edge, lands on that wall of the viewport; returns true while it is
	 * still animating.
	 */
	private boolean drawEdge(EdgeEffectCompat eff, Canvas c, int wall)
	{
		Boolean needsInvalidate = false;
        if(!eff.isFinished())
        {
        	Rect frame = this._currentViewport;
            int restoreCount = c.save();

            // Top: -> Bottom is (x,y+height)
            if(wall == 0)
            {
	            c.translate(frame.left, frame.top);
	            eff.setSize(frame.width(), frame.height());
            }
            
            // Left: Should be below the bottom left point.
            else if(wall == 1)
            {
	            // Rotating by -90 maps an effect point (x, y) to (left + y, bottom - x), so it
	            // runs up the left wall from the bottom corner.
	            c.translate(frame.left, frame.bottom);
	            c.rotate(-90, 0, 0);
	            
	            eff.setSize(this.getHeight(), this.getWidth());
            }
            
            // Bottom: 
            else if (wall == 2)
            {
	            // Combined with the 180 turn about (width, 0), an effect point (x, y) lands at
	            // (right - x, bottom - y), so its top edge lies on the viewport's bottom edge,
	            // facing up.
	            c.translate(frame.left * 2 - frame.right, frame.bottom);
	            c.rotate(180, frame.width(), 0);
	            
	            eff.setSize(frame.width(), frame.height());
            }
            
            // Right: 
            else if (wall == 3)
            {
	            // Rotating by 90 maps (x, y) to (right - y, top + x), so the effect runs down the
	            // right wall.
	            c.translate(frame.right, frame.top);
	            c.rotate(90, 0, 0);
	            
	            eff.setSize(frame.height(), frame.width());
            }
            
            
            if(eff.draw(c))
            {
            	needsInvalidate = true;
            }
            c.restoreToCount(restoreCount);
        }
        
        return needsInvalidate;
	}
	
	@Override
	public void computeScroll() {		
		super.computeScroll();	
		
		// On each frame while the scroller runs, its position is posted to the main thread and
		// applied through updateScrollPosition, so flings pass through the same clamping and
		// viewport update as drags.
		if(_scroller.computeScrollOffset())
		{
			final int x = _scroller.getCurrX();
			final int y = _scroller.getCurrY();			
			// Queue the position update on the main thread.
			Handler mainHandler = new Handler(Looper.getMainLooper());
			 
			Runnable myRunnable = new Runnable() {
			     @Override
			     public void run() {
			    	 updateScrollPosition(x, y);
			     } 
			};
			mainHandler.post(myRunnable);
		}
	}
	
	
	
	
	@Override
	protected int computeHorizontalScrollRange() {
		
		// Paired with View's default extent and offset, the view width and scroll position, this
		// sizes the horizontal scroll bar against the content.
		return _contentFrame.width();
	}
		
	
	
	@Override
	protected int computeVerticalScrollRange() {
		
		return _contentFrame.height();
	}

	@Override
	 protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		
		if(this._viewportChangedCallBack != null)
		{
			// Reports the visible rectangle in content coordinates, using the view size for its
			// right and bottom.
			this._viewportChangedCallBack.onScrollViewportChanged(l, t, l + getWidth(), t + getHeight());
		}	

	}


	public void setViewportChangedCallBack(
			IScrollViewportChanged viewportChangedCallBack) {
		this._viewportChangedCallBack = viewportChangedCallBack;		
	}
	
	
	public void setScrollViewWillEndDragging(
			IScrollViewDraggingEndChanging scrollViewWillEndDragging) {
		this._scrollViewWillEndDragging = scrollViewWillEndDragging;		
	}
	
	public void smoothScrollTo(int offsetX, int offsetY)
	{
		// Get initial scroll position
		int offsetCurrentX = this.getScrollX();
		int offsetCurrentY = this.getScrollY();		
		// Determine how far the scroller is supposed to go
		_scroller.startScroll(offsetCurrentX, offsetCurrentY, offsetX - offsetCurrentX, offsetY - offsetCurrentY);
		
		// Invalidate the view for redrawing
		postInvalidateOnAnimation();
	}

	
	/**
	 * Takes the target top-left in content coordinates, optionally pulls edge effects, clamps each
	 * axis according to the bounce flags, and calls scrollTo only when the position actually
	 * changes.
	 */
	private void updateScrollPosition(int newLeft, int newTop)
	{
		
		boolean needsInvalidate = false;
		
		// Calculate new left, right, top bottom
        int left = newLeft;
        int top = newTop;
        int right = newLeft + this._currentViewport.width();
        int bottom = newTop + this._currentViewport.height();
        
		if(_useEffects)
        {       	
	        // Check to see if we need to draw left edge effect
        	if(left < 0 && allowHorizontalBounce)
        	{
        		float overFlowLeft = left;
        		_leftEdgeEffect.onPull(overFlowLeft);
        		
        		needsInvalidate = true;
        		
        		// Set the left to be zero.
        		left = 0;
        	}
	        
	        // Check for top
	        if(top < 0)
	        {
	        	float overFlowTop = top;
        		_topEdgeEffect.onPull(overFlowTop);
			
        		needsInvalidate = true;
        		top = 0;
	        }
	        
	        // for right
	        if(right > this._contentFrame.width() && allowHorizontalBounce)
	        {
	        	float overFlowRight = right - this._contentFrame.width();
        		_rightEdgeEffect.onPull(overFlowRight);
        		
        		needsInvalidate = true;
        		// Pins the viewport so its right edge meets the content's right edge.
        		left = this._contentFrame.width() - this._currentViewport.width();
	        }
	        
	        // for bottom
	        if(bottom > this._contentFrame.height())
	        {
	        	float overFlowBottom = bottom - this._contentFrame.height();
        		_bottomEdgeEffect.onPull(overFlowBottom);
        		needsInvalidate = true;
        		top = this._contentFrame.height() - this._currentViewport.height();
	        }
        }
        
      
        // Left stays unclamped only when horizontal bounce is allowed and either always-bounce is
        // set or the content is wider; otherwise, with content 1000 and viewport 400, left 700
        // gives right 1100 and is clamped to 600.
        if(allowHorizontalBounce && (alwaysBounceHorizontal || this._contentFrame.width() > this._currentViewport.width()))
        {
        	
        }
        else{
        	if(left < 0)
            {
            	left = 0;
            }
            else if (right > this._contentFrame.width())
            {
            	left = this._contentFrame.width() - this._currentViewport.width();
            }
        }
        
        
        // With alwaysBounceVertical true, as setup leaves it, this branch never clamps, so
        // vertical overscroll is limited only by drag damping and fling bounds.
        if(alwaysBounceVertical || this._contentFrame.height() > this._currentViewport.height())
        {
        	// nothing to do here
        }else{
        	if(top < 0)
	        {
	        	top = 0;
	        }
	        else if (bottom > this._contentFrame.height())
	        {
	        	top = this._contentFrame.height() - this._currentViewport.height();
	        }
        }
       
        
        // Shows the scroll bars on every position update, moved or not.
        needsInvalidate |= awakenScrollBars();
    	
        if(this.getScrollX() != left || this.getScrollY() != top)
        {
            // The viewport is updated before scrollTo, so getViewport is already current when
            // onScrollChanged reports the change.
            this._currentViewport.set(left, top, left + this._currentViewport.width(), top + this._currentViewport.height());
        	scrollTo(left,top);
        	if(needsInvalidate)
    		{
    			postInvalidateOnAnimation();
    		}
    	
        }

	}
	
	/**
	 * Appends the two scroll offsets after the superclass state and reads them back in the same
	 * order.
	 */
	static class SavedState extends BaseSavedState {
    	public int scrollX;
    	public int scrollY;
    	
    	public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
    		public SavedState createFromParcel(Parcel source) {
    			return new SavedState(source);
    		}
    		public SavedState[] newArray(int size) {
    			return new SavedState[size];
    		}
    	};
    	
    	public SavedState(Parcelable superState)
    	{
    		super(superState);
    	}
    	
    	public SavedState(Parcel source)
    	{
    		super(source);
    		scrollX = source.readInt();
    		scrollY = source.readInt();
    	}
    	
    	public void writeToParcel(Parcel dest, int flags)
    	{
    		super.writeToParcel(dest, flags);
    		dest.writeInt(scrollX);
    		dest.writeInt(scrollY);
    	}
    	
    }
	
	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Expects the SavedState built by onSaveInstanceState; any other Parcelable type fails
		// this cast.
		SavedState ss = (SavedState)state;
        super.onRestoreInstanceState(ss.getSuperState());
        
        // Restored offsets pass through the same clamping as a drag, once the layout has given
        // the content and viewport their sizes.
        post(() -> updateScrollPosition(ss.scrollX, ss.scrollY));
        
        // Required to help ensure that the saved state propogates down properly.
        requestLayout();
	}
	
	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
		// Only the offsets are saved; the viewport is rebuilt from them on restore through
		// updateScrollPosition.
		ss.scrollX = getScrollX();
        ss.scrollY = getScrollY();
        return ss;
	}
}
