/*
 * Maps chart serialization size versions to and from their integer codes. Each constant stores its
 * number, getValue reads it back, and valueOf(int) turns a code from 0 to 40 into its constant,
 * returning null for any other code.
 */
package com.lorvotor.controls;

/**
 * The size version of a serialized chart.
 */public enum SizeVersion
{
    /**
     * Undefined version.
     */
UNDEFINED(0),

/**
 * Each numbered constant carries a code equal to its suffix, so VERSION1 holds 1 and VERSION40
 * holds 40. valueOf(int) depends on these codes matching its case labels.
 */
VERSION1(1),

VERSION2(2),

VERSION3(3),

VERSION4(4),

VERSION5(5),

VERSION6(6),

VERSION7(7),

VERSION8(8),

VERSION9(9),

VERSION10(10),

VERSION11(11),

VERSION12(12),

VERSION13(13),

VERSION14(14),

VERSION15(15),

VERSION16(16),

VERSION17(17),

VERSION18(18),

VERSION19(19),

VERSION20(20),

VERSION21(21),

VERSION22(22),

VERSION23(23),

VERSION24(24),

VERSION25(25),

VERSION26(26),

VERSION27(27),

VERSION28(28),

VERSION29(29),

VERSION30(30),

VERSION31(31),

VERSION32(32),

VERSION33(33),

VERSION34(34),

VERSION35(35),

VERSION36(36),

VERSION37(37),

VERSION38(38),

VERSION39(39),

VERSION40(40);

/**
 * Integer code of the constant; only the constructor assigns it.
 */
private int _value;
 SizeVersion(int value)
{
_value = value;
}
/**
 * Returns the stored code, for example 7 for VERSION7, which valueOf(int) maps back to the same
 * constant.
 */
public int getValue()
{
    return _value;
}

 /**
  * Overloads the enum's built-in valueOf(String) with a lookup by code. There is one case label
  * for each code from 0 to 40, and the labels follow declaration order, so for those codes the
  * result matches values()[value].
  */
 static public SizeVersion valueOf(int value)
{
    // Stays null when no case matches, so codes such as -1 or 41 yield null rather than an
    // exception, and callers must check the result.
    SizeVersion ret = null;
        switch (value)
        {
            case  0: ret = UNDEFINED;
                break;
            case  1: ret = VERSION1;
                break;
            case  2: ret = VERSION2;
                break;
            case  3: ret = VERSION3;
                break;
            case  4: ret = VERSION4;
                break;
            case  5: ret = VERSION5;
                break;
            case  6: ret = VERSION6;
                break;
            case  7: ret = VERSION7;
                break;
            case  8: ret = VERSION8;
                break;
            case  9: ret = VERSION9;
                break;
            case 10: ret = VERSION10;
                break;
            case 11: ret = VERSION11;
                break;
            case 12: ret = VERSION12;
                break;
            case 13: ret = VERSION13;
                break;
            case 14: ret = VERSION14;
                break;
            case 15: ret = VERSION15;
                break;
            case 16: ret = VERSION16;
                break;
            case 17: ret = VERSION17;
                break;
            case 18: ret = VERSION18;
                break;
            case 19: ret = VERSION19;
                break;
            case 20: ret = VERSION20;
                break;
            case 21: ret = VERSION21;
                break;
            case 22: ret = VERSION22;
                break;
            case 23: ret = VERSION23;
                break;
            case 24: ret = VERSION24;
                break;
            case 25: ret = VERSION25;
                break;
            case 26: ret = VERSION26;
                break;
            case 27: ret = VERSION27;
                break;
            case 28: ret = VERSION28;
                break;
            case 29: ret = VERSION29;
                break;
            case 30: ret = VERSION30;
                break;
            case 31: ret = VERSION31;
                break;
            case 32: ret = VERSION32;
                break;
            case 33: ret = VERSION33;
                break;
            case 34: ret = VERSION34;
                break;
            case 35: ret = VERSION35;
                break;
            case 36: ret = VERSION36;
                break;
            case 37: ret = VERSION37;
                break;
            case 38: ret = VERSION38;
                break;
            case 39: ret = VERSION39;
                break;
            case 40: ret = VERSION40;
                break;
        }

    return ret;
}
}
