package com.lorvotor.controls;

/**
 * Buckets of Bollinger bands: {centre index, lower band, moving average, upper band}.
 */
public class BollingerBandsBucketCalculator extends FinancialBucketCalculator
{
	private BollingerBandsOverlayImplementation _bandsModel;

	BollingerBandsBucketCalculator(BollingerBandsOverlayView view)
	{
		super(view);
		_bandsModel = view.getBollingerBandsOverlayModel();
	}

	@Override
	public float[] getBucket(int index)
	{
		return this.getBucket(index, _bandsModel.getLowerBand(), _bandsModel.getAverage(), _bandsModel.getUpperBand());
	}
}
