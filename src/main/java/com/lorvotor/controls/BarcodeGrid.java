/*
 * Lays out a barcode as a grid of star-weighted rows and columns and draws every module as a
 * rectangle in one shared Path. measureBarcodeGrid reads the label size from the TextBlock
 * children. It fits the available size to the barcode's aspect ratio and stretch mode, and turns
 * the row and column weights into the pixel lists. It also sets barsOffset and isTextLonger.
 * arrangeBarcodeGrid reads that state to build the bar geometry and to place each TextBlock at its
 * matching text position, so measure must run before arrange. clear empties definitions, modules,
 * labels and drawn bars so the grid can be rebuilt.
 */
package com.lorvotor.controls;

class BarcodeGrid extends Panel
{
	/**
	 * Returned by getWidth and getHeight for spans past the definitions, and by the sum methods
	 * when no pixel list exists yet; compared with doubles it acts as -1.0.
	 */
	private static final int InvalidValue = -1;

	/**
	 * Count of non-star rows found by the last saveRowHeights; these rows share the label height,
	 * and checkDoesFit uses the count as the minimum pixel height.
	 */
	private int _autoRowsNumber;

	private XamGridBarcodeImplementation _barcode;

	private DoubleList _columnPixelWidths;

	private Collection__1<BarcodeColumnDefinition> _columnsDefinition;

	private Path _figuresPath;

	private List__1<Module> _modules;

	private DoubleList _rowPixelHeights;

	private Collection__1<BarcodeRowDefinition> _rowsDefinition;

	private List__1<Module> _textPositions;

	private Size _textSize;

	/**
	 * Set by correctControlSize during measure and added to every bar rectangle in
	 * getBarGeomertry, so it is null until the first measure.
	 */
	Point barsOffset;

	/**
	 * True when the label is wider than the bars; arrangeTextBlock then subtracts barsOffset.X so
	 * the label is not shifted along with the centred bars.
	 */
	boolean isTextLonger;

	/**
	 * The path sits inside its own Canvas, which becomes a child of this panel next to any text
	 * blocks; the loops that look for TextBlock children get null for the canvas from the dynamic
	 * cast and skip it.
	 */
	public BarcodeGrid()
	{
		this.setRowsDefinition(new Collection__1<BarcodeRowDefinition>(new TypeInfo(BarcodeRowDefinition.class)));
		this.setColumnsDefinition(new Collection__1<BarcodeColumnDefinition>(new TypeInfo(BarcodeColumnDefinition.class)));
		this.setModules(new List__1<Module>(new TypeInfo(Module.class)));
		this.setTextSize(new Size(0d, 0d));
		this.setTextPositions(new List__1<Module>(new TypeInfo(Module.class)));
		this.setFiguresPath(new Path());
		// With zero stroke each bar is drawn only by its fill, so nothing is added to the
		// rectangle sizes.
		this.getFiguresPath().setStrokeThickness(0);
		Canvas barcodeCanvas = new Canvas();
		barcodeCanvas.getChildren().add(this.getFiguresPath());
		this.getChildren().add(barcodeCanvas);
	}

	public Path setFiguresPath(Path value)
	{
		_figuresPath = value;
		return value;
	}

	public Path getFiguresPath()
	{
		return _figuresPath;
	}

	public List__1<Module> setModules(List__1<Module> value)
	{
		_modules = value;
		return value;
	}

	public List__1<Module> getModules()
	{
		return _modules;
	}

	public List__1<Module> setTextPositions(List__1<Module> value)
	{
		_textPositions = value;
		return value;
	}

	public List__1<Module> getTextPositions()
	{
		return _textPositions;
	}

	private Size setTextSize(Size value)
	{
		_textSize = value;
		return value;
	}

	private Size getTextSize()
	{
		return _textSize;
	}

	private DoubleList setRowPixelHeights(DoubleList value)
	{
		_rowPixelHeights = value;
		return value;
	}

	private DoubleList getRowPixelHeights()
	{
		return _rowPixelHeights;
	}

	private DoubleList setColumnPixelWidths(DoubleList value)
	{
		_columnPixelWidths = value;
		return value;
	}

	private DoubleList getColumnPixelWidths()
	{
		return _columnPixelWidths;
	}

	public int setAutoRowsNumber(int value)
	{
		_autoRowsNumber = value;
		return value;
	}

	public int getAutoRowsNumber()
	{
		return _autoRowsNumber;
	}

	public XamGridBarcodeImplementation setBarcode(XamGridBarcodeImplementation value)
	{
		_barcode = value;
		return value;
	}

	public XamGridBarcodeImplementation getBarcode()
	{
		return _barcode;
	}

	private Collection__1<BarcodeColumnDefinition> setColumnsDefinition(Collection__1<BarcodeColumnDefinition> value)
	{
		_columnsDefinition = value;
		return value;
	}

	public Collection__1<BarcodeColumnDefinition> getColumnsDefinition()
	{
		return _columnsDefinition;
	}

	private Collection__1<BarcodeRowDefinition> setRowsDefinition(Collection__1<BarcodeRowDefinition> value)
	{
		_rowsDefinition = value;
		return value;
	}

	public Collection__1<BarcodeRowDefinition> getRowsDefinition()
	{
		return _rowsDefinition;
	}

	/**
	 * Returns finalSize unchanged and does nothing without a barcode. A zero width or height hides
	 * the bars and gives every label a span width of zero.
	 */
	public Size arrangeBarcodeGrid(Size finalSize)
	{
		if (this.getBarcode() != null)
		{
			boolean shouldHide;
			if (finalSize.getWidth() == 0 || finalSize.getHeight() == 0)
			{
				shouldHide = true;
			}
			else
			{
				shouldHide = false;
			}
			GeometryGroup group = new GeometryGroup();
			// When the barcode is invalid or hidden the group stays empty, so assigning it below
			// erases any bars drawn earlier.
			if (this.getBarcode().getIsValid() && !shouldHide)
			{
				// draw bars
				IEnumerator__1<Module> en = this.getModules().getEnumerator();
				while (en.moveNext())
				{
					Module module = en.getCurrent();
					group.getChildren().add(this.getBarGeomertry(module));
				}
			}

			// The n-th TextBlock child is paired with the n-th entry of the text positions, so
			// both must be in the same order and the list needs at least as many entries as there
			// are text blocks.
			int textBlockIndex = 0;

			// arrange text blocks
			IEnumerator__1<UIElement> en1 = this.getChildren().getEnumerator();
			while (en1.moveNext())
			{
				UIElement element = en1.getCurrent();
				TextBlock text = (TextBlock)Caster.dynamicCast(element, TextBlock.class);
				if (text != null)
				{
					this.arrangeTextBlock(text, finalSize, shouldHide, ((Module[])this.getTextPositions().inner)[textBlockIndex]);
					textBlockIndex++;
				}
			}

			// Assigning the finished group replaces the whole drawing in one step.
			this.getFiguresPath().setData(group);
		}
		return finalSize;
	}

	/**
	 * Fills the pixel lists and barsOffset as a side effect and returns the corrected grid size.
	 * When the barcode is missing or invalid it returns availableSize.
	 */
	public Size measureBarcodeGrid(Size availableSize)
	{
		Size correctSize = new Size(Double.MAX_VALUE, Double.MAX_VALUE);

		IEnumerator__1<UIElement> en = this.getChildren().getEnumerator();
		while (en.moveNext())
		{
			UIElement element = en.getCurrent();
			TextBlock textBlock = (TextBlock)Caster.dynamicCast(element, TextBlock.class);
			if (textBlock != null)
			{
				// If there are several text blocks, the size of the last one is kept.
				this.setTextSize(this.getBarcode().getView().getLabelSize(textBlock));
			}
		}
		if (this.getBarcode() != null)
		{
			// getControlSize distributes the space into rows and columns and returns their sums;
			// correctControlSize then widens for a longer label or clamps to availableSize and
			// sets barsOffset.
			correctSize = this.correctControlSize(this.getControlSize(availableSize), availableSize);
			if (this.getBarcode().getBarsFillMode() == BarsFillMode.ENSUREEQUALSIZE)
			{
				// Called for its reporting: it may pass an error to the barcode or clear its
				// warnings.
				this.areEnsureEqualSizeValidSettings(availableSize);
			}

			if (this.getBarcode().getIsValid())
			{
				return correctSize;
			}
		}
		correctSize = availableSize;
		return correctSize;
	}

	/**
	 * The pixel lists, barsOffset and label size keep their values until the next measure
	 * recomputes them.
	 */
	public void clear()
	{
		this.getRowsDefinition().clear();
		this.getColumnsDefinition().clear();
		this.getModules().clear();
		// remove existing labels
		this.clearTextBlock();
		this.getFiguresPath().setData(null);
	}

	/**
	 * Candidates are gathered first and removed afterward, so the children collection is not
	 * changed while it is being enumerated; text positions are cleared with them so the pairing in
	 * arrange starts over.
	 */
	private void clearTextBlock()
	{
		List__1<TextBlock> textBlocks = new List__1<TextBlock>(new TypeInfo(TextBlock.class));
		IEnumerator__1<UIElement> en = this.getChildren().getEnumerator();
		while (en.moveNext())
		{
			UIElement element = en.getCurrent();
			TextBlock text = (TextBlock)Caster.dynamicCast(element, TextBlock.class);
			textBlocks.add(text);
		}

		IEnumerator__1<TextBlock> en1 = textBlocks.getEnumerator();
		while (en1.moveNext())
		{
			TextBlock t = en1.getCurrent();
			this.getChildren().remove(t);
		}
		this.getTextPositions().clear();
	}

	/**
	 * Applies only when the stretch mode is not NONE. A grid with zero height, while the barcode
	 * is valid, produces the InvalidHeight message with the row count and available height;
	 * otherwise a zero size produces InvalidWidth with the column count and available width.
	 * Errors reach the barcode only while it is valid and make the result false.
	 */
	private boolean areEnsureEqualSizeValidSettings(Size finalSize)
	{
		boolean result = true;
		if (this.getBarcode().getStretch() != Stretch.NONE)
		{
			Size controlSize = this.getSumSize();
			if (controlSize.getHeight() == 0 || controlSize.getWidth() == 0)
			{
				String errorMsg;
				if (controlSize.getHeight() == 0 && this.getBarcode().getIsValid()) // control height equals 0
				{
					errorMsg = SR.getString("InvalidHeight").replace("{0}", NumberUtil.intToString(this.getRowsDefinition().getCount())).replace("{1}",
							NumberUtil.doubleToString(finalSize.getHeight()));
				}
				else
				// control width equals 0
				{
					errorMsg = SR.getString("InvalidWidth").replace("{0}", NumberUtil.intToString(this.getColumnsDefinition().getCount())).replace("{1}",
							NumberUtil.doubleToString(finalSize.getWidth()));
				}
				if (this.getBarcode().getIsValid())
				{
					RuntimeException ex = new ArgumentException(errorMsg);
					this.getBarcode().errorMessage(ex);
					return false;
				}
			}
			boolean doesFit = this.checkDoesFit(finalSize, controlSize);
			if (!doesFit)
			{
				String errorMsg = SR.getString("SmallSize").replace("{0}", NumberUtil.doubleToString(finalSize.getWidth())).replace("{1}",
						NumberUtil.doubleToString(finalSize.getHeight()));
				if (this.getBarcode().getIsValid())
				{
					RuntimeException ex1 = new ArgumentException(errorMsg);
					this.getBarcode().errorMessage(ex1);
					return false;
				}
			}
			// An already invalid barcode whose grid now fits gets its warnings cleared, and the
			// result becomes false.
			if (!this.getBarcode().getIsValid())
			{
				boolean shouldClear = this.checkShouldClear(finalSize, controlSize);
				if (shouldClear)
				{
					this.getBarcode().clearWarnings();
					result = false;
				}
			}
		}
		return result;
	}

	/**
	 * Requires at least one pixel per column in width and autoRowsNumber pixels in height. For
	 * example, 95 columns with 80x50 available fails because 80 < 95. UNIFORMTOFILL checks only
	 * the axis on which the control is not smaller than finalSize. A grid with a zero side counts
	 * as fitting.
	 */
	private boolean checkDoesFit(Size finalSize, Size controlSize)
	{
		boolean result = true;
		if (controlSize.getWidth() != 0 && controlSize.getHeight() != 0)
		{
			switch (this.getBarcode().getStretch())
			{
				case UNIFORMTOFILL:
					if (finalSize.getWidth() <= controlSize.getWidth())
					{
						if (!(finalSize.getHeight() >= this.getAutoRowsNumber()))
						{
							result = false;
						}
					}
					else if (finalSize.getHeight() <= controlSize.getHeight())
					{
						if (!(finalSize.getWidth() >= this.getColumnsDefinition().getCount()))
						{
							result = false;
						}
					}
					break;
				default:
					if (!(finalSize.getWidth() >= this.getColumnsDefinition().getCount() && finalSize.getHeight() >= this.getAutoRowsNumber()))
					{
						result = false;
					}
					break;
			}
		}
		return result;
	}

	/**
	 * True only for a grid with positive size that fits. UNIFORMTOFILL needs one axis to fit,
	 * other modes need both. For example, a 100x40 grid in 90x50 passes under UNIFORMTOFILL
	 * because the height fits, and fails otherwise.
	 */
	private boolean checkShouldClear(Size finalSize, Size controlSize)
	{
		boolean result = true;
		double minHeight = controlSize.getHeight();
		double minWidth = controlSize.getWidth();
		boolean doesFit;
		if (minHeight > 0 && minWidth > 0)
		{
			doesFit = true;
		}
		else
		{
			doesFit = false;
		}

		if (this.getBarcode().getStretch() == Stretch.UNIFORMTOFILL)
		{
			if (!doesFit || (!(minWidth <= finalSize.getWidth()) && !(minHeight <= finalSize.getHeight())))
			{
				result = false;
			}
		}
		else if (!doesFit || (!(minWidth <= finalSize.getWidth()) || !(minHeight <= finalSize.getHeight())))
		{
			result = false;
		}
		return result;
	}

	/**
	 * Position is barsOffset plus the sizes of the preceding columns and rows; size is the sum of
	 * the spanned pixels. With widths [2,2,3], column 1, span 2 and barsOffset.X 5, the result is
	 * left 7 and width 5.
	 */
	private Geometry getBarGeomertry(Module module)
	{
		double top = this.barsOffset.getY() + this.getTopOffset(module.getRow());
		double left = this.barsOffset.getX() + this.getLeftOffset(module.getColumn());
		double width = this.getWidth(module.getColumn(), module.getColSpan());
		double height = this.getHeight(module.getRow(), module.getRowSpan());

		Rect rect = new Rect(left, top, width, height);

		RectangleGeometry rectGeom = new RectangleGeometry();
		rectGeom.setRect(rect);
		return rectGeom;
	}

	/**
	 * The label's origin is the offset the barcode computes for the summed grid size, plus the
	 * offsets of its row and column; the label is then centred across its column span.
	 */
	private void arrangeTextBlock(TextBlock text, Size finalSize, boolean shouldHide, Module textPosition)
	{
		Size controlSize = this.getSumSize();
		Point controlOffset = this.getBarcode().calculateOffset(finalSize, controlSize);

		if (this.isTextLonger)
		{
			controlOffset.setX(controlOffset.getX() - this.barsOffset.getX());
		}
		int row = textPosition.getRow();
		int column = textPosition.getColumn();
		int colSpan = textPosition.getColSpan();

		double top = this.getTopOffset(row) + controlOffset.getY();
		double left = this.getLeftOffset(column) + controlOffset.getX();
		double spanWidth;

		if (shouldHide)
		{
			spanWidth = 0;
		}
		else
		{
			spanWidth = this.getWidth(column, colSpan);
		}
		// A label that spans every column and is wider than the bars gets the text width as its
		// span. For example, a span of 80 and text of 100 become 100, so the centring offset is 0.
		if (colSpan == this.getColumnsDefinition().getCount() && spanWidth < this.getTextSize().getWidth() && this.getBarcode().getIsValid())
		{
			spanWidth = this.getTextSize().getWidth();
		}

		// A span past the definitions (-1 from getWidth) falls back to the whole grid width.
		double resolvedWidth = (spanWidth == InvalidValue) ? controlSize.getWidth() : spanWidth;
		double offsetY = this.getTextSize().getHeight();

		// center the label horizontally within its span
		double offset = (resolvedWidth - this.getTextSize().getWidth()) / 2;

		// Example: a resolved width of 120 and text width of 80 give an offset of 20; text wider
		// than its span gives a negative offset.
		text.setCanvasLeft(left + offset);
		text.setCanvasTop(top);
	}

	/**
	 * Adds the widths of all columns before columnNumber, so column 0 gives 0. Returns 0 when no
	 * width list exists or there are no row definitions; columnNumber must not exceed the list
	 * length.
	 */
	private double getLeftOffset(int columnNumber)
	{
		double size = 0;
		if (this.getColumnPixelWidths() != null && this.getRowsDefinition().getCount() > 0)
		{
			for (int i = 0; i < columnNumber; i++)
			{
				size += this.getColumnPixelWidths().inner[i];
			}
		}
		return size;
	}

	/**
	 * Adds the heights of all rows before rowNumber; returns 0 when no height list exists or there
	 * are no column definitions.
	 */
	private double getTopOffset(int rowNumber)
	{
		double size = 0;
		if (this.getRowPixelHeights() != null && this.getColumnsDefinition().getCount() > 0)
		{
			for (int i = 0; i < rowNumber; i++)
			{
				size += this.getRowPixelHeights().inner[i];
			}
		}
		return size;
	}

	/**
	 * Changes and returns the given controlSize. A label wider than nonzero bars that fit widens
	 * the control to the text width and centres the bars inside the text area; otherwise the bars
	 * are offset within availableSize. For example, bars 60 wide, text 100 and 200 available give
	 * a width of 100. Both sides are then clamped to availableSize.
	 */
	private Size correctControlSize(Size controlSize, Size availableSize)
	{
		this.isTextLonger = false;
		if (controlSize.getWidth() < this.getTextSize().getWidth() && controlSize.getWidth() <= availableSize.getWidth() && controlSize.getWidth() != 0)
		{
			this.barsOffset = this.getBarcode().calculateOffset(this.getTextSize(), controlSize);

			controlSize.setWidth(this.getTextSize().getWidth());
			this.isTextLonger = true;
		}
		else if (controlSize.getWidth() > availableSize.getWidth() || controlSize.getHeight() > availableSize.getHeight())
		{
			this.barsOffset = this.getBarcode().calculateOffset(availableSize, controlSize);
		}
		else
		{
			this.barsOffset = this.getBarcode().calculateOffset(availableSize, controlSize);
		}

		if (controlSize.getWidth() > availableSize.getWidth())
		{
			controlSize.setWidth(availableSize.getWidth());
		}

		if (controlSize.getHeight() > availableSize.getHeight())
		{
			controlSize.setHeight(availableSize.getHeight());
		}
		return controlSize;
	}

	/**
	 * The fitted size is only a target; the result is the sum of the rounded row and column
	 * pixels.
	 */
	public Size getControlSize(Size availableSize)
	{
		Size gridSize = this.correctAspectRatio(availableSize);
		Size calculatedSize = this.calculateSize(gridSize);

		return calculatedSize;
	}

	/**
	 * Label height is reserved only for a visible text block when the height is finite and larger
	 * than the text. Example with ratio 2, text height 20 and 300x100 available: the default
	 * branch gives 160x80, then 160x100. UNIFORMTOFILL gives 300x150, then 300x170. FILL returns
	 * the size as is, and NONE asks the barcode for its default size.
	 */
	private Size correctAspectRatio(Size size)
	{
		if (size.getWidth() != 0d && size.getHeight() != 0d)
		{
			double barsAspectRatio = this.getBarcode().calculateAspectRatio();
			double height = 0;
			double width = 0;

			height = size.getHeight();
			boolean hasText = false;
			if (this.getBarcode().getTextBlock() != null && this.getBarcode().getTextBlock().getVisibility() == Visibility.VISIBLE && height > this.getTextSize().getHeight() && !Double.isInfinite(height))
			{
				height -= this.getTextSize().getHeight();
				hasText = true;
			}
			switch (this.getBarcode().getStretch())
			{
				case UNIFORMTOFILL:
					if (height * barsAspectRatio > size.getWidth())
					{
						width = height * barsAspectRatio;
					}
					else
					{
						width = size.getWidth();
						height = width / barsAspectRatio;
					}
					break;
				case FILL:
					return new Size(size.getWidth(), size.getHeight());
				case NONE:
					return this.getBarcode().calculateDefaultSize(barsAspectRatio);
				default:
					if (height * barsAspectRatio > size.getWidth())
					{
						width = size.getWidth();
						height = width / barsAspectRatio;
					}
					else
					{
						width = height * barsAspectRatio;
					}
					break;
			}
			if (hasText == true)
			{
				height += this.getTextSize().getHeight();
			}

			// Adding 0.5 before flooring rounds to whole pixels, with halves going up: 159.5
			// becomes 160.
			width = Math.floor(0.5 + width);
			height = Math.floor(0.5 + height);
			return new Size(width, height);
		}
		return size;
	}

	/**
	 * Height is computed before width; each call refills its own pixel list. A zero side returns
	 * the size untouched.
	 */
	private Size calculateSize(Size size)
	{
		if (size.getWidth() != 0d && size.getHeight() != 0d)
		{
			double height;
			double width;

			height = this.calculateHeight(size.getHeight());
			width = this.calculateWidth(size.getWidth());

			Size newSize = new Size(width, height);
			return newSize;
		}
		return size;
	}

	/**
	 * Missing pixel lists count as zero, so callers can test a side against 0.
	 */
	public Size getSumSize()
	{
		double sumWidth = this.getSumOfColumnsWidth();
		if (sumWidth == InvalidValue)
		{
			sumWidth = 0;
		}
		double sumHeight = this.getSumOfRowsHeight();
		if (sumHeight == InvalidValue)
		{
			sumHeight = 0;
		}
		return new Size(sumWidth, sumHeight);
	}

	/**
	 * Returns -1 until saveColumnsWidths has created the list.
	 */
	public double getSumOfColumnsWidth()
	{
		return this.getColumnPixelWidths() == null ? InvalidValue : Enumerable.sum(ListCaster.toIEnumerableDouble(this.getColumnPixelWidths()));
	}

	public double getSumOfRowsHeight()
	{
		return this.getRowPixelHeights() == null ? InvalidValue : Enumerable.sum(ListCaster.toIEnumerableDouble(this.getRowPixelHeights()));
	}

	/**
	 * Rounding can make the rows exceed the target, so the distribution is retried with targets
	 * reduced by 1, 2, and so on, until it fits or the target reaches zero. Example: target 100.6
	 * with a 20 px label on one auto row gives 81+20=101; retrying at 99.6 gives 80+20=100.
	 * Returns the real sum, or 0 when there are no star rows.
	 */
	private double calculateHeight(double totalHeight)
	{
		if (totalHeight != 0)
		{
			final double rowStarsNumber = getRowsStarsNumber(this.getRowsDefinition());
			saveRowHeights(totalHeight, rowStarsNumber);
			double finalTotalHeight;
                        int counter = 1;
			// shrink the target height until the rounded rows fit
			while (true)
			{
				finalTotalHeight = this.getSumOfRowsHeight();
				if (finalTotalHeight > 0 && finalTotalHeight > totalHeight)
				{
                                    
					{
						final double newHeight = totalHeight - counter;
						if (newHeight > 0)
						{
							saveRowHeights(newHeight, rowStarsNumber);
							counter++;
						}
						else
						{
							break;
						}
					}
                                }
				else
				{
					break;
				}
			}
			totalHeight = finalTotalHeight;
		}
		return totalHeight;
	}

	/**
	 * Always replaces the list, which stays empty when there is no star weight. The label height
	 * is taken out of the space for star rows. FILLSPACE rounds cumulative totals, so 10 px over
	 * weights 1,1,1 gives 3,4,3, which adds up to 10. The default mode floors each row to 3,3,3,
	 * giving equal sizes and leaving space unused.
	 */
	private void saveRowHeights(double totalHeight, double rowStarsNumber)
	{
		this.setRowPixelHeights(new DoubleList());
                if (rowStarsNumber != 0)
                {
                    double availableHeight = totalHeight - this.getTextSize().getHeight();
                    availableHeight = availableHeight < 0 ? 0 : availableHeight;
                    this.setAutoRowsNumber(0);
                    final double starRowValue = availableHeight / rowStarsNumber;
                    double prevTotalHeightPixels = 0;
                    double currentRowStarValue = 0;
                    double heightPixels;
                    IntList autoRowsIndexes = new IntList();
                    for (int k = 0; k < this.getRowsDefinition().getCount(); k++)
                    {
                            final BarcodeRowDefinition row = ((BarcodeRowDefinition[])this.getRowsDefinition().inner)[k];
                            if (row.getHeight().getIsStar())
                            {
                                    switch (this.getBarcode().getBarsFillMode())
                                    {
                                            case FILLSPACE :
                                                    currentRowStarValue += row.getHeight().getValue();
                                                    double totalHeightPixels = Math.round(starRowValue * currentRowStarValue);
                                                    heightPixels = totalHeightPixels - prevTotalHeightPixels;
                                                    prevTotalHeightPixels = totalHeightPixels;
                                                    break;
                                            default :
                                                    heightPixels = Math.floor(row.getHeight().getValue() * starRowValue);
                                                    break;
                                    }
                            }
                            else
                            {
                                    heightPixels = 0d;
                                    this.setAutoRowsNumber(this.getAutoRowsNumber() + 1);
                                    autoRowsIndexes.add(k);
                            }
                            this.getRowPixelHeights().add(heightPixels);
                    }
                    // auto rows share the text height
                    for (int autoIndex = 0; autoIndex < this.getAutoRowsNumber(); autoIndex++)
                    {
                        // Auto rows split the label height evenly, so a 20 px label over two auto
                        // rows gives 10 each.
                        this.getRowPixelHeights().inner[autoRowsIndexes.inner[autoIndex]] = this.getTextSize().getHeight() / this.getAutoRowsNumber();
                    }
                }
	}

	/**
	 * With ENSUREEQUALSIZE and star columns, the width is cut to a multiple of the column count.
	 * For example, 250 over 95 columns becomes 190, or 2 px per column of weight one.
	 */
	private double calculateWidth(double totalWidth)
	{
		if (totalWidth != 0)
		{
			final double columnStarsNumber = getColumnsStarsNumber(this.getColumnsDefinition());
			double maxPossibleWidth = totalWidth;
			if (this.getBarcode().getBarsFillMode() == BarsFillMode.ENSUREEQUALSIZE && columnStarsNumber > 0)
			{
				maxPossibleWidth = this.getMaxWidthForColumns(totalWidth);
			}
			this.saveColumnsWidths(maxPossibleWidth, columnStarsNumber);

			totalWidth = maxPossibleWidth;
		}
		return totalWidth;
	}

	private double getMaxWidthForColumns(double totalWidth)
	{
		// Only reached when star weight exists, so the column count is never zero here.
		double remainder = totalWidth % this.getColumnsDefinition().getCount();
		return totalWidth - remainder;
	}

	/**
	 * Like saveRowHeights but with no label reservation: non-star columns get 0, and the default
	 * mode rounds each column instead of flooring it.
	 */
	private void saveColumnsWidths(double totalWidth, double columnStarsNumber)
	{
		this.setColumnPixelWidths(new DoubleList());
                if (columnStarsNumber != 0)
                {
                    double prevTotalWidthPixels = 0;
                    double currentColumnStarValue = 0;
                    final double starColumnValue = totalWidth / columnStarsNumber;
                    IEnumerator__1<BarcodeColumnDefinition> en = this.getColumnsDefinition().getEnumerator();
                    while (en.moveNext())
                    {
                            BarcodeColumnDefinition column = en.getCurrent();
                            double widthPixels = 0;
                            if (column.getWidth().getIsStar())
                            {
                                    switch (this.getBarcode().getBarsFillMode())
                                    {
                                            case FILLSPACE :
                                                    currentColumnStarValue += column.getWidth().getValue();
                                                    final double totalWidthPixels = Math.round(starColumnValue * currentColumnStarValue);
                                                    widthPixels = totalWidthPixels - prevTotalWidthPixels;
                                                    prevTotalWidthPixels = totalWidthPixels;
                                                    break;
                                            default :
                                                    widthPixels = Math.round(column.getWidth().getValue() * starColumnValue);
                                                    break;
                                    }
                            }

                            this.getColumnPixelWidths().add(widthPixels);
                    }
                }
	}

	/**
	 * Returns 0 without a height list and -1 when the span runs past the row definitions; the list
	 * is assumed to have one entry per definition.
	 */
	private double getHeight(int row, int rowSpan)
	{
		double result;
		if (this.getRowPixelHeights() == null)
		{
			result = 0;
		}
		else
		{
			if (this.getRowsDefinition().getCount() > 0 && row + rowSpan <= this.getRowsDefinition().getCount())
			{
				result = 0;
				for (int k = 0; k < rowSpan; k++)
				{
					result += this.getRowPixelHeights().inner[row + k];
				}
			}
			else
			{
				result = InvalidValue;
			}
		}
		return result;
	}

	private double getWidth(int column, int colSpan)
	{
		double result;
		if (this.getColumnPixelWidths() == null)
		{
			result = 0;
		}
		else
		{
			if (getColumnsDefinition().getCount() > 0 && column + colSpan <= getColumnsDefinition().getCount())
			{
				result = 0;
				for (int k = 0; k < colSpan; k++)
				{
					result += this.getColumnPixelWidths().inner[column + k];
				}
			}
			else
			{
				result = InvalidValue;
			}
		}
		return result;
	}

	/**
	 * Only star rows count, so rows weighted 1 and 2 plus an auto row give 3.
	 */
	private static double getRowsStarsNumber(Collection__1<BarcodeRowDefinition> rowDefinitionCollection)
	{
		return Enumerable.sum(new TypeInfo(BarcodeRowDefinition.class), Enumerable.where(new TypeInfo(BarcodeRowDefinition.class), rowDefinitionCollection, new Func__2<BarcodeRowDefinition, Boolean>()
		{
			@Override
			public Boolean invoke(BarcodeRowDefinition rDef)
			{
				return rDef.getHeight().getIsStar();
			}
		}), new Func__2<BarcodeRowDefinition, Double>()
		{
			@Override
			public Double invoke(BarcodeRowDefinition rDef)
			{
				return rDef.getHeight().getValue();
			}
		});
	}

	/**
	 * Only star columns count; non-star columns add nothing to the total.
	 */
	private static double getColumnsStarsNumber(Collection__1<BarcodeColumnDefinition> columnDefinitionCollection)
	{
		return Enumerable.sum(new TypeInfo(BarcodeColumnDefinition.class), Enumerable.where(new TypeInfo(BarcodeColumnDefinition.class), columnDefinitionCollection, new Func__2<BarcodeColumnDefinition, Boolean>()
		{
			@Override
			public Boolean invoke(BarcodeColumnDefinition cDef)
			{
				return cDef.getWidth().getIsStar();
			}
		}), new Func__2<BarcodeColumnDefinition, Double>()
		{
			@Override
			public Double invoke(BarcodeColumnDefinition cDef)
			{
				return cDef.getWidth().getValue();
			}
		});
	}
}
