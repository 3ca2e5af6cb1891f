package com.lorvotor.controls;

/**
 * General pool of items. Tracks group of active entries and set of inactive
 * entries.
 */
class StackPool__1<T> implements IHasTypeParameters {
	/**
	 * Used as a set of entries in use; every value stored is null.
	 */
	Dictionary__2<T, Object> active;

	Stack__1<T> limbo;

	/**
	 * If this is true, calls to push go to limbo instead of being deactivated
	 * right away; entries in limbo are reused first by pop. Setting this back to
	 * false empties out the limbo.
	 */
	private boolean deferDisactivate = false;

	/**
	 * Turning deferral off drains the limbo. Limbo entries are deactivated and moved to inactive
	 * while inactive is at most the target, and the rest are destroyed. Inactive is then trimmed
	 * to the target. With 5 active entries the target is roundUp(5) = 8.
	 */
	public boolean setDeferDisactivate(boolean value) {
		if (deferDisactivate != value) {
			deferDisactivate = value;
			if (!deferDisactivate) {
				// cleanLimbo
				int targetInActive = roundUp(active.getCount());
				// shift recently deactivated
				while (limbo.getCount() > 0 && inactive.getCount() <= targetInActive) {
					Object entry = limbo.pop();
					getDeactivate().invoke((T)entry);
					inactive.push((T)entry);
				}

				// toss some if need be
				while (limbo.getCount() > 0) {
					Object entry = limbo.pop();
					getDeactivate().invoke((T)entry);
					getDestroy().invoke((T)entry);
				}

				while (inactive.getCount() > targetInActive) {
					getDestroy().invoke((T)inactive.pop());
				}
			}
		}
		return value;
	}

	public boolean getDeferDisactivate() {
		return deferDisactivate;
	}

	public int getActiveCount() {
		return active.getCount();
	}

	public int getInactiveCount() {
		return inactive.getCount();
	}

	/**
	 * Call to generate a NEW entry.
	 */
	private Func__1<T> _create;

	/**
	 * Call to generate a NEW entry.
	 */
	public Func__1<T> setCreate(Func__1<T> value) {
		_create = value;
		return value;
	}

	/**
	 * Call to generate a NEW entry.
	 */
	public Func__1<T> getCreate() {
		return _create;
	}

	/**
	 * Call to get rid of old entries going inactive.
	 */
	private Action__1<T> _deactivate;

	/**
	 * Call to get rid of old entries going inactive.
	 */
	public Action__1<T> setDeactivate(Action__1<T> value) {
		_deactivate = value;
		return value;
	}

	/**
	 * Call to get rid of old entries going inactive.
	 */
	public Action__1<T> getDeactivate() {
		return _deactivate;
	}

	/**
	 * Call to reactivate old entry.
	 */
	private Action__1<T> _activate;

	/**
	 * Call to reactivate old entry.
	 */
	public Action__1<T> setActivate(Action__1<T> value) {
		_activate = value;
		return value;
	}

	/**
	 * Call to reactivate old entry.
	 */
	public Action__1<T> getActivate() {
		return _activate;
	}

	/**
	 * Indicates that a entry is going to be disposed.
	 */
	private Action__1<T> _destroy;

	/**
	 * Indicates that a entry is going to be disposed.
	 */
	public Action__1<T> setDestroy(Action__1<T> value) {
		_destroy = value;
		return value;
	}

	/**
	 * Indicates that a entry is going to be disposed.
	 */
	public Action__1<T> getDestroy() {
		return _destroy;
	}

	
	/**
	 * Elements type info.
	 */
	protected TypeInfo elementType;

	
	public StackPool__1(TypeInfo elementType_) {
		active = new Dictionary__2<>(elementType_, new TypeInfo(Object.class));
		limbo = new Stack__1<>(elementType_);
		inactive = new Stack__1<>(elementType_);
		this.elementType = elementType_;
	}
	
	@SuppressWarnings("unchecked")
	public T pop() {
		
		Object entry;
		if (limbo.getCount() != 0) {
			// Limbo entries were never deactivated, so they are reused without calling activate.
			entry = limbo.pop();
		} else {
			if (inactive.getCount() != 0) {
				entry = inactive.pop();
			} else {
				// Create runs only when both limbo and inactive are empty, and the new entry is
				// then activated like a reused one.
				entry = getCreate().invoke();
			}
			getActivate().invoke((T)entry);
		}

		active.add((T)entry, null);
		return (T)entry;
	}

	
	public void push(T entry) {
		active.removeKey(entry);
		if (getDeferDisactivate()) {
			limbo.push(entry);
		} else {
			getDeactivate().invoke(entry);
			// The cache size uses the active count after this entry is removed. With 3 active, up
			// to 4 entries stay inactive and any further ones are destroyed.
			int cacheSize = roundUp(active.getCount());
			if (inactive.getCount() >= cacheSize) {
				getDestroy().invoke(entry);
			} else {
				inactive.push(entry);
			}

		}
	}

	// Smallest power of two, at least 2, that is not below val.
	private static int roundUp(int val) {
		int result = 2;
		while (val > result) {
			result <<= 1;
		}
		return result;
	}

	Stack__1<T> inactive;

	@Override
	public TypeInfo getTypeInfo() {
		TypeInfo ret = new TypeInfo(StackPool__1.class);
		ret.typeParameters = new TypeInfo[] { elementType };
		return ret;
	}
}
