// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: an immutable list of values; EMPTY holds none.
package adcore;

public class RegularValueList extends ValueList {
    public static final RegularValueList EMPTY = new RegularValueList();
}
