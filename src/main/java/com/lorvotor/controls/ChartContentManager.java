/*
 * Keeps one ContentInfo per chart object, grouped by content type, and batches their redraws into
 * single refresh passes run in a fixed order. Callers subscribe an object to get its ContentInfo.
 * The refresh and rangeDirty methods mark it dirty and call makePending, which asks the container
 * to run doRefresh later and blocks further scheduling until that pass starts. doRefresh walks
 * inOrder, calling each item's doRefresh between the owner's before-refresh and refresh-completed
 * hooks. A separate series list, built as objects are registered, fixes the order of series, with
 * fragment series inserted at a position computed from their parent stacked series.
 */
package com.lorvotor.controls;

class ChartContentManager extends DependencyObject
{
	/**
	 * Holds the dictionary, key and result of getInfo's lookup so the anonymous lookup object can
	 * read and write them.
	 */
	static class GetInfoState
	{
		public ContentInfo info;
		public DependencyObject obj;
		public Dictionary__2<DependencyObject, ContentInfo> ofType;
	}

	/**
	 * Needed to schedule a refresh pass; while it is null, makePending schedules nothing.
	 */
	private ComponentContainer _container;

	private boolean _firstMeasure;

	private boolean _firstTime;

	private boolean _previewRefreshPending;

	private SeriesViewerImplementation _owner = null;

	/**
	 * One dictionary per content type, keyed by the chart object; all three are created in the
	 * constructor, so getItem finds a dictionary for any ChartContentType constant.
	 */
	private Dictionary__2<ChartContentType, Dictionary__2<DependencyObject, ContentInfo>> _content = new Dictionary__2<>(new TypeInfo(ChartContentType.class), new TypeInfo(Dictionary__2.class, new TypeInfo[0]));

	/**
	 * Series in drawing order; inOrder reads this list, not the SERIES dictionary, to decide the
	 * order of series content.
	 */
	private List__1<SeriesImplementation> _seriesList = new List__1<>(new TypeInfo(SeriesImplementation.class));

	/**
	 * True from when a refresh pass is scheduled until that pass begins, which keeps makePending
	 * from scheduling twice.
	 */
	private boolean _pending = false;

	public ChartContentManager(SeriesViewerImplementation owner)
	{

		this.setFirstTime(true);
		this.setFirstMeasure(true);
		this._content.add(ChartContentType.SERIES, new Dictionary__2<DependencyObject, ContentInfo>(new TypeInfo(DependencyObject.class), new TypeInfo(ContentInfo.class)));
		this._content.add(ChartContentType.AXIS, new Dictionary__2<DependencyObject, ContentInfo>(new TypeInfo(DependencyObject.class), new TypeInfo(ContentInfo.class)));
		this._content.add(ChartContentType.BACKGROUND, new Dictionary__2<DependencyObject, ContentInfo>(new TypeInfo(DependencyObject.class), new TypeInfo(ContentInfo.class)));
		this._owner = owner;
	}

	private List__1<SeriesImplementation> setSeriesList(List__1<SeriesImplementation> value)
	{
		this._seriesList = value;
		return value;
	}

	private List__1<SeriesImplementation> getSeriesList()
	{
		return this._seriesList;
	}

	/**
	 * Creates the object's ContentInfo on first call or reuses the existing one, and replaces its
	 * refresh callback either way.
	 */
	public ContentInfo subscribe(ChartContentType type, DependencyObject obj, Action__1<Boolean> refresh)
	{
		ContentInfo info = this.getInfo(type, obj);
		info.setRefresh(refresh);
		return info;
	}

	/**
	 * Forgets the object and, if it is a listed series, drops it from the series list too; an
	 * object that was never registered is ignored.
	 */
	public void unsubscribe(ChartContentType type, DependencyObject obj)
	{
		Dictionary__2<DependencyObject, ContentInfo> ofType = this._content.getItem(type);
		if (ofType.containsKey(obj))
		{
			ofType.removeKey(obj);
		}
		SeriesImplementation s = (SeriesImplementation)Caster.dynamicCast(obj, SeriesImplementation.class);
		if (s != null && this.getSeriesList().contains(s))
		{
			this.getSeriesList().remove(s);
		}
	}

	public ComponentContainer setContainer(ComponentContainer value)
	{
		this._container = value;
		return value;
	}

	public ComponentContainer getContainer()
	{
		return this._container;
	}

	/**
	 * Schedules at most one doRefresh through the container until that pass clears the flag.
	 */
	public void makePending()
	{
		if (!this._pending)
		{
			this._pending = true;

			// Without a container nothing can be scheduled, so the flag is reset and a later call
			// can try again.
			if (this.getContainer() == null)
			{
				this._pending = false;
			}

			if (this.getContainer() != null)
			{
				this.getContainer().makePending(new Action()
				{
					public void invoke()
					{
						ChartContentManager.this.doRefresh();
					}
				});
			}
		}
	}

	/**
	 * Only the first request while the content is clean marks it dirty and schedules a pass; later
	 * requests can only change the animation choice.
	 */
	public void refresh(final ChartContentType type, final DependencyObject obj, final ContentInfo info, boolean animate)
	{
		ContentInfo contentInfo = info;
		// The first request sets the animation choice and later ones can only turn it off.
		// Example: requests with true, false, true leave doAnimation false.
		if (!contentInfo.getIsDirty())
		{
			contentInfo.setDoAnimation(animate);
		}
		else if (!animate)
		{
			contentInfo.setDoAnimation(false);
		}
		if (!contentInfo.getIsDirty())
		{
			contentInfo.setIsDirty(true);
			makePending();
		}
	}

	private boolean setPreviewRefreshPending(boolean value)
	{
		this._previewRefreshPending = value;
		return value;
	}

	private boolean getPreviewRefreshPending()
	{
		return this._previewRefreshPending;
	}

	/**
	 * Returns the ContentInfo already stored for the object, or creates and stores a new one and,
	 * for a series, places it in the series list.
	 */
	private ContentInfo getInfo(final ChartContentType type, final DependencyObject obj)
	{
		final GetInfoState state = new GetInfoState();

		state.obj = obj;
		state.ofType = _content.getItem(type);
		state.info = null;
		if (!(new Object()
		{
			public boolean invoke()
			{
				Dictionary__2<DependencyObject, ContentInfo> ofType = state.ofType;
				DependencyObject obj = state.obj;
				ByRefParam<ContentInfo> value = new ByRefParam<ContentInfo>(state.info);
				boolean found = ofType.tryGetValue(obj, value);
				state.info = value.value;
				return found;
			}
		}).invoke())
		{
			state.info = new ContentInfo();
			state.info.setContent(state.obj);
			state.ofType.add(state.obj, state.info);
			// Only a newly created entry reaches this; an object already in the dictionary keeps
			// its place in the series list.
			SeriesImplementation s = (SeriesImplementation)Caster.dynamicCast(state.obj, SeriesImplementation.class);
			if (s != null && !(this.getSeriesList().contains(s)))
			{
				// Plain series go to the end; fragment and spline fragment series are positioned
				// from their parent stacked series.
				if (Caster.dynamicCast(s, FragmentBaseImplementation.class) == null && Caster.dynamicCast(s, SplineFragmentBaseImplementation.class) == null)
				{
					this.getSeriesList().add(s);
				}
				else
				{
					FragmentBaseImplementation fragmentSeries = (FragmentBaseImplementation)Caster.dynamicCast(s, FragmentBaseImplementation.class);
					SplineFragmentBaseImplementation splineFragmentSeries = (SplineFragmentBaseImplementation)Caster.dynamicCast(s, SplineFragmentBaseImplementation.class);
					StackedSeriesBaseImplementation parentSeries;
					if (fragmentSeries != null)
					{
						parentSeries = fragmentSeries.getParentSeries();
					}
					else
					{
						parentSeries = splineFragmentSeries.getParentSeries();
					}
					StackedFragmentSeriesImplementation logicalSeries;
					if (fragmentSeries != null)
					{
						logicalSeries = fragmentSeries.getLogicalSeriesLink();
					}
					else
					{
						logicalSeries = splineFragmentSeries.getLogicalSeriesLink();
					}
					// The index is the logical series' position within the parent's series, plus
					// one when the parent is first in the list. Example: parent at position 0 and
					// logical series at position 2 give index 3.
					int index = 0;
					if (this.getSeriesList().indexOf(parentSeries) == 0)
					{
						index++;
					}
					index += parentSeries.getSeries().indexOf(logicalSeries);
					// Inserts only when the index falls inside the current list, the parent has
					// series and the index is not -1; otherwise appends. With index 3 and a list
					// of two series, the series is appended.
					if (this.getSeriesList().getCount() > index && parentSeries.getSeries().getCount() != 0 && index != -1)
					{
						this.getSeriesList().insert(index, s);
					}
					else
					{
						this.getSeriesList().add(s);
					}
				}
			}
		}
		return state.info;
	}

	/**
	 * Runs the refresh pass now instead of waiting for the container, but it does work only if a
	 * pass is pending.
	 */
	public void force()
	{
		this.doRefresh();
	}

	/**
	 * Does nothing unless an owner exists and a pass is pending.
	 */
	private void doRefresh()
	{
		if (this._owner != null && this._content != null && this._pending)
		{
			if (this._owner != null)
			{
				this._owner.beforeContentRefresh();
			}
			// Cleared before the items refresh so a refresh or rangeDirty call made during the
			// pass can schedule another pass.
			this._pending = false;
			IEnumerator__1<ContentInfo> en = this.inOrder().getEnumerator();
			while (en.moveNext())
			{
				ContentInfo item = en.getCurrent();
				item.doRefresh();
			}
			// The completed notification is raised only if no item asked for another pass during
			// this one.
			if (!this._pending)
			{
				this._owner.raiseRefreshCompleted();
			}
		}
	}

	// Yields axes first, then regular series, then annotation layers, then backgrounds.
	private IEnumerable__1<ContentInfo> inOrder()
	{
		// Keeps the enumerator's locals between moveNext calls; each getEnumerator call creates
		// its own, so the sequence can be walked more than once.
		class InOrderState
		{
			public List__1<ContentInfo> contentList;

			public IEnumerator__1<ContentInfo> en;

			public IEnumerator__1<SeriesImplementation> en1;

			public IEnumerator__1<SeriesImplementation> en2;

			public IEnumerator__1<ContentInfo> en3;

			public IEnumerator__1<ContentInfo> en4;

			public ContentInfo item;

			public ContentInfo item1;

			public ContentInfo item2;

			public Dictionary__2<DependencyObject, ContentInfo> ofType;

			public SeriesImplementation series;

			public SeriesImplementation series1;
		}
		EnumerableImpl__1<ContentInfo> result = new EnumerableImpl__1<ContentInfo>(new TypeInfo(ContentInfo.class))
		{
			public IEnumerator getEnumeratorObject()
			{
				return getEnumerator();
			}

			public IEnumerator__1<ContentInfo> getEnumerator()
			{
				final InOrderState state = new InOrderState();
				EnumeratorImpl__1<ContentInfo> enumerator = new EnumeratorImpl__1<ContentInfo>(new TypeInfo(ContentInfo.class))
				{
					public Object getCurrentObject()
					{
						return this.current;
					}

					public ContentInfo getCurrent()
					{
						return this.current;
					}

					public ContentInfo current;

					public int step = 0;

					// Resumable state machine: step records where to continue, each case does one
					// step, and a case that yields sets the resume step and returns true. The
					// do-while runs the initial step 0 once, the loop continues while step is
					// positive, and step -2 means finished.
					public boolean moveNext()
					{
						do
						{
							switch (this.step)
							{
							case -2:
								return false;

							case 0:
								state.ofType = null;
								state.ofType = (Dictionary__2)_content.getItem(ChartContentType.AXIS);
								this.step = 1;
								break;

							case 1:
								state.en = state.ofType.getValues().getEnumerator();
								this.step = 4;
								break;

							case 2:
								state.item = state.en.getCurrent();
								this.current = state.item;
								this.step = 3;
								return true;

							case 3:
								this.step = 4;
								break;

							case 4:
								if (state.en.moveNext())
								{
									this.step = 2;
									break;
								}
								this.step = 5;
								break;

							case 5:
								state.ofType = (Dictionary__2)_content.getItem(ChartContentType.SERIES);
								// Series content is gathered into this list before any of it is
								// yielded, so the series order is fixed once axes are done; axes
								// and backgrounds are read from their dictionaries as they are
								// enumerated.
								state.contentList = new List__1<>(new TypeInfo(ContentInfo.class));
								this.step = 6;
								break;

							case 6:
								// The series list is swept twice, filtering on
								// getIsAnnotationLayer, and within each group series keep their
								// series-list order.
								state.en1 = getSeriesList().getEnumerator();
								this.step = 11;
								break;

							case 7:
								state.series = state.en1.getCurrent();
								this.step = 8;
								break;

							case 8:
								if (!(state.series.getIsAnnotationLayer()))
								{
									this.step = 9;
									break;
								}
								this.step = 10;
								break;

							case 9:
								// Looks up the series' ContentInfo in the SERIES dictionary, so
								// each listed series needs an entry there.
								state.contentList.add(state.ofType.getItem(state.series));
								this.step = 10;
								break;

							case 10:
								this.step = 11;
								break;

							case 11:
								if (state.en1.moveNext())
								{
									this.step = 7;
									break;
								}
								this.step = 12;
								break;

							case 12:
								this.step = 13;
								break;

							case 13:
								state.en2 = getSeriesList().getEnumerator();
								this.step = 18;
								break;

							case 14:
								state.series1 = state.en2.getCurrent();
								this.step = 15;
								break;

							case 15:
								if (state.series1.getIsAnnotationLayer())
								{
									this.step = 16;
									break;
								}
								this.step = 17;
								break;

							case 16:
								state.contentList.add(state.ofType.getItem(state.series1));
								this.step = 17;
								break;

							case 17:
								this.step = 18;
								break;

							case 18:
								if (state.en2.moveNext())
								{
									this.step = 14;
									break;
								}
								this.step = 19;
								break;

							case 19:
								this.step = 20;
								break;

							case 20:
								state.en3 = state.contentList.getEnumerator();
								this.step = 23;
								break;

							case 21:
								state.item1 = state.en3.getCurrent();
								this.current = state.item1;
								this.step = 22;
								return true;

							case 22:
								this.step = 23;
								break;

							case 23:
								if (state.en3.moveNext())
								{
									this.step = 21;
									break;
								}
								this.step = 24;
								break;

							case 24:
								state.ofType = (Dictionary__2)_content.getItem(ChartContentType.BACKGROUND);
								this.step = 25;
								break;

							case 25:
								state.en4 = state.ofType.getValues().getEnumerator();
								this.step = 28;
								break;

							case 26:
								state.item2 = state.en4.getCurrent();
								this.current = state.item2;
								this.step = 27;
								return true;

							case 27:
								this.step = 28;
								break;

							case 28:
								if (state.en4.moveNext())
								{
									this.step = 26;
									break;
								}
								this.step = 29;
								break;

							case 29:
								this.step = -2;
								break;
							}

						}
						while (this.step > 0);
						return false;
					}
				};
				return enumerator;
			}
		};
		return result;
	}

	/**
	 * Refreshes every axis immediately, in three passes over the AXIS dictionary, while their
	 * viewport overrides are set.
	 */
	public void ensureAxesRendered(Size plotSize)
	{
		// All overrides are set before any axis refreshes and are cleared only after all have
		// refreshed; each entry's content must be an AxisImplementation for these calls to work.
		IEnumerator__1<ContentInfo> en = this._content.getItem(ChartContentType.AXIS).getValues().getEnumerator();
		while (en.moveNext())
		{
			ContentInfo info = en.getCurrent();
			((AxisImplementation)Caster.dynamicCast(info.getContent(), AxisImplementation.class)).overrideViewport();
		}
		IEnumerator__1<ContentInfo> en1 = this._content.getItem(ChartContentType.AXIS).getValues().getEnumerator();
		while (en1.moveNext())
		{
			ContentInfo info1 = en1.getCurrent();
			info1.doRefresh();
		}
		IEnumerator__1<ContentInfo> en2 = this._content.getItem(ChartContentType.AXIS).getValues().getEnumerator();
		while (en2.moveNext())
		{
			ContentInfo info2 = en2.getCurrent();
			((AxisImplementation)Caster.dynamicCast(info2.getContent(), AxisImplementation.class)).setViewportOverride(Rect.getEmpty());
		}
	}

	public boolean setFirstMeasure(boolean value)
	{
		this._firstMeasure = value;
		return value;
	}

	public boolean getFirstMeasure()
	{
		return this._firstMeasure;
	}

	public boolean setFirstTime(boolean value)
	{
		this._firstTime = value;
		return value;
	}

	public boolean getFirstTime()
	{
		return this._firstTime;
	}

	/**
	 * Only stores the new viewport; unlike refresh, it marks nothing dirty and schedules no pass.
	 */
	public void viewportChanged(ChartContentType chartContentType, DependencyObject obj, ContentInfo info, Rect newViewportRect)
	{
		info.setViewport(newViewportRect);
	}

	/**
	 * Marks the range dirty once and schedules a pass; repeated calls while it is still dirty do
	 * nothing.
	 */
	public void rangeDirty(AxisImplementation axis, ContentInfo info)
	{
		if (!info.getRangeDirty())
		{
			info.setRangeDirty(true);
			makePending();
		}
	}
}
