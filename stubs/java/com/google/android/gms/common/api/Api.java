// Stand-in for Play services' Api: names the location API; holds nothing.
package com.google.android.gms.common.api;

public final class Api {
}
