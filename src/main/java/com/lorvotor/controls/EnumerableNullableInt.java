/*
 * Aggregates sequences of nullable numbers as ints, giving a sum, minimum, maximum or average of
 * the numbers or of values a selector maps from each element. Each method makes one pass over the
 * enumerator, ignores null values and returns null when no non-null value appears. Sums come back
 * as Integer, and averages as Double. The TypeInfo argument of the selector overloads is not read
 * by the shown code.
 */
package com.lorvotor.controls;

class EnumerableNullableInt
{
	public static Number sum(IEnumerable__1<Number> source)
	{
		Integer nullValue = null;
		// sum is an int, so adding past Integer.MAX_VALUE wraps around silently instead of
		// failing.
		int sum = 0;
		long cnt = 0;
		com.lorvotor.controls.IEnumerator__1<Number> enumerator = source.getEnumerator();
		while(enumerator.moveNext())
		{
			Number item = (Number)enumerator.getCurrent();
			if (NullUtil.nullableNotEquals(item,null))
			{
				// intValue truncates fractional inputs, so 2.9 adds 2.
				sum += ((Number)item).intValue();
				cnt++;
			}
		}
		return cnt > 0 ? Integer.valueOf(sum) : nullValue;
	}
	
	public static <TSource> Number sum(TypeInfo __tSource, IEnumerable__1<TSource> source, Func__2<TSource, Number> selector)
	{
		Integer nullValue = null;
		int sum = 0;
		long cnt = 0;
		com.lorvotor.controls.IEnumerator__1<TSource> enumerator = source.getEnumerator();
		while(enumerator.moveNext())
		{
			TSource item = enumerator.getCurrent();
			Number val = selector.invoke((TSource)item);
			if (NullUtil.nullableNotEquals(val,null))
			{
				sum += ((Number)(val)).intValue();
				cnt++;
			}
		}
		return cnt > 0 ? Integer.valueOf(sum) : nullValue;
	}
	
	public static Number min(IEnumerable__1<Number> source)
	{
		Number res = null;
		com.lorvotor.controls.IEnumerator__1<Number> enumerator = source.getEnumerator();
		while(enumerator.moveNext())
		{
			Number item = (Number)enumerator.getCurrent();
			// Comparison uses intValue, so 1.2 and 1.7 count as equal and the earlier one is kept.
			// Only a strictly smaller value replaces res.
			if (NullUtil.nullableNotEquals(item,null) && (NullUtil.nullableEquals(res,null) || ((Number)item).intValue() < ((Number)res).intValue()))
			{
				res = (Number)item;
			}
		}
		return res;
	}
	
	public static <TSource> Number min(TypeInfo __tSource, IEnumerable__1<TSource> source, Func__2<TSource, Number> selector)
	{
		Number res = null;
		com.lorvotor.controls.IEnumerator__1<TSource> enumerator = source.getEnumerator();
		while(enumerator.moveNext())
		{
			TSource item = enumerator.getCurrent();
			Number val = selector.invoke((TSource)(item));
			if (NullUtil.nullableNotEquals(val,null) && (NullUtil.nullableEquals(res,null) || ((Number)(val)).intValue() < ((Number)(res)).intValue()))
			{
				res = (Number)(val);
			}
		}
		return res;
	}
	
	public static Number max(IEnumerable__1<Number> source)
	{
		Number res = null;
		com.lorvotor.controls.IEnumerator__1<Number> enumerator = source.getEnumerator();
		while(enumerator.moveNext())
		{
			Number item = (Number)enumerator.getCurrent();
			// Only a strictly greater value replaces res, so the first of several equal maxima is
			// returned as the original object.
			if (NullUtil.nullableNotEquals(item,null) && (NullUtil.nullableEquals(res,null) || ((Number)item).intValue() > ((Number)res).intValue()))
			{
				res = (Number)item;
			}
		}
		return res;
	}
	
	public static <TSource> Number max(TypeInfo __tSource, IEnumerable__1<TSource> source, Func__2<TSource, Number> selector)
	{
		Number res = null;
		com.lorvotor.controls.IEnumerator__1<TSource> enumerator = source.getEnumerator();
		while(enumerator.moveNext())
		{
			TSource item = enumerator.getCurrent();
			Number val = selector.invoke((TSource)(item));
			if (NullUtil.nullableNotEquals(val,null) && (NullUtil.nullableEquals(res,null) || ((Number)(val)).intValue() > ((Number)(res)).intValue()))
			{
				res = (Number)(val);
			}
		}
		return res;
	}
	
	public static Number average(IEnumerable__1<Number> source)
	{
		Double nullValue = null;
		// The sum is kept in double, so it cannot wrap like the int sum, and the result is a
		// Double: {1, 2} averages to 1.5, not 1.
		double sum = 0;
		long cnt = 0;
		com.lorvotor.controls.IEnumerator__1<Number> enumerator = source.getEnumerator();
		while(enumerator.moveNext())
		{
			Number item = (Number)enumerator.getCurrent();
			if (NullUtil.nullableNotEquals(item,null))
			{
				sum += ((Number)(item)).intValue();
				cnt++;
			}
		}
		return cnt > 0 ? Double.valueOf(sum / cnt) : nullValue;
	}
	
	public static <TSource> Number average(TypeInfo __tSource, IEnumerable__1<TSource> source, Func__2<TSource, Number> selector)
	{
		Double nullValue = null;
		double sum = 0;
		long cnt = 0;
		com.lorvotor.controls.IEnumerator__1<TSource> enumerator = source.getEnumerator();
		while(enumerator.moveNext())
		{
			TSource item = enumerator.getCurrent();
			// The selector is called for every element, including ones whose selected value then
			// turns out to be null and is skipped.
			Number val = selector.invoke((TSource)(item));
			if (NullUtil.nullableNotEquals(val,null))
			{
				sum += ((Number)(val)).intValue();
				cnt++;
			}
		}
		return cnt > 0 ? Double.valueOf(sum / cnt) : nullValue;
	}
	
	
}
