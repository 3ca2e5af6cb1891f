/*
 * Owns the Path that draws a slice. onInit creates the path and installs it as the model's
 * content, and it must run before the other methods, which otherwise see a null path.
 */
package com.lorvotor.controls;

   class SliceView
{
    private Slice _model;
    protected Slice setModel(Slice value)
    {
        _model = value;
        return value;
    }
    protected Slice getModel()
    {
        return _model;
    }
    private Path _slicePath;
    private Path setSlicePath(Path value)
    {
        _slicePath = value;
        return value;
    }
    public Path getSlicePath()
    {
        return _slicePath;
    }
    public SliceView(Slice model)
{
    setModel(model);
}    

    public void onInit()
    {
        setSlicePath(new Path());
        getModel().setContent( getSlicePath());
    }


    public void onTemplateProvided()
    {
        getModel().createShape();
    }

    public Path fetchSlicePath()
    {
        return getSlicePath();
    }

    /**
     * Replaces any earlier render transform with a single translation, so offsets do not add up.
     * resetSlicePosition clears the transform to return the path to its untranslated place.
     */
    public void positionSlice(double dx, double dy)
    {
        TranslateTransform transform = new TranslateTransform();
        transform.setX(dx);
        transform.setY(dy);
        getSlicePath().setRenderTransform(transform);
    }

    public void resetSlicePosition()
    {
        getSlicePath().setRenderTransform(null);
    }
}
