package app.paymentaccount.ui;

/** The injector InjectedFragmentBase (ConnectPaymentAccountFragment's Hilt base) casts the fragment component to; the base sets the fields itself. */
public interface FragmentComponent {
}
