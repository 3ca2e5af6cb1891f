package com.lorvotor.controls;

/**
 * Column whose field holds the path of an image in the app's assets; each cell shows that image.
 */
public class IGImageAssetColumn extends IGColumnDefinition {

	public IGImageAssetColumn(String key) {
		super(key);
	}

	@Override
	protected String getDefaultStyleKey(IGCellPath path) {
		return "imageAsset";
	}

	/**
	 * A null value clears the image of a reused cell.
	 */
	@Override
	protected IGGridViewCell getCell(IGGridView gridView, IGListAdapter adapter, IGCellPath path) {
		String styleKey = this.getDefaultStyleKey(path);
		PlatformImageCell cell = (PlatformImageCell)gridView.dequeueCellById(styleKey);
		if (cell == null) {
			cell = new PlatformImageCell(adapter.getContext(), styleKey);
		}
		Object val = adapter.resolveValue(path);
		cell.setImagePath(val != null ? val.toString() : null);
		return cell;
	}
}
