package com.lorvotor.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A salesman row for the grid samples. imageName is the path of a picture in the app's assets.
 */
public class IGSalesmanItem {
	public String firstName;
	public String lastName;
	public String territory;
	public int sales;
	public String imageName;

	private static final String[] FIRST_NAMES = { "Anna", "Ben", "Carla", "David", "Elena", "Frank", "Grace", "Henry", "Iris", "Jack", "Kate", "Liam" };
	private static final String[] LAST_NAMES = { "Adams", "Brooks", "Carter", "Dixon", "Evans", "Fisher", "Gray", "Hayes", "Irwin", "Jones" };
	private static final String[] TERRITORIES = { "North", "South", "East", "West", "Central" };
	private static final String[] IMAGE_NAMES = { "salesman1.png", "salesman2.png", "salesman3.png", "salesman4.png", "salesman5.png", "salesman6.png" };

	/**
	 * Builds count salesmen from a fixed seed, so every call gives the same list.
	 */
	public static List<IGSalesmanItem> GenerateData(int count) {
		Random random = new Random(count);
		List<IGSalesmanItem> data = new ArrayList<IGSalesmanItem>(count);
		for (int i = 0; i < count; i++) {
			IGSalesmanItem item = new IGSalesmanItem();
			item.firstName = FIRST_NAMES[random.nextInt(FIRST_NAMES.length)];
			item.lastName = LAST_NAMES[random.nextInt(LAST_NAMES.length)];
			item.territory = TERRITORIES[random.nextInt(TERRITORIES.length)];
			// Sales fall in [1000, 50000).
			item.sales = 1000 + random.nextInt(49000);
			item.imageName = IMAGE_NAMES[random.nextInt(IMAGE_NAMES.length)];
			data.add(item);
		}
		return data;
	}
}
