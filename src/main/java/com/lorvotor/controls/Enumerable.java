/*
 * Gives LINQ-style operators over IEnumerable__1 sequences. Every operator works through
 * getEnumerator, moveNext and getCurrent alone, so any sequence built on EnumerableImpl__1 or
 * EnumerableWrapper__1 can be passed in. The TypeInfo argument is needed only by toArray, which
 * builds the array from it, and by the lazy operators, which pass it to the sequence and
 * enumerator they return. An enumerator that where, take or skip returns wraps a fresh enumerator
 * of the source, so its getCurrent is that source enumerator's current element.
 */
package com.lorvotor.controls;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.NoSuchElementException;

/**
 * Static sequence operators. where, skip and take are lazy: they read the source only as their
 * result is enumerated, and again on each new enumeration. The others read it at once.
 */
public class Enumerable
{
	public static double sum(IEnumerable__1<Double> source)
	{
		// An empty source gives 0.0.
		double sum = 0.0;
		IEnumerator__1<Double> en = source.getEnumerator();
		while (en.moveNext())
		{
			sum += en.getCurrent();
		}
		return sum;
	}

	public static <T> double sum(TypeInfo t, IEnumerable__1<T> source, Func__2<T, Double> selector)
	{
		double sum = 0.0;
		IEnumerator__1<T> en = source.getEnumerator();
		while (en.moveNext())
		{
			sum += selector.invoke(en.getCurrent());
		}
		return sum;
	}

	public static <T> int count(TypeInfo t, IEnumerable__1<T> source)
	{
		// Walks the whole source; an empty one gives 0.
		int count = 0;
		IEnumerator__1<T> en = source.getEnumerator();
		while (en.moveNext())
		{
			count++;
		}
		return count;
	}

	/**
	 * Throws NoSuchElementException when the source is empty.
	 */
	public static <T> T first(TypeInfo t, IEnumerable__1<T> source)
	{
		IEnumerator__1<T> en = source.getEnumerator();
		if (!en.moveNext())
		{
			throw new NoSuchElementException("Sequence contains no elements");
		}
		return en.getCurrent();
	}

	/**
	 * Walks the whole source. Throws NoSuchElementException when it is empty.
	 */
	public static <T> T last(TypeInfo t, IEnumerable__1<T> source)
	{
		IEnumerator__1<T> en = source.getEnumerator();
		if (!en.moveNext())
		{
			throw new NoSuchElementException("Sequence contains no elements");
		}
		T last = en.getCurrent();
		while (en.moveNext())
		{
			last = en.getCurrent();
		}
		return last;
	}

	/**
	 * The array's component type is t.main.
	 */
	public static <T> T[] toArray(TypeInfo t, IEnumerable__1<T> source)
	{
		// A generic T[] cannot be created directly, so the elements are gathered first and copied
		// into an array of exactly list.size() built by reflection.
		ArrayList<T> list = new ArrayList<T>();
		IEnumerator__1<T> en = source.getEnumerator();
		while (en.moveNext())
		{
			list.add(en.getCurrent());
		}
		return list.toArray((T[])Array.newInstance(t.main, list.size()));
	}

	public static <T> IEnumerable__1<T> where(final TypeInfo t, final IEnumerable__1<T> source, final Func__2<T, Boolean> predicate)
	{
		return new EnumerableImpl__1<T>(t)
		{
			@Override
			public IEnumerator__1<T> getEnumerator()
			{
				final IEnumerator__1<T> en = source.getEnumerator();
				return new EnumeratorImpl__1<T>(t)
				{
					@Override
					public T getCurrent()
					{
						return en.getCurrent();
					}

					@Override
					public boolean moveNext()
					{
						// Elements that fail the predicate are passed over; when the source runs
						// out the result is false.
						while (en.moveNext())
						{
							if (predicate.invoke(en.getCurrent()))
							{
								return true;
							}
						}
						return false;
					}
				};
			}
		};
	}

	/**
	 * The source is not read past the first count elements.
	 */
	public static <T> IEnumerable__1<T> take(final TypeInfo t, final IEnumerable__1<T> source, final int count)
	{
		return new EnumerableImpl__1<T>(t)
		{
			@Override
			public IEnumerator__1<T> getEnumerator()
			{
				final IEnumerator__1<T> en = source.getEnumerator();
				return new EnumeratorImpl__1<T>(t)
				{
					private int _taken = 0;

					@Override
					public T getCurrent()
					{
						return en.getCurrent();
					}

					@Override
					public boolean moveNext()
					{
						// Counting before the source is read means at most count elements are
						// requested: with count 2, the third call returns false without touching
						// the source. A count of zero or less gives an empty sequence.
						if (_taken >= count)
						{
							return false;
						}
						_taken++;
						return en.moveNext();
					}
				};
			}
		};
	}

	public static <T> IEnumerable__1<T> skip(final TypeInfo t, final IEnumerable__1<T> source, final int count)
	{
		return new EnumerableImpl__1<T>(t)
		{
			@Override
			public IEnumerator__1<T> getEnumerator()
			{
				final IEnumerator__1<T> en = source.getEnumerator();
				return new EnumeratorImpl__1<T>(t)
				{
					private int _skipped = 0;

					@Override
					public T getCurrent()
					{
						return en.getCurrent();
					}

					@Override
					public boolean moveNext()
					{
						// After the first call _skipped equals count, so the loop runs only once
						// per enumerator. With count 3 on a two-element source, the third inner
						// moveNext is false and the sequence is empty.
						for (; _skipped < count; _skipped++)
						{
							if (!en.moveNext())
							{
								return false;
							}
						}
						return en.moveNext();
					}
				};
			}
		};
	}
}
