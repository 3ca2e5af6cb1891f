/*
 * Base class for user drawing templates. The package-level internal methods receive raw measure,
 * render and pass info, wrap it, and hand the wrapper to the public callbacks that subclasses
 * implement. Measure and render are abstract, while the pass hooks do nothing by default.
 */
package com.lorvotor.controls;

public abstract class CustomRenderTemplate
{


    private CustomRenderTemplateMeasureInfo _measureWrapper;

    private CustomRenderTemplateRenderInfo _renderWrapper;

    private CustomRenderTemplatePassInfo _startPassWrapper;

    private CustomRenderTemplatePassInfo _endPassWrapper;

    /**
     * Occurs when external control starts pass.For internal use.
     */

    public void startPass(CustomRenderTemplatePassInfo args)
    {
    }

    /**
     * Occurs when external control ends pass.For internal use.
     */

    public void endPass(CustomRenderTemplatePassInfo args)
    {
    }

    /**
     * Occurs when external control performs layout.For internal use.
     */

    void internalMeasure(DataTemplateMeasureInfo args)
    {
        // Each wrapper is created on first use and then rebound to the current args, so every call
        // reuses one object. A subclass that keeps a wrapper past the callback will see the data
        // of later calls.
        if (_measureWrapper == null)
        {
            _measureWrapper = new CustomRenderTemplateMeasureInfo(args);
        }

        _measureWrapper.setInner(args);

        this.measure(_measureWrapper);


    }

    /**
     * Occurs when external control needs to render items.For internal use.
     */

    void internalRender(DataTemplateRenderInfo args)
    {

        if (_renderWrapper == null)
        {
            _renderWrapper = new CustomRenderTemplateRenderInfo(args);
        }

        _renderWrapper.setInner(args);

        this.render(_renderWrapper);

    }


    void internalStartPass(DataTemplatePassInfo args)
    {
        if (_startPassWrapper == null)
        {
            _startPassWrapper = new CustomRenderTemplatePassInfo(args);
        }

        _startPassWrapper.setInner(args);

        this.startPass(_startPassWrapper);

    }

    void internalEndPass(DataTemplatePassInfo args)
    {
        if (_endPassWrapper == null)
        {
            // Start and end passes keep separate wrappers, so the end pass never rebinds the
            // start-pass wrapper.
            _endPassWrapper = new CustomRenderTemplatePassInfo(args);
        }

        _endPassWrapper.setInner(args);

        this.endPass(_endPassWrapper);


    }

    public abstract void measure(CustomRenderTemplateMeasureInfo args);

    public abstract void render(CustomRenderTemplateRenderInfo args);
}
