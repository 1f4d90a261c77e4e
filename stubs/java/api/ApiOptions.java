// Stand-in for Play services' Api.ApiOptions.
package api;

public final class ApiOptions {
}
