/*
 * Enumerates keyboard keys, each paired with a fixed integer code, and converts in both
 * directions: getValue gives a key's code and valueOf(int) maps a code back to its key. Codes 0
 * through 82 run consecutively in declaration order, so they equal ordinal() there, while UNKNOWN
 * sits apart at 255 although its ordinal is 83. The int overload sits beside the String valueOf
 * that every Java enum gets, so passing a name still resolves by constant name.
 */
package com.lorvotor.controls;

public enum Key
{

	/**
	 * NONE holds code 0, which valueOf maps back to NONE rather than to null.
	 */
	NONE(0),
	BACK(1),
	TAB(2),
	ENTER(3),
	SHIFT(4),
	CTRL(5),
	ALT(6),
	CAPSLOCK(7),
	ESCAPE(8),
	SPACE(9),
	PAGEUP(10),
	PAGEDOWN(11),
	END(12),
	HOME(13),
	LEFT(14),
	UP(15),
	RIGHT(16),
	DOWN(17),
	INSERT(18),
	DEL(19),
	/**
	 * Digit keys D0 to D9 take codes 20 to 29, so a digit d has code 20 + d; for example, D7 is
	 * 27.
	 */
	D0(20),
	D1(21),
	D2(22),
	D3(23),
	D4(24),
	D5(25),
	D6(26),
	D7(27),
	D8(28),
	D9(29),
	/**
	 * Letters A to Z take codes 30 to 55 in alphabet order, so a letter's code is 30 plus its
	 * offset from A; for example, M is 30 + 12 = 42.
	 */
	A(30),
	B(31),
	C(32),
	D(33),
	E(34),
	F(35),
	G(36),
	H(37),
	I(38),
	J(39),
	K(40),
	L(41),
	M(42),
	N(43),
	O(44),
	P(45),
	Q(46),
	R(47),
	S(48),
	T(49),
	U(50),
	V(51),
	W(52),
	X(53),
	Y(54),
	Z(55),
	/**
	 * Function keys F1 to F12 take codes 56 to 67, so Fn has code 55 + n; F10 is 65.
	 */
	F1(56),
	F2(57),
	F3(58),
	F4(59),
	F5(60),
	F6(61),
	F7(62),
	F8(63),
	F9(64),
	F10(65),
	F11(66),
	F12(67),
	/**
	 * Keypad digits NUMPAD0 to NUMPAD9 take codes 68 to 77, so NUMPADd has code 68 + d.
	 */
	NUMPAD0(68),
	NUMPAD1(69),
	NUMPAD2(70),
	NUMPAD3(71),
	NUMPAD4(72),
	NUMPAD5(73),
	NUMPAD6(74),
	NUMPAD7(75),
	NUMPAD8(76),
	NUMPAD9(77),
	MULTIPLY(78),
	ADD(79),
	SUBTRACT(80),
	DECIMAL(81),
	DIVIDE(82),
	/**
	 * UNKNOWN is the only constant off the 0 to 82 run; codes 83 to 254 belong to no key.
	 */
	UNKNOWN(255);
	
	/**
	 * Enum constructors are implicitly private; each constant stores its code here once, when the
	 * enum class is initialized.
	 */
	private Key(int value) {
	    this._value = value;
	}

	/**
	 * Returns the stored code, which valueOf turns back into this same constant; for example,
	 * ENTER gives 3 and valueOf(3) gives ENTER.
	 */
	public int getValue() {
	    return this._value;
	}

	/**
	 * Looks a code up through a switch whose cases mirror the constant list one to one; a code
	 * with no case, such as 83, -1 or 256, leaves ik null, so callers get null rather than UNKNOWN
	 * and must check for it before use.
	 */
	public static Key valueOf(int value) 
	{
	    Key ik = null;
	    switch(value) {
	        case 0:
                ik = Key.NONE;
                break;
            case 1:
                ik = Key.BACK;
                break;
            case 2:
                ik = Key.TAB;
                break;
            case 3:
                ik = Key.ENTER;
                break;
            case 4:
                ik = Key.SHIFT;
                break;
            case 5:
                ik = Key.CTRL;
                break;
            case 6:
                ik = Key.ALT;
                break;
            case 7:
                ik = Key.CAPSLOCK;
                break;
            case 8:
                ik = Key.ESCAPE;
                break;
            case 9:
                ik = Key.SPACE;
                break;
            case 10:
                ik = Key.PAGEUP;
                break;
            case 11:
                ik = Key.PAGEDOWN;
                break;
            case 12:
                ik = Key.END;
                break;
            case 13:
                ik = Key.HOME;
                break;
            case 14:
                ik = Key.LEFT;
                break;
            case 15:
                ik = Key.UP;
                break;
            case 16:
                ik = Key.RIGHT;
                break;
            case 17:
                ik = Key.DOWN;
                break;
            case 18:
                ik = Key.INSERT;
                break;
            case 19:
                ik = Key.DEL;
                break;
            case 20:
                ik = Key.D0;
                break;
            case 21:
                ik = Key.D1;
                break;
            case 22:
                ik = Key.D2;
                break;
            case 23:
                ik = Key.D3;
                break;
            case 24:
                ik = Key.D4;
                break;
            case 25:
                ik = Key.D5;
                break;
            case 26:
                ik = Key.D6;
                break;
            case 27:
                ik = Key.D7;
                break;
            case 28:
                ik = Key.D8;
                break;
            case 29:
                ik = Key.D9;
                break;
            case 30:
                ik = Key.A;
                break;
            case 31:
                ik = Key.B;
                break;
            case 32:
                ik = Key.C;
                break;
            case 33:
                ik = Key.D;
                break;
            case 34:
                ik = Key.E;
                break;
            case 35:
                ik = Key.F;
                break;
            case 36:
                ik = Key.G;
                break;
            case 37:
                ik = Key.H;
                break;
            case 38:
                ik = Key.I;
                break;
            case 39:
                ik = Key.J;
                break;
            case 40:
                ik = Key.K;
                break;
            case 41:
                ik = Key.L;
                break;
            case 42:
                ik = Key.M;
                break;
            case 43:
                ik = Key.N;
                break;
            case 44:
                ik = Key.O;
                break;
            case 45:
                ik = Key.P;
                break;
            case 46:
                ik = Key.Q;
                break;
            case 47:
                ik = Key.R;
                break;
            case 48:
                ik = Key.S;
                break;
            case 49:
                ik = Key.T;
                break;
            case 50:
                ik = Key.U;
                break;
            case 51:
                ik = Key.V;
                break;
            case 52:
                ik = Key.W;
                break;
            case 53:
                ik = Key.X;
                break;
            case 54:
                ik = Key.Y;
                break;
            case 55:
                ik = Key.Z;
                break;
            case 56:
                ik = Key.F1;
                break;
            case 57:
                ik = Key.F2;
                break;
            case 58:
                ik = Key.F3;
                break;
            case 59:
                ik = Key.F4;
                break;
            case 60:
                ik = Key.F5;
                break;
            case 61:
                ik = Key.F6;
                break;
            case 62:
                ik = Key.F7;
                break;
            case 63:
                ik = Key.F8;
                break;
            case 64:
                ik = Key.F9;
                break;
            case 65:
                ik = Key.F10;
                break;
            case 66:
                ik = Key.F11;
                break;
            case 67:
                ik = Key.F12;
                break;
            case 68:
                ik = Key.NUMPAD0;
                break;
            case 69:
                ik = Key.NUMPAD1;
                break;
            case 70:
                ik = Key.NUMPAD2;
                break;
            case 71:
                ik = Key.NUMPAD3;
                break;
            case 72:
                ik = Key.NUMPAD4;
                break;
            case 73:
                ik = Key.NUMPAD5;
                break;
            case 74:
                ik = Key.NUMPAD6;
                break;
            case 75:
                ik = Key.NUMPAD7;
                break;
            case 76:
                ik = Key.NUMPAD8;
                break;
            case 77:
                ik = Key.NUMPAD9;
                break;
            case 78:
                ik = Key.MULTIPLY;
                break;
            case 79:
                ik = Key.ADD;
                break;
            case 80:
                ik = Key.SUBTRACT;
                break;
            case 81:
                ik = Key.DECIMAL;
                break;
            case 82:
                ik = Key.DIVIDE;
                break;
            // 255 is matched explicitly, so valueOf(UNKNOWN.getValue()) returns UNKNOWN rather
            // than null.
            case 255:
                ik = Key.UNKNOWN;
                break;
            // Any code not listed above lands here and keeps the initial null.
            default:
                break;
	    }

		return ik;
	}
	/**
	 * Set only in the constructor and never reassigned, so getValue and valueOf stay consistent
	 * for the life of the program.
	 */
	private int _value;
}
