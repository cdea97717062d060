/*
 * Subclasses the expansion zip content provider from the library so that it reports a fixed
 * authority string.
 */
package com.dorvaria.littlehands1;

import com.android.vending.expansion.zipfile.APEZProvider;

public class CustomAPEZProvider extends APEZProvider {
    public static final String AUTHORITY = "com.dorvaria.littlehands1.contentprovider";

    /**
     * Overrides the base provider's authority lookup to return the constant above.
     */
    @Override
    public String getAuthority() {
        return AUTHORITY;
    }
}
