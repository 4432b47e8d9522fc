/*
 * Holds one permission-name string constant inside the nested permission class.
 */
package whatsapp.with.open.com.openwith;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "vn.with.open.com.chat.whatsme.permission.C2D_MESSAGE";
  }
}
