package com.lorvotor.controls;

class PieLabel extends Control
{
    // region Fields
    //<editor-fold desc="Private Fields">
    private double _angle;

    private Rect _bounds;

    private Object _label;

    private Line _leaderLine;

    private Path _leaderLinePath;

    private Slice _slice;
    //</editor-fold>
    // endregion

    // region Constructors
    //<editor-fold desc="Constructors">
    public PieLabel()
    {
    }
    //</editor-fold>
    // endregion

    // region Properties
    //<editor-fold desc="Public Properties">
    public Slice setSlice(Slice value)
    {
        this._slice = value;
        return value;
    }
    public Slice getSlice()
    {
        return this._slice;
    }

    public Rect setBounds(Rect value)
    {
        this._bounds = value;
        return value;
    }
    public Rect getBounds()
    {
        return this._bounds;
    }

    public double setAngle(double value)
    {
        this._angle = value;
        return value;
    }
    public double getAngle()
    {
        return this._angle;
    }

    public Object setLabel(Object value)
    {
        this._label = value;
        return value;
    }
    public Object getLabel()
    {
        return this._label;
    }

    public Line setLeaderLine(Line value)
    {
        this._leaderLine = value;
        return value;
    }
    public Line getLeaderLine()
    {
        return this._leaderLine;
    }

    public Path setLeaderLinePath(Path value)
    {
        this._leaderLinePath = value;
        return value;
    }
    public Path getLeaderLinePath()
    {
        return this._leaderLinePath;
    }
    //</editor-fold>
    // endregion

    // region Public Methods
    //<editor-fold desc="Public Methods">
    public void createContent(PieChartBaseView view)
    {
        // Only outside-end labels get bounds or truncation; in any other position the label is
        // left untouched.
        if (view.getModel().getLabelsPosition() == LabelsPosition.OUTSIDEEND)
        {
            this.setBounds(view.getLabelBounds(this));

            // The current label is expected to be a TextBlock. Its text is changed in place while
            // it is measured.
            TextBlock textBlock = (TextBlock) Caster.dynamicCast(this.getLabel(), TextBlock.class);
            String sampleText = textBlock.getText();

            view.getModel().renderSlices();

            Point origin;

            // An exploded slice anchors its label at the exploded origin, so the label moves out
            // with the slice.
            if (this.getSlice().getIsExploded())
            {
                origin = this.getSlice().getExplodedOrigin();
            }
            else
            {
                origin = this.getSlice().getOrigin();
            }

            Point bounds = GeometryUtil.findRadialPoint(origin, this.getAngle(), this.getSlice().getRadius() + view.getModel().getLabelExtent());

            double containerWidth = view.getViewport()._width;

            /* If the label starts inside the viewport but extends past its right edge,
             * trim the text until it fits and mark the cut with an ellipsis */
            if ((view.getDesiredWidth(textBlock) + bounds.getX() > containerWidth) && bounds.getX() < containerWidth)
            {
                // Characters are dropped from the end until the measured width fits. The outer
                // check means the label starts inside the container.
                while (view.getDesiredWidth(textBlock) + bounds.getX() > containerWidth)
                {
                    sampleText = StringHelper.substring(sampleText, 0, sampleText.length() - 1);
                    textBlock.setText(sampleText);
                }

                // The ellipsis replaces the last three characters that still fit. If trimming
                // leaves "Revenu", the result is "Rev...".
                if (sampleText.length() > 3)
                {
                    sampleText = StringHelper.substring(sampleText, 0, sampleText.length() - 3);
                    sampleText = sampleText + "...";
                }
                else
                {
                    // With three or fewer characters left, only "..." is shown, and only if it is
                    // narrower than the label bounds. Otherwise the text is empty.
                    if (view.getDesiredWidth("...") < this.getBounds()._width)
                    {
                        sampleText = "...";
                    }
                    else
                        sampleText = "";
                }
            }

            // A fresh TextBlock holds the final text and replaces the measured one.
            final TextBlock newLabel = new TextBlock();
            newLabel.setText(sampleText);
            this.setLabel(newLabel);
        }
    }

    public void updateCascadingLeaderLineStroke()
    {
    }

    public void updateLeaderLine()
    {
        // If the owner's leader-line visibility is anything other than VISIBLE, that setting wins.
        // Otherwise the line follows the label's visibility.
        this.getLeaderLine().setVisibility(this.getSlice().getOwner().getLeaderLineVisibility() != Visibility.VISIBLE ? this.getSlice().getOwner().getLeaderLineVisibility() : this.getSlice().getLabel().getVisibility());

        double margin = this.getSlice().getOwner().getLeaderLineMargin();
        Point startPoint = GeometryUtil.findRadialPoint(this.getSlice().getSliceOrigin(), this.getAngle(), this.getSlice().getRadius());
        this.getLeaderLine().setX1(startPoint.getX());
        this.getLeaderLine().setY1(startPoint.getY());

        Point endPoint;

        // Angles are taken in degrees within [0, 360). Below 90 or from 270 up, the label sits
        // right of the slice, so the line ends at the label's left edge. Otherwise it ends at the
        // right edge, always at the vertical centre.
        if (this.getAngle() < 90.0 || this.getAngle() >= 270.0)
            endPoint = new Point(this.getBounds()._left, (this.getBounds()._top + this.getBounds()._bottom) / 2.0);
        else
            endPoint = new Point(this.getBounds()._right, (this.getBounds()._top + this.getBounds()._bottom) / 2.0);

        if ((margin > 0.0))
        {
            double lineLength = GeometryUtil.getSegmentLength(startPoint, endPoint);
            // A positive margin shortens the line at the label end. A margin equal to or longer
            // than the line reduces it to its start point.
            if ((margin < lineLength))
            {
                endPoint = GeometryUtil.pointAtDistance(endPoint, startPoint, margin);
            }
            else
                // Margin is at least the line length
                {
                endPoint = startPoint;
                }
        }

        this.getLeaderLine().setX2(endPoint.getX());
        this.getLeaderLine().setY2(endPoint.getY());


    }

    public void updateLeaderLinePath()
    {
        this.getLeaderLinePath().setVisibility(this.getSlice().getOwner().getLeaderLineVisibility() != Visibility.VISIBLE ? this.getSlice().getOwner().getLeaderLineVisibility() : this.getSlice().getLabel().getVisibility());

        Point sliceOrigin = this.getSlice().getSliceOrigin();

        // The path data must be a PathGeometry whose first figure starts with a BezierSegment.
        PathGeometry pg = (PathGeometry)this.getLeaderLinePath().getData();
        PathFigure seg = pg.getFigures().inner[0];
        BezierSegment bs = (BezierSegment)seg.getSegments().inner[0];
        double margin = this.getSlice().getOwner().getLeaderLineMargin();

        double labelCenterY = (this.getBounds()._top + this.getBounds()._bottom) / 2;
        Point p0 = GeometryUtil.findRadialPoint(sliceOrigin, this.getAngle(), this.getSlice().getRadius());
        // The first control point lies halfway along the label extent, outward from the slice
        // edge.
        Point p1 = GeometryUtil.findRadialPoint(sliceOrigin, this.getAngle(), this.getSlice().getRadius() + this.getSlice().getOwner().getLabelExtent() / 2);
        Point p2;
        Point p3;

        // The second control point is LeaderLinePathControlPointOffset units out from the label's
        // facing edge, on the label's centre line. This gives the curve a horizontal run into the
        // label.
        if (this.getAngle() < 90 && this.getAngle() >= 0)
        {
            p2 = new Point(this.getBounds()._left - PieChartBaseImplementation.LeaderLinePathControlPointOffset, labelCenterY);
            p3 = new Point(this.getBounds()._left, labelCenterY);
        }
        else if (this.getAngle() < 180 && this.getAngle() >= 90)
        {
            p2 = new Point(this.getBounds()._right + PieChartBaseImplementation.LeaderLinePathControlPointOffset, labelCenterY);
            p3 = new Point(this.getBounds()._right, labelCenterY);
        }
        else if (this.getAngle() < 270 && this.getAngle() >= 180)
        {
            p2 = new Point(this.getBounds()._right + PieChartBaseImplementation.LeaderLinePathControlPointOffset, labelCenterY);
            p3 = new Point(this.getBounds()._right, labelCenterY);
        }
        else
        {
            p2 = new Point(this.getBounds()._left - PieChartBaseImplementation.LeaderLinePathControlPointOffset, labelCenterY);
            p3 = new Point(this.getBounds()._left, labelCenterY);
        }

        Point actualP3 = p3;

        //If leader line margin is greater than 0, make sure it isnt longer than the line
        if ((margin > 0))
        {
            double lineLength = GeometryUtil.getSegmentLength(p0, p3);
            if ((margin < lineLength))
            {
                // Reposition end points
                actualP3 = GeometryUtil.pointAtDistance(p3, p0, margin);

                // If margin extends beyond radial point on the circle, then corresponding control point must also be repositioned
                // Radial p1 needs to move by same amount
                double dx1 = p1.getX() - p0.getX();
                double dy1 = p1.getY() - p0.getY();
                p1 = GeometryUtil.pointAtDistance(p1, p0, margin);

                double dx2 = p1.getX() - p0.getX();
                double dy2 = p1.getY() - p0.getY();

                //if control point moved past the center point on either axis
                if (dx1 > 0 && dx2 < 0 || dx1 < 0 && dx2 > 0 || dy1 > 0 && dy2 < 0 || dy1 < 0 && dy2 > 0)
                    // Then move the control point to the radial point
                    {
                    // If moving the control point carried it past the radial point on either axis,
                    // it is pinned to the radial point so the curve does not fold back.
                    p1 = p0;
                    }

                // Other control point also needs to move by same proportion that start and end points have moved -> maintain angles as before
                // The second control point is scaled toward p0 by the share of the line that
                // remains. For example, 40 of 50 gives a factor of 0.8, which keeps the curve's
                // shape.
                double factor = (GeometryUtil.getSegmentLength(p0, actualP3) / GeometryUtil.getSegmentLength(p0, p3));
                p2.setX(p0.getX() + (p2.getX() - p0.getX()) * factor);
                p2.setY(p0.getY() + (p2.getY() - p0.getY()) * factor);
            }
            else
                // Margin is at least the line length
                {
                // Unlike the straight leader line, the curved path is hidden entirely when the
                // margin uses up its whole length.
                this.getLeaderLinePath().setVisibility(Visibility.COLLAPSED);
                return;
                }
        }

        //If the angle is pointing downwards and the control point is in between the radial point and the end point, make p1's y the same as p0's y
        if (this.getAngle() < 180 && this.getAngle() >= 0)
        {
            if (p1.getY() > p2.getY())
                p1.setY(p0.getY());
        }
        else
        {
            if (p1.getY() < p2.getY())
                p1.setY(p0.getY());
        }
        seg.setStartPoint(p0);

        // The ARC type puts its first control point at the start point instead of p1.
        if (this.getSlice().getOwner().getLeaderLineType() == LeaderLineType.ARC)
        {
            bs.setPoint1(p0);
        }
        else
        {
            bs.setPoint1(p1);
        }

        bs.setPoint2(p2);
        bs.setPoint3(actualP3);
    }
    //</editor-fold>
    // endregion
}
