/*
 * Decides which NumericScaler drives a straight numeric axis and keeps the axis, its view and that
 * scaler in step. updateActualScaler takes the Scaler property when it is set and otherwise asks
 * createScalerOverride, caches the result in cachedActualScaler and announces it as an
 * "ActualScaler" change. propertyUpdatedOverride routes changes: logarithm, scale-mode and scaler
 * changes re-resolve the scaler, and an ActualScaler change refreshes the logarithmic flag,
 * rebinds the view, recomputes the range and re-renders. Range calculation is handed to the actual
 * scaler, and scaler binding is forwarded to the view stored in onViewCreated.
 */
package com.lorvotor.controls;

abstract class StraightNumericAxisBaseImplementation extends NumericAxisBaseImplementation

	{
		private static final String ActualScalerPropertyName = "ActualScaler";
		public static final String ScaleModePropertyName = "ScaleMode";
		public static final String ScalerPropertyName = "Scaler";

		/**
		 * Defaults to LINEAR; the callback only re-raises the change as "ScaleMode", and
		 * propertyUpdatedOverride turns that into a call to updateActualScaler.
		 */
		public static DependencyProperty scaleModeProperty = DependencyProperty.register(ScaleModePropertyName, NumericScaleMode.class, StraightNumericAxisBaseImplementation.class, new PropertyMetadata(NumericScaleMode.LINEAR, new PropertyChangedCallback()
		{

			@Override
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e)

			{
				((StraightNumericAxisBaseImplementation)Caster.dynamicCast(sender, StraightNumericAxisBaseImplementation.class)).raisePropertyChanged(ScaleModePropertyName, e.getOldValue(), e.getNewValue());
			}
		}));
		/**
		 * A null default means no explicit scaler, so updateActualScaler falls back to
		 * createScalerOverride.
		 */
		public static DependencyProperty scalerProperty = DependencyProperty.register(ScalerPropertyName, NumericScaler.class, StraightNumericAxisBaseImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback()
		{

			@Override
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)

			{
				onScalerPropertyChanged(d, e);
			}
		}));

		private StraightNumericAxisBaseView _straightView;
		/**
		 * Null until updateActualScaler runs; getActualScaler resolves it lazily when it is still
		 * null.
		 */
		protected NumericScaler cachedActualScaler;
		public StraightNumericAxisBaseImplementation()
		{
			this.updateActualScaler();
		}


		public AxisView createView()
		{
			return new StraightNumericAxisBaseView(this);
		}

		public void onViewCreated(AxisView view)
		{
			super.onViewCreated(view);
			// The cast relies on the view having come from createView; bindScalerProperties needs
			// this view to be set.
			this.setStraightView((StraightNumericAxisBaseView)view);
		}


		public StraightNumericAxisBaseView setStraightView(StraightNumericAxisBaseView value)
		{
			this._straightView = value;
				return value;
		}
		public StraightNumericAxisBaseView getStraightView()
		{
			return this._straightView;
		}

		/**
			Gets or sets the mode for scaling range.

			@remarks
			Use the ScaleMode property to indicate the scale (linear or logarithmic). The default value is NumericScaleMode.Linear.
		*/
		public NumericScaleMode setScaleMode(NumericScaleMode value)
		{
			this.setValue(this.scaleModeProperty, value);
				return value;
		}
		public NumericScaleMode getScaleMode()
		{
			return ((NumericScaleMode)this.getValue(this.scaleModeProperty));
		}


		public NumericScaler setScaler(NumericScaler value)
		{
			this.setValue(this.scalerProperty, value);
				return value;
		}
		public NumericScaler getScaler()
		{
			return (NumericScaler)this.getValue(this.scalerProperty);
		}

		private static void onScalerPropertyChanged(DependencyObject d, DependencyPropertyChangedEventArgs e)

		{
			StraightNumericAxisBaseImplementation strNumAcxisBase = (StraightNumericAxisBaseImplementation)Caster.dynamicCast(d, StraightNumericAxisBaseImplementation.class);
			// The actual scaler is re-resolved before the Scaler change is raised, so listeners
			// reacting to the change already see the new actual scaler.
			strNumAcxisBase.updateActualScaler();
			strNumAcxisBase.raisePropertyChanged(ScalerPropertyName, e.getOldValue(), e.getNewValue());
		}


		protected NumericScaler createLinearScaler()
		{
			return null;
		}


		public NumericScaler setActualScaler(NumericScaler value)
		{

			// Compares references, so setting the same instance raises nothing; this is why
			// repeated updateActualScaler calls do not keep firing the ActualScaler branch of
			// propertyUpdatedOverride.
			if (!(this.cachedActualScaler == value))
			{
				NumericScaler oldValue = this.cachedActualScaler;
				this.cachedActualScaler = value;
				this.raisePropertyChanged(this.ActualScalerPropertyName, oldValue, value);
			}
			return value;
		}
		public NumericScaler getActualScaler()
		{
			if (this.cachedActualScaler == null)
				this.updateActualScaler();
			return this.cachedActualScaler;
		}


		public void calculateRange(NumericAxisBaseImplementation target, double minimumValue, double maximumValue, boolean isLogarithmic, int logarithmBase, ByRefParam<Double> actualMinimumValue, ByRefParam<Double> actualMaximumValue)

		{
			NumericScaler actualScaler = this.getActualScaler();
			// The scaler writes into fresh holders seeded with the caller's values, and their
			// results are then copied back into the caller's holders.
			ByRefParam<Double> tempRef_actualMinimumValue = new ByRefParam<Double>(actualMinimumValue.value);
			ByRefParam<Double> tempRef_actualMaximumValue = new ByRefParam<Double>(actualMaximumValue.value);
			actualScaler.calculateRange(target, minimumValue, maximumValue, tempRef_actualMinimumValue, tempRef_actualMaximumValue);
			actualMinimumValue.value = tempRef_actualMinimumValue.value;
			actualMaximumValue.value = tempRef_actualMaximumValue.value;
		}


		/**
		 * Runs the action with propertyUpdatedOverride silenced and then puts back the earlier
		 * flag rather than false, so a nested call keeps an outer suppression in force.
		 */
		private void suspendPropertyUpdatedAndExecute(Action action)

		{
			boolean suspendPropertyUpdatedStored = this.getSuspendPropertyUpdated();
			this.setSuspendPropertyUpdated(true);
			action.invoke();

			this.setSuspendPropertyUpdated(suspendPropertyUpdatedStored);
		}
		private boolean _suspendPropertyUpdated;
		private boolean setSuspendPropertyUpdated(boolean value)
		{
			this._suspendPropertyUpdated = value;
				return value;
		}
		private boolean getSuspendPropertyUpdated()
		{
			return this._suspendPropertyUpdated;
		}



		/**
		 * An explicit Scaler takes precedence over createScalerOverride; if neither yields a
		 * scaler an ArgumentNullException is thrown, otherwise the view's scaler bindings are
		 * refreshed.
		 */
		protected void updateActualScaler()
		{
			NumericScaler scaler = this.getScaler();
			if (scaler == null)
				scaler = createScalerOverride();
			setActualScaler(scaler);
			if (this.getActualScaler() == null)
				throw new ArgumentNullException("ActualScaler");
			this.bindScalerProperties();
		}
		public void bindScalerProperties()
		{
			this.getStraightView().bindScalerProperties();
		}

		protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)

		{
			// While suppressed, even the base class handling is skipped.
			if (this.getSuspendPropertyUpdated())
				return;
			super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
			// A switch on a null String throws NullPointerException in Java, so a null name has to
			// return here.
			if (propertyName == null)
				return;
			switch (propertyName)
			{
				case "LogarithmBase":
				case "IsLogarithmic":
				case ScaleModePropertyName:
				case ScalerPropertyName:
					this.updateActualScaler();
					break;
				case ActualScalerPropertyName:
				{
					// ActualIsLogarithmic becomes true only when the resolved scaler is a
					// LogarithmicScaler.
					this.setActualIsLogarithmic(Caster.dynamicCast(this.getActualScaler(), LogarithmicScaler.class) != null);
					this.bindScalerProperties();
					this.updateRange();
					this.renderAxis(false);
					break;
				}
				case "ActualMaximumValue":
					this.onActualMaximumValueChanged();
					break;
				case "ActualMinimumValue":
					this.onActualMinimumValueChanged();
					// The new minimum is pushed into the current scaler first; re-resolving
					// afterwards raises nothing more if the same scaler instance comes back.
					this.updateActualScaler();
					break;
			}
		}
		private void onActualMinimumValueChanged()
		{
				getActualScaler().putActualMinimumValue(getActualMinimumValue());
		}
		private void onActualMaximumValueChanged()
		{
				getActualScaler().putActualMaximumValue(getActualMaximumValue());
		}
	}
