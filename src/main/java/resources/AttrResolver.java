package resources;

import android.content.Context;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Resolves theme attributes that a component cannot do without.
 */
public final class AttrResolver {
    /**
     * @return the resource id the theme gives the attribute
     * @throws IllegalArgumentException when the theme has none, naming the component
     */
    public static int resolveOrThrow(Context context, int attr, String componentName) {
        return MaterialAttributes.resolveOrThrow(context, attr, componentName);
    }
}
