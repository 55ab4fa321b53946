package app.adapter;

/**
 * What app.base2.BaseHolder's rows are: its subclasses would supply the members; none is called.
 */
public interface Bindable {
}
