/*
 * Aggregates sequences of nullable numbers as longs, giving a sum, minimum, maximum or average of
 * the numbers or of selector results. One enumerator pass per call skips nulls and yields null
 * when no non-null value was seen. Sums are returned as Long and averages as Double. The selector
 * overloads accept a TypeInfo that the shown bodies leave unused.
 */
package com.lorvotor.controls;

class EnumerableNullableLong
{
	public static Number sum(IEnumerable__1<Number> source)
	{
		Long nullValue = null;
		// A long accumulator wraps silently once the total passes Long.MAX_VALUE.
		long sum = 0;
		long cnt = 0;
		com.lorvotor.controls.IEnumerator__1<Number> enumerator = source.getEnumerator();
		while(enumerator.moveNext())
		{
			Number item = (Number)enumerator.getCurrent();
			if (NullUtil.nullableNotEquals(item,null))
			{
				// longValue truncates fractional inputs, so 7.8 contributes 7.
				sum += ((Number)item).longValue();
				cnt++;
			}
		}
		return cnt > 0 ? Long.valueOf(sum) : nullValue;
	}
	
	public static <TSource> Number sum(TypeInfo __tSource, IEnumerable__1<TSource> source, Func__2<TSource, Number> selector)
	{
		Long nullValue = null;
		long sum = 0;
		long cnt = 0;
		com.lorvotor.controls.IEnumerator__1<TSource> enumerator = source.getEnumerator();
		while(enumerator.moveNext())
		{
			TSource item = enumerator.getCurrent();
			Number val = selector.invoke((TSource)item);
			if (NullUtil.nullableNotEquals(val,null))
			{
				sum += ((Number)(val)).longValue();
				cnt++;
			}
		}
		return cnt > 0 ? Long.valueOf(sum) : nullValue;
	}
	
	public static Number min(IEnumerable__1<Number> source)
	{
		Number res = null;
		com.lorvotor.controls.IEnumerator__1<Number> enumerator = source.getEnumerator();
		while(enumerator.moveNext())
		{
			Number item = (Number)enumerator.getCurrent();
			// Ties keep the earliest value because only a strictly smaller longValue replaces res.
			if (NullUtil.nullableNotEquals(item,null) && (NullUtil.nullableEquals(res,null) || ((Number)item).longValue() < ((Number)res).longValue()))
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
			if (NullUtil.nullableNotEquals(val,null) && (NullUtil.nullableEquals(res,null) || ((Number)(val)).longValue() < ((Number)(res)).longValue()))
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
			// Only a strictly greater longValue replaces res, so the first of equal maxima is
			// kept.
			if (NullUtil.nullableNotEquals(item,null) && (NullUtil.nullableEquals(res,null) || ((Number)item).longValue() > ((Number)res).longValue()))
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
			if (NullUtil.nullableNotEquals(val,null) && (NullUtil.nullableEquals(res,null) || ((Number)(val)).longValue() > ((Number)(res)).longValue()))
			{
				res = (Number)(val);
			}
		}
		return res;
	}
	
	public static Number average(IEnumerable__1<Number> source)
	{
		Double nullValue = null;
		// Long values are added into a double, so magnitudes beyond 2^53 can lose precision in the
		// average.
		double sum = 0;
		long cnt = 0;
		com.lorvotor.controls.IEnumerator__1<Number> enumerator = source.getEnumerator();
		while(enumerator.moveNext())
		{
			Number item = (Number)enumerator.getCurrent();
			if (NullUtil.nullableNotEquals(item,null))
			{
				sum += ((Number)(item)).longValue();
				cnt++;
			}
		}
		// For example {2, 3, null} gives sum 5 over cnt 2, returning 2.5.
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
			Number val = selector.invoke((TSource)(item));
			if (NullUtil.nullableNotEquals(val,null))
			{
				sum += ((Number)(val)).longValue();
				cnt++;
			}
		}
		return cnt > 0 ? Double.valueOf(sum / cnt) : nullValue;
	}
	
	
}
