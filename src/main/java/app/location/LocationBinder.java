/*
 * Hands the owning service to clients that bind to it, through a public final field.
 */
package app.location;

import android.os.Binder;

import com.belvalin.gnsstest.services.LocationControlService;

public final class LocationBinder extends Binder {
    public final LocationControlService service;

    public LocationBinder(LocationControlService locationControlService) {
        this.service = locationControlService;
    }
}
