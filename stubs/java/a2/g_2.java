// Stand-in for the Maps SDK's parcel helper; its field is read only to load the class.
package a2;

public final class g_2 {
    public static int a;
}
