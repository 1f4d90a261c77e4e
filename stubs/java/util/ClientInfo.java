// Stand-in for the Mobile Ads SDK version-info parcel.
package util;

public class ClientInfo {}
