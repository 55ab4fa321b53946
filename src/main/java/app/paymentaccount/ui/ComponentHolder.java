package app.paymentaccount.ui;

/**
 * Empty marker type; generated components are cast to it before injection.
 */
public interface ComponentHolder {

}
