/*
 * Aggregates sequences of nullable numbers as floats, giving a sum, minimum, maximum or average
 * either of the numbers themselves or of values a selector maps from each element. Every method
 * walks the enumerator once with moveNext and getCurrent and skips null values. Sum and average
 * return null when no non-null value was seen, and min and max return null in that case too. The
 * selector overloads take a TypeInfo for the element type that the shown bodies never read.
 */
package com.lorvotor.controls;

class EnumerableNullableFloat
{
	public static Number sum(IEnumerable__1<Number> source)
	{
		// Returning this typed null instead of 0 lets an empty or all-null input be told apart
		// from a real zero sum.
		Float nullValue = null;
		float sum = 0;
		// cnt only records whether any non-null value was added; for example {null, null} leaves
		// it at 0, so the method returns null.
		long cnt = 0;
		com.lorvotor.controls.IEnumerator__1<Number> enumerator = source.getEnumerator();
		while(enumerator.moveNext())
		{
			Number item = (Number)enumerator.getCurrent();
			if (NullUtil.nullableNotEquals(item,null))
			{
				// Each value is narrowed through floatValue, so a Double or Long input is rounded
				// to float precision before it is added.
				sum += ((Number)item).floatValue();
				cnt++;
			}
		}
		return cnt > 0 ? Float.valueOf(sum) : nullValue;
	}
	
	public static <TSource> Number sum(TypeInfo __tSource, IEnumerable__1<TSource> source, Func__2<TSource, Number> selector)
	{
		Float nullValue = null;
		float sum = 0;
		long cnt = 0;
		com.lorvotor.controls.IEnumerator__1<TSource> enumerator = source.getEnumerator();
		while(enumerator.moveNext())
		{
			TSource item = enumerator.getCurrent();
			Number val = selector.invoke((TSource)item);
			if (NullUtil.nullableNotEquals(val,null))
			{
				sum += ((Number)(val)).floatValue();
				cnt++;
			}
		}
		return cnt > 0 ? Float.valueOf(sum) : nullValue;
	}
	
	public static Number min(IEnumerable__1<Number> source)
	{
		Number res = null;
		com.lorvotor.controls.IEnumerator__1<Number> enumerator = source.getEnumerator();
		while(enumerator.moveNext())
		{
			Number item = (Number)enumerator.getCurrent();
			// The first non-null value seeds res, and later ones replace it only when strictly
			// smaller as floats. Among ties the earliest wins, and the original Number object is
			// returned rather than a new Float.
			if (NullUtil.nullableNotEquals(item,null) && (NullUtil.nullableEquals(res,null) || ((Number)item).floatValue() < ((Number)res).floatValue()))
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
			if (NullUtil.nullableNotEquals(val,null) && (NullUtil.nullableEquals(res,null) || ((Number)(val)).floatValue() < ((Number)(res)).floatValue()))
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
			// Mirrors min: only a strictly greater value replaces res, so {3, null, 3.0f} returns
			// the first 3.
			if (NullUtil.nullableNotEquals(item,null) && (NullUtil.nullableEquals(res,null) || ((Number)item).floatValue() > ((Number)res).floatValue()))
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
			TSource item = (TSource)enumerator.getCurrent();
			Number val = selector.invoke((TSource)(item));
			if (NullUtil.nullableNotEquals(val,null) && (NullUtil.nullableEquals(res,null) || ((Number)(val)).floatValue() > ((Number)(res)).floatValue()))
			{
				res = (Number)(val);
			}
		}
		return res;
	}
	
	public static Number average(IEnumerable__1<Number> source)
	{
		Float nullValue = null;
		float sum = 0;
		long cnt = 0;
		com.lorvotor.controls.IEnumerator__1<Number> enumerator = source.getEnumerator();
		while(enumerator.moveNext())
		{
			Number item = (Number)enumerator.getCurrent();
			if (NullUtil.nullableNotEquals(item,null))
			{
				sum += ((Number)item).floatValue();
				cnt++;
			}
		}
		// The division is done in float, and nulls are not counted; for example {1, null, 2} gives
		// sum 3 over cnt 2, so 1.5.
		return cnt > 0 ? Float.valueOf(sum / cnt) : nullValue;
	}
	
	public static <TSource> Number average(TypeInfo __tSource, IEnumerable__1<TSource> source, Func__2<TSource, Number> selector)
	{
		Float nullValue = null;
		// Unlike the plain average, this overload adds up in double and narrows only the final
		// quotient to float.
		double sum = 0;
		long cnt = 0;
		com.lorvotor.controls.IEnumerator__1<TSource> enumerator = source.getEnumerator();
		while(enumerator.moveNext())
		{
			TSource item = enumerator.getCurrent();
			Number val = selector.invoke((TSource)(item));
			if (NullUtil.nullableNotEquals(val,null))
			{
				sum += ((Number)(val)).floatValue();
				cnt++;
			}
		}
		return cnt > 0 ? Float.valueOf((float)(sum / cnt)) : nullValue;
	}
	
	
}
