/*
 * Empty abstract base type whose subclasses must implement the Bindable interface it declares.
 */
package app.base2;

import app.adapter.Bindable;

public abstract class BaseHolder implements Bindable {
}
