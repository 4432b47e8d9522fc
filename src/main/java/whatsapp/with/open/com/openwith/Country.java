/*
 * Declares an empty Country class with no fields or methods.
 */
package whatsapp.with.open.com.openwith;

public class Country {
}
