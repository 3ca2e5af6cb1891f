/*
 * Provides the view for an annotation layer. It keeps a typed link back to its model, resets the
 * model's cursor position when a clear is requested, and marks itself dirty whenever the model
 * renders a frame.
 */
package com.lorvotor.controls;

class AnnotationLayerView extends SeriesView {
    private AnnotationLayerImplementation _annotationModel;

    public AnnotationLayerView(AnnotationLayerImplementation model) {
        super(model);
        setAnnotationModel(model);
    }

    protected AnnotationLayerImplementation setAnnotationModel(AnnotationLayerImplementation value) {
        _annotationModel = value;
        return value;
    }

    protected AnnotationLayerImplementation getAnnotationModel() {
        return _annotationModel;
    }

    private boolean _clearDeferred = false;
    private int _timerId = -1;

    //region ticker
    private void tick() {
        if (_clearDeferred) {
            _clearDeferred = false;
            _timerId = -1;
            getAnnotationModel().currentPosition = new Point(Double.NaN, Double.NaN);
            getAnnotationModel().renderSeries(true);
        }
    }
    //endregion

    public void deferPositionClear() {
        _clearDeferred = true;
        tick();
    }

    public void resetDeferredClear() {
        if (_clearDeferred) {
            _clearDeferred = false;
            if (_timerId != -1) {
                _timerId = -1;
            }
        }
    }

    public void onRenderingFrame() {
        makeDirty();
    }
}
