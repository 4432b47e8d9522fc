package whatsapp.with.open.com.openwith.data.model;

/**
 * A saved phone number, as the full number with plus.
 */
public class Number {
    private String number;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
