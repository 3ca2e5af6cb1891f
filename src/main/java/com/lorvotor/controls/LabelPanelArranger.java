/*
 * Computes where axis label panels go around or inside a plot area, in two passes. preparePanels
 * walks the panels, shrinks the grid rectangle by the extent of each outside panel and records on
 * each axis's label settings the location it will actually use. When a crossing line leaves too
 * little room, it moves an inside location to the opposite side of that line. arrangePanels then
 * reads those locations back through resolveLabelLocation and hands each panel a rectangle via
 * setBounds, moving the edges kept in a shared LabelPanelsArrangeState as panels stack.
 * ensurePolarCrossing lets radius and angle axes use each other as the crossing axis.
 */
package com.lorvotor.controls;

class LabelPanelArranger
{
    /**
     * Mutates and returns the same gridAreaRect it is given, processing panels in list order, so
     * each panel sees the rectangle already reduced by earlier ones; reductions are clamped at 0
     * by Math.max. The horizontal test uses isHorizontalPanel, the vertical one a
     * VerticalAxisLabelPanel type check and the last an AngleAxisLabelPanel type check, and a
     * panel can match more than one of these tests.
     */
    public static Rect preparePanels(final List__1<AxisLabelPanelBase> labelPanels, Rect gridAreaRect)
    {
        IEnumerator__1<AxisLabelPanelBase> en = labelPanels.getEnumerator();
        while (en.moveNext())
        {
            AxisLabelPanelBase panel = en.getCurrent();
            AxisImplementation axis = panel.getAxis();
            AxisImplementation crossingAxis = axis.getCrossingAxis();

            // For polar panels the crossing axis is replaced, so the inside-location checks below
            // test against the other polar axis.
            crossingAxis = LabelPanelArranger.ensurePolarCrossing(panel, axis, crossingAxis);
            AxisLabelsLocation labelLocation = resolveLabelLocation(panel);
            double desiredExtent = panel.actualExtent;
            // A user extent replaces the measured actualExtent; bindExtentToSettings is called on
            // the view before getExtent is read.
            if (axis.hasUserExtent())
            {
                
                panel.getView().bindExtentToSettings();
                desiredExtent = panel.getExtent();
            }

            
            // A SmartAxisLabelPanel always uses its own getActualExtent, overriding even a user
            // extent chosen just above.
            if (Caster.dynamicCast(panel, SmartAxisLabelPanel.class) != null)
            {
                desiredExtent = ((SmartAxisLabelPanel)panel).getActualExtent();
            }

            double desiredWidth = desiredExtent;
            double desiredHeight = desiredExtent;
            // Labels with any visibility other than VISIBLE still get a location recorded but take
            // no room: both sizes become 0, so the grid rectangle is not reduced.
            if (panel.getAxis().getLabelSettings() != null && panel.getAxis().getLabelSettings().getVisibility() != Visibility.VISIBLE)
            {
                desiredHeight = 0;
                desiredWidth = 0;
            }

            if (panel.isHorizontalPanel())
            {
                switch (labelLocation)
                {
                    // Moves the grid top down by the panel height and reduces the height; e.g. top
                    // 10 and a 20-high panel give a new top of 30, and the height is set to the
                    // current _height minus 20.
                    case OUTSIDETOP:
                        {
                            //reduce gridAreaRect
                            gridAreaRect.setY(Math.max(0, gridAreaRect._top + desiredHeight));
                            gridAreaRect.setHeight(Math.max(0, gridAreaRect._height - desiredHeight));
                            axis.getLabelSettings().setActualLocation(AxisLabelsLocation.OUTSIDETOP);
                        }
                        break;
                    case INSIDETOP:
                        {
                            // Switches to INSIDEBOTTOM when the gap from the grid top to the
                            // crossing value is smaller than the panel height; e.g. top 0,
                            // crossing 15, height 20 gives 15 < 20, so labels go below the line.
                            // Only HorizontalAxisLabelPanel instances switch, and inside locations
                            // never shrink the grid.
                            if (crossingAxis != null && panel.getCrossingValue() - gridAreaRect._top < desiredHeight && Caster.dynamicCast(panel, HorizontalAxisLabelPanel.class) != null)
                            {
                                axis.getLabelSettings().setActualLocation(AxisLabelsLocation.INSIDEBOTTOM);
                            }
                            else
                            {
                                axis.getLabelSettings().setActualLocation(AxisLabelsLocation.INSIDETOP);
                            }

                        }
                        break;


                    case INSIDEBOTTOM:
                        // Mirror of INSIDETOP: a gap from the crossing value to the grid bottom
                        // smaller than the panel height moves the labels above the line.
                        if (crossingAxis != null && gridAreaRect._bottom - panel.getCrossingValue() < desiredHeight && Caster.dynamicCast(panel, HorizontalAxisLabelPanel.class) != null)
                        {
                            if (axis.getLabelSettings() != null)
                            {
                                axis.getLabelSettings().setActualLocation(AxisLabelsLocation.INSIDETOP);
                            }

                        }
                        else
                        {
                            if (axis.getLabelSettings() != null)
                            {
                                axis.getLabelSettings().setActualLocation(AxisLabelsLocation.INSIDEBOTTOM);
                            }

                        }
                        break;


                    // Any other location, OUTSIDEBOTTOM included, is recorded as OUTSIDEBOTTOM and
                    // only reduces the height, since the top stays put.
                    default:
                        {
                            if (axis.getLabelSettings() != null)
                            {
                                axis.getLabelSettings().setActualLocation(AxisLabelsLocation.OUTSIDEBOTTOM);
                            }
                            gridAreaRect.setHeight(Math.max(0, gridAreaRect._height - desiredHeight));

                        }
                        break;
                }
            }

            // Checked independently of the horizontal block above, by type rather than by
            // isHorizontalPanel.
            if (Caster.dynamicCast(panel, VerticalAxisLabelPanel.class) != null)
            {
                switch (labelLocation)
                {
                    // Only the width shrinks; the left edge stays where it is.
                    case OUTSIDERIGHT:
                        {
                            //reduce gridAreaRect
                            gridAreaRect.setWidth(Math.max(0, gridAreaRect._width - desiredWidth));
                            axis.getLabelSettings().setActualLocation(AxisLabelsLocation.OUTSIDERIGHT);
                        }
                        break;
                    case INSIDELEFT:
                        {
                            // Switches to INSIDERIGHT when the space left of the crossing value is
                            // narrower than the panel; unlike the horizontal case there is no
                            // panel-type check.
                            if (crossingAxis != null && panel.getCrossingValue() - gridAreaRect._left < desiredWidth)
                            {
                                axis.getLabelSettings().setActualLocation(AxisLabelsLocation.INSIDERIGHT);
                            }
                            else
                            {
                                axis.getLabelSettings().setActualLocation(AxisLabelsLocation.INSIDELEFT);
                            }
                        }
                        break;


                    case INSIDERIGHT:
                        {
                            // Mirror of INSIDELEFT, measured from the crossing value to the grid's
                            // right edge.
                            if (crossingAxis != null && gridAreaRect._right - panel.getCrossingValue() < desiredWidth)
                            {
                                axis.getLabelSettings().setActualLocation(AxisLabelsLocation.INSIDELEFT);
                            }
                            else
                            {
                                axis.getLabelSettings().setActualLocation(AxisLabelsLocation.INSIDERIGHT);
                            }
                        }
                        break;


                    // Any other location is recorded as OUTSIDELEFT; the left edge moves right by
                    // the width and the width shrinks by the same amount.
                    default:
                        {
                            if (axis.getLabelSettings() != null)
                            {
                                axis.getLabelSettings().setActualLocation(AxisLabelsLocation.OUTSIDELEFT);
                            }
                            //reduce gridAreaRect
                            gridAreaRect.setX(Math.max(0, gridAreaRect._left + desiredWidth));
                            gridAreaRect.setWidth(Math.max(0, gridAreaRect._width - desiredWidth));

                        }
                        break;
                }
            }


            // Angle panels keep the location resolveLabelLocation gave them and leave the grid
            // rectangle unchanged.
            if (Caster.dynamicCast(panel, AngleAxisLabelPanel.class) != null)
            {
                if (axis.getLabelSettings() != null)
                {
                    axis.getLabelSettings().setActualLocation(labelLocation);
                }
            }
        }
        return gridAreaRect;
    }

    /**
     * A RadialAxisLabelPanel on a NumericRadiusAxisImplementation crosses that axis's angle axis.
     * An AngleAxisLabelPanel on a NumericAngleAxisImplementation or
     * CategoryAngleAxisImplementation crosses its radius axis. Each later test overrides the
     * earlier one, and for any other pairing crossingAxis is returned unchanged.
     */
    private static AxisImplementation ensurePolarCrossing(AxisLabelPanelBase panel, AxisImplementation axis, AxisImplementation crossingAxis)
    {
        AxisImplementation radialCrossing = (Caster.dynamicCast(panel, RadialAxisLabelPanel.class) != null && Caster.dynamicCast(axis, NumericRadiusAxisImplementation.class) != null) ? ((NumericRadiusAxisImplementation)Caster.dynamicCast(axis, NumericRadiusAxisImplementation.class)).getAngleAxis() : crossingAxis;

        AxisImplementation angleCrossing = (Caster.dynamicCast(panel, AngleAxisLabelPanel.class) != null && Caster.dynamicCast(axis, NumericAngleAxisImplementation.class) != null) ? ((NumericAngleAxisImplementation)Caster.dynamicCast(axis, NumericAngleAxisImplementation.class)).getRadiusAxis() : radialCrossing;

        return (Caster.dynamicCast(panel, AngleAxisLabelPanel.class) != null && Caster.dynamicCast(axis, CategoryAngleAxisImplementation.class) != null) ? ((CategoryAngleAxisImplementation)Caster.dynamicCast(axis, CategoryAngleAxisImplementation.class)).getRadiusAxis() : angleCrossing;
    }

    /**
     * Falls back in steps: a null panel gives OUTSIDEBOTTOM, and a panel without an axis or label
     * settings gives its default. A stored actual location the panel rejects through validLocation
     * also gives its default. Because preparePanels stores its choice with setActualLocation,
     * running it first lets the switched locations reach the arrangement pass.
     */
    public static AxisLabelsLocation resolveLabelLocation(AxisLabelPanelBase panel)
    {
        AxisLabelsLocation location;
        if (panel == null)
        {
            location = AxisLabelsLocation.OUTSIDEBOTTOM;
        }
        else
        {
            AxisImplementation axis = panel.getAxis();
            if (axis == null || axis.getLabelSettings() == null)
            {
                location = panel.getDefaultLabelsLocation();
            }
            else
            {
                location = axis.getLabelSettings().getActualLocation();
                if (!panel.validLocation(location))
                {
                    location = panel.getDefaultLabelsLocation();
                }
            }
        }
        return location;
    }

    /**
     * Builds one panel's rectangle and passes it to setBounds, advancing arrangeState so the next
     * panel on the same side stacks beside it. Top and left edges grow inward after placement;
     * bottom and right edges shrink before the rectangle is built. Unlike preparePanels, no user
     * extent is consulted here.
     */
    private static void arrangeLabelPanel(final AxisLabelPanelBase panel, LabelPanelsArrangeState arrangeState, Rect gridAreaRect, Action__2<AxisLabelPanelBase, Rect> setBounds)
    {
        AxisImplementation axis = panel.getAxis();
        AxisImplementation crossingAxis = axis.getCrossingAxis();

        crossingAxis = LabelPanelArranger.ensurePolarCrossing(panel, axis, crossingAxis);
        AxisLabelsLocation labelLocation = resolveLabelLocation(panel);
        double desiredExtent = panel.actualExtent;
        if (Caster.dynamicCast(panel, SmartAxisLabelPanel.class) != null)
        {
            desiredExtent = ((SmartAxisLabelPanel)panel).getActualExtent();
        }

        double panelHeight = desiredExtent;
        double panelWidth = desiredExtent;
        // Only COLLAPSED labels are skipped, with no bounds set; any other visibility goes through
        // placement using the full extent.
        if (!(panel.getAxis() != null && panel.getAxis().getLabelSettings() != null && panel.getAxis().getLabelSettings().getVisibility() == Visibility.COLLAPSED))
        {
            switch (labelLocation)
            {
                case OUTSIDETOP:
                    // Placed at the current outer top, then top and insideTop both move down by
                    // its height; e.g. top 0 and panels of 20 then 15 give y 0 and y 20, leaving
                    // top at 35.
                    Rect bounds = new Rect(gridAreaRect._left, arrangeState.getTop(), gridAreaRect._width, panelHeight);
                    setBounds.invoke(panel, bounds);
                    arrangeState.setTop(arrangeState.getTop() + panelHeight);
                    arrangeState.setInsideTop(arrangeState.getInsideTop() + panelHeight);
                    break;


                case INSIDETOP:
                    // With a crossing axis the panel sits just above the crossing line, at top +
                    // crossing value - height, and uses no stacking space; without one it stacks
                    // downward from insideTop.
                    if (crossingAxis != null)
                    {
                        bounds = new Rect(gridAreaRect._left, arrangeState.getTop() + panel.getCrossingValue() - panelHeight, gridAreaRect._width, panelHeight);
                    }
                    else
                    {
                        bounds = new Rect(gridAreaRect._left, arrangeState.getInsideTop(), gridAreaRect._width, panelHeight);
                        arrangeState.setInsideTop(arrangeState.getInsideTop() + panelHeight);
                    }
                    setBounds.invoke(panel, bounds);
                    break;


                case INSIDEBOTTOM:
                    // With a crossing axis the panel starts at the crossing line; otherwise
                    // insideBottom is lowered by the height first, so the panel ends where the
                    // previous bottom-stacked panel began.
                    if (crossingAxis != null)
                    {
                        bounds = new Rect(gridAreaRect._left, arrangeState.getTop() + panel.getCrossingValue(), gridAreaRect._width, panelHeight);
                    }
                    else
                    {
                        arrangeState.setInsideBottom(arrangeState.getInsideBottom() - panelHeight);
                        bounds = new Rect(gridAreaRect._left, arrangeState.getInsideBottom(), gridAreaRect._width, panelHeight);
                    }
                    setBounds.invoke(panel, bounds);
                    break;


                case OUTSIDEBOTTOM:
                    // Bottom is lowered before the rectangle is built, so the panel fills the
                    // strip just above the old bottom; e.g. bottom 400 with panels of 30 then 20
                    // gives y 370 then 350. insideBottom moves with it.
                    arrangeState.setBottom(arrangeState.getBottom() - panelHeight);
                    arrangeState.setInsideBottom(arrangeState.getInsideBottom() - panelHeight);
                    bounds = new Rect(gridAreaRect._left, arrangeState.getBottom(), gridAreaRect._width, panelHeight);
                    setBounds.invoke(panel, bounds);
                    break;


                case OUTSIDERIGHT:
                    // Same pattern on the right: right and insideRight shrink by the width before
                    // placement.
                    arrangeState.setRight(arrangeState.getRight() - panelWidth);
                    arrangeState.setInsideRight(arrangeState.getInsideRight() - panelWidth);
                    bounds = new Rect(arrangeState.getRight(), gridAreaRect._top, panelWidth, gridAreaRect._height);
                    setBounds.invoke(panel, bounds);
                    break;


                case INSIDELEFT:
                    // Left-right counterpart of INSIDETOP: with a crossing axis the panel sits
                    // just left of the crossing value, measured from the left edge.
                    if (crossingAxis != null)
                    {
                        bounds = new Rect(arrangeState.getLeft() + panel.getCrossingValue() - panelWidth, gridAreaRect._top, panelWidth, gridAreaRect._height);
                    }
                    else
                    {
                        bounds = new Rect(arrangeState.getInsideLeft(), gridAreaRect._top, panelWidth, gridAreaRect._height);
                        arrangeState.setInsideLeft(arrangeState.getInsideLeft() + panelWidth);
                    }
                    setBounds.invoke(panel, bounds);
                    break;


                // Left-right counterpart of INSIDEBOTTOM, stacking leftward from insideRight when
                // there is no crossing axis.
                case INSIDERIGHT:
                    if (crossingAxis != null)
                    {
                        bounds = new Rect(arrangeState.getLeft() + panel.getCrossingValue(), gridAreaRect._top, panelWidth, gridAreaRect._height);
                    }
                    else
                    {
                        arrangeState.setInsideRight(arrangeState.getInsideRight() - panelWidth);
                        bounds = new Rect(arrangeState.getInsideRight(), gridAreaRect._top, panelWidth, gridAreaRect._height);
                    }
                    setBounds.invoke(panel, bounds);
                    break;


                case OUTSIDELEFT:
                    // Placed at the current left, then left and insideLeft advance by its width.
                    bounds = new Rect(arrangeState.getLeft(), gridAreaRect._top, panelWidth, gridAreaRect._height);
                    setBounds.invoke(panel, bounds);
                    arrangeState.setLeft(arrangeState.getLeft() + panelWidth);
                    arrangeState.setInsideLeft(arrangeState.getInsideLeft() + panelWidth);
                    break;
            }

            // An angle panel is then given the whole grid rectangle after any bounds the switch
            // set, so setBounds runs twice for it when its location is one of the eight cases.
            if (Caster.dynamicCast(panel, AngleAxisLabelPanel.class) != null)
            {
                Rect bounds = new Rect(gridAreaRect._left, gridAreaRect._top, gridAreaRect._width, gridAreaRect._height);
                setBounds.invoke(panel, bounds);
            }

            
        }
        
    }


    /**
     * Splits panels by resolved location into outside and inside lists, keeping input order, and
     * arranges every outside panel before any inside one. The order matters because outside panels
     * also advance the inside edges, so inside panels without a crossing axis start past all
     * outside panels. A location outside these eight cases lands in neither list and gets no
     * bounds.
     */
    public static void arrangePanels(final List__1<AxisLabelPanelBase> labelPanels, LabelPanelsArrangeState arrangeState, Rect gridAreaRect, Action__2<AxisLabelPanelBase, Rect> setBounds)
    {
        List__1<AxisLabelPanelBase> insidePanels = new List__1<AxisLabelPanelBase>(new TypeInfo(AxisLabelPanelBase.class));
        List__1<AxisLabelPanelBase> outsidePanels = new List__1<AxisLabelPanelBase>(new TypeInfo(AxisLabelPanelBase.class));
        for (IEnumerator__1<AxisLabelPanelBase> enumerator = labelPanels.getEnumerator(); enumerator.moveNext();)
        {
            AxisLabelPanelBase panel = enumerator.getCurrent();
            AxisLabelsLocation labelLocation = resolveLabelLocation(panel);

            switch (labelLocation)
            {
                case OUTSIDETOP:
                case OUTSIDEBOTTOM:
                case OUTSIDERIGHT:
                case OUTSIDELEFT:
                    outsidePanels.add(panel);
                    break;
                case INSIDETOP:
                case INSIDEBOTTOM:
                case INSIDELEFT:
                case INSIDERIGHT:
                    insidePanels.add(panel);
                    break;
            }
        }

        for (IEnumerator__1<AxisLabelPanelBase> outsideEnumerator = outsidePanels.getEnumerator(); outsideEnumerator.moveNext();)
        {
            AxisLabelPanelBase outsidePanel = outsideEnumerator.getCurrent();
            LabelPanelArranger.arrangeLabelPanel(outsidePanel, arrangeState, gridAreaRect, setBounds);
        }

        for (IEnumerator__1<AxisLabelPanelBase> insideEnumerator = insidePanels.getEnumerator(); insideEnumerator.moveNext();)
        {
            AxisLabelPanelBase insidePanel = insideEnumerator.getCurrent();
            LabelPanelArranger.arrangeLabelPanel(insidePanel, arrangeState, gridAreaRect, setBounds);
        }
    }
}
