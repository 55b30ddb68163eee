// Stand-in for the static-ads library's banner positions.
package com.staticads.lib;

public enum BannerPosition {
    BOTTOM
}
