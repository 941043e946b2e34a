/*
 * Declares an empty final class that has no fields, methods or behavior.
 */
package com.galsavan.guesstheartist.Views.Paywall;

public final class PaywallActivity$$ExternalSyntheticBackport0 {}
