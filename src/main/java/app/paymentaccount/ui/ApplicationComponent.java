package app.paymentaccount.ui;

/** The injector BankAccountFragmentBase (ConnectFlutterWaveBankFragment's Hilt base) casts the fragment component to; nothing is injected there. */
public interface ApplicationComponent {
}
