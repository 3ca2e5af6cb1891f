package com.lorvotor.controls;

/**
 * Spline maths for the spline series.
 */
public class Numeric
{
	/**
	 * Second derivatives of the cubic spline through the points (x(i), y(i)), for evaluation with
	 * y = a y0 + b y1 + ((a^3 - a) u0 + (b^3 - b) u1) h^2 / 6. yp1 and ypn are the first
	 * derivatives at the ends of each run, NaN for a natural end. Points with an unknown
	 * coordinate break the fit into runs and get NaN.
	 */
	public static double[] safeCubicSplineFit(int count, Func__2<Integer, Double> x, Func__2<Integer, Double> y, double yp1, double ypn)
	{
		double[] u = new double[count];
		int start = 0;
		while (start < count)
		{
			if (Double.isNaN(x.invoke(start)) || Double.isNaN(y.invoke(start)))
			{
				u[start] = Double.NaN;
				start++;
				continue;
			}
			int end = start;
			while (end + 1 < count && !Double.isNaN(x.invoke(end + 1)) && !Double.isNaN(y.invoke(end + 1)))
			{
				end++;
			}
			cubicSplineFit(start, end, x, y, yp1, ypn, u);
			start = end + 1;
		}
		return u;
	}

	private static void cubicSplineFit(int start, int end, Func__2<Integer, Double> x, Func__2<Integer, Double> y, double yp1, double ypn, double[] u)
	{
		int n = end - start + 1;
		if (n < 3)
		{
			for (int i = start; i <= end; i++)
			{
				u[i] = 0;
			}
			return;
		}
		double[] t = new double[n];
		if (Double.isNaN(yp1))
		{
			u[start] = 0;
		}
		else
		{
			double h = x.invoke(start + 1) - x.invoke(start);
			u[start] = -0.5;
			t[0] = (3.0 / h) * ((y.invoke(start + 1) - y.invoke(start)) / h - yp1);
		}
		for (int k = 1; k < n - 1; k++)
		{
			int i = start + k;
			double sig = (x.invoke(i) - x.invoke(i - 1)) / (x.invoke(i + 1) - x.invoke(i - 1));
			double p = sig * u[i - 1] + 2.0;
			u[i] = (sig - 1.0) / p;
			t[k] = (y.invoke(i + 1) - y.invoke(i)) / (x.invoke(i + 1) - x.invoke(i)) - (y.invoke(i) - y.invoke(i - 1)) / (x.invoke(i) - x.invoke(i - 1));
			t[k] = (6.0 * t[k] / (x.invoke(i + 1) - x.invoke(i - 1)) - sig * t[k - 1]) / p;
		}
		double qn = 0;
		double un = 0;
		if (!Double.isNaN(ypn))
		{
			double h = x.invoke(end) - x.invoke(end - 1);
			qn = 0.5;
			un = (3.0 / h) * (ypn - (y.invoke(end) - y.invoke(end - 1)) / h);
		}
		u[end] = (un - qn * t[n - 2]) / (qn * u[end - 1] + 1.0);
		for (int k = n - 2; k >= 0; k--)
		{
			u[start + k] = u[start + k] * u[start + k + 1] + t[k];
		}
	}

	/**
	 * A smooth curve through the points as one figure of Bezier segments. Each control point lies
	 * along the line between the point's neighbours, at stiffness times a third of the distance to
	 * the next point, so 0 gives straight lines.
	 */
	public static PathFigureCollection spline2D(int count, Func__2<Integer, Double> x, Func__2<Integer, Double> y, double stiffness)
	{
		PathFigureCollection figures = new PathFigureCollection();
		if (count < 2)
		{
			return figures;
		}
		PathFigure figure = new PathFigure();
		figure.setIsFilled(false);
		figure.setStartPoint(new Point(x.invoke(0), y.invoke(0)));
		PolyBezierSegment segment = new PolyBezierSegment();
		for (int i = 0; i < count - 1; i++)
		{
			int previous = Math.max(i - 1, 0);
			int next = Math.min(i + 2, count - 1);
			double dx = x.invoke(i + 1) - x.invoke(i);
			double dy = y.invoke(i + 1) - y.invoke(i);
			double length = Math.sqrt(dx * dx + dy * dy) * stiffness / 3.0;
			segment.getPoints().add(controlPoint(x.invoke(i), y.invoke(i), x.invoke(i + 1) - x.invoke(previous), y.invoke(i + 1) - y.invoke(previous), length));
			segment.getPoints().add(controlPoint(x.invoke(i + 1), y.invoke(i + 1), x.invoke(i) - x.invoke(next), y.invoke(i) - y.invoke(next), length));
			segment.getPoints().add(new Point(x.invoke(i + 1), y.invoke(i + 1)));
		}
		figure.getSegments().add(segment);
		figures.add(figure);
		return figures;
	}

	private static Point controlPoint(double x, double y, double dx, double dy, double length)
	{
		double norm = Math.sqrt(dx * dx + dy * dy);
		return norm == 0 ? new Point(x, y) : new Point(x + dx / norm * length, y + dy / norm * length);
	}
}
