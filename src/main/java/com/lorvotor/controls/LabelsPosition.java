package com.lorvotor.controls;

/**
      * Provides a series of possible positions of labels of different series.
      */
public enum LabelsPosition 
{
    NONE(0),
    /**
     * Specifies that labels should be positioned at the center of the bar, column, Pie, or Doughnut piece.
     */
    CENTER(1),
    INSIDEEND(2),
    /**
     * Specifies that labels will be positioned at the end outside the bar, column, Pie, or Doughnut piece.
     */
    OUTSIDEEND(3),
    /**
     * Specifies that labels will be placed in the best fit location.
     */
    BESTFIT(4);


    private int _value;

    private LabelsPosition(int value)
    {
        _value = value;
    }
    public int getValue()
    {
        return _value;
    }

    /**
     * Maps a number from getValue back to its constant. An unknown number returns null rather than
     * throwing. This int overload is distinct from the String valueOf that every enum has.
     */
    public static LabelsPosition valueOf(int value)
    {
        LabelsPosition temp;
        switch (value)
        {
            case 0:
                temp = NONE;
                break;
            case 1:
                temp = CENTER;
                break;
            case 2:
                temp = INSIDEEND;
                break;
            case 3:
                temp = OUTSIDEEND;
                break;
            case 4:
                temp = BESTFIT;
                break;
            default:
                temp = null;
                break;
        }
        return temp;
    }
}
