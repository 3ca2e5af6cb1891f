/*
 * Turns a bound data collection into a pie chart: data items become pooled Slice and PieLabel
 * objects plus legend entries, and a PieChartBaseView does the actual drawing. Data enters through
 * ItemsSource and is wrapped in a FastItemsSource whose value and label columns are registered
 * from the member paths. It then flows through prepareData (totals and the split into regular and
 * others positions), prepareSlices (angles), prepareLabels (text and measured bounds),
 * renderSlices (radius and origin), renderLabels (placement and collision handling) and
 * renderLegendItems. Every property change goes through raisePropertyChanged into
 * propertyUpdatedOverride, which reruns just the stages that depend on it, while data, brush,
 * selection and explosion events reach the same stages through handlers attached in the
 * constructor. The stages share the totals, index lists, others list and pools held in fields, so
 * each must run after the stages it reads from.
 */
package com.lorvotor.controls;

/**
 * Abstract base that fixes the data pipeline and the layout rules, and reports its own property
 * changes through raisePropertyChanged on top of the dependency property callbacks.
 */
abstract class PieChartBaseImplementation extends Control implements INotifyPropertyChanged
{
	/**
	 * These names are the keys that propertyUpdatedOverride switches on; a change only triggers
	 * work when the raised name matches a case label there. CreateLegendItemContent, ToolTipStyle
	 * and LabelColumn have no case, so raising them only informs outside listeners.
	 */
	public static final String FastItemsSourcePropertyName = "FastItemsSource";
	public static final String ItemsSourcePropertyName = "ItemsSource";
	public static final String InnerExtentPropertyName = "InnerExtent";
	public static final String ValueMemberPathPropertyName = "ValueMemberPath";
	public static final String LeaderLineStylePropertyName = "LeaderLineStyle";
	public static final String LabelMemberPathPropertyName = "LabelMemberPath";
	public static final String LabelsPositionPropertyName = "LabelsPosition";
	public static final String LeaderLineVisibilityPropertyName = "LeaderLineVisibility";
	public static final String LeaderLineTypePropertyName = "LeaderLineType";
	public static final String LeaderLineMarginPropertyName = "LeaderLineMargin";
	public static final String ToolTipPropertyName = "ToolTip";
	public static final String OthersCategoryThresholdPropertyName = "OthersCategoryThreshold";
	public static final String OthersCategoryTypePropertyName = "OthersCategoryType";
	public static final String OthersCategoryTextPropertyName = "OthersCategoryText";
	public static final String ExplodedRadiusPropertyName = "ExplodedRadius";
	public static final String RadiusFactorPropertyName = "RadiusFactor";
	public static final String AllowSliceSelectionPropertyName = "AllowSliceSelection";
	public static final String AllowSliceExplosionPropertyName = "AllowSliceExplosion";
	public static final String LegendPropertyName = "Legend";
	public static final String CreateLegendItemContentPropertyName = "CreateLegendItemContent";
	public static final String LabelExtentPropertyName = "LabelExtent";
	public static final String StartAnglePropertyName = "StartAngle";
	public static final String SweepDirectionPropertyName = "SweepDirection";
	public static final String OthersCategoryStylePropertyName = "OthersCategoryStyle";
	public static final String SelectedStylePropertyName = "SelectedStyle";
	public static final String ToolTipStylePropertyName = "ToolTipStyle";
	public static final String BrushesPropertyName = "Brushes";
	public static final String OutlinesPropertyName = "Outlines";
	public static final String LegendItemTemplatePropertyName = "LegendItemTemplate";
	public static final String LegendItemBadgeTemplatePropertyName = "LegendItemBadgeTemplate";
	public static final String IsSurfaceInteractionDisabledPropertyName = "IsSurfaceInteractionDisabled";
	public static final String FormatLabelPropertyName = "FormatLabel";
	public static final String ValueColumnPropertyName = "ValueColumn";
	public static final String LabelColumnPropertyName = "LabelColumn";
	public static final String FontBrushPropertyName = "FontBrush";
	public static final String TextStylePropertyName = "TextStyle";

	/**
	 * Private, yet the LabelTemplate dependency property and its case label in
	 * propertyUpdatedOverride both use it.
	 */
	private static final String LabelTemplatePropertyName = "LabelTemplate";
	private static final String ContentPresenterName = "ContentPresenter";

	public static final int LeaderLinePathControlPointOffset = 30;

	/**
	 * Called from the constructor, so an override runs before any subclass field initializers and
	 * must not depend on subclass instance state.
	 */
	public PieChartBaseView createView() { return new PieChartBaseView(this); }

	/**
	 * Storing the view here, before the constructor calls onInit, means getView() already returns
	 * it while the view initializes.
	 */
	public void onViewCreated(PieChartBaseView view)
	{
		setView(view);
	}

	public PieChartBaseView setView(PieChartBaseView value) {  _view = value; return value; }
	private PieChartBaseView _view;
	public PieChartBaseView getView() { return _view; }

	/**
	 * Each flag is set true right after the matching handler is combined into a collection or
	 * source event and false right after it is removed, so it mirrors whether that subscription is
	 * live.
	 */
	private boolean _brushesAttached = false;
	private boolean _outlinesAttached = false;
    private boolean _fastItemsSourceAttached = false;
    private boolean _selectedAttached = false;
    private boolean _explodedAttached = false;

	    /**
	     * Handlers are created once and held in fields so the very instance that was combined into
	     * an event is the one later passed to FunctionDelegate.remove when a collection or source
	     * is replaced.
	     */
	    private PropertyUpdatedEventHandler _propertyUpdatedOverride;
    private NotifyCollectionChangedEventHandler _brushesChangedOverride;
    private NotifyCollectionChangedEventHandler _explodedIndicesChangedOverride;
    private NotifyCollectionChangedEventHandler _selectedIndicesChangedOverride;

    /**
     * Routes change notifications from the current FastItemsSource into dataUpdatedOverride; it is
     * attached and detached in the FastItemsSource case of propertyUpdatedOverride.
     */
    private EventHandler__1<FastItemsSourceEventArgs> setFastItemsSource_Event;

    /**
     * Construction order matters: the view is created before anything can render, the index lists
     * and others list exist before prepareData clears them, and the handlers are built before they
     * are combined into events below.
     */
    public PieChartBaseImplementation()
    {
		// Starts empty; renderSlices replaces it with a rectangle the size of the pie canvas the
		// view reports.
		setViewport(Rect.getEmpty());

    	// Every pool callback below and every render step goes through getView(), so the view must
    	// be stored before this constructor returns.
    	PieChartBaseView view = this.createView();
    	this.onViewCreated(view);
    	view.onInit();

		this.setDefaultStyleKey(PieChartBaseImplementation.class);

        // Created empty here so prepareData can clear them on every pass without null checks.
        this.setValueIndices(new IntList());
        this.setOthersValueIndices(new IntList());
        this.setOthers(new List__1<Object>(new TypeInfo(Object.class)));

        // Unpacks the event arguments so each property change arrives at propertyUpdatedOverride
        // as name, old value and new value.
        _propertyUpdatedOverride = new PropertyUpdatedEventHandler() { public void invoke(Object o, PropertyUpdatedEventArgs e) { PieChartBaseImplementation.this.propertyUpdatedOverride(o, e.getPropertyName(), e.getOldValue(), e.getNewValue()); } };
        // A brush or outline collection edit changes only colours, so slices and legend are
        // restyled without recomputing data, angles or labels.
        _brushesChangedOverride = new NotifyCollectionChangedEventHandler() { public void invoke(Object o, NotifyCollectionChangedEventArgs e) { PieChartBaseImplementation.this.renderSlices(); PieChartBaseImplementation.this.renderLegendItems(); } };
        // Exploding moves the slice origin, so slices and labels are prepared again before
        // rendering; while AllowSliceExplosion is false the indices are still stored but nothing
        // is redrawn.
        _explodedIndicesChangedOverride = new NotifyCollectionChangedEventHandler() { public void invoke(Object o, NotifyCollectionChangedEventArgs e) { if (PieChartBaseImplementation.this.getAllowSliceExplosion()) { PieChartBaseImplementation.this.prepareSlices(); PieChartBaseImplementation.this.prepareLabels(); PieChartBaseImplementation.this.renderSlices(); PieChartBaseImplementation.this.renderLabels(); } } };
        // Selection edits are handled in selectedIndicesChangedOverride, which applies its own
        // AllowSliceSelection check.
        _selectedIndicesChangedOverride = new NotifyCollectionChangedEventHandler() { public void invoke(Object o, NotifyCollectionChangedEventArgs e) { PieChartBaseImplementation.this.selectedIndicesChangedOverride(e); } };

        this.setFastItemsSource_Event = new EventHandler__1<FastItemsSourceEventArgs>() { @Override public void invoke(Object sender, FastItemsSourceEventArgs e) { dataUpdatedOverride(e.getAction(), e.getPosition(), e.getCount(), e.getPropertyName()); } };

        // Combined with any existing handler rather than replacing it, so every name passed to
        // raisePropertyChanged reaches propertyUpdatedOverride.
        this.setPropertyUpdated(FunctionDelegate.combine(this.getPropertyUpdated(), _propertyUpdatedOverride));

        // Hooks the collection created by the field initializer; setSelectedSlices moves this hook
        // when the collection is replaced.
        this.getSelectedSlices().setCollectionChanged(FunctionDelegate.combine(this.getSelectedSlices().getCollectionChanged(), _selectedIndicesChangedOverride));
        _selectedAttached = true;

        // Same hook for the exploded collection; setExplodedSlices moves it on replacement.
        this.getExplodedSlices().setCollectionChanged(FunctionDelegate.combine(this.getExplodedSlices().getCollectionChanged(), _explodedIndicesChangedOverride));
        _explodedAttached = true;

		// The pool owns Slice reuse, while each lifecycle step it triggers is handed to the view,
		// so the view decides how a slice is built, shown, hidden and disposed.
		Pool__1<Slice> slicePool = new Pool__1<Slice>(new TypeInfo(Slice.class));
		slicePool.setCreate(new Func__1<Slice>()
		{
			@Override
			public Slice invoke()
			{
				return PieChartBaseImplementation.this.getView().sliceCreate();
			}
		});

		slicePool.setActivate(new Action__1<Slice>()
		{
			@Override
			public void invoke(Slice slice)
			{
				PieChartBaseImplementation.this.getView().sliceActivate(slice);
			}
		});

		slicePool.setDisactivate(new Action__1<Slice>()
		{
			@Override
			public void invoke(Slice slice)
			{
				PieChartBaseImplementation.this.getView().sliceDisactivate(slice);
			}
		});

		slicePool.setDestroy(new Action__1<Slice>()
		{
			@Override
			public void invoke(Slice slice)
			{
				PieChartBaseImplementation.this.getView().sliceDestroy(slice);
			}
		});

		// prepareSlices fills this pool by position and sets its count, renderSlices and
		// renderLegendItems walk its active items, and exportVisualData reads it by index.
		this.slices = slicePool;

		// Labels are pooled the same way, with every lifecycle step handed to the view;
		// prepareLabels fills this pool at the same positions as the slices.
		Pool__1<PieLabel> labelPool = new Pool__1<PieLabel>(new TypeInfo(PieLabel.class));
		labelPool.setCreate(new Func__1<PieLabel>()
		{
			@Override
			public PieLabel invoke()
			{
				return PieChartBaseImplementation.this.getView().labelCreate();
			}
		});

		labelPool.setActivate(new Action__1<PieLabel>()
		{
			@Override
			public void invoke(PieLabel pieLabel)
			{
				PieChartBaseImplementation.this.getView().labelActivate(pieLabel);
			}
		});

		labelPool.setDisactivate(new Action__1<PieLabel>()
		{
			@Override
			public void invoke(PieLabel pieLabel)
			{
				PieChartBaseImplementation.this.getView().labelDisactivate(pieLabel);
			}
		});

		labelPool.setDestroy(new Action__1<PieLabel>()
		{
			@Override
			public void invoke(PieLabel pieLabel)
			{
				PieChartBaseImplementation.this.getView().labelDestroy(pieLabel);
			}
		});

		this.labels = labelPool;
    }

    /**
     * Like the other dependency properties here, its change callback only forwards the change to
     * raisePropertyChanged; the real reaction lives in propertyUpdatedOverride.
     */
    public static DependencyProperty fastItemsSourceProperty
	    = DependencyProperty.register(FastItemsSourcePropertyName, FastItemsSource.class, PieChartBaseImplementation.class,
	 	  new PropertyMetadata((PropertyChangedCallback)new PropertyChangedCallback()
	 		   {
	 	    	 public void invoke(  DependencyObject sender, DependencyPropertyChangedEventArgs e )
		         {
		            PieChartBaseImplementation impl = (PieChartBaseImplementation)Caster.<PieChartBaseImplementation>dynamicCast(sender, PieChartBaseImplementation.class);
		            impl.raisePropertyChanged(FastItemsSourcePropertyName, e.getOldValue(), e.getNewValue());
		         }
	        }));

	public FastItemsSource setFastItemsSource(FastItemsSource value)
	{
		this.setValue(fastItemsSourceProperty, value);
		return value;
	}

	public FastItemsSource getFastItemsSource()
	{
		return (FastItemsSource)this.getValue(fastItemsSourceProperty);
	}

    /**
     * Registered on the FastItemsSource from ValueMemberPath and null while no FastItemsSource is
     * set. Assigning a different column raises ValueColumn, which propertyUpdatedOverride answers
     * with a full renderChart.
     */
    private IFastItemColumn__1<Double> _valueColumn;
    private IFastItemColumn__1<Double> setValueColumn(IFastItemColumn__1<Double> value)
    {
    	// Reference comparison: handing in the same column again raises nothing and triggers no
    	// rerender.
    	if (_valueColumn != value)
    	{
	    	IFastItemColumn__1<Double> o = _valueColumn;
	        _valueColumn = value;

	        this.raisePropertyChanged(PieChartBaseImplementation.ValueColumnPropertyName, o, _valueColumn);
    	}

    	return value;
    }

    public IFastItemColumn__1<Double> getValueColumn()
    {
        return _valueColumn;
    }

	/**
	 * Sum of the values folded into the others slice; rebuilt by prepareData on every pass.
	 */
	private double _othersTotal;

	public double setOthersTotal(double value) {  _othersTotal = value; return value; }
	public double getOthersTotal() { return _othersTotal; }

	/**
	 * Sum of every finite positive value in the value column; the denominator for slice sweeps and
	 * percentages, and 0 when there is no usable data.
	 */
	private double _total;

	public double setTotal(double value) {  _total = value; return value; }
	public double getTotal() { return _total; }

	/**
	 * Value-column positions that get their own slice, in source order; regular slice i reads its
	 * value and its item from position inner[i].
	 */
	private IntList _valueIndices;

	public IntList setValueIndices(IntList value) {  _valueIndices = value; return value; }
	public IntList getValueIndices() { return _valueIndices; }

	/**
	 * Value-column positions folded into the single others slice, which, when present, is always
	 * the last slice and the last label.
	 */
	private IntList _othersValueIndices;

	public IntList setOthersValueIndices(IntList value) {  _othersValueIndices = value; return value; }
	public IntList getOthersValueIndices() { return _othersValueIndices; }

	/**
	 * Source items behind the others slice; used as the data context of that slice, of its label
	 * and of the label formatter context.
	 */
	private List__1<Object> _others;

	public List__1<Object> setOthers(List__1<Object> value) {  _others = value; return value; }
	public List__1<Object> getOthers() { return _others; }

	/**
	 * Replaced by a new list on each renderLegendItems pass that gets past the legend and label
	 * column checks.
	 */
	private List__1<UIElement> _legendItems;

	public List__1<UIElement> setLegendItems(List__1<UIElement> value) {  _legendItems = value; return value; }
	public List__1<UIElement> getLegendItems() { return _legendItems; }

	/**
	 * Single read point for the inner extent used by prepareSlices and renderSlices.
	 */
	public double getChartInnerExtent()
	{
		return this.getInnerExtent();
	}

	    public static DependencyProperty itemsSourceProperty = DependencyProperty.register(ItemsSourcePropertyName, IEnumerable.class, PieChartBaseImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback () { public void invoke(  DependencyObject o, DependencyPropertyChangedEventArgs e ) { ((PieChartBaseImplementation)Caster.<PieChartBaseImplementation>dynamicCast(o, PieChartBaseImplementation.class)).raisePropertyChanged(ItemsSourcePropertyName, e.getOldValue(), e.getNewValue()); } }));

    public IEnumerable setItemsSource(IEnumerable value)
    {
        this.setValue(PieChartBaseImplementation.itemsSourceProperty, value);
        return value;
    }

    public IEnumerable getItemsSource()
    {
        return (IEnumerable)this.getValue(PieChartBaseImplementation.itemsSourceProperty);
    }

    /**
     * Default 0, so slices are full wedges until an inner extent is set.
     */
    public static DependencyProperty innerExtentProperty = DependencyProperty.register(InnerExtentPropertyName, Double.class, PieChartBaseImplementation.class, new PropertyMetadata((Double)new Double(0.0), new PropertyChangedCallback () { public void invoke(  DependencyObject o, DependencyPropertyChangedEventArgs e ) { ((PieChartBaseImplementation)o).raisePropertyChanged(InnerExtentPropertyName, e.getOldValue(), e.getNewValue()); } }));

    /**
     * Returns the argument as given, not the coerced value; read getInnerExtent for what was
     * actually stored.
     */
    public double setInnerExtent(double value)
    {
    	// prevent extent larger than 100 and negative extents
    	double coercedValue = value;
    	// NaN fails both comparisons below and stays 0; +Infinity is first set to 0 and then
    	// caught by the greater-than-100 test, ending at 100; -Infinity ends at 0. Example: 150
    	// stores 100, -5 stores 0, 40 stores 40.
    	if (Double.isNaN(value) || Double.isInfinite(value))
    	{
    		coercedValue = 0;
    	}

    	if (value < 0)
    		coercedValue = 0;

		if (value > 100)
			coercedValue = 100;

        this.setValue(PieChartBaseImplementation.innerExtentProperty, coercedValue);

        return value;
    }

    public double getInnerExtent()
    {
    	return (double)(Double)this.getValue(PieChartBaseImplementation.innerExtentProperty);
    }

    /**
     * Changing the path re-registers the value column only while a FastItemsSource exists;
     * otherwise it is only stored and used when a source arrives.
     */
    public static DependencyProperty valueMemberPathProperty = DependencyProperty.register(ValueMemberPathPropertyName, String.class, PieChartBaseImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback () { public void invoke(  DependencyObject o, DependencyPropertyChangedEventArgs e ) { ((PieChartBaseImplementation)Caster.<PieChartBaseImplementation>dynamicCast(o, PieChartBaseImplementation.class)).raisePropertyChanged(ValueMemberPathPropertyName, e.getOldValue(), e.getNewValue()); } }));

    public String setValueMemberPath(String value)
    {
        this.setValue(valueMemberPathProperty, value);
        return value;
    }

    public String getValueMemberPath()
    {
        return (String)this.getValue(valueMemberPathProperty);
    }

    /**
     * The label column is registered from this path; changing it rebuilds labels and the legend.
     */
    public static DependencyProperty labelMemberPathProperty = DependencyProperty.register(LabelMemberPathPropertyName, String.class, PieChartBaseImplementation.class, new PropertyMetadata((PropertyChangedCallback)new PropertyChangedCallback () { public void invoke(  DependencyObject o, DependencyPropertyChangedEventArgs e ) { ((PieChartBaseImplementation)Caster.<PieChartBaseImplementation>dynamicCast(o, PieChartBaseImplementation.class)).raisePropertyChanged(LabelMemberPathPropertyName, e.getOldValue(), e.getNewValue()); } }));

    public String setLabelMemberPath(String value)
    {
        this.setValue(PieChartBaseImplementation.labelMemberPathProperty, value);
        return value;
    }

    public String getLabelMemberPath()
    {
        return (String)this.getValue(PieChartBaseImplementation.labelMemberPathProperty);
    }

	private IFastItemColumn__1<Object> _labelColumn;
	private IFastItemColumn__1<Object> setLabelColumn(IFastItemColumn__1<Object> value)
	{
		if (_labelColumn != value)
		{
			IFastItemColumn__1<Object> oldColumn = this.getLabelColumn();

			_labelColumn = value;

			this.raisePropertyChanged(LabelColumnPropertyName, oldColumn, this.getLabelColumn());
		}

		return value;
	}

	public IFastItemColumn__1<Object> getLabelColumn()
	{
		return _labelColumn;
	}

    /**
     * Default CENTER; NONE makes prepareLabels and renderLabels drop the label pool to 0.
     */
    public static DependencyProperty labelsPositionProperty = DependencyProperty.register(LabelsPositionPropertyName, LabelsPosition.class, PieChartBaseImplementation.class, new PropertyMetadata(LabelsPosition.CENTER, new PropertyChangedCallback () { public void invoke(  DependencyObject o, DependencyPropertyChangedEventArgs e ) { ((PieChartBaseImplementation)Caster.<PieChartBaseImplementation>dynamicCast(o, PieChartBaseImplementation.class)).raisePropertyChanged(LabelsPositionPropertyName, e.getOldValue(), e.getNewValue()); } }));

    public LabelsPosition setLabelsPosition(LabelsPosition value)
    {
        this.setValue(PieChartBaseImplementation.labelsPositionProperty, value);
        return value;
    }

    public LabelsPosition getLabelsPosition()
    {
        return (LabelsPosition)this.getValue(PieChartBaseImplementation.labelsPositionProperty);
    }

    public static DependencyProperty leaderLineVisibilityProperty = DependencyProperty.register(LeaderLineVisibilityPropertyName, Visibility.class, PieChartBaseImplementation.class, new PropertyMetadata(Visibility.VISIBLE, new PropertyChangedCallback () { public void invoke(  DependencyObject o, DependencyPropertyChangedEventArgs e ) { ((PieChartBaseImplementation)Caster.<PieChartBaseImplementation>dynamicCast(o, PieChartBaseImplementation.class)).raisePropertyChanged(LeaderLineVisibilityPropertyName, e.getOldValue(), e.getNewValue()); } }));

    public Visibility setLeaderLineVisibility(Visibility value)
    {
        this.setValue(PieChartBaseImplementation.leaderLineVisibilityProperty, value);
        return value;
    }

    public Visibility getLeaderLineVisibility()
    {
        return (Visibility)this.getValue(PieChartBaseImplementation.leaderLineVisibilityProperty);
    }

    public static DependencyProperty leaderLineStyleProperty = DependencyProperty.register(LeaderLineStylePropertyName, Style.class, PieChartBaseImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback () { public void invoke(  DependencyObject o, DependencyPropertyChangedEventArgs e ) { ((PieChartBaseImplementation)Caster.<PieChartBaseImplementation>dynamicCast(o, PieChartBaseImplementation.class)).raisePropertyChanged(LeaderLineStylePropertyName, e.getOldValue(), e.getNewValue()); } }));

    public Style setLeaderLineStyle(Style value)
    {
        this.setValue(PieChartBaseImplementation.leaderLineStyleProperty, value);
        return value;
    }

    public Style getLeaderLineStyle()
    {
        return (Style)this.getValue(PieChartBaseImplementation.leaderLineStyleProperty);
    }

    /**
     * Default STRAIGHT; renderLabels and resolveCollisions choose between the straight leader line
     * and the leader line path by this type.
     */
    public static DependencyProperty leaderLineTypeProperty = DependencyProperty.register(LeaderLineTypePropertyName, LeaderLineType.class, PieChartBaseImplementation.class, new PropertyMetadata(LeaderLineType.STRAIGHT, new PropertyChangedCallback () { public void invoke(  DependencyObject o, DependencyPropertyChangedEventArgs e ) { ((PieChartBaseImplementation)Caster.<PieChartBaseImplementation>dynamicCast(o, PieChartBaseImplementation.class)).raisePropertyChanged(LeaderLineTypePropertyName, e.getOldValue(), e.getNewValue()); } }));

    public LeaderLineType setLeaderLineType(LeaderLineType value)
    {
        this.setValue(PieChartBaseImplementation.leaderLineTypeProperty, value);
        return value;
    }

    public LeaderLineType getLeaderLineType()
    {
        return (LeaderLineType)this.getValue(PieChartBaseImplementation.leaderLineTypeProperty);
    }

    /**
     * Default margin of 6 converted to pixel units when the class is initialised.
     */
    public static DependencyProperty leaderLineMarginProperty = DependencyProperty.register(LeaderLineMarginPropertyName, Double.class, PieChartBaseImplementation.class, new PropertyMetadata((Double)new Double(DeviceUtils.toPixelUnits(6)), new PropertyChangedCallback () { public void invoke(  DependencyObject o, DependencyPropertyChangedEventArgs e ) { ((PieChartBaseImplementation)Caster.<PieChartBaseImplementation>dynamicCast(o, PieChartBaseImplementation.class)).raisePropertyChanged(LeaderLineMarginPropertyName, e.getOldValue(), e.getNewValue()); } }));

    public double setLeaderLineMargin(double value)
    {
        this.setValue(PieChartBaseImplementation.leaderLineMarginProperty, value);
        return value;
    }

    public double getLeaderLineMargin()
    {
        return (double)(Double)this.getValue(PieChartBaseImplementation.leaderLineMarginProperty);
    }

    public static DependencyProperty toolTipProperty = DependencyProperty.register(ToolTipPropertyName, Object.class, PieChartBaseImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback () { public void invoke(  DependencyObject sender, DependencyPropertyChangedEventArgs e ) { ((PieChartBaseImplementation)Caster.<PieChartBaseImplementation>dynamicCast(sender, PieChartBaseImplementation.class)).raisePropertyChanged(ToolTipPropertyName, e.getOldValue(), e.getNewValue()); } }));

    public Object setToolTip(Object value)
    {
        this.setValue(toolTipProperty, value);
        return value;
    }

    public Object getToolTip()
    {
        return this.getValue(toolTipProperty);
    }

    /**
     * Default 3, read against OthersCategoryType: with PERCENT a value joins others when it is at
     * most 3% of the total, otherwise when the raw value is at most 3.
     */
    public static DependencyProperty othersCategoryThresholdProperty = DependencyProperty.register(OthersCategoryThresholdPropertyName, Double.class, PieChartBaseImplementation.class, new PropertyMetadata((Double)new Double(3.0), new PropertyChangedCallback () { public void invoke(  DependencyObject o, DependencyPropertyChangedEventArgs e ) { ((PieChartBaseImplementation)Caster.<PieChartBaseImplementation>dynamicCast(o, PieChartBaseImplementation.class)).raisePropertyChanged(OthersCategoryThresholdPropertyName, e.getOldValue(), e.getNewValue()); } }));

    public double setOthersCategoryThreshold(double value)
    {
        this.setValue(PieChartBaseImplementation.othersCategoryThresholdProperty, value);
        return value;
    }

    public double getOthersCategoryThreshold()
    {
        return (double)(Double)this.getValue(PieChartBaseImplementation.othersCategoryThresholdProperty);
    }

    public static DependencyProperty othersCategoryTypeProperty = DependencyProperty.register(OthersCategoryTypePropertyName, OthersCategoryType.class, PieChartBaseImplementation.class, new PropertyMetadata(OthersCategoryType.PERCENT, new PropertyChangedCallback () { public void invoke(  DependencyObject o, DependencyPropertyChangedEventArgs e ) { ((PieChartBaseImplementation)Caster.<PieChartBaseImplementation>dynamicCast(o, PieChartBaseImplementation.class)).raisePropertyChanged(OthersCategoryTypePropertyName, e.getOldValue(), e.getNewValue()); } }));

    public OthersCategoryType setOthersCategoryType(OthersCategoryType value)
    {
        this.setValue(PieChartBaseImplementation.othersCategoryTypeProperty, value);
        return value;
    }

    public OthersCategoryType getOthersCategoryType()
    {
        return (OthersCategoryType)this.getValue(PieChartBaseImplementation.othersCategoryTypeProperty);
    }
    /**
     * Default text for the others slice label; a label formatter may replace it.
     */
    public static DependencyProperty othersCategoryTextProperty = DependencyProperty.register(OthersCategoryTextPropertyName, String.class, PieChartBaseImplementation.class, new PropertyMetadata("Others", new PropertyChangedCallback () { public void invoke(  DependencyObject o, DependencyPropertyChangedEventArgs e ) { ((PieChartBaseImplementation)Caster.<PieChartBaseImplementation>dynamicCast(o, PieChartBaseImplementation.class)).raisePropertyChanged(OthersCategoryTextPropertyName, e.getOldValue(), e.getNewValue()); } }));

    public String setOthersCategoryText(String value)
    {
        this.setValue(PieChartBaseImplementation.othersCategoryTextProperty, value);
        return value;
    }

    public String getOthersCategoryText()
    {
        return (String)this.getValue(PieChartBaseImplementation.othersCategoryTextProperty);
    }

    /**
     * Default 0.2; renderSlices multiplies the clamped value by the pie radius to get how far an
     * exploded slice's origin is pushed out.
     */
    public static DependencyProperty explodedRadiusProperty = DependencyProperty.register(ExplodedRadiusPropertyName, Double.class, PieChartBaseImplementation.class, new PropertyMetadata((Double)new Double(0.2), new PropertyChangedCallback () { public void invoke(  DependencyObject o, DependencyPropertyChangedEventArgs e ) { ((PieChartBaseImplementation)Caster.<PieChartBaseImplementation>dynamicCast(o, PieChartBaseImplementation.class)).raisePropertyChanged(ExplodedRadiusPropertyName, e.getOldValue(), e.getNewValue()); } }));

    public double setExplodedRadius(double value)
    {
        this.setValue(PieChartBaseImplementation.explodedRadiusProperty, value);
        return value;
    }

    public double getExplodedRadius()
    {
        return (double)(Double)this.getValue(PieChartBaseImplementation.explodedRadiusProperty);
    }

    /**
     * Clamped copy used for drawing; the stored property keeps whatever was set. Example: 1.5
     * gives 1, -0.1 gives 0, NaN gives 0, 0.2 stays 0.2.
     */
    public double getActualExplodedRadius()
    {
    	double actualExplodedRadius = this.getExplodedRadius();

    	// constrain exploded radius to a range of 0 to 1
    	if (Double.isNaN(actualExplodedRadius) || Double.isInfinite(actualExplodedRadius) || actualExplodedRadius < 0)
    	{
    		actualExplodedRadius = 0;
    	}
    	else if (actualExplodedRadius > 1)
    	{
    		actualExplodedRadius = 1;
    	}

    	return actualExplodedRadius;
    }

    /**
     * Default 0.9; the pie radius is this fraction of half the smaller canvas side.
     */
    public static DependencyProperty radiusFactorProperty = DependencyProperty.register(RadiusFactorPropertyName, Double.class, PieChartBaseImplementation.class, new PropertyMetadata((Double)new Double(0.9), new PropertyChangedCallback () { public void invoke(  DependencyObject o, DependencyPropertyChangedEventArgs e ) { ((PieChartBaseImplementation)Caster.<PieChartBaseImplementation>dynamicCast(o, PieChartBaseImplementation.class)).raisePropertyChanged(RadiusFactorPropertyName, e.getOldValue(), e.getNewValue()); } }));

    public double setRadiusFactor(double value)
    {
        this.setValue(PieChartBaseImplementation.radiusFactorProperty, value);
        return value;
    }

    public double getRadiusFactor()
    {
        return (double)(Double)this.getValue(PieChartBaseImplementation.radiusFactorProperty);
    }

    /**
     * Example: a 400 by 300 canvas with the default 0.9 gives a radius of min(150, 200) * 0.9 =
     * 135; a stored 2 is treated as 1 and NaN as 0.
     */
    public double getActualRadiusFactor()
    {
    	double actualRadiusFactor = this.getRadiusFactor();

		// constrain radius factor to a range of 0 to 1
    	if (Double.isNaN(actualRadiusFactor) || Double.isInfinite(actualRadiusFactor) || actualRadiusFactor < 0)
    	{
    		actualRadiusFactor = 0;
    	}
    	else if (actualRadiusFactor > 1)
    	{
    		actualRadiusFactor = 1;
    	}

    	return actualRadiusFactor;
    }

    /**
     * Default true; when false, selection index edits are stored but do not rerender.
     */
    public static DependencyProperty allowSliceSelectionProperty = DependencyProperty.register(AllowSliceSelectionPropertyName, Boolean.class, PieChartBaseImplementation.class, new PropertyMetadata((Boolean)new Boolean(true), new PropertyChangedCallback () { public void invoke(  DependencyObject o, DependencyPropertyChangedEventArgs e ) { ((PieChartBaseImplementation)Caster.<PieChartBaseImplementation>dynamicCast(o, PieChartBaseImplementation.class)).raisePropertyChanged(AllowSliceSelectionPropertyName, e.getOldValue(), e.getNewValue()); } }));

    public boolean setAllowSliceSelection(boolean value)
    {
        this.setValue(PieChartBaseImplementation.allowSliceSelectionProperty, value);
        return value;
    }

    public boolean getAllowSliceSelection()
    {
        return (boolean)(Boolean)this.getValue(PieChartBaseImplementation.allowSliceSelectionProperty);
    }

    /**
     * Default true; when false, exploded index edits are stored but not drawn.
     */
    public static DependencyProperty allowSliceExplosionProperty = DependencyProperty.register(AllowSliceExplosionPropertyName, Boolean.class, PieChartBaseImplementation.class, new PropertyMetadata((Boolean)new Boolean(true), new PropertyChangedCallback () { public void invoke(  DependencyObject o, DependencyPropertyChangedEventArgs e ) { ((PieChartBaseImplementation)Caster.<PieChartBaseImplementation>dynamicCast(o, PieChartBaseImplementation.class)).raisePropertyChanged(AllowSliceExplosionPropertyName, e.getOldValue(), e.getNewValue()); } }));

    public boolean setAllowSliceExplosion(boolean value)
    {
        this.setValue(PieChartBaseImplementation.allowSliceExplosionProperty, value);
        return value;
    }

    public boolean getAllowSliceExplosion()
    {
        return (boolean)(Boolean)this.getValue(PieChartBaseImplementation.allowSliceExplosionProperty);
    }

    /**
     * Holds slice positions, not source positions; prepareSlices marks slice i exploded when i is
     * in this collection, so after the data changes the same index can point at a different item.
     */
    private IndexCollection _explodedSlices =  new IndexCollection();

    /**
     * Detaches the handler from the current collection before swapping, so edits to the replaced
     * collection no longer redraw; a null value leaves nothing attached.
     */
    public IndexCollection setExplodedSlices(IndexCollection value) {
	    _explodedSlices.setCollectionChanged(FunctionDelegate.remove(_explodedSlices.getCollectionChanged(), _explodedIndicesChangedOverride));
	    _explodedAttached = false;
	    _explodedSlices = value;
	    if(_explodedSlices != null) {
		      _explodedSlices.setCollectionChanged(FunctionDelegate.combine(_explodedSlices.getCollectionChanged(), _explodedIndicesChangedOverride));
		    _explodedAttached = true;
	    }
	    // Rerenders only while explosion is allowed, the same rule as the collection handler.
	    if (this.getAllowSliceExplosion())
	    {
		    this.prepareSlices();
	        this.prepareLabels();
            this.renderSlices();
	        this.renderLabels();
        }
	    return value;
    }
    public IndexCollection getExplodedSlices() {
	    return _explodedSlices;
    }

    /**
     * A legend that is not an ItemLegendImplementation is accepted here, but renderLegendItems
     * then leaves it unfilled.
     */
    public LegendBaseImplementation setLegend(LegendBaseImplementation value)
    {
	    this.setValue(PieChartBaseImplementation.legendProperty, value);
	    return value;
    }

    public LegendBaseImplementation getLegend()
    {
	    return (LegendBaseImplementation)this.getValue(PieChartBaseImplementation.legendProperty);
    }

    /**
     * Changing the legend clears this chart's entries from the old legend in
     * propertyUpdatedOverride before the new one is filled.
     */
    public static DependencyProperty legendProperty = DependencyProperty.register(LegendPropertyName, LegendBaseImplementation.class, PieChartBaseImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() { public void invoke(  DependencyObject o, DependencyPropertyChangedEventArgs e ) { ((PieChartBaseImplementation)Caster.<PieChartBaseImplementation>dynamicCast(o, PieChartBaseImplementation.class)).raisePropertyChanged(LegendPropertyName, e.getOldValue(), e.getNewValue()); } }));

	/**
	 * Factory called by getDiscreteLegendItem on a cache miss; its property name has no case in
	 * propertyUpdatedOverride, so changing it redraws nothing.
	 */
	private CreateCustomContentHandler _createLegendItemContent;

	public CreateCustomContentHandler setCreateLegendItemContent(CreateCustomContentHandler value)
	{
		CreateCustomContentHandler oldValue = _createLegendItemContent;
		_createLegendItemContent = value;

		this.raisePropertyChanged(CreateLegendItemContentPropertyName, oldValue, value);

		return value;
	}

	public CreateCustomContentHandler getCreateLegendItemContent()
	{
		return _createLegendItemContent;
	}

	private CustomContent _currentLegendItemContent;

	public CustomContent setCurrentLegendItemContent(CustomContent value)
	{
		_currentLegendItemContent = value;
		return value;
	}

	public CustomContent getCurrentLegendItemContent()
	{
		return _currentLegendItemContent;
	}

	private CustomRenderingContainer _currentLegendBadge;

	public CustomRenderingContainer setCurrentLegendBadge(CustomRenderingContainer value)
	{
		_currentLegendBadge = value;
		return value;
	}

	public CustomRenderingContainer getCurrentLegendBadge()
	{
		return _currentLegendBadge;
	}

	private RenderingContext _currentLegendBadgeRenderingContext;

	public RenderingContext setCurrentLegendBadgeRenderingContext(RenderingContext value)
	{
		_currentLegendBadgeRenderingContext = value;
		return value;
	}

	public RenderingContext getCurrentLegendBadgeRenderingContext()
	{
		return _currentLegendBadgeRenderingContext;
	}

	/**
	 * Uses the view manager's factory; the result is cast, so the factory must produce a
	 * CustomRenderingContainer.
	 */
	public CustomRenderingContainer createLegendBadgeContainer()
	{
		return (CustomRenderingContainer)this.getView().getViewManager().getCreateLegendBadgeContainer().invoke();
	}

	/**
	 * Both caches are keyed by data item and created lazily on first use with a capacity argument
	 * of 100.
	 */
	private LRUCache__2<Object, CustomContent> _items = null;
	private LRUCache__2<Object, DiscreteLegendBadgeInformation> _badges = null;

	/**
	 * Returns the same content for an item while it stays cached, so repeated legend passes reuse
	 * it. On a miss CreateLegendItemContent is invoked, so it must be set before the first miss.
	 */
	public CustomContent getDiscreteLegendItem(DataContext context)
	{
		if (_items == null)
			_items = new LRUCache__2<Object, CustomContent>(new TypeInfo(Object.class), new TypeInfo(CustomContent.class), 100);

		CustomContent container;
		if (_items.containsKey(context.getItem()))
		{
			container = _items.getItem(context.getItem());
		}
		else
		{
			container = this.getCreateLegendItemContent().invoke();
			_items.setItem(context.getItem(), container);
		}

		return container;
	}

	/**
	 * On a miss, builds badge info around a new container from createLegendBadgeContainer, binds
	 * its context to that container's rendering context, then caches it by item.
	 */
	public DiscreteLegendBadgeInformation getDiscreteLegendBadgeInfo(DataContext context)
	{
		if (_badges == null)
			_badges = new LRUCache__2<Object, DiscreteLegendBadgeInformation>(new TypeInfo(Object.class), new TypeInfo(DiscreteLegendBadgeInformation.class), 100);

		DiscreteLegendBadgeInformation info;
		if (_badges.containsKey(context.getItem()))
		{
			info = _badges.getItem(context.getItem());
		}
		else
		{
			info = new DiscreteLegendBadgeInformation();
			info.setBadge(this.createLegendBadgeContainer());

			info.setContext(info.getBadge().getRenderingContext());

			_badges.setItem(context.getItem(), info);
		}

		return info;
	}

	 /**
	  * Default 10 in pixel units: the gap between the pie edge and outside labels, and part of the
	  * circle radius that resolveCollisions keeps moved labels on.
	  */
	 public static DependencyProperty labelExtentProperty = DependencyProperty.register(LabelExtentPropertyName, Double.class, PieChartBaseImplementation.class, new PropertyMetadata((Double)new Double(DeviceUtils.toPixelUnits(10)), new PropertyChangedCallback() { public void invoke(  DependencyObject o, DependencyPropertyChangedEventArgs e ) { ((PieChartBaseImplementation)Caster.<PieChartBaseImplementation>dynamicCast(o, PieChartBaseImplementation.class)).raisePropertyChanged(LabelExtentPropertyName, e.getOldValue(), e.getNewValue()); } }));

	public double setLabelExtent(double value)
	{
		this.setValue(labelExtentProperty, value);
		return value;
	}

	public double getLabelExtent()
	{
		return (double)(Double)this.getValue(labelExtentProperty);
	}

    /**
     * Copy of StartAngle that prepareSlices reads; it is refreshed only in the StartAngle case of
     * propertyUpdatedOverride, and both start at 0.
     */
    private double _actualStartAngle;

    public double setActualStartAngle(double value) {  _actualStartAngle = value; return value; }
   	public double getActualStartAngle() { return _actualStartAngle; }

    public static DependencyProperty startAngleProperty = DependencyProperty.register(StartAnglePropertyName, Double.class, PieChartBaseImplementation.class, new PropertyMetadata((Double)new Double(0.0), new PropertyChangedCallback () { public void invoke(  DependencyObject o, DependencyPropertyChangedEventArgs e ) { ((PieChartBaseImplementation)Caster.<PieChartBaseImplementation>dynamicCast(o, PieChartBaseImplementation.class)).raisePropertyChanged(StartAnglePropertyName, e.getOldValue(), e.getNewValue()); } }));

    public double setStartAngle(double value)
    {
        this.setValue(PieChartBaseImplementation.startAngleProperty, value);
        return value;
    }

    public double getStartAngle()
    {
        return (double)(Double)this.getValue(PieChartBaseImplementation.startAngleProperty);
    }

    /**
     * Default CLOCKWISE; the direction decides whether prepareSlices adds or subtracts each sweep,
     * and whether fitsInsideBounds swaps start and end.
     */
    public static DependencyProperty sweepDirectionProperty = DependencyProperty.register(SweepDirectionPropertyName, SweepDirection.class, PieChartBaseImplementation.class, new PropertyMetadata(SweepDirection.CLOCKWISE, new PropertyChangedCallback () { public void invoke(  DependencyObject o, DependencyPropertyChangedEventArgs e ) { ((PieChartBaseImplementation)Caster.<PieChartBaseImplementation>dynamicCast(o, PieChartBaseImplementation.class)).raisePropertyChanged(SweepDirectionPropertyName, e.getOldValue(), e.getNewValue()); } }));

    public SweepDirection setSweepDirection(SweepDirection value)
    {
        this.setValue(PieChartBaseImplementation.sweepDirectionProperty, value);
        return value;
    }

    public SweepDirection getSweepDirection()
    {
        return (SweepDirection)this.getValue(PieChartBaseImplementation.sweepDirectionProperty);
    }

    /**
     * Holds slice positions like the exploded collection; prepareSlices marks slice i selected
     * when i is in it.
     */
    private IndexCollection _selectedSlices =  new IndexCollection();

    /**
     * Same swap as setExplodedSlices, guarded by AllowSliceSelection, and it also refreshes the
     * legend.
     */
    public IndexCollection setSelectedSlices(IndexCollection value) {
	    _selectedSlices.setCollectionChanged(FunctionDelegate.remove(_selectedSlices.getCollectionChanged(), _selectedIndicesChangedOverride));
	    _selectedAttached = false;
	    _selectedSlices = value;
	    if(_selectedSlices != null) {
		      _selectedSlices.setCollectionChanged(FunctionDelegate.combine(_selectedSlices.getCollectionChanged(), _selectedIndicesChangedOverride));
		    _selectedAttached = true;
	    }
	    if (this.getAllowSliceSelection())
	    {
		    this.prepareSlices();
	        this.prepareLabels();
            this.renderSlices();
	        this.renderLabels();
	        this.renderLegendItems();
        }
	    return value;
    }
    public IndexCollection getSelectedSlices() {
	    return _selectedSlices;
    }

	/**
	 * Public so the view and callers can reach slices; prepareSlices sets its count to the number
	 * of slices.
	 */
	public Pool__1<Slice>slices;


	/**
	 * Label pool; prepareLabels and renderLabels set its count, and LeaderLineType or
	 * LeaderLineMargin changes walk it with doToAll.
	 */
	public Pool__1<PieLabel>labels;

    public static DependencyProperty othersCategoryStyleProperty = DependencyProperty.register(OthersCategoryStylePropertyName, Style.class, PieChartBaseImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback () { public void invoke(  DependencyObject o, DependencyPropertyChangedEventArgs e ) { ((PieChartBaseImplementation)Caster.<PieChartBaseImplementation>dynamicCast(o, PieChartBaseImplementation.class)).raisePropertyChanged(OthersCategoryStylePropertyName, e.getOldValue(), e.getNewValue()); } }));

    public Style setOthersCategoryStyle(Style value)
    {
        this.setValue(PieChartBaseImplementation.othersCategoryStyleProperty, value);
        return value;
    }

    public Style getOthersCategoryStyle()
    {
        return (Style)this.getValue(PieChartBaseImplementation.othersCategoryStyleProperty);
    }

    public static DependencyProperty selectedStyleProperty = DependencyProperty.register(SelectedStylePropertyName, Style.class, PieChartBaseImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback () { public void invoke(  DependencyObject o, DependencyPropertyChangedEventArgs e ) { ((PieChartBaseImplementation)Caster.<PieChartBaseImplementation>dynamicCast(o, PieChartBaseImplementation.class)).raisePropertyChanged(SelectedStylePropertyName, e.getOldValue(), e.getNewValue()); } }));

    public Style setSelectedStyle(Style value)
    {
        this.setValue(PieChartBaseImplementation.selectedStyleProperty, value);
        return value;
    }

    public Style getSelectedStyle()
    {
        return (Style)this.getValue(PieChartBaseImplementation.selectedStyleProperty);
    }

    public static DependencyProperty toolTipStyleProperty = DependencyProperty.register(ToolTipStylePropertyName, Style.class, PieChartBaseImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback () { public void invoke(  DependencyObject o, DependencyPropertyChangedEventArgs e ) { ((PieChartBaseImplementation)Caster.<PieChartBaseImplementation>dynamicCast(o, PieChartBaseImplementation.class)).raisePropertyChanged(ToolTipStylePropertyName, e.getOldValue(), e.getNewValue()); } }));

    public Style setToolTipStyle(Style value)
    {
        this.setValue(toolTipStyleProperty, value);
        return value;
    }

    public Style getToolTipStyle()
    {
        return (Style)this.getValue(toolTipStyleProperty);
    }

    public static DependencyProperty brushesProperty = DependencyProperty.register(BrushesPropertyName, BrushCollection.class, PieChartBaseImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback () { public void invoke(  DependencyObject sender, DependencyPropertyChangedEventArgs e ) { ((PieChartBaseImplementation)Caster.<PieChartBaseImplementation>dynamicCast(sender, PieChartBaseImplementation.class)).raisePropertyChanged(BrushesPropertyName, e.getOldValue(), e.getNewValue()); } }));

    public BrushCollection setBrushes(BrushCollection value)
    {
        this.setValue(brushesProperty, value);
        return value;
    }

    public BrushCollection getBrushes()
    {
        return (BrushCollection)this.getValue(brushesProperty);
    }

    public static DependencyProperty outlinesProperty = DependencyProperty.register(OutlinesPropertyName, BrushCollection.class, PieChartBaseImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback () { public void invoke(  DependencyObject sender, DependencyPropertyChangedEventArgs e ) { ((PieChartBaseImplementation)Caster.<PieChartBaseImplementation>dynamicCast(sender, PieChartBaseImplementation.class)).raisePropertyChanged(OutlinesPropertyName, e.getOldValue(), e.getNewValue()); } }));

    public BrushCollection setOutlines(BrushCollection value)
    {
        this.setValue(outlinesProperty, value);
        return value;
    }

    public BrushCollection getOutlines()
    {
        return (BrushCollection)this.getValue(outlinesProperty);
    }

    public static DependencyProperty legendItemTemplateProperty = DependencyProperty.register(LegendItemTemplatePropertyName, DataTemplate.class, PieChartBaseImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() { public void invoke(  DependencyObject sender, DependencyPropertyChangedEventArgs e ) { ((PieChartBaseImplementation)Caster.<PieChartBaseImplementation>dynamicCast(sender, PieChartBaseImplementation.class)).raisePropertyChanged(LegendItemTemplatePropertyName, e.getOldValue(), e.getNewValue()); } }));

    public DataTemplate setLegendItemTemplate(DataTemplate value)
    {
		this.setValue(legendItemTemplateProperty, value);
		return value;
    }

    public DataTemplate getLegendItemTemplate()
    {
		return (DataTemplate)this.getValue(legendItemTemplateProperty);
    }

    public static DependencyProperty legendItemBadgeTemplateProperty = DependencyProperty.register(LegendItemBadgeTemplatePropertyName, DataTemplate.class, PieChartBaseImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() { public void invoke(  DependencyObject sender, DependencyPropertyChangedEventArgs e ) { ((PieChartBaseImplementation)Caster.<PieChartBaseImplementation>dynamicCast(sender, PieChartBaseImplementation.class)).raisePropertyChanged(LegendItemBadgeTemplatePropertyName, e.getOldValue(), e.getNewValue()); } }));

    public DataTemplate setLegendItemBadgeTemplate(DataTemplate value)
    {
		this.setValue(legendItemBadgeTemplateProperty, value);
		return value;
    }

    public DataTemplate getLegendItemBadgeTemplate()
    {
		return (DataTemplate)this.getValue(legendItemBadgeTemplateProperty);
    }

    public static DependencyProperty labelTemplateProperty = DependencyProperty.register(LabelTemplatePropertyName, DataTemplate.class, PieChartBaseImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() { public void invoke(  DependencyObject sender, DependencyPropertyChangedEventArgs e ) { ((PieChartBaseImplementation)Caster.<PieChartBaseImplementation>dynamicCast(sender, PieChartBaseImplementation.class)).raisePropertyChanged(LabelTemplatePropertyName, e.getOldValue(), e.getNewValue()); } }));

    public DataTemplate setLabelTemplate(DataTemplate value)
    {
		this.setValue(labelTemplateProperty, value);
		return value;
    }

    public DataTemplate getLabelTemplate()
    {
		return (DataTemplate)Caster.<DataTemplate>dynamicCast(this.getValue(labelTemplateProperty), DataTemplate.class);
    }

    public static DependencyProperty isSurfaceInteractionDisabledProperty = DependencyProperty.register(IsSurfaceInteractionDisabledPropertyName, Boolean.class, PieChartBaseImplementation.class, new PropertyMetadata((Boolean)new Boolean(false), new PropertyChangedCallback() { public void invoke(  DependencyObject sender, DependencyPropertyChangedEventArgs e ) { ((PieChartBaseImplementation)sender).raisePropertyChanged(IsSurfaceInteractionDisabledPropertyName, e.getOldValue(), e.getNewValue()); } }));

    public boolean setIsSurfaceInteractionDisabled(boolean value)
    {
        this.setValue(isSurfaceInteractionDisabledProperty, value);
        return value;
    }

    public boolean getIsSurfaceInteractionDisabled()
    {
        return (boolean)((Boolean)this.getValue(isSurfaceInteractionDisabledProperty));
    }

    /**
     * Formatter consulted by prepareLabels for every label; changing it re-registers the label
     * column and rebuilds labels and legend.
     */
    public static DependencyProperty formatLabelProperty = DependencyProperty.register(FormatLabelPropertyName, PieChartFormatLabelHandler.class, PieChartBaseImplementation.class, new PropertyMetadata(new PropertyChangedCallback() { public void invoke(  DependencyObject sender, DependencyPropertyChangedEventArgs e ) { ((PieChartBaseImplementation)Caster.<PieChartBaseImplementation>dynamicCast(sender, PieChartBaseImplementation.class)).raisePropertyChanged(FormatLabelPropertyName, e.getOldValue(), e.getNewValue()); } }));

    public PieChartFormatLabelHandler setFormatLabel(PieChartFormatLabelHandler value)
    {
    	this.setValue(PieChartBaseImplementation.formatLabelProperty, value);
        return value;
    }

    public PieChartFormatLabelHandler getFormatLabel()
    {
    	return (PieChartFormatLabelHandler)this.getValue(PieChartBaseImplementation.formatLabelProperty);
    }

    /**
     * Single handler field: setSliceClick replaces any previous handler rather than combining with
     * it.
     */
    public SliceClickEventHandler sliceClick = null;

    public void setSliceClick(SliceClickEventHandler handler)
    {
    	this.sliceClick = handler;
    }

    public SliceClickEventHandler getSliceClick()
    {
    	return this.sliceClick;
    }

    /**
     * Without a handler the click is ignored here; sliceClicked still updates the tooltip
     * afterwards.
     */
    public void onSliceClick(Object sender, SliceClickEventArgs args)
    {
    	if (this.getSliceClick() != null)
    	{
    		this.getSliceClick().invoke(sender, args);
    	}
    }

    /**
     * Works on slice positions. Adding an index already present or removing one that is absent
     * does nothing, so two calls with the same flag change the collection once; a real change
     * fires the exploded handler.
     */
    public void explodeSlice(Slice slice, boolean explode)
    {
    	if (!this.getExplodedSlices().contains(slice.getIndex()) && explode)
    	{
    		this.getExplodedSlices().add(slice.getIndex());
    	}

    	if (this.getExplodedSlices().contains(slice.getIndex()) && !explode)
    	{
    		this.getExplodedSlices().remove(slice.getIndex());
    	}
    }

    /**
     * Same rule as explodeSlice for the selected collection; a real change runs
     * selectedIndicesChangedOverride.
     */
    public void selectSlice(Slice slice, boolean shouldSelect)
    {
    	if (!this.getSelectedSlices().contains(slice.getIndex()) && shouldSelect)
    	{
    		this.getSelectedSlices().add(slice.getIndex());
    	}

    	if (this.getSelectedSlices().contains(slice.getIndex()) && !shouldSelect)
    	{
    		this.getSelectedSlices().remove(slice.getIndex());
    	}
    }

    public void setSliceAppearance(Slice slice)
    {
    	this.getView().setSliceAppearance(slice);
    }

    public Object getLabel(Slice slice)
    {
		return this.getView().getLabel(slice);
    }

    /**
     * Always returns a new zero-sized rectangle at the origin, whatever the slice and position.
     */
    public Rect getSliceInnerBounds(Slice slice, LabelsPosition position)
    {
		Rect bounds = new Rect(0, 0, 0, 0);

		return bounds;
    }

    /**
     * A label fits when all four corners lie within the slice radius of the slice origin and,
     * unless the slice is a full circle, between its start and end angles. A label without a slice
     * never fits.
     */
    public boolean fitsInsideBounds(PieLabel label, Point center)
    {
    	boolean fitsInsideBounds;

    	Slice slice = label.getSlice();

    	if (slice == null)
    	{
    		fitsInsideBounds = false;
    	}
    	else
    	{
    		Point origin = slice.getSliceOrigin();

			// Counter-clockwise slices have their end before their start, so the two are swapped
			// to give a start-to-end range that runs the same way for both directions.
			double startAngle;
			if (this.getSweepDirection() == SweepDirection.CLOCKWISE)
			{
				startAngle = slice.getStartAngle();
			}
			else
			{
				startAngle = slice.getEndAngle();
			}

			double endAngle;
			if (this.getSweepDirection() == SweepDirection.CLOCKWISE)
			{
				endAngle = slice.getEndAngle();
			}
			else
			{
				endAngle = slice.getStartAngle();
			}

			boolean useAngleOffset = false;
			boolean isCircle = false;

			Point startPoint;
			Point endPoint;

			// Going through boundary points and findAngle normalises both angles to the same 0 to
			// 360 form in which the label corners are measured.
			startPoint = GeometryUtil.findRadialPoint(origin, startAngle, slice.getRadius());

			endPoint = GeometryUtil.findRadialPoint(origin, endAngle, slice.getRadius());

			// get the angles of the start and end point from the center
			startAngle = PieChartBaseImplementation.findAngle(startPoint.getX(), origin.getX(), startPoint.getY(), origin.getY());

			endAngle = PieChartBaseImplementation.findAngle(endPoint.getX(), origin.getX(), endPoint.getY(), origin.getY());

			if (this.isCircle(slice))
				isCircle = true;

			// The corner tests short-circuit: the first corner farther than the radius settles the
			// result as false and the later corners are not measured.
			double distance = MathUtil.hypot(label.getBounds()._right - origin.getX(), label.getBounds()._top - origin.getY());

			// check the top right point of the label if it goes beyond the radius
			if (distance > slice.getRadius())
			{
				fitsInsideBounds = false;
			}
			else
			{
				distance = MathUtil.hypot(label.getBounds()._right - origin.getX(), label.getBounds()._bottom - origin.getY());

				// check the bottom right point of the label if it goes beyond the radius
				if (distance > slice.getRadius())
				{
					fitsInsideBounds = false;
				}
				else
				{
					distance = MathUtil.hypot(label.getBounds()._left - origin.getX(), label.getBounds()._top - origin.getY());

					// check the top left point of the label if it goes beyond the radius
					if (distance > slice.getRadius())
					{
						fitsInsideBounds = false;
					}
					else
					{
						distance = MathUtil.hypot(label.getBounds()._left - origin.getX(), label.getBounds()._bottom - origin.getY());

						// check the bottom left point of the label if it goes beyond the radius
						if (distance > slice.getRadius())
						{
							fitsInsideBounds = false;
						}
						else
						{
							// A full circle covers every angle, so passing the distance tests is
							// enough.
							if (isCircle)
							{
								fitsInsideBounds = true;
							}
							else
							{
								// A start greater than the end means the range wraps through 0.
								// Example: a slice from 350 to 20 becomes -10 to 20 after the
								// shift.
								if (startAngle > endAngle)
								{
									// by default the angles are between 0 and 360 but for easier comparing, shift the start angle by a negative offset of 360
									startAngle -= 360;
									useAngleOffset = true;
								}

								// check all 4 corners of the label if they fall between the start and end angles
								double labelAngle;

								labelAngle = PieChartBaseImplementation.findAngle(label.getBounds()._right, origin.getX(), label.getBounds()._top, origin.getY());

								// Only corner angles above 180 and below 360 are shifted with the
								// start. Example with -10 to 20: a corner at 355 becomes -5 and
								// fits, one at 5 stays 5 and fits, one at 30 stays 30 and fails.
								if (useAngleOffset && labelAngle > 180 && labelAngle < 360)
									labelAngle -= 360;

								if (labelAngle < startAngle || labelAngle > endAngle)
								{
									fitsInsideBounds = false;
								}
								else
								{
									labelAngle = PieChartBaseImplementation.findAngle(label.getBounds()._right, origin.getX(), label.getBounds()._bottom, origin.getY());

									if (useAngleOffset && labelAngle > 180 && labelAngle < 360)
										labelAngle -= 360;

									if (labelAngle < startAngle || labelAngle > endAngle)
									{
										fitsInsideBounds = false;
									}
									else
									{
										labelAngle = PieChartBaseImplementation.findAngle(label.getBounds()._left, origin.getX(), label.getBounds()._top, origin.getY());

										if (useAngleOffset && labelAngle > 180 && labelAngle < 360)
											labelAngle -= 360;

										if (labelAngle < startAngle || labelAngle > endAngle)
										{
											fitsInsideBounds = false;
										}
										else
										{
											labelAngle = PieChartBaseImplementation.findAngle(label.getBounds()._left, origin.getX(), label.getBounds()._bottom, origin.getY());

											if (useAngleOffset && labelAngle > 180 && labelAngle < 360)
												labelAngle -= 360;

											// The last corner decides the result directly once the
											// other three are inside.
											fitsInsideBounds = !(labelAngle < startAngle || labelAngle > endAngle);
										}
									}
								}
							}
						}
					}
				}
			}
    	}

		return fitsInsideBounds;
	}

    /**
     * Example: 123.4567891 becomes round(12345678.91) / 100000 = 123.45679, and 359.999999 becomes
     * 360.0, which lets isCircle compare against exactly 360.
     */
    public static double roundAngle(double angle)
    {
    	// we round it to 5 decimal digits, which is already way more precise than the pixel unit
    	double val = Math.round(Math.pow(10,5) * angle) / Math.pow(10,5);
    	return val;
    }

    /**
     * True when the slice spans a whole turn in either direction. Example: start 90, end 450 gives
     * 360; start 0, end -360 also gives 360 after abs.
     */
    private boolean isCircle(Slice slice)
    {
    	return (roundAngle(Math.abs(slice.getEndAngle() - slice.getStartAngle())) == 360);
    }

    /**
     * Returns the direction from the center to (x, y) in degrees. asin gives -90 to 90 from the
     * vertical offset; points left of the center are mirrored with 180 - angle, points right of it
     * get 360 added. Example: dx 10, dy -10 gives asin(-0.707) = -45, plus 360 = 315; dx -10, dy 0
     * gives 180. A point equal to the center gives h = 0 and a NaN angle.
     */
    private static double findAngle(double x, double centerX, double y, double centerY)
    {
    	double angle;

		double h = MathUtil.hypot(x - centerX, y - centerY);

		angle = Math.asin((y - centerY) / h) * 180 / Math.PI;

		if (x < centerX)
			angle = 180 - angle;

		if (x > centerX)
			angle += 360;

		// A point straight right of the center comes out as 0 + 360; folding it to 0 keeps it at
		// the start of the range.
		if (angle == 360)
			angle = 0;

		return GeometryUtil.simplifyAngle(angle);
    }

	/**
	 * Sorts in place by the Y of each label's anchor point, taken at the slice radius along the
	 * label angle, smallest first. Each slot is compared with every later slot and swapped when
	 * its anchor is greater or equal, so the list ends ascending but labels with equal anchors may
	 * change order. Every label must have a slice, and the cost grows with the square of the
	 * count.
	 */
	public static void sortLabels(List__1<PieLabel> labels)
	{
		double[] anchors = new double[labels.getCount()];

		for (int i = 0; i < labels.getCount(); i++)
		{
			PieLabel currentLabel = labels.inner[i];

			Slice currentSlice = currentLabel.getSlice();
			// Anchors use getOrigin, which renderSlices sets to the canvas center, so an exploded
			// slice sorts by its resting position.
			Point pt = GeometryUtil.findRadialPoint(currentSlice.getOrigin(), currentLabel.getAngle(), currentSlice.getRadius());

			anchors[i] = pt.getY();
		}

		// order the labels by the Y coordinate of their anchor points
		for (int outer = 0; outer < labels.getCount(); outer++)
		{
			for (int inner = outer + 1; inner < labels.getCount(); inner++)
			{
				if (anchors[outer] >= anchors[inner])
				{
					PieLabel temp = labels.inner[outer];
					labels.inner[outer] = labels.inner[inner];
					labels.inner[inner] = temp;

					// Anchors are swapped together with their labels so later comparisons keep
					// matching the right label.
					double tempAnchor = anchors[outer];
					anchors[outer] = anchors[inner];
					anchors[inner] = tempAnchor;
				}
			}
		}
	}

	/**
	 * Untangles one side's labels, which sortLabels must already have ordered top to bottom, then
	 * clips or hides labels that leave the render width. All labels are treated as sharing the
	 * radius and slice origin of the first label's slice.
	 */
	public void resolveCollisions(List__1<PieLabel> labels)
	{
		if (labels.getCount() == 0)
			return;

		// Reads the view's viewport rather than the field set by renderSlices.
		double renderWidth = this.getView().getViewport()._width;
		double renderHeight = this.getView().getViewport()._height;

		int count = labels.getCount();

		double radius = labels.inner[0].getSlice().getRadius();
		Point center = labels.inner[0].getSlice().getSliceOrigin();

		boolean hasEnoughSpace = true;
		int collisions = 0;

		double minHeight = Double.POSITIVE_INFINITY;
		double maxHeight = Double.NEGATIVE_INFINITY;

		// Counts overlaps between neighbours only; the moving passes run as soon as at least one
		// is found.
		for (int i = 0; i < count - 1; i++)
		{
			PieLabel currentLabel = labels.inner[i];
			PieLabel nextLabel = labels.inner[i + 1];

			if (currentLabel.getBounds().intersectsWith(nextLabel.getBounds()))
			{
				collisions++;
			}
		}

		// check if there is enough space for all labels
		double totalHeight = 0;
		IEnumerator__1<PieLabel> en = labels.getEnumerator();
		while (en.moveNext())
		{
			PieLabel label = en.getCurrent();
			// minHeight is used below as the height of every moved label and to bound the top
			// edge, whatever each label's own height.
			minHeight = Math.min(minHeight, label.getBounds()._height);
			maxHeight = Math.max(maxHeight, label.getBounds()._height);
			totalHeight += label.getBounds()._height;
		}

		// if the labels can't be placed in the visible bounds, no need to position them since they should not be visible
		if (totalHeight > renderHeight)
		{
			// When the labels cannot stack within the height, nothing is moved, but the horizontal
			// clipping below still runs.
			hasEnoughSpace = false;
		}

		if (hasEnoughSpace)
		{
			if (collisions > 0)
			{
				// move from top to bottom
				for (int outer = 0; outer < count - 1; outer++)
				{
					// Top-down pass: each later label that overlaps an earlier one is moved just
					// below it, 0.01 past its bottom, but never lower than renderHeight -
					// minHeight.
					for (int inner = (outer + 1); inner < count; inner++)
						{
						PieLabel currentLabel = labels.inner[outer];
						PieLabel nextLabel = labels.inner[inner];

						if (currentLabel.getBounds().intersectsWith(nextLabel.getBounds()))
						{
							Rect bounds = nextLabel.getBounds();
							bounds.setY(Math.min(currentLabel.getBounds()._bottom + 0.01, renderHeight - minHeight));

							// horizontal distance from the center so the label stays on the circle of the label extent
							double c = getLabelExtent() + radius;
							double b = Math.abs(center.getY() - (bounds._y + minHeight / 2));
							// Pythagoras on the label-extent circle: c is its radius and b the
							// vertical offset of the label's middle. Example: radius 100, extent
							// 10 gives c = 110; center y 150, new y 60, minHeight 20 gives b = 80
							// and x = sqrt(12100 - 6400) ≈ 75.5. abs keeps the root real when b
							// exceeds c.
							double x = Math.sqrt(Math.abs(c * c - b * b));

							double angle = GeometryUtil.simplifyAngle(nextLabel.getAngle());

							// Labels pointing into 90 to 270 sit left of the circle, so the width
							// is added and negated; a 40-wide label then spans from center.x -
							// 115.5 to center.x - 75.5.
							if (angle > 90 && angle < 270)
								x = (bounds._width + x) * -1;

							bounds.setX(center.getX() + x);

							nextLabel.setBounds(bounds);
                        }
					}
				}

				// move bottom to top
				for (int outer = count - 1; outer > 0; outer--)
				{
					// Bottom-up pass mirroring the first: each earlier overlapping label is moved
					// to end 0.01 above the later one, measured with minHeight, and never above 0.
					for (int inner = outer - 1; inner >= 0; inner--)
							{
						PieLabel currentLabel = labels.inner[outer];
						PieLabel nextLabel = labels.inner[inner];

						if (currentLabel.getBounds().intersectsWith(nextLabel.getBounds()))
						{
							Rect bounds = nextLabel.getBounds();
							bounds.setY(Math.max(currentLabel.getBounds()._top - minHeight - 0.01, 0));

							// horizontal distance from the center so the label stays on the circle of the label extent
							double c = getLabelExtent() + radius;
							double b = Math.abs(center.getY() - (bounds._y + minHeight / 2));
							double x = Math.sqrt(Math.abs(c * c - b * b));
							double angle = GeometryUtil.simplifyAngle(nextLabel.getAngle());

							if (angle > 90 && angle < 270)
								x = (bounds._width + x) * -1;

							bounds.setX(center.getX() + x);

							nextLabel.setBounds(bounds);
                        }
					}
				}
			}
		}

		// check for render bounds and remove any labels that fall outside visible bounds
		IEnumerator__1<PieLabel> boundsEn = labels.getEnumerator();
		// Clipping pass: labels wholly outside the width are collapsed with their leader line of
		// the current type, labels crossing the left edge are moved to x = 0, and labels crossing
		// the right edge are narrowed.
		while (boundsEn.moveNext())
		{
			PieLabel label = boundsEn.getCurrent();

			Rect bounds = label.getBounds();

			if (bounds._left > renderWidth || bounds._right < 0)
			{
				label.setVisibility(Visibility.COLLAPSED);
				if (this.getLeaderLineType() == LeaderLineType.STRAIGHT)
				{
					label.getLeaderLine().setVisibility(Visibility.COLLAPSED);
				}
				else
				{
					label.getLeaderLinePath().setVisibility(Visibility.COLLAPSED);
                }
			}
			else if (bounds._left < 0)
			{
				// Example: x = -15 with width 40 moves to x = 0 keeping width 40; the width drops
				// to 0 only when the overflow exceeds the width.
				double overflow = Math.abs(bounds._x);

				bounds.setX(0);

				if (overflow > bounds._width)
				{
					bounds.setWidth(0);
				}

				label.setBounds(bounds);
			}
			else if (bounds._right > renderWidth)
			{
				// Example: a right edge at 520 in a 500-wide render area with width 60 narrows to
				// width 40; the position is kept.
				double overflowRight = bounds._right - renderWidth;

				if (overflowRight > bounds._width)
				{
					bounds.setWidth(0);
				}
				else
				{
					bounds.setWidth(bounds._width - overflowRight);
				}

				label.setBounds(bounds);
			}
		}
	}

    /**
     * Ignores the details of the change and rebuilds everything; protected so a subclass can react
     * more narrowly.
     */
    protected void dataUpdatedOverride(FastItemsSourceEventAction action, int position, int count, String propertyName)
    {
		this.renderChart();
    }

    /**
     * Fixed order: prepareSlices reads the totals and positions from prepareData, prepareLabels
     * reads slice angles and percentages, renderLabels needs the radius and origin set by
     * renderSlices, and the legend takes each slice's background as styled there.
     */
    public void renderChart()
    {
        this.prepareData();
        this.prepareSlices();
        this.prepareLabels();
        this.renderSlices();
        this.renderLabels();
        this.renderLegendItems();

        this.getView().updateView();
    }

	/**
	 * Resets totals and lists first, so any early return below leaves an empty chart with no
	 * slices.
	 */
	public void prepareData()
	{
		this.setTotal(0);
		this.setOthersTotal(0);

		this.getValueIndices().clear();
		this.getOthersValueIndices().clear();
		this.getOthers().clear();

        // Both sources are required; FastItemsSource is normally derived from ItemsSource in
        // propertyUpdatedOverride.
        if (this.getItemsSource() == null || this.getFastItemsSource() == null)
            return;

        if (this.getValueColumn() == null || this.getValueColumn().getCount() == 0)
            return;

        // calculate the total value
        IEnumerator__1<Double> en = this.getValueColumn().getEnumerator();
        // The total is built in a pass of its own because the PERCENT test below needs the final
        // total.
        while (en.moveNext())
        {
	          double value = en.getCurrent();

	        // Zero, negative, NaN and infinite values are skipped here and in the split below, so
	        // they get no slice and do not count toward others.
	        if (Double.isNaN(value) || Double.isInfinite(value) || value <= 0)
	        	continue;

	          this.setTotal(this.getTotal() + value);
	    }

        // split the values between the others category and the regular slices
        for (int i = 0; i < this.getValueColumn().getCount(); i++)
        {
	          // Example: values 50, 30, 2, 18 with the default PERCENT type and threshold 3: the
	          // total is 100, 2 / 100 = 0.02 is at most 0.03, so position 2 goes to others with an
	          // others total of 2, and positions 0, 1 and 3 become regular slices.
	          double value = this.getValueColumn().getItem(i);

	        if (Double.isNaN(value) || Double.isInfinite(value) || value <= 0)
	        	continue;

	          double calculatedValue;

	        if (this.getOthersCategoryType() == OthersCategoryType.PERCENT)
	        {
	              calculatedValue = value / this.getTotal();
	        }
	        else
	        {
	              calculatedValue = value;
	        }

	          double calculatedThreshold;

	        if (this.getOthersCategoryType() == OthersCategoryType.PERCENT)
	        {
	              calculatedThreshold = this.getOthersCategoryThreshold() / 100;
	        }
	        else
	        {
	              calculatedThreshold = this.getOthersCategoryThreshold();
	        }

	        // At most, not below: a value exactly on the threshold joins others. A threshold of 0
	        // sends nothing to others, since every counted value is positive.
	        if (calculatedValue <= calculatedThreshold)
	        {
	              this.setOthersTotal(this.getOthersTotal() + value);
	              this.getOthersValueIndices().add(i);

	              // add the item to the others collection for the item data context
	              this.getOthers().addObject(this.getFastItemsSource().getItem(i));
	        }
	        else
	        {
	              this.getValueIndices().add(i);
	        }
    	}
	}

	/**
	 * Assigns each slice its angles, flags and data context; regular slices come first in
	 * value-position order and the others slice, when present, is last.
	 */
	public void prepareSlices()
	{
		// Without data the pool count drops to 0.
		if (this.getItemsSource() == null || this.getFastItemsSource() == null)
		{
			this.slices.setCount(0);
			return;
		}

		int totalSliceCount = this.getValueIndices().getCount();

		boolean hasOtherSlice;

		if (this.getOthersValueIndices().getCount() > 0)
		{
			hasOtherSlice = true;
		}
		else
		{
			hasOtherSlice = false;
		}

		// Both angles start at the rounded ActualStartAngle; each slice then starts where the
		// previous one ended.
		double startAngle = roundAngle(this.getActualStartAngle());

		double endAngle = roundAngle(this.getActualStartAngle());

		if (hasOtherSlice)
		{
			totalSliceCount++;
		}

		for (int i = 0; i < totalSliceCount; i++)
		{
			double value;

			boolean isOtherSlice = false;

			if (i == totalSliceCount - 1 && hasOtherSlice)
			{
				value = this.getOthersTotal();
				isOtherSlice = true;
			}
			else
			{
				value = this.getValueColumn().getItem(this.getValueIndices().inner[i]);
			}

			// Example: start 0, clockwise, regular values 50, 30, 18 and others 2 of a total of
			// 100 give 0-180, 180-288, 288-352.8 and 352.8-360. Counter-clockwise, the same values
			// run from 0 to -180 and on to -360.
			if (this.getSweepDirection() == SweepDirection.CLOCKWISE)
				endAngle += roundAngle((Math.abs(value) * 360) / this.getTotal());
			else
				endAngle -= roundAngle((Math.abs(value) * 360) / this.getTotal());

			// Pool item by position; the pool count is only fixed after the loop.
			Slice slice = this.slices.getItem(i);
			// Every property change below sits between setSuspendCreation(true) and
			// setSuspendCreation(false).
			slice.setSuspendCreation(true);

			slice.setStartAngle(startAngle);
			slice.setEndAngle(endAngle);

			// setInnerExtentEnd returns its argument, so both ends receive the same inner extent.
			slice.setInnerExtentStart(slice.setInnerExtentEnd(this.getChartInnerExtent()));

			slice.setIsOthersSlice(isOtherSlice);
			slice.setExplodedRadius(this.getActualExplodedRadius());
			// The index is the slice position, which the selected and exploded collections and
			// getPercentValue rely on.
			slice.setIndex(i);

			slice.setDataContext(isOtherSlice ? this.getOthers() : this.getFastItemsSource().getItem(this.getValueIndices().inner[i]));

			slice.setIsExploded(this.getExplodedSlices().contains(i));
			slice.setIsSelected(this.getSelectedSlices().contains(i));

			startAngle = endAngle;

			slice.setSuspendCreation(false);
		}

		// Runs after the loop so the count ends equal to totalSliceCount, including when there are
		// fewer slices than before.
		this.slices.setCount(totalSliceCount);
	}

	/**
	 * Scratch values for one label, reset at the start of each loop pass.
	 */
	class PrepareLabelsState
	{
		public int i;
		public Object labelFromLabelColumn;
		public boolean isOthersLabel;
		public String labelString;
	}

	/**
	 * Builds one label per slice at the same positions, so prepareSlices must already have run for
	 * the current data: the loop reads slices by index for the percentage and the angle.
	 */
	public void prepareLabels()
	{
		PrepareLabelsState state = new PrepareLabelsState();

		if (this.getItemsSource() == null || this.getFastItemsSource() == null)
		{
			this.labels.setCount(0);
			return;
		}

		// Labels need a label column with items and a position other than NONE; otherwise the pool
		// is emptied.
		if (this.getLabelColumn() == null || this.getLabelColumn().getCount() == 0 || this.getLabelsPosition() == LabelsPosition.NONE)
		{
			this.labels.setCount(0);
			return;
		}

		// Mirrors the slice count: one label per regular slice plus one for others.
		int totalLabelCount = this.getValueIndices().getCount();

		if (this.getOthersValueIndices().getCount() > 0)
		{
			totalLabelCount++;
		}

		// presize it now
		this.getView().labelPreMeasure();

		for (state.i = 0; state.i < totalLabelCount; state.i++)
		{
			state.labelString = "";

			state.isOthersLabel = false;

			state.labelFromLabelColumn = null;

			// Others label: it starts from OthersCategoryText and, if a formatter exists, takes
			// its result. A null from the formatter leaves the others label empty, while a regular
			// label falls back to its column value.
			if (state.i == totalLabelCount - 1 && this.getOthersValueIndices().getCount() > 0)
			{
				state.labelFromLabelColumn = this.getOthersCategoryText();
				state.isOthersLabel = true;

				if (this.getFormatLabel() != null)
				{
					PieSliceDataContext context = new PieSliceDataContext();
					context.setSeries(this);
					// isOthersLabel is already true here, so the context item is the others list.
					context.setItem(state.isOthersLabel ? this.getOthers() : this.getFastItemsSource().getItem(getValueIndices().inner[state.i]));
					context.setItemLabel(state.labelFromLabelColumn);
					// The percentage comes from the slice at the same position; an others total of
					// 2 out of 100 gives 2.
					context.setPercentValue(this.getPercentValue(this.slices.getItem(state.i)));
					context.setIsOthersSlice(state.isOthersLabel);
					state.labelFromLabelColumn = this.getFormatLabel().invoke(context);
				}

				if (state.labelFromLabelColumn != null)
				{
					state.labelString = state.labelFromLabelColumn.toString();
				}
			}
			else
			{
				// Regular label: the label column value at the slice's source position.
				state.labelFromLabelColumn = this.getLabelColumn().getItem(this.getValueIndices().inner[state.i]);

				if (this.getFormatLabel() != null)
				{
					PieSliceDataContext context = new PieSliceDataContext();
					context.setSeries(this);
					context.setItem(state.isOthersLabel ? this.getOthers() : this.getFastItemsSource().getItem(getValueIndices().inner[state.i]));
					context.setItemLabel(state.labelFromLabelColumn);
					context.setPercentValue(this.getPercentValue(this.slices.getItem(state.i)));
					context.setIsOthersSlice(state.isOthersLabel);
					// The formatter gets the item, raw label, percentage and others flag; a
					// non-null result replaces the column value.
					String value = this.getFormatLabel().invoke(context);

					if (value == null)
					{
						state.labelFromLabelColumn = this.getLabelColumn().getItem(this.getValueIndices().inner[state.i]);
					}
					else
					{
						state.labelFromLabelColumn = value;
					}
				}

				if (state.labelFromLabelColumn != null)
				{
					state.labelString = state.labelFromLabelColumn.toString();
				}
			}

            // Links label and slice both ways and takes the slice's mid-angle: a slice from 288 to
            // 352.8 gets a label angle of 320.4.
            PieLabel label = this.labels.getItem(state.i);

            Slice slice = this.slices.getItem(state.i);
            slice.setLabel(label);
            label.setAngle(GeometryUtil.simplifyAngle((slice.getStartAngle() + slice.getEndAngle()) / 2));
            label.setSlice(slice);

            // A new TextBlock carries the text on every pass, replacing the one set on a reused
            // label.
            TextBlock textBlock = new TextBlock();
            textBlock.setText(state.labelString);

            label.setLabel(textBlock);

			// Without a LabelTemplate the label gets its data context and builds its content
			// through the view; with a template both steps are skipped.
			if (this.getLabelTemplate() == null)
			{
				label.setDataContext(state.isOthersLabel ? this.getOthers() : this.getFastItemsSource().getItem(getValueIndices().inner[state.i]));

				label.createContent(this.getView());
			}

			label.setVisibility(Visibility.VISIBLE);

			// Bounds are measured now from the view; renderLabels takes width and height from them
			// when it positions the label.
			label.setBounds(this.getView().getLabelBounds(label));
		}

		this.labels.setCount(totalLabelCount);
	}

	/**
	 * Set by renderSlices to the pie canvas size and exported by exportVisualData;
	 * resolveCollisions and renderLabels read the view's viewport instead.
	 */
	private Rect _viewport;

	public Rect setViewport(Rect value) {  _viewport = value; return value; }
	public Rect getViewport() { return _viewport; }

	/**
	 * Sizes and places the active slices; prepareSlices must already have set their angles.
	 */
	public void renderSlices()
	{
		if (this.getItemsSource() == null || this.getFastItemsSource() == null)
			return;

		// The view reports the current pie canvas size, and the viewport field is refreshed from
		// it on each pass.
		Size pieCanvasSize = this.getView().updatePieViewport();
		this.setViewport(new Rect(0, 0, pieCanvasSize.getWidth(), pieCanvasSize.getHeight()));

		Point center = new Point(pieCanvasSize.getWidth() / 2, pieCanvasSize.getHeight() / 2);

		double radius;
		// Example: 400 by 300 with factor 0.9 gives 135; the same radius is used for every slice.
		radius = Math.min(pieCanvasSize.getHeight() / 2, pieCanvasSize.getWidth() / 2) * this.getActualRadiusFactor();

		IEnumerator__1<Slice> en = this.slices.getActive().getEnumerator();
		while (en.moveNext())
		{
			Slice slice = en.getCurrent();

			// The exploded center is pushed out along the slice's mid-angle by the clamped
			// ExplodedRadius times the radius, for example 0.2 * 135 = 27.
			Point explodedCenter = GeometryUtil.findCenter(pieCanvasSize.getWidth(), pieCanvasSize.getHeight(), true, (slice.getStartAngle() + slice.getEndAngle()) / 2, this.getActualExplodedRadius() * radius);

			slice.setSuspendCreation(true);

			slice.setInnerExtentStart(slice.setInnerExtentEnd(this.getChartInnerExtent()));
			slice.setRadius(radius);
			slice.setExplodedRadius(this.getActualExplodedRadius());

			slice.setOrigin(center);
			slice.setExplodedOrigin(explodedCenter);

			// Appearance is applied after the geometry, so the view sees the final radius and
			// origins.
			this.setSliceAppearance(slice);

			slice.setSuspendCreation(false);
		}

		// update the UI
		this.getView().updateView();
	}

	/**
	 * Places every active label by LabelsPosition, with BESTFIT trying center, then inside end,
	 * then outside. Outside labels are split by side, sorted, untangled and given leader lines,
	 * and then all positions go to the view.
	 */
	public void renderLabels()
	{
		double renderWidth = this.getView().getViewport()._width;
		double renderHeight = this.getView().getViewport()._height;

		if (renderHeight == 0 || renderWidth == 0)
			return;

		// Unlike the zero-size case above, which leaves labels untouched, an empty active set or
		// NONE drops the label pool to 0.
		if (this.labels.getActive().getCount() == 0 || this.getLabelsPosition() == LabelsPosition.NONE)
		{
			this.labels.setCount(0);
			return;
		}

		List__1<PieLabel> rightLabels =  new List__1<PieLabel>(new TypeInfo(PieLabel.class));
		List__1<PieLabel> leftLabels =  new List__1<PieLabel>(new TypeInfo(PieLabel.class));

		List__1<PieLabel> centerLabels =  new List__1<PieLabel>(new TypeInfo(PieLabel.class));
		List__1<PieLabel> insideEndLabels =  new List__1<PieLabel>(new TypeInfo(PieLabel.class));

		IEnumerator__1<PieLabel> en = this.labels.getActive().getEnumerator();
		while (en.moveNext())
		{
			PieLabel label = en.getCurrent();

			Slice slice = label.getSlice();

			if (slice != null)
			{
				Point center = slice.getSliceOrigin();

				double width = label.getBounds()._width;
				double height = label.getBounds()._height;

				// Ring-middle position between the inner and outer radius. Example: radius 100 and
				// inner extent 40 give an inner radius of 40 and a label center 70 from the slice
				// origin.
				if (this.getLabelsPosition() == LabelsPosition.CENTER || this.getLabelsPosition() == LabelsPosition.BESTFIT)
				{
					double innerRadius = (slice.getRadius() * slice.getInnerExtentStart()) / 100;
					Point labelCenter = GeometryUtil.findRadialPoint(center, label.getAngle(), slice.getRadius() - (slice.getRadius() - innerRadius) / 2);
					label.setBounds(new Rect(labelCenter.getX() - (width / 2), labelCenter.getY() - (height / 2), width, height));

					boolean fitsInCenter = this.fitsInsideBounds(label, labelCenter);

					// CENTER keeps the label here even when it does not fit but collapses it;
					// BESTFIT only keeps it when it fits and otherwise tries the next position.
					if (fitsInCenter || this.getLabelsPosition() == LabelsPosition.CENTER)
					{
						centerLabels.add(label);

						// Inside labels never show a leader line of either type.
						if (label.getSlice().getOwner().getLeaderLineType() == LeaderLineType.STRAIGHT)
						{
							label.getLeaderLine().setVisibility(Visibility.COLLAPSED);
                        }
                        else
                        {
							label.getLeaderLinePath().setVisibility(Visibility.COLLAPSED);
                        }

						if (!fitsInCenter && this.getLabelsPosition() == LabelsPosition.CENTER)
						{
							label.setVisibility(Visibility.COLLAPSED);
						}
						else
						{
							label.setVisibility(Visibility.VISIBLE);
						}

						continue;
					}
				}

				// Inside-end position from findLabelOffset; INSIDEEND keeps it but collapses a
				// label that does not fit, while BESTFIT falls through to the outside when it does
				// not fit.
				if (this.getLabelsPosition() == LabelsPosition.INSIDEEND || this.getLabelsPosition() == LabelsPosition.BESTFIT)
				{
					double labelOffset = PieChartBaseImplementation.findLabelOffset(center, slice.getRadius(), label);
					Point insideCenter = GeometryUtil.findRadialPoint(center, label.getAngle(), labelOffset);
					label.setBounds(new Rect(insideCenter.getX() - (width / 2), insideCenter.getY() - (height / 2), width, height));

					boolean fitsOnInside = this.fitsInsideBounds(label, insideCenter);

					if (fitsOnInside || this.getLabelsPosition() == LabelsPosition.INSIDEEND)
					{
						insideEndLabels.add(label);

						if (label.getSlice().getOwner().getLeaderLineType() == LeaderLineType.STRAIGHT)
						{
							label.getLeaderLine().setVisibility(Visibility.COLLAPSED);
						}
						else
						{
							label.getLeaderLinePath().setVisibility(Visibility.COLLAPSED);
						}

						if (!fitsOnInside && this.getLabelsPosition() == LabelsPosition.INSIDEEND)
						{
							label.setVisibility(Visibility.COLLAPSED);
						}
						else
						{
							label.setVisibility(Visibility.VISIBLE);
						}

						continue;
					}

					// move the label outside if there is no space
				}

				// Outside position on a circle LabelExtent beyond the radius; the label is made
				// visible here, and resolveCollisions may still collapse it.
				Point labelPoint = GeometryUtil.findRadialPoint(center, label.getAngle(), slice.getRadius() + this.getLabelExtent());
				label.setVisibility(Visibility.VISIBLE);

				label.updateCascadingLeaderLineStroke();

				// The label angle picks which corner of the label sits on the point and which side
				// list it joins: [90, 270) goes left, every other angle goes right.
				if (label.getAngle() < 90 && label.getAngle() >= 0)
				{
					label.setBounds(new Rect(labelPoint.getX(), labelPoint.getY(), width, height));
					rightLabels.add(label);
				}
				else if (label.getAngle() < 180 && label.getAngle() >= 90)
				{
					label.setBounds(new Rect(labelPoint.getX() - width, labelPoint.getY(), width, height));
					leftLabels.add(label);
				}
				else if (label.getAngle() < 270 && label.getAngle() >= 180)
				{
					label.setBounds(new Rect(labelPoint.getX() - width, labelPoint.getY() - height, width, height));
					leftLabels.add(label);
				}
				else
				{
					label.setBounds(new Rect(labelPoint.getX(), labelPoint.getY() - height, width, height));
					rightLabels.add(label);
				}

				// Clamps the label vertically into the render height before collision handling.
				if (label.getBounds()._y < 0)
				{
					label.setBounds(new Rect(label.getBounds()._x, 0, label.getBounds()._width, label.getBounds()._height));
				}

				if (label.getBounds()._bottom > renderHeight)
				{
					label.setBounds(new Rect(label.getBounds()._x, renderHeight - label.getBounds()._height, label.getBounds()._width, label.getBounds()._height));
				}
			}
		}

		// sort and resolve right labels
		PieChartBaseImplementation.sortLabels(rightLabels);
		// Each side is resolved on its own, so a right label and a left label are never compared.
		this.resolveCollisions(rightLabels);

		// sort and resolve left labels
		PieChartBaseImplementation.sortLabels(leftLabels);
		this.resolveCollisions(leftLabels);

		// update center labels visuals
		IEnumerator__1<PieLabel>centerEn = centerLabels.getEnumerator();
		// Center and inside-end labels only have their position pushed to the view; they are never
		// collision checked.
		while (centerEn.moveNext())
		{
			PieLabel centerLabel = centerEn.getCurrent();

			this.getView().updateLabelPosition(centerLabel, centerLabel.getBounds()._x, centerLabel.getBounds()._y);
		}

		// update inside end labels visuals
		IEnumerator__1<PieLabel>insideEndEn = insideEndLabels.getEnumerator();
		while (insideEndEn.moveNext())
		{
			PieLabel insideEndLabel = insideEndEn.getCurrent();

			this.getView().updateLabelPosition(insideEndLabel, insideEndLabel.getBounds()._x, insideEndLabel.getBounds()._y);
		}

		// update the right labels visuals and line paths
		IEnumerator__1<PieLabel>rightEn = rightLabels.getEnumerator();
		while (rightEn.moveNext())
		{
			PieLabel rightLabel = rightEn.getCurrent();

			this.getView().updateLabelPosition(rightLabel, rightLabel.getBounds()._x, rightLabel.getBounds()._y);

			// Outside labels also get a leader line of the slice owner's type.
			if (rightLabel.getSlice().getOwner().getLeaderLineType() == LeaderLineType.STRAIGHT)
				rightLabel.updateLeaderLine();
			else
				rightLabel.updateLeaderLinePath();
		}

		// update the left labels visuals and line paths
		IEnumerator__1<PieLabel>leftEn = leftLabels.getEnumerator();
		while (leftEn.moveNext())
		{
			PieLabel leftLabel = leftEn.getCurrent();

			this.getView().updateLabelPosition(leftLabel, leftLabel.getBounds()._x, leftLabel.getBounds()._y);

			if (leftLabel.getSlice().getOwner().getLeaderLineType() == LeaderLineType.STRAIGHT)
				leftLabel.updateLeaderLine();
			else
				leftLabel.updateLeaderLinePath();
		}

		// update the UI
		this.getView().updateView();
	}

	/**
	 * Finds how far from the slice origin an inside-end label's center can sit. The outward
	 * corner's direction is compared with the label direction, that angle is scaled by the corner
	 * distance over the radius and signed, the corner is placed on the radius at the adjusted
	 * angle, and the label center is backed out from it; its distance from the origin, less 5, is
	 * returned.
	 */
	private static double findLabelOffset(Point center, double radius, PieLabel label)
	{
		// deltaAngle comes from Math.acos in radians, so it is added to this radian form and the
		// sum converted back to degrees for findRadialPoint.
		double labelAngleRadians = (label.getAngle() * Math.PI) / 180;

		double testRadius = 1;

		// unit vector in the direction of the label angle
		Point rectCenter = GeometryUtil.findRadialPoint(new Point(0, 0), label.getAngle(), testRadius);

		// calculate the point at which the collision will occur
		Point collisionPoint = PieChartBaseImplementation.getCollisionPoint(label);

		// Distance of the corner from the label center; a 40 by 20 label gives sqrt(400 + 100) ≈
		// 22.4.
		double dist = Math.sqrt(collisionPoint.getX() * collisionPoint.getX() + collisionPoint.getY() * collisionPoint.getY());

		// normalize the collision point in its vector form
		Point collisionVect = new Point(collisionPoint.getX() / dist, collisionPoint.getY() / dist);

		// get the angle between the 2 vectors
		double angle = PieChartBaseImplementation.getAngleBetween(rectCenter, collisionVect);

		// find out the ratio of the distance the center point travels when it is at the slice center
		double p = dist / radius;

		// apply the ratio on the angle
		double angleAtEnd = angle * p;

		double deltaAngle = angleAtEnd;

		// angle of the label direction
		double centAng = GeometryUtil.getAngleTo(new Point(0,0), rectCenter);

		// take the part of the collision angle that goes inside the range between the start angle and label angle
		if (GeometryUtil.getAngleTo(new Point(0,0), collisionVect) < centAng)
		{
			// Negated when the corner direction has a smaller angle than the label direction.
			deltaAngle = -deltaAngle;
		}

		// find the correct collision point at the end of the slice center, which is at a radius of the slice
		Point collisionPointAtEnd = GeometryUtil.findRadialPoint(center, (labelAngleRadians + deltaAngle) * 180 / Math.PI, radius);

		// use the same algorithm from getCollisionPoint, but calculate the center first and use it to get the offset from the main center on a straight line
		Point centerAtEnd = PieChartBaseImplementation.getCenterFromCollisionPoint(label, collisionPointAtEnd);

		// distance from the center to the label center, minus a small margin
		return Math.sqrt((centerAtEnd.getX() - center.getX()) * (centerAtEnd.getX() - center.getX()) + (centerAtEnd.getY() - center.getY()) * (centerAtEnd.getY() - center.getY())) - 5;
	}

	/**
	 * Inverse of getCollisionPoint: subtracts the same signed half sizes, so for the same angle a
	 * corner placed at collisionPointAtEnd gives back the label center.
	 */
	private static Point getCenterFromCollisionPoint(PieLabel label, Point collisionPointAtEnd)
	{
    	double angle = GeometryUtil.simplifyAngle(label.getAngle());

    	double halfWidth = label.getBounds()._width / 2;
    	double halfHeight = label.getBounds()._height / 2;

    	// Boundary angles such as 90 take the first matching branch, as in getCollisionPoint, so
    	// the two stay consistent.
    	if (angle >= 0 && angle <= 90)
    		return new Point(collisionPointAtEnd.getX() - halfWidth, collisionPointAtEnd.getY() - halfHeight);
    	else if (angle >= 90 && angle <= 180)
    		return new Point(collisionPointAtEnd.getX() + halfWidth, collisionPointAtEnd.getY() - halfHeight);
    	else if (angle >= 180 && angle <= 270)
    		return new Point(collisionPointAtEnd.getX() + halfWidth, collisionPointAtEnd.getY() + halfHeight);
    	else
    		return new Point(collisionPointAtEnd.getX() - halfWidth, collisionPointAtEnd.getY() + halfHeight);
	}

	/**
	 * Angle in radians between two vectors, from the dot product over the product of the lengths,
	 * in the range 0 to pi; a zero-length vector yields NaN.
	 */
	private static double getAngleBetween(final Point rectCenter, final Point collisionVect)
	{
		double prod = rectCenter.getX() * collisionVect.getX() + rectCenter.getY() * collisionVect.getY();
		double magCenter = Math.sqrt(rectCenter.getX() * rectCenter.getX() + rectCenter.getY() * rectCenter.getY());
		double magColl = Math.sqrt(collisionVect.getX() * collisionVect.getX() + collisionVect.getY() * collisionVect.getY());
		double ang = Math.acos(prod / (magCenter * magColl));

		return ang;
	}

    /**
     * Offset from the label center to its corner on the outward side for the label's quadrant.
     * Example: angle 45 on a 40 by 20 label gives (20, 10); angle 200 gives (-20, -10).
     */
    private static Point getCollisionPoint(PieLabel label)
    {
    	double angle = GeometryUtil.simplifyAngle(label.getAngle());

    	double halfWidth = label.getBounds()._width / 2;
    	double halfHeight = label.getBounds()._height / 2;

    	if (angle >= 0 && angle <= 90)
    		return new Point(halfWidth, halfHeight);
    	else if (angle >= 90 && angle <= 180)
    		return new Point(-halfWidth, halfHeight);
    	else if (angle >= 180 && angle <= 270)
    		return new Point(-halfWidth, -halfHeight);
    	else
    		return new Point(halfWidth, -halfHeight);
    }

    /**
     * Scratch values for one slice in the legend loop.
     */
    class RenderLegendItemsState
    {
    	public Slice slice;
    	public ContentControl _item;
    	public Object itemLabel;
    	public Brush itemBrush;
    }

    /**
     * Rebuilds one legend entry per active slice and hands the whole list to the legend.
     */
    public void renderLegendItems()
    {
    	RenderLegendItemsState state = new RenderLegendItemsState();

    	// Only an ItemLegendImplementation legend is filled; any other legend, or none, ends the
    	// call with nothing cleared.
    	ItemLegendImplementation itemLegend = (ItemLegendImplementation)Caster.<ItemLegendImplementation>dynamicCast(this.getLegend(), ItemLegendImplementation.class);

        if (itemLegend == null)
            return;

        // Without a label column, this chart's entries are cleared from the legend.
        if (this.getLabelColumn() == null || this.getLabelColumn().getCount() == 0)
        {
            itemLegend.clearLegendItems(this);
            return;
        }

        this.setLegendItems(new List__1<UIElement>(new TypeInfo(UIElement.class)));

		IEnumerator__1<Slice> en = this.slices.getActive().getEnumerator();
		while (en.moveNext())
		{
			state.slice =  en.getCurrent();

            state._item = new ContentControl();
            state.itemLabel = this.getLabel(state.slice);
            // The brush is the slice background as last set on the slice; renderChart runs
            // renderSlices before this so the two match.
            state.itemBrush = state.slice.getBackground();

            PieSliceDataContext content = new PieSliceDataContext();
            content.setSeries(this);
            content.setSlice(state.slice);
            content.setItem(state.slice.getDataContext());
            content.setItemBrush(state.itemBrush);
            // The label is passed as text, or null when the view gives no label for the slice.
            content.setItemLabel(state.itemLabel != null ? state.itemLabel.toString() : null);
            content.setPercentValue(this.getPercentValue(state.slice));
            content.setIsOthersSlice(state.slice.getIsOthersSlice());
            state._item.setContent(content);

            if (this.getLegendItemTemplate() != null)
            {
                state._item.setContentTemplate(this.getLegendItemTemplate());
            }

            this.getLegendItems().add(state._item);
		}

        // The legend receives the complete list with this chart as owner.
        itemLegend.createLegendItems(this.getLegendItems(), this);
	}

    /**
     * Snapshot of the current layout: the viewport field, the view's data, one exported entry per
     * slice in pool order, the others slice again on its own, the others items and the name.
     */
    public PieChartVisualData exportVisualData()
	{
		PieChartVisualData chart = new PieChartVisualData();

		chart.setViewport(this.getViewport());

		this.getView().exportViewData(chart);

		for (int i = 0; i < this.slices.getCount(); i++)
		{
			PieSliceVisualData slice = this.slices.getItem(i).exportVisualData();
			chart.getSlices().add(slice);

			// The others slice is exported a second time with a separate exportVisualData call,
			// besides its entry in the list.
			if (this.slices.getItem(i).getIsOthersSlice())
			{
				chart.setOthersSlice(this.slices.getItem(i).exportVisualData());
			}
		}

		chart.setOthers(this.getOthers());

		chart.setName(this.getName());

		return chart;
	}
    /**
     * Both helpers need a FastItemsSource; every caller here checks for one first.
     */
    protected IFastItemColumn__1<Double> registerDoubleColumn(String memberPath)
    {
         return this.getFastItemsSource().registerColumn(memberPath);
    }
    protected IFastItemColumn__1<Object> registerObjectColumn(String memberPath)
    {
         return this.getFastItemsSource().registerColumnObject(memberPath);
    }

 	class PropertyUpdatedOverrideState
	{
		public Object newValue;
	}

    /**
     * Central reaction to property changes: each case reruns only the stages its property affects.
     * Several cases set properties themselves, and those reenter this method through
     * raisePropertyChanged.
     */
    protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
    {
		PropertyUpdatedOverrideState state = new PropertyUpdatedOverrideState();

		state.newValue = newValue;

		// unknown or missing names fall through without any action
		switch (propertyName == null ? "" : propertyName)
        {
            // A new FastItemsSource wraps each new ItemsSource, including null; setting it raises
            // FastItemsSource through its property callback and reenters this method in the case
            // below.
            case PieChartBaseImplementation.ItemsSourcePropertyName:
                FastItemsSource fastItemsSource;
                {
                	fastItemsSource = new FastItemsSource();
                    fastItemsSource.setItemsSource((IEnumerable)state.newValue);
                    this.setFastItemsSource(fastItemsSource);
                }
	            break;
            case PieChartBaseImplementation.FastItemsSourcePropertyName:
	                // Old source: stop listening, give back both columns, then drop them.
	                // setValueColumn(null) raises ValueColumn, which runs renderChart from inside
	                // this case.
	                if (Caster.<FastItemsSource>dynamicCast(oldValue, FastItemsSource.class) != null)
                    {
	                    ((FastItemsSource)Caster.<FastItemsSource>dynamicCast(oldValue, FastItemsSource.class)).setEvent(FunctionDelegate.remove(((FastItemsSource)Caster.<FastItemsSource>dynamicCast(oldValue, FastItemsSource.class)).getEvent(), this.setFastItemsSource_Event));
                        _fastItemsSourceAttached = false;

                        ((FastItemsSource)Caster.<FastItemsSource>dynamicCast(oldValue, FastItemsSource.class)).deregisterColumn(this.getValueColumn());
                        ((FastItemsSource)Caster.<FastItemsSource>dynamicCast(oldValue, FastItemsSource.class)).deregisterColumn(this.getLabelColumn());

                        this.setValueColumn(null);
                        this.setLabelColumn(null);
                	}

                // New source: listen first, then register columns from the current member paths.
                // The new value column again raises ValueColumn and renderChart, and the explicit
                // call below renders once more, so a source switch renders more than once.
                if (Caster.<FastItemsSource>dynamicCast(state.newValue, FastItemsSource.class) != null)
                    {
                    ((FastItemsSource)Caster.<FastItemsSource>dynamicCast(state.newValue, FastItemsSource.class)).setEvent(FunctionDelegate.combine(((FastItemsSource)Caster.<FastItemsSource>dynamicCast(state.newValue, FastItemsSource.class)).getEvent(), this.setFastItemsSource_Event));
                        _fastItemsSourceAttached = true;

                        this.setValueColumn(this.registerDoubleColumn(this.getValueMemberPath()));
                        this.setLabelColumn(this.registerObjectColumn(this.getLabelMemberPath()));
                	}
                this.renderChart();
	            break;
            case PieChartBaseImplementation.ValueMemberPathPropertyName:
	                // No explicit render: a different column raises ValueColumn, whose case calls
	                // renderChart.
	                if (this.getFastItemsSource() != null)
                	{
                    this.getFastItemsSource().deregisterColumn(this.getValueColumn());
	                    this.setValueColumn(this.registerDoubleColumn(this.getValueMemberPath()));
                	}
                break;
            // FormatLabel shares this case, so changing the formatter also re-registers the label
            // column before labels and legend are rebuilt.
            case PieChartBaseImplementation.FormatLabelPropertyName:
            case PieChartBaseImplementation.LabelMemberPathPropertyName:
	                if (this.getFastItemsSource() != null)
                	{
                    this.getFastItemsSource().deregisterColumn(this.getLabelColumn());
	                    this.setLabelColumn(this.registerObjectColumn(this.getLabelMemberPath()));
	                    this.prepareLabels();
                    this.renderLabels();
                    this.renderLegendItems();
                	}
	            break;
            case PieChartBaseImplementation.StartAnglePropertyName:
                // ActualStartAngle is updated before prepareSlices reads it.
                this.setActualStartAngle((double)(Double)state.newValue);
                this.prepareSlices();
                this.prepareLabels();
                this.renderSlices();
                this.renderLabels();
	            break;
            // Only the tooltip content is refreshed; nothing is rerendered.
            case PieChartBaseImplementation.ToolTipPropertyName:
                this.getView().updateToolTipContent(this.getToolTip());
                break;

            // The previous legend, if it is an ItemLegendImplementation, is cleared of this
            // chart's entries before the new one is filled.
            case PieChartBaseImplementation.LegendPropertyName:
                {
                    ItemLegendImplementation oldLegend = (ItemLegendImplementation)Caster.<ItemLegendImplementation>dynamicCast(oldValue, ItemLegendImplementation.class);
                    if (oldLegend != null)
                    {
                        oldLegend.clearLegendItems(this);
                    }
                }
                this.renderLegendItems();
	            break;
            case PieChartBaseImplementation.LegendItemBadgeTemplatePropertyName:
            case PieChartBaseImplementation.LegendItemTemplatePropertyName:
                 this.renderLegendItems();
	             break;
            // These change size, offset or direction, so slices and labels are prepared and
            // rendered again without rerunning prepareData.
            case PieChartBaseImplementation.RadiusFactorPropertyName:
            case PieChartBaseImplementation.ExplodedRadiusPropertyName:
            case PieChartBaseImplementation.SweepDirectionPropertyName:
                this.prepareSlices();
                this.prepareLabels();
                this.renderSlices();
                this.renderLabels();
	            break;
            // Style-only changes: slices and legend are restyled.
            case PieChartBaseImplementation.OthersCategoryStylePropertyName:
            case PieChartBaseImplementation.SelectedStylePropertyName:
	                this.renderSlices();
                this.renderLegendItems();
	            break;
            // The handler moves from the old brushes collection to the new one so edits inside it
            // keep repainting; outlines below share the same handler instance.
            case PieChartBaseImplementation.BrushesPropertyName:
	                if (oldValue != null)
                	{
	                    BrushCollection ov = (BrushCollection)oldValue;
                    ov.setCollectionChanged(FunctionDelegate.remove(ov.getCollectionChanged(), _brushesChangedOverride));
                    _brushesAttached = false;
                	}

	                if (state.newValue != null)
                	{
	                    BrushCollection bc = (BrushCollection)state.newValue;
                    bc.setCollectionChanged(FunctionDelegate.combine(bc.getCollectionChanged(), _brushesChangedOverride));
                    _brushesAttached = true;
                	}
                this.renderSlices();
                this.renderLegendItems();
                break;
            case PieChartBaseImplementation.OutlinesPropertyName:
                if (oldValue != null)
                	{
                    BrushCollection oldOutlines = (BrushCollection)oldValue;
                    oldOutlines.setCollectionChanged(FunctionDelegate.remove(oldOutlines.getCollectionChanged(), _brushesChangedOverride));
                    _outlinesAttached = false;
                	}

                if (state.newValue != null)
                {
                    BrushCollection newOutlines = (BrushCollection)state.newValue;
                    newOutlines.setCollectionChanged(FunctionDelegate.combine(newOutlines.getCollectionChanged(), _brushesChangedOverride));
                    _outlinesAttached = true;
                }
                this.renderSlices();
                this.renderLegendItems();
                break;
            // Changes touching the value data, the others split or the interaction flags rebuild
            // the whole chart.
            case PieChartBaseImplementation.ValueColumnPropertyName:
            case PieChartBaseImplementation.OthersCategoryThresholdPropertyName:
            case PieChartBaseImplementation.OthersCategoryTypePropertyName:
            case PieChartBaseImplementation.AllowSliceExplosionPropertyName:
	            case PieChartBaseImplementation.AllowSliceSelectionPropertyName:
                this.renderChart();
	            break;

            // An extra updateView follows, because renderLabels returns early without one when the
            // view has no size or there are no labels.
            case PieChartBaseImplementation.LabelsPositionPropertyName:
                this.prepareLabels();
                this.renderLabels();
                this.getView().updateView();
	            break;
            // The extent moves outside labels, so labels are rebuilt and placed; slices are
            // untouched.
            case PieChartBaseImplementation.LabelExtentPropertyName:
                this.prepareLabels();
                this.renderLabels();
	            break;
            case PieChartBaseImplementation.OthersCategoryTextPropertyName:
	                this.prepareLabels();
	                this.renderLabels();
	                this.renderLegendItems();
	            break;
            // Leader line visibility and style changes rerun label placement only.
            case PieChartBaseImplementation.LeaderLineVisibilityPropertyName:
                this.renderLabels();
	            break;
            case PieChartBaseImplementation.LeaderLineStylePropertyName:
                this.renderLabels();
	            break;
            // Text appearance changes go straight to the view.
            case PieChartBaseImplementation.FontBrushPropertyName:
                this.getView().styleUpdated();
	            break;
            case PieChartBaseImplementation.TextStylePropertyName:
                this.getView().styleUpdated();
	            break;
            // The template decides whether prepareLabels builds content, so labels are rebuilt.
            case PieChartBaseImplementation.LabelTemplatePropertyName:
                this.prepareLabels();
                this.renderLabels();
                break;
            // Every pooled label's leader line is rebuilt in the view before renderLabels updates
            // the lines with the new type or margin.
            case PieChartBaseImplementation.LeaderLineTypePropertyName:
            case PieChartBaseImplementation.LeaderLineMarginPropertyName:
                this.labels.doToAll(new Action__1<PieLabel>()
	            {
	            	@Override
	            	public void invoke(PieLabel label)
	            	{
	            		PieChartBaseImplementation.this.getView().updateLabelLeaderLine(label);
	            	}
	            });
                this.renderLabels();
                break;
            case PieChartBaseImplementation.IsSurfaceInteractionDisabledPropertyName:
                this.getView().onIsSurfaceInteractionDisabledChanged();
                break;
            // The inner extent changes slice shape and label center positions, so everything is
            // rebuilt.
            case PieChartBaseImplementation.InnerExtentPropertyName:
                this.renderChart();
                break;
        }
    }

	/**
	 * Unlike the exploded handler, labels are neither prepared nor rendered again here.
	 */
	protected void selectedIndicesChangedOverride(NotifyCollectionChangedEventArgs args)
	{
		if (this.getAllowSliceSelection())
		{
	    	this.prepareSlices();
	    	this.renderSlices();
	    	this.renderLegendItems();
		}
	}

	// ##################### BEGIN NotifyPropertyChanged Implementation ############################
	public void setPropertyChanged(PropertyChangedEventHandler handler)
	{
		this.propertyChanged = handler;
	}
	public PropertyChangedEventHandler getPropertyChanged()
	{
		return this.propertyChanged;
	}
	public PropertyChangedEventHandler propertyChanged = null;

	/**
	 * The constructor combines propertyUpdatedOverride into this handler, so replacing it with
	 * this setter instead of combining drops that internal reaction.
	 */
	public void setPropertyUpdated(PropertyUpdatedEventHandler handler)
	{
		this.propertyUpdated = handler;
	}
	public PropertyUpdatedEventHandler getPropertyUpdated()
	{
		return this.propertyUpdated;
	}
	public PropertyUpdatedEventHandler propertyUpdated = null;

	/**
	 * Notifies PropertyChanged with the name only, then PropertyUpdated with old and new values.
	 * No equality check is made here, so callers such as setFontBrush raise even when the value
	 * did not change.
	 */
	protected void raisePropertyChanged(String name, Object oldValue, Object newValue)
	{
		if (this.getPropertyChanged() != null)
		{
			this.getPropertyChanged().invoke(this, new PropertyChangedEventArgs(name));
		}

		if (this.getPropertyUpdated() != null)
		{
			this.getPropertyUpdated().invoke(this, new PropertyUpdatedEventArgs(name, oldValue, newValue));
		}
	}
	// ##################### END NotifyPropertyChanged Implementation ############################

	public void sliceClicked(Slice slice, MouseEventArgs args)
	{
		// The click handler runs before the tooltip is updated for the slice.
		SliceClickEventArgs sliceClickEventArgs = new SliceClickEventArgs(slice);

		this.onSliceClick(this, sliceClickEventArgs);

		this.getView().updateToolTip(slice, args);
	}

	public void itemEntered(Object item, Object args)
	{
		this.getView().updateToolTip(item, args);
	}

	public void itemMouseMoved(Object item, Object args)
	{
		this.getView().updateToolTip(item, args);
    }

	public void itemMouseLeft(Object o, MouseEventArgs e)
	{
		this.getView().closeToolTip();
	}

	/**
	 * Any size change rebuilds the whole chart.
	 */
	public void onSizeUpdated()
	{
        this.renderChart();
	}

	public void provideContainer(Object container)
	{
		this.getView().onContainerProvided(container);
	}

    public void onContainerResized(double width, double height)
    {
    	this.getView().onContainerResized(width, height);
    }

    public void notifyContainerResized()
    {
    	this.getView().notifyContainerResized();
	}

    public Rect getContainerRect()
    {
    	return this.getView().getContainerRect();
    }

    public Size getContainerOffsets()
    {
    	return this.getView().getContainerOffsets();
    }

    /**
     * Clearing ItemsSource runs the ItemsSource case, which installs a FastItemsSource wrapping
     * null and renders; the container is then released from the view.
     */
    public void destroy()
    {
    	this.removeWidgetLevelDataSource();
    	this.getView().onContainerProvided(null);
    }

    public void flush()
    {
    	this.getView().flush();
    }

    private Brush _fontBrush;

    /**
     * Raises on every call, and the FontBrush case asks the view to restyle.
     */
    public Brush setFontBrush(Brush value)
    {
    	Brush oldValue = _fontBrush;
    	_fontBrush = value;

    	this.raisePropertyChanged(FontBrushPropertyName, oldValue, value);

    	return value;
    }

    public Brush getFontBrush()
    {
    	return _fontBrush;
    }

	/// <summary>
	/// Property change notification for 'TextStyle'
	/// </summary>
	private String _textStyle;

	/**
	 * Raises on every call, and the TextStyle case forwards the change to the view.
	 */
	public String setTextStyle(String value)
	{
		String oldValue = _textStyle;
		_textStyle = value;

		this.raisePropertyChanged(TextStylePropertyName, oldValue, value);

		return value;
	}

	public String getTextStyle()
	{
		return _textStyle;
	}

	/// <summary>
	/// Returns the percentage of the whole chart that the slice represents.
	/// </summary>
	/// <param name="slice">Slice to get the percentage of. Returns NaN when it is null.</param>
	public double getPercentValue(Slice slice)
	{
		// Others slice: others total over total; regular slice: the value at its source position
		// over total, times 100. Example: 30 of 100 gives 30. The slice index must be a regular
		// slice position below the value index count, and a total of 0 gives a non-finite result.
		if (slice == null || this.getValueColumn() == null || this.getValueIndices() == null)
			return Double.NaN;

		if (slice.getIsOthersSlice())
			return (this.getOthersTotal() / this.getTotal()) * 100;
		else
			return (this.getValueColumn().getItem(this.getValueIndices().inner[slice.getIndex()]) / this.getTotal()) * 100;
	}

	/**
	 * Forwarded only when the source is the collection that the current ItemsSource wraps.
	 * Notices for other collections are ignored.
	 */
	public void notifySetItem(Object source, int index, Object oldItem, Object newItem)
	{
		// Wraps the raw source so it can be compared with ItemsSource by equals; the REPLACE
		// carries new item, old item and index, and any resulting FastItemsSource event reaches
		// dataUpdatedOverride through setFastItemsSource_Event.
		if (new CollectionWrapper(source).equals(this.getItemsSource()))
		{
			FastItemsSource itemsSource = this.getFastItemsSource();

			if (itemsSource != null)
			{
				itemsSource.handleCollectionChanged(new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.REPLACE, newItem, oldItem, index));
			}
		}
	}

	public void notifyClearItems(Object source)
	{
		// Any clear becomes a RESET, so the whole collection is treated as changed.
		if (new CollectionWrapper(source).equals(this.getItemsSource()))
		{
			FastItemsSource itemsSource = this.getFastItemsSource();

			if (itemsSource != null)
			{
				itemsSource.handleCollectionChanged(new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.RESET));
			}
		}
	}

	public void notifyInsertItem(Object source, int index, Object newItem)
	{
		// An insert becomes an ADD with the new item at its index.
		if (new CollectionWrapper(source).equals(this.getItemsSource()))
		{
			FastItemsSource itemsSource = this.getFastItemsSource();

			if (itemsSource != null)
			{
				itemsSource.handleCollectionChanged(new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.ADD, newItem, index));
			}
		}
	}

	public void notifyRemoveItem(Object source, int index, Object oldItem)
	{
		// A removal becomes a REMOVE with the old item at its index.
		if (new CollectionWrapper(source).equals(this.getItemsSource()))
		{
			FastItemsSource itemsSource = this.getFastItemsSource();

			if (itemsSource != null)
			{
				itemsSource.handleCollectionChanged(new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.REMOVE, oldItem, index));
			}
		}
	}

    /**
     * A non-null source that is not an IEnumerable fails the cast with ClassCastException.
     */
    public void setWidgetLevelDataSource(Object source)
	{
		this.setItemsSource((IEnumerable)source);
	}

	/**
	 * Setting null runs the ItemsSource case like any other value.
	 */
	public void removeWidgetLevelDataSource()
	{
		this.setItemsSource(null);
	}

	/**
	 * Same view call as the FontBrush and TextStyle cases, open to callers directly.
	 */
	public void styleUpdated()
	{
		this.getView().styleUpdated();
	}
}
