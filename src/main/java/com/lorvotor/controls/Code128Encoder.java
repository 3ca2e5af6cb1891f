/*
 * Turns a text into a string of Code 128 symbol characters. convertCode picks a start set, then
 * loops, handing each step to the helper for the current set (A, B or C). Each helper either packs
 * digit pairs or emits one character, possibly after a set-switch character. All helpers share the
 * result, the current set and the read position through ByRefParam holders, which convertCode
 * copies back after each call. Char 202 marks FNC1 and is emitted as 'f'; getHumanReadableUccEan
 * and removeFnc1 go the other way, turning GS1 data into printable text.
 */
package com.lorvotor.controls;

class Code128Encoder
{
    //START CHAR B = 0x68 'h'
    //START CHAR C = 0x69 'i'
    public static String verifyUccValue(String code, Code128CodeType codeType)
    {
        // Only the UCC type goes through Gs1Helper, with 202 as the FNC1 char; every other type
        // comes back unchanged.
        String res = code;
        if (codeType == Code128CodeType.UCC)
        {
            res = Gs1Helper.verifyApplicationIdentifier(res, (char)202);
        }
        return res;
    }
    /**
     * Allows chars 0 to 127 plus 202; the first other char ends the scan with false, and an empty
     * string passes.
     */
    private static boolean areCharsValidForCode128(String code)
    {
        boolean res = true;
        for (int k = 0; k < code.length(); k++)
        {
            char c = code.charAt(k);
            if (c > CharHelper.fromCharCode(127) && c != 202)
            {
                res = false;
                break;
            }
        }
        return res;
    }
    /**
     * Empty input gives only the set B start char, plus 'f' when ucc is set, and any disallowed
     * char gives "". Otherwise the first char picks the start set: a digit pair starts set C, a
     * control char starts set A, and anything else starts set B. Example: "12AB" starts with 'i'
     * and packs 12; the set C helper then finds no pair at 'A' and switches to B with 'd'.
     */
    public static String convertCode(String code, boolean ucc)
    {
        int codeLen = code.length();
        if (codeLen == 0) //empty string
        {
            String res = "";
            res += "h";
            if (ucc)
            {
                res += "f";
            }
            return res;
        }
        if (!areCharsValidForCode128(code))
            return "";//to signal - wrong codes were used.

        String res = "";
        char currentCode = 'h';

        char c = code.charAt(0);
        int index = 0;
        if (areDigitsNext(code, index, 2))
        {
            currentCode = 'i';
            res += currentCode;
            if (ucc)
            {
                res += "f";
            }
            // convertDigitsForSetC moves index past every consumed char, including any 202 between
            // digit pairs.
            ByRefParam<String> resParam = new ByRefParam<>(res);
            ByRefParam<Integer> indexParam = new ByRefParam<>(index);
            Code128Encoder.convertDigitsForSetC(code, resParam, indexParam, 2);
            res = resParam.value;
            index = indexParam.value;
        }
        else if ((int)c < (int)' ')
        {
            currentCode = 'g';
            res += currentCode;
            if (ucc)
            {
                res += "f";
            }
            res += Code128Algorithm.convertToAscii(c, currentCode);
            index++;

        }
        else
        {
            res += currentCode;
            // A leading 202 in set B becomes the FNC1 char instead of being converted, and with
            // ucc set 'f' is still written only once.
            if (ucc || c == 202)
            {
                res += "f";
            }
            if (c != 202)
            {
                res += Code128Algorithm.convertToAscii(c, currentCode);
            }
            index++;
        }
        // Every helper call consumes at least one char, so index keeps growing and the loop ends.
        while (index < codeLen)
        {
            // the helpers update these values by reference
            ByRefParam<String> resParam = new ByRefParam<>(res);
            ByRefParam<Character> cParam = new ByRefParam<>(c);
            ByRefParam<Character> currentCodeParam = new ByRefParam<>(currentCode);
            ByRefParam<Integer> indexParam = new ByRefParam<>(index);
            switch (currentCode)
            {
                case 'g':
                    Code128Encoder.processCurrentCodeA(code, resParam, cParam, currentCodeParam, indexParam);

                    break;
                case 'h':
                    Code128Encoder.processCurrentCodeB(code, resParam, cParam, currentCodeParam, indexParam);

                    break;
                case 'i':
                    Code128Encoder.processCurrentCodeC(code, resParam, cParam, currentCodeParam, indexParam);

                    break;
            }
            // The helpers change only the holders, so without this copy-back the loop would never
            // advance.
            res = resParam.value;
            c = cParam.value;
            currentCode = currentCodeParam.value;
            index = indexParam.value;
        }
        return res;
    }

    /**
     * Each pass skips a leading FNC1 and finds the shortest 2 to 4 digit prefix listed in
     * Gs1Helper.aIs with a nonzero value. That prefix is written in parentheses and its data
     * follows. A positive value is the total length of identifier and data; a negative one means
     * the data runs to the next FNC1. When nothing matches or the data runs out, the rest is
     * appended with non-printable chars removed.
     */
    public static String getHumanReadableUccEan(String code)
    {
        IGStringBuilder buf = new IGStringBuilder();
        String fnc1 = CharHelper.toString((char)202);
        while (true)
        {
            if (code.startsWith(fnc1))
            {
                code = code.substring(1);

                continue;
            }
            int n = 0;
            int idlen = 0;
            for (int k = 2; k < 5; ++k)
            {
                if (code.length() < k)
                    continue;
                // Throws NumberFormatException when the prefix is not a valid integer.
                int aiNumber = Integer.parseInt(StringHelper.substring(code, 0, k));
                if (!Gs1Helper.aIs.containsKey(aiNumber))
                    continue;
                n = Gs1Helper.aIs.getItem(aiNumber);
                if (n == 0)
                    continue;
                idlen = k;
                break;
            }
            if (n == 0 || idlen == 0)
            {
                break;
            }
            buf.append('(').append(StringHelper.substring(code, 0, idlen)).append(')');
            code = code.substring(idlen);
            if (n > 0)
            {
                // Example: a value of 16 for a two-digit identifier leaves 14 data chars; if no
                // more than that remains, the tail is added after the loop.
                n -= idlen;
                if (code.length() > n)
                {
                    buf.append(removeFnc1(StringHelper.substring(code, 0, n)));
                    code = code.substring(n);
                    continue;
                }
            }
            else
            {
                // The 202 ending the data is dropped; without one, the remainder is added after
                // the loop.
                int idx = code.indexOf(202);
                if (idx >= 0)
                {
                    buf.append(StringHelper.substring(code, 0, idx));
                    code = code.substring(idx + 1);
                    continue;
                }
            }
            break;
        }
        buf.append(removeFnc1(code));
        return buf.toString();
    }

    /**
     * Keeps only printable ASCII from space to '~', so 202 and control chars are dropped.
     */
    public static String removeFnc1(String code)
    {
        int len = code.length();
        IGStringBuilder buf = new IGStringBuilder();
        for (int k = 0; k < len; ++k)
        {
            char c = code.charAt(k);
            if (c < ' ' || c > '~')
                continue;
            buf.append(CharHelper.toString(c));
        }
        return buf.toString();
    }

    /**
     * A following digit pair is packed while staying in set C, and a 202 stays in set C as 'f'.
     * Any other char switches to set A ('e') if it is a control char, or to set B ('d') otherwise,
     * and is then converted in the new set.
     */
    private static void processCurrentCodeC(String code, ByRefParam<String> res, ByRefParam<Character> c, ByRefParam<Character> currentCode, ByRefParam<Integer> index)
    {
        // The state object only bundles this call's arguments and is a local, so nothing outlives
        // the call.
        ProcessCurrentCodeCState __state = new ProcessCurrentCodeCState();
        __state.code = code;
        __state.res = res;
        __state.index = index;
        if (areDigitsNext(__state.code, __state.index.value, 2))
        {
            Code128Encoder.convertDigitsForSetC(__state.code, __state.res, __state.index, 2);
        }
        else
        {
            c.value = __state.code.charAt(__state.index.value++);
            if (c.value == 202)
            {
                __state.res.value += "f";
            }
            else
            {
                if ((int)c.value < (int)' ')
                {
                    currentCode.value = 'g';
                    __state.res.value += "e";
                }
                else
                {
                    currentCode.value = 'h';
                    __state.res.value += "d";
                }
                __state.res.value = __state.res.value + Code128Algorithm.convertToAscii(c.value, currentCode.value);
            }
        }
    }

    /**
     * Four digits ahead, not two, are needed before switching to set C with 'c'. A control char
     * switches to set A for the rest of the text, since currentCode is updated.
     */
    private static void processCurrentCodeB(String code, ByRefParam<String> res, ByRefParam<Character> c, ByRefParam<Character> currentCode, ByRefParam<Integer> index)
    {
        ProcessCurrentCodeBState __state = new ProcessCurrentCodeBState();
        __state.code = code;
        __state.res = res;
        __state.index = index;
        if (areDigitsNext(__state.code, __state.index.value, 4)) //if 4 next chars are digits - switch to C set
        {
            currentCode.value = 'i';
            __state.res.value += "c";
            Code128Encoder.convertDigitsForSetC(__state.code, __state.res, __state.index, 4);
        }
        else
        {
            c.value = __state.code.charAt(__state.index.value++);
            if (c.value == 202)
            {
                __state.res.value += "f";
            }
            else
            {
                if ((int)c.value < (int)' ') //switch to A set
                {
                    currentCode.value = 'g';
                    __state.res.value += "e";
                }
                __state.res.value = __state.res.value + Code128Algorithm.convertToAscii(c.value, currentCode.value);
            }
        }
    }

    /**
     * Same steps as the set B helper, except that a char above '_' switches to set B with 'd'.
     */
    private static void processCurrentCodeA(String code, ByRefParam<String> res, ByRefParam<Character> c, ByRefParam<Character> currentCode, ByRefParam<Integer> index)
    {
        ProcessCurrentCodeAState __state = new ProcessCurrentCodeAState();
        __state.code = code;
        __state.res = res;
        __state.index = index;
        if (areDigitsNext(__state.code, __state.index.value, 4)) //if 4 next chars are digits - switch to C set
        {
            currentCode.value = 'i';
            __state.res.value += "c";
            Code128Encoder.convertDigitsForSetC(__state.code, __state.res, __state.index, 4);
        }
        else
        {
            c.value = __state.code.charAt(__state.index.value++);
            if (c.value == 202)
            {
                __state.res.value += "f";
            }
            else
            {
                if ((int)c.value > (int)'_') //switch to B set
                {
                    currentCode.value = 'h';
                    __state.res.value += "d";
                }
                __state.res.value = __state.res.value + Code128Algorithm.convertToAscii(c.value, currentCode.value);
            }
        }
    }

    /**
     * The first char of packedDigits is the count of consumed chars, which advances index; the
     * chars after it are appended.
     */
    private static void convertDigitsForSetC(String code, ByRefParam<String> res, ByRefParam<Integer> index, int digitNum)
    {
        String packedDigits = Code128Encoder.packCodeDigits(code, index.value, digitNum);
        index.value = index.value + StringHelper.charCodeAt(packedDigits, 0);
        res.value = String.valueOf(res.value) + packedDigits.substring(1);
    }
    /**
     * Digits are counted in pairs, and a 202 is skipped only before a pair. A non-digit inside a
     * pair, or a pair cut off by the end, gives false. Example: "12", 202, "34" with 4 passes;
     * "123" with 4 fails at the second pair.
     */
    private static boolean areDigitsNext(String code, int codeIndex, int digitsNum)
    {
        boolean res = false;
        int len = code.length();
        while (codeIndex < len && digitsNum > 0)
        {
            char c = code.charAt(codeIndex);
            if (c == 202)
            {
                codeIndex++;
                continue;
            }
            int n = Math.min(2, digitsNum);
            if (codeIndex + n > len)
            {
                return false;
            }
            while (n-- > 0)
            {
                c = code.charAt(codeIndex++);
                if (c >= '0' && c <= '9')
                {
                    digitsNum--;
                }
                else
                {
                    return false;
                }
            }
        }
        if (digitsNum == 0)
        {
            res = true;
        }
        return res;
    }
    /**
     * Each pair becomes one char whose code is its value from 0 to 99, and each 202 becomes 'f';
     * the consumed-char count goes in front. Example: "12", 202, "34" with 4 gives count 5, then
     * char 12, 'f', char 34. No digit check is made here, so callers first check with
     * areDigitsNext.
     */
    private static String packCodeDigits(String code, int textIndex, int digitsNum)
    {
        IGStringBuilder res = new IGStringBuilder();
        int start = textIndex;
        while (digitsNum > 0)
        {
            if (code.charAt(textIndex) == 202)
            {
                res.append('f');
                 textIndex++;
            }
            else
            {
                digitsNum -= 2;
                int c1;
                int c2;
                c1 = StringHelper.charCodeAt(code, textIndex++) - CharHelper.charCodeAt('0', 0);
                c2 = StringHelper.charCodeAt(code, textIndex++) - CharHelper.charCodeAt('0', 0);
                res.append(CharHelper.fromCharCode(c1 * 10 + c2));
            }
        }
        res.insert(0, CharHelper.toString(CharHelper.fromCharCode(textIndex - start)));
        return res.toString();
    }


    /**
     * res and index are the caller's holders, so writes through this state reach the caller.
     */
    static class ProcessCurrentCodeAState
    {
        public String code;
        public ByRefParam<String> res;
        public ByRefParam<Integer> index;

    }
    static class ProcessCurrentCodeBState
    {
        public String code;
        public ByRefParam<String> res;
        public ByRefParam<Integer> index;

    }
    static class ProcessCurrentCodeCState
    {
        public String code;
        public ByRefParam<String> res;
        public ByRefParam<Integer> index;

    }
}
