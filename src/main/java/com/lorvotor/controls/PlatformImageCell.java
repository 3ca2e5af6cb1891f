/*
 * Shows an image from the app's assets inside a grid cell. An ImageView fills the cell, and the
 * bitmap is decoded on an AsyncTask so the calling thread does not block. A new path, or attaching
 * the cell, starts a load. Detaching cancels the pending load and can clear the shown image.
 */
package com.lorvotor.controls;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;

class PlatformImageCell extends IGGridViewCell
{
	
	private String _imagePath;
	private ImageView _imageView;
	private AssetManager _assetManager;
	/**
	 * When true, detaching the cell also removes the displayed drawable.
	 */
	public boolean flushImageViewOnLeave;
	
	private boolean _imageChanged;
	
	private ReadImageAsync _imageLoader;
	
	public PlatformImageCell(Context context, String styleKey)
	{
		super(context, styleKey);
		
		_imageView = new ImageView(context);

		_assetManager = getContext().getResources().getAssets();
		
		addView(_imageView);
		flushImageViewOnLeave = false;
		
		_imageChanged = true;
		
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) 
	{
		if (changed)
		{
			// Child coordinates are relative to this cell, so the view is laid out from 0,0 to the
			// cell's width and height.
			_imageView.layout(0, 0, r - l, b - t);
		}
	}
	
	public void setImagePath(String path)
	{
		// A null or empty path clears the image and the path, and starts no load.
		if (path == null || path.length() == 0)
		{
			_imageView.setImageDrawable(null); 
			_imagePath = null;
		} 
		else
		{
			if (_imagePath != path)
			{
				_imagePath = path;
				_imageChanged = true;
				loadImage();
			}
		}
	}
	
	
	@Override
	public void onCellAttached()
	{
		super.onCellAttached();
		loadImage();
	}
	
	private void loadImage()
	{
		// Each call starts a fresh task and keeps only the newest one in _imageLoader, which is
		// the one cancelled on detach.
		_imageLoader = new ReadImageAsync();
		_imageLoader.execute(_imagePath); 
		_imageChanged = false;
	}
	
	@Override
	public void onCellDetached()
	{
		super.onCellDetached();
		_imageLoader.cancel(true);
		
		if(flushImageViewOnLeave)
			_imageView.setImageDrawable(null);
	}
	
	@Override
	  public void refreshContent() 
	  {
	    super.refreshContent();
	    
	    if(!this.getModel().getIsContentDirty())
	    	return;
	  }
    
    private class ReadImageAsync extends AsyncTask<String, Void, Bitmap>
	{
		@Override
		protected Bitmap doInBackground(String... strings) 
		{
			InputStream is = null;
			try
			{
				// Cancellation is checked before opening and again before decoding, so a detached
				// cell stops early.
				if (!isCancelled())
					is = _assetManager.open(strings[0]);
					
					if (!isCancelled())
						return BitmapFactory.decodeStream(is);
			}
			catch (Exception e)
			{
				// the asset could not be read; no bitmap is produced
			}
			finally
			{
				if (is != null)
					try { is.close(); } catch (Exception e) { }
			}
			// Reached when the task was cancelled or reading failed. onPostExecute then shows no
			// bitmap.
			return null;
		}
		
		 @Override
		 protected void onCancelled()
		 { 
		     super.onCancelled(); 
		 }
		 
		 @Override
		 protected void onPostExecute(Bitmap image)
		 {
			 // A cancelled task does not touch the view, so a stale load cannot overwrite a newer
			 // cell's image.
			 if (!isCancelled())
				 _imageView.setImageBitmap(image);
		 }
	} 
	
}
