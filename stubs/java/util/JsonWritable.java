// Stand-in for a Mobile Ads SDK JSON-writable interface.
package util;

public interface JsonWritable {
    void writeParams(android.util.JsonWriter writer) throws java.io.IOException;
}
