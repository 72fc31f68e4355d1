package com.ua.telrovik.settings.fragments;

/**
 * HYBRID is metric with imperial body measures: height and weight are entered as in imperial.
 */
public class SetHeightAndWeightHybridFragment extends SetHeightAndWeightImperialFragment {
}
