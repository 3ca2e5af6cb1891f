package com.lorvotor.controls;

/**
 * Drives a series transition: from start until the duration has passed it reports the eased
 * progress, from 0 to 1, once per frame of the shared tick provider. It is inactive again before
 * it reports the final 1.
 */
public class SeriesAnimator
{
	private Action__1<Double> _progressChanged;
	private Func__2<Double, Double> _easing;
	private int _tickId = -1;
	private long _startTime;
	private int _duration;
	private boolean _isActive;
	private double _reportedTime;

	public SeriesAnimator(Action__1<Double> progressChanged)
	{
		_progressChanged = progressChanged;
	}

	public boolean getIsActive()
	{
		return _isActive;
	}

	/**
	 * Restarts from progress 0. Without a tick provider the transition ends at once.
	 */
	public void start(int duration, Func__2<Double, Double> easing)
	{
		_duration = duration;
		_easing = easing;
		_startTime = android.os.SystemClock.uptimeMillis();
		_isActive = true;
		this.report(0.0);
		ITickProvider tickProvider = DoubleAnimator.getTickProvider();
		if (tickProvider == null)
		{
			this.flushTo(1.0);
			return;
		}
		if (_tickId == -1)
		{
			_tickId = tickProvider.setupTicking(new Callback()
			{
				public void invoke()
				{
					SeriesAnimator.this.tick();
				}
			});
		}
		tickProvider.requestFrame(_tickId);
	}

	private double elapsed()
	{
		return _duration <= 0 ? 1.0 : Math.min(1.0, (android.os.SystemClock.uptimeMillis() - _startTime) / (double)_duration);
	}

	private void tick()
	{
		if (!_isActive)
		{
			return;
		}
		this.flushTo(this.elapsed());
		if (_isActive)
		{
			DoubleAnimator.getTickProvider().requestFrame(_tickId);
		}
	}

	/**
	 * True when time has moved on since the last reported progress.
	 */
	public boolean getNeedsFlush()
	{
		return _isActive && this.elapsed() != _reportedTime;
	}

	/**
	 * Reports the progress for the current time right away.
	 */
	public void flush()
	{
		if (_isActive)
		{
			this.flushTo(this.elapsed());
		}
	}

	public void stop()
	{
		_isActive = false;
	}

	private void flushTo(double time)
	{
		if (time >= 1.0)
		{
			_isActive = false;
		}
		this.report(time);
	}

	private void report(double time)
	{
		_reportedTime = time;
		_progressChanged.invoke(time >= 1.0 || _easing == null ? time : _easing.invoke(time));
	}
}
