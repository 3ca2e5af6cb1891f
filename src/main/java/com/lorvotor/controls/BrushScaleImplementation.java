/*
 * Holds a brush collection shared by a set of registered series and keeps those series in step
 * with it. A change inside the collection, a replacement of the collection, or a property update
 * raised through raisePropertyChanged makes every registered series re-render. Each series is also
 * told that its brush scales and thumbnail appearance changed. Brush lookups by whole or
 * fractional index return null instead of failing when the collection is missing or empty, or when
 * the index is out of range.
 */
package com.lorvotor.controls;

class BrushScaleImplementation extends DependencyObject implements INotifyPropertyChanged {
   private Object _externalObject;
   private List__1<SeriesImplementation> _series;
   private BrushCollection _brushes;
   public PropertyChangedEventHandler propertyChanged;
   public PropertyUpdatedEventHandler propertyUpdated;

   public BrushScaleImplementation() {
      this._brushes = null;
      this.propertyChanged = null;
      this.propertyUpdated = null;
      // The series list has to exist before setBrushes runs, because setBrushes walks it.
      this.setSeries(new List__1<SeriesImplementation>(new TypeInfo(SeriesImplementation.class)));
      this.setBrushes(new BrushCollection());
      this.getBrushes().setCollectionChanged(FunctionDelegate.combine(this.getBrushes().getCollectionChanged(), new NotifyCollectionChangedEventHandler() {
         public void invoke(Object sender, NotifyCollectionChangedEventArgs e) {
            BrushScaleImplementation.this.brushes_CollectionChanged(sender, e);
         }
      }));
      // Routing propertyUpdated to propertyUpdatedOverride means each raisePropertyChanged call
      // refreshes the registered series.
      this.setPropertyUpdated(FunctionDelegate.combine(this.getPropertyUpdated(), new PropertyUpdatedEventHandler() {
         public void invoke(Object o, PropertyUpdatedEventArgs e) {
            BrushScaleImplementation.this.propertyUpdatedOverride(o, e.getPropertyName(), e.getOldValue(), e.getNewValue());
         }
      }));
   }

   protected void brushes_CollectionChanged(Object sender, NotifyCollectionChangedEventArgs e) {
      IEnumerator__1<SeriesImplementation> en = this.getSeries().getEnumerator();

      // Each series re-renders and is then told that its brush scales and thumbnail appearance
      // changed.
      while(en.moveNext()) {
         SeriesImplementation series = en.getCurrent();
         series.renderSeries(false);
         series.notifyBrushScalesDirty();
         series.notifyThumbnailAppearanceChanged();
      }

   }

   public BrushCollection setBrushes(BrushCollection value) {
      if(this._brushes != null) {
         this._brushes.setCollectionChanged(FunctionDelegate.remove(this._brushes.getCollectionChanged(), new NotifyCollectionChangedEventHandler() {
            public void invoke(Object sender, NotifyCollectionChangedEventArgs e) {
               BrushScaleImplementation.this.brushes_CollectionChanged(sender, e);
            }
         }));
      }

      this._brushes = value;
      if(this._brushes != null) {
         this._brushes.setCollectionChanged(FunctionDelegate.combine(this._brushes.getCollectionChanged(), new NotifyCollectionChangedEventHandler() {
            public void invoke(Object sender, NotifyCollectionChangedEventArgs e) {
               BrushScaleImplementation.this.brushes_CollectionChanged(sender, e);
            }
         }));
      }

      // Setting a collection refreshes every registered series, even when there was no collection
      // before.
      IEnumerator__1<SeriesImplementation> en = this.getSeries().getEnumerator();

      while(en.moveNext()) {
         SeriesImplementation series = en.getCurrent();
         series.renderSeries(false);
         series.notifyBrushScalesDirty();
         series.notifyThumbnailAppearanceChanged();
      }

      return value;
   }

   public BrushCollection getBrushes() {
      return this._brushes;
   }

   public List__1<SeriesImplementation> setSeries(List__1<SeriesImplementation> value) {
      this._series = value;
      return value;
   }

   public List__1<SeriesImplementation> getSeries() {
      return this._series;
   }

   public void registerSeries(SeriesImplementation series) {
      boolean present = this.getSeries().contains(series);
      // Registering the same series twice keeps a single entry.
      if(!present) {
         this.getSeries().add(series);
      }

   }

   public void unregisterSeries(SeriesImplementation series) {
      boolean present = this.getSeries().contains(series);
      // Unregistering a series that was never added does nothing.
      if(present) {
         this.getSeries().remove(series);
      }

   }

   public Brush getBrush(int index) {
      // Null when there is no collection or the index is outside 0 to count minus 1.
      return this.getBrushes() != null && index >= 0 && index < this.getBrushes().getCount()?this.getBrushes().getItem(index):null;
   }

   public boolean getIsReady() {
      // This scale reports itself ready at all times.
      return true;
   }

   public Brush getInterpolatedBrush(double index) {
      // Null for a missing or empty collection or a negative index. NaN passes this check, but
      // BrushCollection then returns null for it, and indices past the end are clamped to the last
      // brush.
      return this.getBrushes() != null && this.getBrushes().getCount() != 0 && !(index < 0.0D)?this.getBrushes().getInterpolatedBrush(index):null;
   }

   public void setPropertyChanged(PropertyChangedEventHandler handler) {
      this.propertyChanged = handler;
   }

   public PropertyChangedEventHandler getPropertyChanged() {
      return this.propertyChanged;
   }

   public void setPropertyUpdated(PropertyUpdatedEventHandler handler) {
      this.propertyUpdated = handler;
   }

   public PropertyUpdatedEventHandler getPropertyUpdated() {
      return this.propertyUpdated;
   }

   /**
    * Raises the name-only change event first, then the update event carrying the old and new
    * values.
    */
   protected void raisePropertyChanged(String name, Object oldValue, Object newValue) {
      if(this.getPropertyChanged() != null) {
         this.getPropertyChanged().invoke(this, new PropertyChangedEventArgs(name));
      }

      if(this.getPropertyUpdated() != null) {
         this.getPropertyUpdated().invoke(this, new PropertyUpdatedEventArgs(name, oldValue, newValue));
      }

   }

   protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue) {
      IEnumerator__1<SeriesImplementation> en = this.getSeries().getEnumerator();

      while(en.moveNext()) {
         SeriesImplementation series = en.getCurrent();
         series.renderSeries(false);
         series.notifyBrushScalesDirty();
         series.notifyThumbnailAppearanceChanged();
      }

   }

   /**
    * A reference held for callers; nothing in this class reads it.
    */
   public Object setExternalObject(Object value) {
      this._externalObject = value;
      return value;
   }

   public Object getExternalObject() {
      return this._externalObject;
   }
}
