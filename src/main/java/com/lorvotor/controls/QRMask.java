/*
 * Decides which modules a QR data mask flips and scores a masked square field whose cells hold 1,
 * 0 or -2. getPenalty sums four independent scans of the same field, weighted by N1 to N4, and no
 * scan modifies the field.
 */
package com.lorvotor.controls;

class QRMask
{
    public static final int MaxMaskIndex = 7;
    public static final int MinMaskIndex = 0;
    
    final static int N1 = 3;
    final static int N2 = 3;
    final static int N3 = 40;
    final static int N4 = 10;
    
    /**
     * Returns true when the mask's formula yields 0 for row i and column j: mask 0 with i=1, j=2
     * gives (3 & 1) = 1, so no flip; mask 2 flips every column with j divisible by 3. Any index
     * outside 0 to 6 uses the default formula.
     */
    public static boolean shouldMaskTheBit(int mask, int i, int j)
    {
        int condition;
        switch (mask) 
        {
            case 0:
                condition = (i + j) & 1;
                break;
            case 1:
                condition = i & 1;
                break;
            case 2:
                condition = j % 3;
                break;
            case 3:
                condition = (i + j) % 3;
                break;
            case 4:
                condition = ((i >> 1) + j / 3) & 1;
                break;
            case 5:
                {
                    int temp = i * j;
                    condition = (temp & 1) + temp % 3;
                    break;
                }                
            case 6:
                {
                    int temp = i * j;
                    condition = ((temp & 1) + temp % 3) & 1;
                    break;
                }
            default:
                {
                    int temp = i * j;
                    condition = ((i + j) & 1) + temp % 3;
                    condition &= 1;
                    break;
                }
        }
        return condition == 0;
    }

    public static int getPenalty(int[][] field)
    {
        return QRMask.getFeature1(field) +
            QRMask.getFeature2(field) +
            QRMask.getFeature3(field) +
            getFeature4(field);
    }

    /**
     * Scores how far the share of 1 cells strays from half, in 5-point steps: 265 ones in a 21x21
     * field give 265/441 ≈ 0.601, truncated to 10 points off 50, then 10/5 = 2 and 2 × N4 = 20.
     * The denominator is field.length squared, so -2 cells count there but never as dark.
     */
    private static int getFeature4(int[][] field)
    {
        int darkCellsCount = 0;
        for (int i = 0; i < field.length; i++)
        {
            for (int j = 0; j < field[i].length; j++)
            {
                if (field[i][j] == 1)
                    ++darkCellsCount;
            }
        }

        int matrixCellsCount = field.length * field.length;
        double darkRatio = (double)darkCellsCount / (double)matrixCellsCount;
        return (int)Math.floor(Math.abs((int)(darkRatio * 100.0 - 50.0) / 5.0)) * N4;
    }

    /**
     * Adds N3 for each cell that starts the run 1,0,1,1,1,0,1 along its row or down its column
     * when four 0 cells follow or four precede it. Because && binds tighter than ||, each bounds
     * check guards only its own side. Bounds use one side length, so the field is treated as
     * square.
     */
    private static int getFeature3(int[][] field)
    {
        int points = 0;
        for (int i = 0; i < field.length; i++)
        {
            for (int j = 0; j < field[i].length; j++)
            {
                if (((j + 6 < field.length) && (field[i][j] == 1) && (field[i][j + 1] == 0) && (field[i][j + 2] == 1) && (field[i][j + 3] == 1) && (field[i][j + 4] == 1) && (field[i][j + 5] == 0) && (field[i][j + 6] == 1)) && ((j + 10 < field.length) && (field[i][j + 7] == 0) && (field[i][j + 8] == 0) && (field[i][j + 9] == 0) && (field[i][j + 10] == 0) || (j - 4 >= 0) && (field[i][j - 1] == 0) && (field[i][j - 2] == 0) && (field[i][j - 3] == 0) && (field[i][j - 4] == 0)))
                    points += N3;

                if (((i + 6 < field[i].length) && (field[i][j] == 1) && (field[i + 1][j] == 0) && (field[i + 2][j] == 1) && (field[i + 3][j] == 1) && (field[i + 4][j] == 1) && (field[i + 5][j] == 0) && (field[i + 6][j] == 1)) && ((i + 10 < field[i].length) && (field[i + 7][j] == 0) && (field[i + 8][j] == 0) && (field[i + 9][j] == 0) && (field[i + 10][j] == 0) || (i - 4 >= 0) && (field[i - 1][j] == 0) && (field[i - 2][j] == 0) && (field[i - 3][j] == 0) && (field[i - 4][j] == 0)))
                    points += N3;
            }
        }
        return points;
    }

    /**
     * Adds N2 for each 2x2 block of four equal cells, skipping blocks with -2 at the top left.
     * Blocks may overlap, so a 3x3 area of one value scores 4 × 3 = 12. The loops stop one short
     * of each edge to keep i+1 and j+1 in range.
     */
    private static int getFeature2(int[][] field)
    {
        int points = 0;
        for (int i = 0; i < field.length - 1; i++)
        {
            for (int j = 0; j < field[i].length - 1; j++)
            {
                int value = field[i][j];
                if (value == -2) continue;
                if ((value == field[i][j + 1]) && (value == field[i + 1][j]) && (value == field[i + 1][j + 1]))
                    points += N2;
            }
        }
        return points;
    }
    private static int getFeature1(int[][] field)
    {
        return QRMask.getAdjacentSameColorModules(field, true) +
            QRMask.getAdjacentSameColorModules(field, false);
    }

    /**
     * Scans rows, or columns through field[j][i], for runs of one value. The fifth cell of a run
     * adds N1 and each later cell adds 1, so a run of 7 scores 3 + 1 + 1 = 5. Cells of -2 neither
     * extend nor break a run.
     */
    private static int getAdjacentSameColorModules(int[][] field, boolean horizontal)
    {
        int points = 0;
        int sameColorCellsNumber = 0;
        int prevColor = -1;
        int modulesNumCondition = 5;
        
        for (int i = 0; i < field.length; i++)
        {
            for (int j = 0; j < field[i].length; j++)
            {
                int color;
                if (horizontal)
                    color = field[i][j];
                else
                    color = field[j][i];

                // Skip non-data areas.
                if (color == -2) continue;

                // If current color is not equal to the color
                // of the previous cell, we continue the search
                // of the elements that are equal to each other.
                if (color != prevColor)
                {
                    sameColorCellsNumber = 1;
                    prevColor = color;
                    continue;
                }
                else
                {
                    ++sameColorCellsNumber;
                    // If we found the count of the same elements
                    // which is equal to 5, we increment the points.
                    if (sameColorCellsNumber == modulesNumCondition)
                        points += N1;
                    else if (sameColorCellsNumber > modulesNumCondition)
                        points += 1;
                }
            }
            // Only the count is reset, not prevColor, so the next line's first cell counts as 1
            // whether or not it matches the previous line's last cell.
            sameColorCellsNumber = 0;
        }
        return points;
    }
}
