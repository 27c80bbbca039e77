/*
 * Declares a name/value holder whose constructors and accessors all throw RuntimeException on
 * every call, so no instance can be created.
 */
package talvator.icetak;

public class NameValueStore {
  public NameValueStore() {
    throw new RuntimeException("Stub!");
  }

  public NameValueStore(String name, String value) {
    throw new RuntimeException("Stub!");
  }

  public String getName() {
    throw new RuntimeException("Stub!");
  }

  public String getValue() {
    throw new RuntimeException("Stub!");
  }

  public void setName(String name) {
    throw new RuntimeException("Stub!");
  }

  public void setValue(String value) {
    throw new RuntimeException("Stub!");
  }
}
