package de.solroza.advantextab_900.util;

import java.text.NumberFormat;
import java.util.Currency;

public class CurrencyUtils {

    private static final CurrencyUtils sInstance = new CurrencyUtils();

    public static CurrencyUtils getInstance() {
        return sInstance;
    }

    /**
     * The amount in the default locale's form, in the currency of the ISO 4217 code.
     */
    public String formatCurrency(double amount, String currencyCode) {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setCurrency(Currency.getInstance(currencyCode));
        return format.format(amount);
    }
}
