// Stand-in for a Mobile Ads SDK AIDL string source.
package remote;

public interface RemoteSource {
    String fetchString() throws android.os.RemoteException;
}
