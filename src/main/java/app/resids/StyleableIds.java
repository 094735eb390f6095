/*
 * Holds fixed int constants: three index values, two flag values and seven int arrays, all public
 * and static. Nothing here runs code; other classes read these values directly.
 */
package app.resids;

public final class StyleableIds {


    public static final int zeroIndex = 0;
    public static final int oneIndex = 1;
    public static final int twoIndex = 2;
    public static final int zeroFlag = 0;
    public static final int oneFlag = 1;

    /**
     * Every array in this class lists its values in ascending order, so a value's position follows
     * from its rank, and inserting a value shifts the position of every later one.
     */
    public static final int[] firstAttrs = {
        16843173,
        16843551,
        16844359,
        2130968626,
        2130969192 };

    public static final int[] secondAttrs = {
        2130969089,
        2130969090,
        2130969091,
        2130969092,
        2130969093,
        2130969094,
        2130969095 };

    public static final int[] thirdAttrs = {
        16844082,
        16844083,
        16844095,
        16844143,
        16844144,
        2130969087,
        2130969096,
        2130969097,
        2130969098,
        2130969777 };

    public static final int[] fourthAttrs = {
        16842755,
        16842960,
        16842961 };

    /**
     * Same as fourthAttrs with its middle value left out.
     */
    public static final int[] fifthAttrs = {
        16842755,
        16842961 };

    public static final int[] sixthAttrs = {
        16843165,
        16843166,
        16843169,
        16843170,
        16843171,
        16843172,
        16843265,
        16843275,
        16844048,
        16844049,
        16844050,
        16844051 };

    public static final int[] seventhAttrs = {
        16843173,
        16844052 };
}
