/*
 * Builds random sample scatter data. The constructor fills the list with 95 points that follow a
 * random walk with added jitter. GetBMI produces 100 mass/height points scattered around a given
 * BMI and sorted by height. GetWindData returns nine fixed points scaled by an offset.
 */
package com.lorvotor.data;

public class ScatterDataSample extends ScatterDataList {

	public ScatterDataSample() {
		final int dataPoints = 95;

		int rMin = 5;
		int rRange = 40;

		int x = 0;
		int xRange = 5;
		int yRange = 50;

		int y = 50;
		int tempValue = y;

		for (x = 0; x < dataPoints; x++) {

			double changeValue = Math.random();

			// Above 0.5 the walk rises by 10 to 19, for example 0.7 adds 14. Otherwise it falls by
			// 0 to 10.
			if (changeValue > 0.5) {
				tempValue = tempValue + (int) (20 * changeValue);
			} else {
				tempValue = tempValue - (int) (20 * changeValue);
			}
			ScatterDataItem newItem = new ScatterDataItem();
			newItem.label = Integer.valueOf(x + 1).toString();
			newItem.x = x + (Math.random() * xRange);
			// Adds noise in [-50, 50) around the walk value. x gets up to 5 of jitter past the
			// index, and r falls in [5, 45).
			newItem.y = tempValue + (Math.random() * 100) - yRange;
			newItem.r = rMin + (Math.random() * rRange);
			this.add(newItem);
		}
	}
	
	public static ScatterDataList GetBMI(double heightMin, double heightMax, double massRange, double bmi) {
	    ScatterDataList data = new ScatterDataList();
	    for (int i = 0; i < 100; i++)
	    {
	    	double height = Math.random() * (heightMax - heightMin) + heightMin;
	    	// Mass for the target BMI is bmi times height squared. With bmi 22 and height 1.8 that
	    	// is 71.28, and with massRange 10 the sample falls in [61.28, 81.28).
	    	double mass = bmi * height * height;
	    	double massMin = mass - massRange;
	    	double massMax = mass + massRange;
	    	mass = Math.random() * (massMax - massMin) + massMin;
	    	ScatterDataItem n = new ScatterDataItem();
	    	n.x = mass;
	    	n.y = height;
	    	data.add(n); 
	    }
	    // Sorts by y, which holds height here.
	    data.sortByY();
	    return data;
	}

	public static ScatterDataList GetWindData(double offset) {
	    ScatterDataList data = new ScatterDataList();
	    // The points are 45 degrees apart from 0 to 360, so 0 and 360 both appear, each with 10
	    // times offset.
	    data.add(new ScatterDataItem(0.0, 10.0 * offset));
	    data.add(new ScatterDataItem(45.0, 15.0 * offset));
	    data.add(new ScatterDataItem(90.0, 10.0 * offset));
	    data.add(new ScatterDataItem(135.0, 5.0 * offset));
	    data.add(new ScatterDataItem(180.0, 10.0 * offset));
	    data.add(new ScatterDataItem(225.0, 25.0 * offset));
	    data.add(new ScatterDataItem(270.0, 10.0 * offset));
	    data.add(new ScatterDataItem(315.0, 30.0 * offset));
	    data.add(new ScatterDataItem(360.0, 10.0 * offset));
	    return data;
	}
}
