// Stand-in for Play services' GoogleApi.Settings.
package api;

public final class ApiSettings {
    public static final ApiSettings defaults = new ApiSettings();
}
