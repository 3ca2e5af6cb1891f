/*
 * Converts between the primitive DoubleList and IntList types and the generic IList__1 and
 * IEnumerable__1 interfaces, in both directions. Going to the interfaces, a DoubleList or IntList
 * is wrapped in a proxy, while a List__1 is returned unchanged because it already implements them.
 * Going back, the proxies are checked for first, so a list wrapped here comes back as its own
 * inner list.
 */
package com.lorvotor.controls;

public class ListCaster
{

    public static IList__1<Double> toIListDouble(DoubleList list)
    {

        return new IListDoubleListProxy(list);
    }

    public static IList__1<Integer> toIListInt(IntList list)
    {

        return new IListIntListProxy(list);
    }

    public static IEnumerable__1<Double> toIEnumerableDouble(DoubleList list)
    {
        return new IEnumerableDoubleListProxy(list);
    }

    public static IEnumerable__1<Integer> toIEnumerableInt(IntList list)
    {
        return new IEnumerableIntListProxy(list);
    }

    public static IList__1<Double> toIListDouble(List__1<Double> list)
    {
        return list;
    }

    public static IList__1<Integer> toIListInt(List__1<Integer> list)
    {
        return list;
    }

    public static IEnumerable__1<Double> toIEnumerableDouble(List__1<Double> list)

    {

        return list;
    }

    public static IEnumerable__1<Integer> toIEnumerableInt(List__1<Integer> list)

    {

        return list;
    }

    /**
     * Any other IList__1, including a List__1 passed through by the overloads above, is handed to
     * the DoubleList constructor instead.
     */
    public static DoubleList toDoubleList(IList__1<Double> ilist)
    {
        return ilist instanceof IListDoubleListProxy ? ((IListDoubleListProxy) ilist).getInternalList() : new DoubleList(ilist);
    }

    public static IntList toIntList(IList__1<Integer> ilist)
    {
        return ilist instanceof IListIntListProxy ? ((IListIntListProxy) ilist).getInternalList() : new IntList(ilist);
    }

    public static DoubleList toDoubleList(IEnumerable__1<Double> ienum)
    {
        return ienum instanceof IEnumerableDoubleListProxy ? ((IEnumerableDoubleListProxy) ienum).getInternalList() : new DoubleList(ienum);
    }

    public static <T>IList__1<T> toIList(T[] array)
    {
        return new IListArrayProxy<T >(array);
    }
}
