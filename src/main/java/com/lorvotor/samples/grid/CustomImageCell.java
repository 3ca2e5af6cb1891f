/*
 * Provides a grid cell that shows an image read from the app assets and scales itself by its
 * position in the viewport. The asset path is set first. When the cell attaches, a new background
 * task opens and decodes the path, then posts the bitmap to the image view unless the task was
 * cancelled. Detaching cancels that task and can optionally clear the image.
 */
package com.lorvotor.samples.grid;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.lorvotor.controls.IGGridViewCell;

import java.io.InputStream;

public class CustomImageCell extends IGGridViewCell{


	private ImageView _imageView;	
	private AssetManager _assetManager;
	private String _imagePath;
	private ReadImageAsync _imageLoader;
	/**
	 * When true, detaching clears the image, so a recycled cell does not briefly show the previous
	 * bitmap.
	 */
	public boolean flushImageViewOnLeave;
	
	public CustomImageCell(Context context, String cellId) {
		super(context, cellId);
		_imageView = new ImageView(context);
		_assetManager = getContext().getResources().getAssets();
		addView(_imageView);
		flushImageViewOnLeave = false;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		if (changed)
		{
			// Children are re-laid out only when the bounds change, and the image always fills the
			// whole cell.
			_imageView.layout(0, 0, right-left, bottom-top);
		}
	}

	@Override
	public void onLocationInViewportChanged(float location, float percent)
	{
			View v = (View)this.getParent();
			
			int height = v.getMeasuredHeight();
			int width =  v.getMeasuredWidth();
			float pct = 0.0f;
			
			// In a wider-than-tall parent the location value drives the scale; otherwise the
			// percent value does.
			if (width > height)
			{
				pct = location;
			}
			else
			{
				pct = percent;
			}
			float max_end = 1.0f;
			final float min_end = .7f;
			
			// The wider-than-tall case lets the cell grow to 1.3 times its size instead of 1.0.
			if (width > height)
				max_end = 1.3f;
			// This folds the position so both edges map to 0 and the middle maps to 1. For
			// example, 0.8 becomes 0.2, then 0.4, and in a portrait parent the scale is 0.7 + 0.4
			// × 0.3 = 0.82. At 0.5 the scale reaches max_end.
			if (pct >= .5)
				pct = 1-pct;
			if (pct <= .5)
				pct = pct / .5f;
			float mult = min_end + (pct * (max_end - min_end));
			
			this.setScaleX(mult);
			this.setScaleY(mult);
	}
	
	public void setImagePath(String path)
	{
		_imagePath = path;
	}
	
	@Override
	public void onCellAttached() {
		super.onCellAttached();
		// A fresh task is created on each attach because an AsyncTask instance can run only once.
		_imageLoader = new ReadImageAsync();
		
		_imageLoader.execute(_imagePath);
	}

	@Override
	public void onCellDetached() {
		super.onCellDetached();
		// This assumes onCellAttached ran first, since that is where _imageLoader is assigned.
		_imageLoader.cancel(true);
		
		if(flushImageViewOnLeave)
		_imageView.setImageDrawable(null);
	}

	private class ReadImageAsync extends AsyncTask<String, Void, Bitmap>
	{
	
		@Override
		protected Bitmap doInBackground(final String... params) {
			
			InputStream is = null;
			try
			{
				// Checking for cancellation before each step skips the open and decode work for
				// cells that have already left the view.
				if(!this.isCancelled())
					is = _assetManager.open(params[0]);
				
				if(!this.isCancelled())
					return BitmapFactory.decodeStream(is);
			}
			catch(Exception ex)
			{
				
			}
			
			finally
			{
				// The stream is closed on every path, including after a successful decode.
				if(is != null)
				{
					try
					{
						is.close();
					}
					catch(Exception ex)
					{
						
					}
				}
			}
			
			return null;
		}

		@Override
		protected void onCancelled()
		{
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(final Bitmap result) {
			
			// A cancelled task must not overwrite the image of a cell that may already be showing
			// another row.
			if (!isCancelled())
				_imageView.setImageBitmap(result);
		}
	}

}
