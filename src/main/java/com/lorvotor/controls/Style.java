/*
 * Plain holder for fill, stroke, stroke thickness and opacity; each setter stores its value and
 * returns it.
 */
package com.lorvotor.controls;

public class Style
    {
		private Brush _fill;
		public Brush setFill(Brush value)
		{
			this._fill = value;
			return value;
		}
		public Brush getFill()
		{
			return this._fill;
		}

		private Brush _stroke;
		public Brush setStroke(Brush value)
		{
			this._stroke = value;
			return value;
		}
		public Brush getStroke()
		{
			return this._stroke;
		}

		private double _strokeThickness;
		public double setStrokeThickness(double value)
		{
			this._strokeThickness = value;
			return value;
		}
		public double getStrokeThickness()
		{
			return this._strokeThickness;
		}

		/**
		 * With no initializer, opacity starts at 0, just like stroke thickness.
		 */
		private double _opacity;
		public double setOpacity(double value)
		{
			this._opacity = value;
			return value;
		}
		public double getOpacity()
		{
			return this._opacity;
		}	
    }
