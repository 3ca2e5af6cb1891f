package com.lorvotor.controls;

import android.view.Choreographer;

import java.util.HashMap;

/**
 * Ticks on the Choreographer of the calling thread's Looper, so it must be used from a thread that
 * has one (normally the main thread). A frame requested while one is already pending for the same
 * id is not requested twice.
 */
public class AndroidTickProvider implements ITickProvider
{
	private HashMap<Integer, Callback> _ticks = new HashMap<Integer, Callback>();
	private HashMap<Integer, Choreographer.FrameCallback> _pending = new HashMap<Integer, Choreographer.FrameCallback>();
	private int _nextID = 0;

	@Override
	public int setupTicking(Callback tick)
	{
		int id = _nextID;
		_nextID++;
		_ticks.put(id, tick);
		return id;
	}

	@Override
	public void requestFrame(final int id)
	{
		if (_pending.containsKey(id))
		{
			return;
		}
		Choreographer.FrameCallback frame = new Choreographer.FrameCallback()
		{
			@Override
			public void doFrame(long frameTimeNanos)
			{
				// Removed first, so the tick can request the next frame.
				_pending.remove(id);
				_ticks.get(id).invoke();
			}
		};
		_pending.put(id, frame);
		Choreographer.getInstance().postFrameCallback(frame);
	}

	@Override
	public void teardownTicking(int id)
	{
		_ticks.remove(id);
		Choreographer.FrameCallback frame = _pending.remove(id);
		if (frame != null)
		{
			Choreographer.getInstance().removeFrameCallback(frame);
		}
	}
}
