// Stand-in for Play services' LocationRequest.Builder, building the platform's LocationRequest
// (Play-services priorities and platform qualities share their values: 100 is high accuracy).
package request;

import android.location.LocationRequest;

public class LocationRequestBuilder {
    public final LocationRequest.Builder builder;

    public LocationRequestBuilder(long intervalMillis) {
        builder = new LocationRequest.Builder(intervalMillis);
    }

    public LocationRequestBuilder setPriority(int priority) {
        builder.setQuality(priority);
        return this;
    }

    public LocationRequest build() {
        return builder.build();
    }
}
