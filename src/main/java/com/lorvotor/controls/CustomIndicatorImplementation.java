/*
 * Implements an indicator whose values come from event handlers, with a strategy that does no
 * work. basedOn asks the based-on-columns handler for column names, and indicatorOverride calls
 * the indicator handler to produce the values. Setting the indicator handler forces a full
 * refresh; setting the columns handler does not.
 */
package com.lorvotor.controls;

// A CustomIndicator displays the evaluation of the condition created by OnIndicator event handler.
class CustomIndicatorImplementation extends StrategyBasedIndicatorImplementation
{
    /**
     * Returns the calculation strategy used by this indicator. Derived indicators must override this method.
     */

    @Override
    protected IndicatorCalculationStrategy getCalculationStrategy()
    {
        return new CustomIndicatorStrategy();
    }

    // region Event Handlers
    private FinancialEventHandler _basedOnColumns;

    public FinancialEventHandler setIndicator(FinancialEventHandler value)
    {
        _indicator = value;
        this.fullIndicatorRefresh();
        return value;
    }

    public FinancialEventHandler getIndicator()
    {
        return _indicator;
    }

    private FinancialEventHandler _indicator;

    public FinancialEventHandler setBasedOnColumns(FinancialEventHandler value)
    {
        _basedOnColumns = value;
        return value;
    }

    public FinancialEventHandler getBasedOnColumns()
    {
        return _basedOnColumns;
    }

    // endregion

    @Override
    protected IList__1<String> basedOn(int p, int c)
    {
        FinancialCalculationDataSource ds = this.provideDataSource(p, c);
        FinancialCalculationSupportingCalculations calculations = this.provideSupportingCalculations(ds);
        List__1<String> basedOn = new List__1<String>(new TypeInfo(String.class));

        if (_basedOnColumns != null)
        {
            // The handler receives the data source's own start and count, not the p and c passed
            // in, and reports columns by setting them on the args.
            FinancialEventArgs args = new FinancialEventArgs(ds.getCalculateFrom(), ds.getCalculateCount(), ds, calculations);
            this._basedOnColumns.invoke(this, args);

            // If the handler sets no list, the result is an empty list.
            if (args.getBasedOn() != null)
            {
                for (IEnumerator__1<String> en = args.getBasedOn().getEnumerator(); en.moveNext();)
                {
                    String propertyName = en.getCurrent();
                    basedOn.add(propertyName);
                }
            }
        }

        return basedOn;
    }

    @Override
    protected boolean indicatorOverride(int p, int c)
    {
        boolean result = false;
        // The base override runs first in every case, and its return value is ignored.
        super.indicatorOverride(p, c);

        if (_indicator != null)
        {
            FinancialCalculationDataSource ds = this.provideDataSource(p, c);

            // A zero count or a failed column validation skips the handler, and the method returns
            // false.
            if (c != 0 && this.validateBasedOn(basedOn(p, c)))
            {
                FinancialEventArgs args = new FinancialEventArgs(p, c, ds, this.provideSupportingCalculations(ds));
                _indicator.invoke(this, args);

                // The Y axis recomputes its range after the handler runs, but only when
                // updateRange(ds) returns true and an axis is attached.
                if (updateRange(ds) && this.getYAxis() != null)
                {
                    this.getYAxis().updateRange();
                }

                result = true;
            }
        }

        return result;
    }

    @Override
    protected Class<?> getStyleKeyType()
    {
        return CustomIndicatorImplementation.class;
    }
}
