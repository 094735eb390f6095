/*
 * Holds three fixed int identifiers as public constants, with no behaviour of its own.
 */
package app.resids;

public final class ResourceIds {

    public static final int firstId = 2131296462;
    public static final int secondId = 2131296700;
    public static final int thirdId = 2131296798;

}
