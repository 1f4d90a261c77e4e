// Stand-in for Play services' Api (merged under this name): names the location API; holds nothing.
package com.google.android.gms.internal.measurement;

public final class G1_2 {
}
