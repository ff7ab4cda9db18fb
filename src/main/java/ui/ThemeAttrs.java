package ui;

public final class ThemeAttrs {
    // Attribute resource ids.
    public static final int[] attrIds = new int[]{2130969620, 2130969621, 2130969622};
}
