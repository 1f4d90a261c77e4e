// Stand-in for a Play services version constant, read only to load the class.
package request;

public final class LocationServicesInfo {
    public static int version;
}
