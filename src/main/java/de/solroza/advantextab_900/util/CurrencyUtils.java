package de.solroza.advantextab_900.util;

import java.text.NumberFormat;
import java.util.Currency;

public class CurrencyUtils {

    private static final CurrencyUtils sInstance = new CurrencyUtils();

    public static CurrencyUtils getInstance() {
        return sInstance;
    }

    /**
     * The amount in the default locale's form, in the currency of the ISO 4217 code; without a
     * currency when the code is empty or unknown.
     */
    public String formatCurrency(double amount, String currencyCode) {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        try {
            format.setCurrency(Currency.getInstance(currencyCode));
        } catch (IllegalArgumentException e) {
            format = NumberFormat.getNumberInstance();
            format.setMinimumFractionDigits(2);
            format.setMaximumFractionDigits(2);
        }
        return format.format(amount);
    }
}
