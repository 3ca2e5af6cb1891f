package com.lorvotor.controls;

public class ColorUtil
{
	/**
	 * Blends each channel, alpha included, from minimum (interpolation 0) to maximum
	 * (interpolation 1), rounding to the nearest value: black to white at 0.5 gives 128.
	 */
	public static Color getInterpolation(Color minimum, double interpolation, Color maximum, InterpolationMode interpolationMode)
	{
		Color ret = new Color();
		ret.setA(channel(minimum.getA(), interpolation, maximum.getA()));
		ret.setR(channel(minimum.getR(), interpolation, maximum.getR()));
		ret.setG(channel(minimum.getG(), interpolation, maximum.getG()));
		ret.setB(channel(minimum.getB(), interpolation, maximum.getB()));
		return ret;
	}

	private static byte channel(byte minimum, double p, byte maximum)
	{
		int min = 0xFF & minimum;
		return (byte)Math.round(min + ((0xFF & maximum) - min) * p);
	}

	/**
	 * A positive interpolation moves the colour that far toward white, a negative one that far
	 * toward black; alpha is kept. 1 gives white, -1 black and 0 the colour itself.
	 */
	public static Color getLightened(Color color, double interpolation)
	{
		Color target = new Color();
		target.setA(color.getA());
		if (interpolation > 0)
		{
			target.setR((byte)0xFF);
			target.setG((byte)0xFF);
			target.setB((byte)0xFF);
		}
		return getInterpolation(color, Math.abs(interpolation), target, InterpolationMode.RGB);
	}
}
