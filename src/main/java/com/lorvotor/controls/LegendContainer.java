/*
 * Backs the legend with an Android ViewGroup, created lazily by ensureView: a LinearLayout by
 * default, or whatever view a CustomLegendContainer provides. The _content list mirrors the child
 * order, and each add, remove or insert updates it and then the native view. A custom container
 * can take over any child change or settings update by returning true from its hook, in which case
 * the default view work is skipped.
 */
package com.lorvotor.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

class LegendContainer extends CompositeCustomContent {
    private CustomLegendContainer _customContainer;
    /**
     * The custom container's last view, handed back to provideContainer so it may be reused.
     */
    private ViewGroup _customView;
    private android.graphics.Point _screenSize;
    private LegendSettings _settings;
    private GradientDrawable _shape;
    private ViewGroup _view;
    private Context _context = null;
    /**
     * Created on the first relative-position update only.
     */
    private FrameLayout.LayoutParams _relativeParams = null;
    /**
     * Index-based removal and lookup read this list, so its order has to match the view's
     * children.
     */
    List<BaseCustomContent> _content = new ArrayList<BaseCustomContent>();

    public LegendContainer(Context context) {
        _context = context;
    }

    /**
     * When no view exists yet, only the container is stored; otherwise the old view is emptied,
     * rebuilt through the new container, and the earlier content re-added in order.
     */
    public void setCustomContainer(CustomLegendContainer container) {
        _customView = null;
        _customContainer = container;
        if (_view != null) {
            for (int i = _view.getChildCount() - 1; i >= 0; i--) {
                _view.removeViewAt(i);
            }
            _view = null;
            this.ensureView();
            // A copy is needed because _content is cleared and addChildContentCore skips content
            // already listed.
            List<BaseCustomContent> previous = new ArrayList<BaseCustomContent>(_content);
            _content.clear();
            for (int i = 0; i < previous.size(); i++) {
                this.addChildContent(previous.get(i));
            }
        }
    }

    public void onSettingsUpdated(LegendSettings settings) {
        _settings = settings;
        boolean suppressed = false;
        if (_customContainer != null) {
            // A true result means the custom container applied the settings itself, so orientation
            // is left alone.
            suppressed = _customContainer.onSettingsChanged(_view, _settings);
        }

        if (!suppressed) {
            this.ensureView();
            // Orientation follows the settings only for LinearLayout views; other custom views get
            // no orientation change.
            if (_view instanceof LinearLayout) {
                if (_settings.getIsHorizontal()) {
                    ((LinearLayout) _view).setOrientation(LinearLayout.HORIZONTAL);
                }
                else {
                    ((LinearLayout) _view).setOrientation(LinearLayout.VERTICAL);
                }
            }
        }
    }

    @SuppressLint("NewApi")
    public View updateContentView(DataContext dataContext, View contentView, CustomContentUpdateInfo updateInfo) {
        View view;
        // The custom path ignores both contentView and dataContext.
        if (_customContainer != null) {
            _customView = _customContainer.provideContainer(_customView, _settings);
            view = _customView;
        }
        else {
            if (contentView == null) {
                // Starts vertical; onSettingsUpdated later switches it to horizontal if the
                // settings ask.
                LinearLayout lin = new LinearLayout(_context);
                lin.setOrientation(LinearLayout.VERTICAL);
                contentView = lin;
            }
            view = contentView;
        }
        return view;
    }

    private void ensureView() {
        if (_view == null) {
            _view = (ViewGroup) this.updateContentView(null, _view, new CustomContentUpdateInfo());
        }
    }

    @SuppressLint("NewApi")
    @Override
    public Size getDesiredSize() {
        View nativeContent = (View) this.getNativeContent();
        return new Size(0, 0);
    }

    @Override
    protected void addChildContentCore(BaseCustomContent content) {
        this.ensureView();
        // Content already in the list is ignored, so adding twice leaves one child.
        if (!_content.contains(content)) {
            _content.add(content);
            // A hook returning true has attached the view itself.
            if (_customContainer == null || !_customContainer.onAddingChild(_view, (View) content.getNativeContent(), _settings)) {
                _view.addView((View) content.getNativeContent());
            }
        }
    }

    @Override
    protected void destroyCore() {
        this.ensureHidden();
    }

    @Override
    public Object getNativeContent() {
        this.ensureView();
        return _view;
    }

    @Override
    protected void ensureHiddenCore() {
        this.ensureView();
        if (_view != null) {
            _view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void ensureShownCore() {
        this.ensureView();
        if (_view != null) {
            _view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void removeChildContentCore(BaseCustomContent content) {
        this.ensureView();
        _content.remove(content);
        if (_customContainer == null || !_customContainer.onRemovingChild(_view, (View) content.getNativeContent(), _settings)) {
            _view.removeView((View) content.getNativeContent());
        }
    }

    @Override
    protected void removeChildContentAtIndexCore(int index) {
        this.ensureView();
        // Fetched before removal so its view can be passed to the hook.
        BaseCustomContent content = _content.get(index);
        _content.remove(index);
        if (_customContainer == null || !_customContainer.onRemovingChildAtIndex(_view, (View) content.getNativeContent(), index, _settings)) {
            // The default path removes by the same index, relying on the view's children matching
            // _content.
            _view.removeViewAt(index);
        }
    }

    @Override
    protected void insertChildContentAtIndexCore(BaseCustomContent content, int index) {
        this.ensureView();
        _content.add(index, content);
        if (_customContainer == null ||
                !_customContainer.onInsertingChild(_view, (View) content.getNativeContent(), index, _settings)) {
            View nativeView = (View) content.getNativeContent();
            // A view can have one parent, so it is detached from another parent first; if it is
            // already in _view at a different position it is moved to the index.
            if (nativeView.getParent() != _view) {
                if (nativeView.getParent() != null) {
                    ((ViewGroup) nativeView.getParent()).removeView(nativeView);
                }

                _view.addView((View) content.getNativeContent(), index);
            }
            else if (_view.getChildAt(index) != nativeView) {
                _view.removeView(nativeView);
                _view.addView(nativeView, index);
            }
        }
    }

    @Override
    protected BaseCustomContent getChildContentAtIndexCore(int index) {
        this.ensureView();
        return _content.get(index);
    }

    @Override
    protected int getChildContentCountCore() {
        return _content.size();
    }

    @Override
    protected void updatePositionCore(double x, double y) {
        this.ensureView();
    }

    @Override
    protected void updateRelativePositionCore(double x, double y) {
        this.ensureView();
        // Margins are truncated by the casts, for example 12.7 becomes 12, and later calls leave
        // them unchanged.
        if (_relativeParams == null) {
            _relativeParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);

            _relativeParams.leftMargin = (int) x;
            _relativeParams.topMargin = (int) y;

            // The parameters are applied only when the view already has a parent.
            if (_view != null && _view.getParent() != null) {
                _view.setLayoutParams(_relativeParams);
            }
        }
    }
}
