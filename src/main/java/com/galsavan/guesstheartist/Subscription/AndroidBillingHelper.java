/*
 * Holds the store product IDs that count as premium and a helper that tests whether a list of
 * owned IDs overlaps a required set.
 */
package com.galsavan.guesstheartist.Subscription;

import java.util.Arrays;
import java.util.List;

public class AndroidBillingHelper {
    private static final String ITEM_SKU_SUBSCRIBE_MONTH = "subscription_month_prod";
    private static final String ITEM_SKU_SUBSCRIBE_YEAR = "subscription_year_prod";
    private static final String ITEM_SKU_SUBSCRIBE_MONTH_v1 = "subscription_month_prod_v1";
    private static final String ITEM_SKU_SUBSCRIBE_YEAR_v1 = "subscription_year_prod_v1";

    private static final String ITEM_SKU_IN_APP_FOREVER = "subscription_forever_prod";
    private static final String ITEM_SKU_IN_APP_FOREVER_v1 = "subscription_forever_prod_v1";

    /**
     * Every premium product: the monthly and yearly subscriptions and the one-time forever
     * purchase, each in a plain and a _v1 variant.
     */
    public static final List<String> ALL_PREMIUMS = Arrays.asList(
            ITEM_SKU_SUBSCRIBE_MONTH,
            ITEM_SKU_SUBSCRIBE_YEAR,
            ITEM_SKU_SUBSCRIBE_MONTH_v1,
            ITEM_SKU_SUBSCRIBE_YEAR_v1,
            ITEM_SKU_IN_APP_FOREVER,
            ITEM_SKU_IN_APP_FOREVER_v1
    );

    /**
     * Only the one-time forever purchases, a subset of ALL_PREMIUMS.
     */
    public static final List<String> IN_APP_PREMIUMS = Arrays.asList(
            ITEM_SKU_IN_APP_FOREVER,
            ITEM_SKU_IN_APP_FOREVER_v1
    );

    // check whether it has one of given sku list
    public static boolean whetherItHasSameSKU(List<String> skuList, List<String> requiredSKUs) {
        // Returns true at the first owned SKU found in requiredSKUs. For example,
        // ["subscription_year_prod_v1"] gives false against IN_APP_PREMIUMS and true against
        // ALL_PREMIUMS. An empty skuList gives false.
        return skuList.stream().anyMatch(requiredSKUs::contains);
    }
}
