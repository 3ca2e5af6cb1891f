/*
 * Checks the runtime core types the chart controls build on by driving each one through calls and
 * asserting on what comes back. The tests cover a dependency property with a default and a change
 * callback, combining and removing delegates, the change notices of an observable collection, a
 * typed list and a float list, a dictionary, reading member paths by reflection, and generic
 * casts. Every test builds its own objects and shares no state with the others, so they can run in
 * any order.
 */
package com.lorvotor.controls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorvotor.data.CategoryDataItem;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

/**
 * The rules of the runtime core that the controls stand on.
 */
public class CoreRulesTest {

	@Test
	public void dependencyPropertyGivesItsDefaultAndCallsBackOnlyOnARealChange() {
		// Holds one [old, new] pair per callback call, so the test can check both how many calls
		// there were and what they carried.
		final List<Object[]> changes = new ArrayList<Object[]>();
		// The property is registered with default 0.5 and a callback that records pairs. Traced:
		// setting 0.5 on a fresh object matches the default and makes no call. Setting 0.8 makes
		// one call with (0.5, 0.8). Setting 0.8 again makes no further call.
		DependencyProperty property = DependencyProperty.register("Gap", Double.class, DependencyObject.class,
				new PropertyMetadata(0.5, new PropertyChangedCallback() {
					public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
						changes.add(new Object[] { e.getOldValue(), e.getNewValue() });
					}
				}));
		DependencyObject a = new DependencyObject();
		DependencyObject b = new DependencyObject();
		// a holds no value of its own yet, so the metadata default 0.5 comes back.
		assertEquals(0.5, a.getValue(property));
		a.setValue(property, 0.5);
		assertTrue(changes.isEmpty());
		a.setValue(property, 0.8);
		// Repeating the same value is not a change, which is why exactly one pair is expected
		// below.
		a.setValue(property, 0.8);
		assertEquals(1, changes.size());
		assertArrayEquals(new Object[] { 0.5, 0.8 }, changes.get(0));
		// b was never set, so a's 0.8 is held for a alone while b still reads the shared default.
		assertEquals(0.5, b.getValue(property));
	}

	@Test
	public void combinedDelegatesRunEachHandlerAndRemoveTakesOneOut() {
		final StringBuilder calls = new StringBuilder();
		Action__1<String> first = new Action__1<String>() {
			public void invoke(String value) {
				calls.append("1" + value);
			}
		};
		Action__1<String> second = new Action__1<String>() {
			public void invoke(String value) {
				calls.append("2" + value);
			}
		};
		// The combined delegate calls first and then second, so invoking it with "a" appends
		// "1a2a".
		Action__1<String> both = FunctionDelegate.combine(first, second);
		both.invoke("a");
		// Removing first from the combined delegate leaves second only, so "b" appends just "2b".
		// The expected string fixes both the call order and the removal.
		FunctionDelegate.remove(both, first).invoke("b");
		assertEquals("1a2a2b", calls.toString());
	}

	@Test
	public void observableCollectionNoticesCarryTheActionItemsAndIndex() {
		ObservableCollection__1<String> items = new ObservableCollection__1<String>(new TypeInfo(String.class));
		final List<NotifyCollectionChangedEventArgs> notices = new ArrayList<NotifyCollectionChangedEventArgs>();
		// Every notice is kept in order, so positions 0 to 5 in the list match add, add, insert,
		// removeAt, setItem and clear.
		items.setCollectionChanged(new NotifyCollectionChangedEventHandler() {
			public void invoke(Object sender, NotifyCollectionChangedEventArgs e) {
				notices.add(e);
			}
		});
		items.add("a");
		items.add("b");
		// After the two adds the list is [a, b], and inserting at 1 gives [a, x, b]. Notice 2
		// therefore reports x at index 1.
		items.insert(1, "x");
		// removeAt(0) takes "a" out and leaves [x, b]. setItem(0, "y") then replaces x, so the
		// replace notice carries x as the old item and y as the new one.
		items.removeAt(0);
		items.setItem(0, "y");
		items.clear();

		NotifyCollectionChangedEventArgs insert = notices.get(2);
		assertEquals(NotifyCollectionChangedAction.ADD, insert.getAction());
		assertEquals(1, insert.getNewStartingIndex());
		assertEquals("x", insert.getNewItems().getItemObject(0));
		NotifyCollectionChangedEventArgs remove = notices.get(3);
		assertEquals(NotifyCollectionChangedAction.REMOVE, remove.getAction());
		assertEquals(0, remove.getOldStartingIndex());
		assertEquals("a", remove.getOldItems().getItemObject(0));
		NotifyCollectionChangedEventArgs replace = notices.get(4);
		assertEquals(NotifyCollectionChangedAction.REPLACE, replace.getAction());
		assertEquals("x", replace.getOldItems().getItemObject(0));
		assertEquals("y", replace.getNewItems().getItemObject(0));
		// clear is reported as a single RESET notice rather than one remove per item.
		assertEquals(NotifyCollectionChangedAction.RESET, notices.get(5).getAction());
		assertEquals(0, items.getCount());
	}

	@Test
	public void listKeepsATypedArrayAndOrder() {
		List__1<Double> list = new List__1<Double>(new TypeInfo(Double.class));
		list.add(3.0);
		list.add(1.0);
		// Traced: [3, 1] with 2.0 inserted at 1 becomes [3, 2, 1], so inner[1] is 2.0 and
		// indexOf(1.0) is 2.
		list.insert(1, 2.0);
		// callers index and cast the inner array directly
		Double[] inner = list.inner;
		assertEquals(2.0, inner[1], 0);
		assertEquals(2, list.indexOf(1.0));
		// The ascending comparator sorts the list to [1, 2, 3]. removeAt(0) then leaves [2, 3],
		// with a count of 2.
		list.sort(new Func__3<Double, Double, Integer>() {
			public Integer invoke(Double x, Double y) {
				return Double.compare(x, y);
			}
		});
		assertEquals(1.0, list.getItem(0), 0);
		assertEquals(3.0, list.getItem(2), 0);
		list.removeAt(0);
		assertEquals(2, list.getCount());
		assertEquals(2.0, list.getItem(0), 0);
		FloatList floats = new FloatList();
		floats.add(1f);
		floats.add(3f);
		floats.add(2f);
		// The comparator's arguments are reversed (y, x), so the floats sort descending to [3, 2,
		// 1], as read straight from inner.
		floats.sort(new Func__3<Float, Float, Integer>() {
			public Integer invoke(Float x, Float y) {
				return Float.compare(y, x);
			}
		});
		assertEquals(3f, floats.inner[0], 0);
		assertEquals(1f, floats.inner[2], 0);
	}

	@Test
	public void dictionaryAddsOnceSetsOverAndThrowsOnAMissingKey() {
		Dictionary__2<String, Integer> map = new Dictionary__2<String, Integer>(new TypeInfo(String.class),
				new TypeInfo(Integer.class));
		map.add("a", 1);
		try {
			// add refuses a key that is already present with ArgumentException. setItem below
			// overwrites "a" and adds the missing "b".
			map.add("a", 2);
			fail("a second add of the same key must throw");
		} catch (ArgumentException expected) {
		}
		map.setItem("a", 3);
		map.setItem("b", 4);
		assertEquals(Integer.valueOf(3), map.getItem("a"));
		// removeKey reports true for a key that was present, and the count drops from 2 to 1.
		assertTrue(map.removeKey("a"));
		assertEquals(1, map.getCount());
		try {
			// Reading an absent key throws NoSuchElementException rather than returning null.
			map.getItem("a");
			fail("a missing key must throw");
		} catch (NoSuchElementException expected) {
		}
	}

	@Test
	public void memberPathsResolveThroughGettersAndFields() {
		CategoryDataItem item = new CategoryDataItem();
		item.label = "North";
		item.setValue(30);
		// "Value" is read through the item's getter and comes back as the Double 30.0, while
		// "label" is read from the public field. A name matching neither gives null, and an empty
		// path marks the helper invalid.
		assertEquals(30.0, new FastReflectionHelper(false, "Value").getPropertyValue(CategoryDataItem.class, item));
		assertEquals("North", new FastReflectionHelper(false, "label").getPropertyValue(CategoryDataItem.class, item));
		assertNull(new FastReflectionHelper(false, "missing").getPropertyValue(CategoryDataItem.class, item));
		assertTrue(new FastReflectionHelper(false, "").getInvalid());
	}

	@Test
	public void genericCastFollowsTheTypeArguments() {
		FloatList floats = new FloatList();
		// The TypeInfo type arguments tell apart an IList__1 of Float from an IList__1 of Double.
		TypeInfo listOfFloat = new TypeInfo(IList__1.class, new TypeInfo[] { new TypeInfo(Float.class) });
		TypeInfo listOfDouble = new TypeInfo(IList__1.class, new TypeInfo[] { new TypeInfo(Double.class) });
		// The same instance comes back when the type arguments match. When they differ,
		// genericDynamicCast gives null, and dynamicCast likewise gives null for a String cast to
		// Integer rather than throwing.
		assertSame(floats, Caster.genericDynamicCast(floats, listOfFloat));
		assertNull(Caster.genericDynamicCast(floats, listOfDouble));
		assertNull(Caster.dynamicCast("text", Integer.class));
	}
}
