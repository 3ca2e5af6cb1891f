/*
 * Wraps a CustomIndicatorImplementation and exposes its two handler slots as single-listener
 * setters. Each setter stores the listener and builds one forwarding handler on first use. That
 * handler turns FinancialEventArgs into a FinancialEvent and calls the stored listener with this
 * wrapper as the source. The setter then attaches the handler to the implementation or detaches
 * it. The handler reads the listener field at call time, so replacing one listener with another
 * needs no new handler.
 */
package com.lorvotor.controls;

public class CustomIndicator extends FinancialIndicator
{
    // region public event OnIndicatorListener OnIndicator
    private OnIndicatorListener _onIndicatorListener = null;

    public void setOnIndicatorListener(OnIndicatorListener value)
    {
        _onIndicatorListener = value;

        final CustomIndicator indicator = this;
        // Builds the forwarding handler once. It reads the listener field when the
        // event fires and passes this wrapper, not the implementation, as the sender.
        if (_innerIndicatorEventHandler == null)
        _innerIndicatorEventHandler = new FinancialEventHandler()
        {
            public void invoke(Object sender, FinancialEventArgs e)
            {
                FinancialEvent event = new FinancialEvent(e);
                _onIndicatorListener.onIndicator(indicator, event);
            }
        };

        // Removing the forwarding handler before combining it again keeps repeated calls from
        // stacking copies in the chain. The implementation's setIndicator also forces a full
        // indicator refresh.
        if (value != null)
        {
            this.customIndicatorImplementation.setIndicator(
                FunctionDelegate.combine(
                    FunctionDelegate.remove(this.customIndicatorImplementation.getIndicator(), _innerIndicatorEventHandler), 
                    _innerIndicatorEventHandler
                )
            );
        }
        else
        {
            // A null listener detaches the forwarding handler, but the handler object is kept and
            // reused if a listener is set later.
            this.customIndicatorImplementation.setIndicator(
                FunctionDelegate.remove(
                    this.customIndicatorImplementation.getIndicator(), 
                    _innerIndicatorEventHandler
                )
            );
        }
    }

    private FinancialEventHandler _innerIndicatorEventHandler = null;
    // endregion

    // region public event OnBasedOnColumnsListener OnBasedOnColumns
    private OnBasedOnColumnsListener _onBasedOnColumnsListener = null;

    public void setOnBasedOnColumnsListener(OnBasedOnColumnsListener value)
    {
        _onBasedOnColumnsListener = value;

        final CustomIndicator indicator = this;
        if (_innerBasedOnColumnsEventHandler == null)
        _innerBasedOnColumnsEventHandler = new FinancialEventHandler()
        {
                    
            public void invoke(Object sender, FinancialEventArgs e)
            {
                FinancialEvent event = new FinancialEvent(e);
                _onBasedOnColumnsListener.onBasedOnColumns(indicator, event);
            }
        };

        if (value != null)
        {
            // Unlike setIndicator, the implementation's setBasedOnColumns stores the chain without
            // a refresh, so the new handler is only consulted when basedOn next runs.
            this.customIndicatorImplementation.setBasedOnColumns(
                FunctionDelegate.combine(
                    FunctionDelegate.remove(this.customIndicatorImplementation.getBasedOnColumns(), _innerBasedOnColumnsEventHandler), 
                    _innerBasedOnColumnsEventHandler
                )
            );
        }
        else
        {
            this.customIndicatorImplementation.setBasedOnColumns(
                FunctionDelegate.remove(
                    this.customIndicatorImplementation.getBasedOnColumns(), 
                    _innerBasedOnColumnsEventHandler
                )
            );
        }
    }

    private FinancialEventHandler _innerBasedOnColumnsEventHandler = null;
    // endregion

    CustomIndicator(CustomIndicatorImplementation innerImpl)
    {
        // The same implementation object goes to the base class and is kept here, so both work on
        // one instance.
        super(innerImpl);
        this.customIndicatorImplementation = innerImpl;
    }

    private CustomIndicatorImplementation customIndicatorImplementation;


    /**
     * Creates an instance of a CustomIndicator object.
     */

    public CustomIndicator()
    {
        // Each public instance gets its own new implementation.
        this(new CustomIndicatorImplementation());
    }
}
