package com.lorvotor.controls;

class Bch
{
    /**
     * Gets the BCH Code for the given data and polynom.
     *
     * @param data
     *    Data word value.
     * @param polynom
     *    Polynom value.
     *
     * @return BCH value.
     */
    public static int getBchCode(int data, int polynom)
    {
        // Computes the remainder of data shifted left by the polynomial's degree, divided by the
        // polynomial over GF(2), using XOR as subtraction. For example, data 1 with polynom 7
        // (binary 111): 1<<2 = 100, 100^111 = 011, which gives the result 3.
        int polynomMsbSet = getMostSignificantBitSet(
                polynom);
        // The shift binds more loosely than the subtraction, so data is shifted by polynomMsbSet -
        // 1.
        int i = data << polynomMsbSet - 1;
        while(getMostSignificantBitSet(i) >= polynomMsbSet)
        {
            i ^= polynom << (getMostSignificantBitSet(i) - polynomMsbSet);
        }

        return i;
    }

    /**
     * Gets the most significant bit set for data.
     *
     * @param data
     *    Data for which the bit needs to be found.
     *
     * @return Most significant bit set.
     */
    private static int getMostSignificantBitSet(int data) {
        // Returns the bit length, so the highest set bit counts from 1 and 0 gives 0. Input must
        // be non-negative, because >>= keeps the sign bit and a negative value never reaches zero.
        int uData = data;
        int digitsNumber = 0;
        while(uData != 0) {
            uData >>= 1;
            ++digitsNumber;
        }

        return digitsNumber;
    }
}
