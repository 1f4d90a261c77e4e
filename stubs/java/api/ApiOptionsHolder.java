// Stand-in for Play services' Api.ApiOptions.NoOptions holder.
package api;

public final class ApiOptionsHolder {
    public static final ApiOptions noOptions = new ApiOptions();
}
