/*
 * Runs keyed, time-based animations: each added animation records its start time, and on every
 * frame the tick callback computes elapsed milliseconds, eases the fraction of the duration and
 * passes it with the state to the animation's tick action. Animations are held in a map keyed by
 * string, so adding under a key already in use replaces the running one without a final frame.
 * Ticking is registered with the tick provider only while the map holds entries and is torn down
 * once it empties. Each tick requests the next frame only if ticking is still on.
 */
package com.lorvotor.controls;

import java.util.Calendar;

class AnimationManager
{
	/**
	 * Running animations by key; its count decides whether ticking stays registered.
	 */
	private Dictionary__2<String, AnimationState> _currentAnimations;
	private ITickProvider _tickProvider;
	/**
	 * Identifier returned by the provider's setupTicking, or -1 while not ticking; passed to
	 * requestFrame and teardownTicking.
	 */
	private int _tickID;
	private boolean _isTicking;
	public AnimationManager(ITickProvider tickProvider)
	{
		this._currentAnimations = new Dictionary__2<String, AnimationState>(new TypeInfo(String.class), new TypeInfo(AnimationState.class));
		this._isTicking = false;
		this._tickID = -1;
		this._tickProvider = tickProvider;
	}
	private Calendar getStartTime()
	{
		return Calendar.getInstance();
	}
	public void addAnimation(String animationKey, Object target, int duration, Action__2<Double, AnimationState> tickAnimation, Func__2<Double, Double> easingFunction, double from, double to)
	{
		AnimationState state = new AnimationState();
		state.setKey(animationKey);
		state.setFromValue(from);
		state.setToValue(to);
		state.setTarget(target);
		state.setDuration(duration);
		state.setStartTime(this.getStartTime());
		state.setTick(tickAnimation);
		state.setEasing(easingFunction);
		this.addAnimation(state);
	}
	/**
	 * From and to values are left unset here, so they stay at 0.0.
	 */
	public void addAnimation(String animationKey, Object target, int duration, Action__2<Double, AnimationState> tickAnimation, Func__2<Double, Double> easingFunction)
	{
		AnimationState state = new AnimationState();
		state.setKey(animationKey);
		state.setTarget(target);
		state.setDuration(duration);
		state.setStartTime(this.getStartTime());
		state.setTick(tickAnimation);
		state.setEasing(easingFunction);
		this.addAnimation(state);
	}
	private void addAnimation(AnimationState state)
	{
		// KEEPCURRENT removes the old state without invoking its tick, so the replaced animation
		// stops where it last rendered.
		if (this._currentAnimations.containsKey(state.getKey()))
		{
			this.cancelAnimation(state.getKey(), CancelBehavior.KEEPCURRENT);
		}
		this._currentAnimations.add(state.getKey(), state);
		this.checkTicking();
		// Called after checkTicking so _tickID holds the provider's identifier rather than -1.
		this._tickProvider.requestFrame(this._tickID);
	}
	public void cancelAnimation(String animationKey, CancelBehavior cancelBehavior)
	{
		if (this._currentAnimations.containsKey(animationKey))
		{
			AnimationState state = this._currentAnimations.getItem(animationKey);
			state.getTick();
			// TOBEGINNING and TOEND render one final frame at eased progress 0 or 1 before
			// removal; KEEPCURRENT renders nothing.
			if (cancelBehavior == CancelBehavior.TOBEGINNING)
			{
				state.getTick().invoke(state.getEasing().invoke(0.0), state);
			}
			if (cancelBehavior == CancelBehavior.TOEND)
			{
				state.getTick().invoke(state.getEasing().invoke(1.0), state);
			}
			this._currentAnimations.removeKey(animationKey);
			this.checkTicking();
		}
	}
	private void checkTicking()
	{
		if (this._currentAnimations.getCount() == 0)
		{
			this.teardownTicking();
		}
		else
		{
			this.setupTicking();
		}
	}
	private void setupTicking()
	{
		if (!this._isTicking)
		{
			this._isTicking = true;
			this._tickID = this._tickProvider.setupTicking(new Callback() 
			{
				@Override
				public void invoke() 
				{
					AnimationManager.this.tick();
				}
			});
		}
	}
	private void teardownTicking()
	{
		if (this._isTicking)
		{
			this._tickProvider.teardownTicking(this._tickID);
			this._tickID = -1;
		}
		this._isTicking = false;
	}
	private void tick()
	{
		Calendar currentTime = Calendar.getInstance();
		List__1<String> toRemove = new List__1<String>(new TypeInfo(String.class));
		IEnumerator__1<AnimationState> en = this._currentAnimations.getValues().getEnumerator();
		while (en.moveNext())
		{
			AnimationState state = en.getCurrent();
			boolean currentCompleted = false;
			int ellapsedMilliseconds = (int)(currentTime.getTime().getTime() - state.getStartTime().getTime().getTime());
			// Clamped so progress never exceeds 1; e.g. 230 ms elapsed with a 200 ms duration
			// renders at 200/200.
			if (ellapsedMilliseconds >= state.getDuration())
			{
				ellapsedMilliseconds = state.getDuration();
				currentCompleted = true;
			}
			// Skip frames rendered less than 16 ms apart, unless this is the final frame
			if (ellapsedMilliseconds - state.getLastRender() < 16 && ellapsedMilliseconds != state.getDuration())
			{
				continue;
			}
			state.setLastRender(ellapsedMilliseconds);
			state.setIsCompleting(currentCompleted);
			double p = (double)ellapsedMilliseconds / state.getDuration();
			p = state.getEasing().invoke(p);
			state.getTick().invoke(p, state);
			if (currentCompleted)
			{
				toRemove.add(state.getKey());
			}
		}
		// Completed keys are removed only after enumeration ends, so the map is not changed while
		// its values are walked.
		IEnumerator__1<String> en1 = toRemove.getEnumerator();
		while (en1.moveNext())
		{
			String anim = en1.getCurrent();
			this._currentAnimations.removeKey(anim);
		}
		this.checkTicking();
		if (this._isTicking)
		{
			this._tickProvider.requestFrame(this._tickID);
		}
	}
	public void clear()
	{
		this._currentAnimations.clear();
		this.teardownTicking();
	}
}
